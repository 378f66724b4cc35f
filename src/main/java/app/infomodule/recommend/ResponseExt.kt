package app.infomodule.recommend

import com.apollographql.apollo.api.Response

/** An answer that carries data (the recommend list then checks its errors). */
internal val Response<*>.isSuccess: Boolean get() = data != null
