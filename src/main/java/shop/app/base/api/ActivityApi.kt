package shop.app.base.api

import com.torlanix.data.model.activity.ActivityDetail
import retrofit2.Response

/** The activity page's API: an activity's detail (GET /webapi/Activity/GetActivityDetail/{activityId}). */
object ActivityApi {
    suspend fun getActivityDetail(activityId: Int, shopId: Int): Response<ActivityDetail> =
        app.api.coroutines.getActivityDetail(activityId, shopId)
}
