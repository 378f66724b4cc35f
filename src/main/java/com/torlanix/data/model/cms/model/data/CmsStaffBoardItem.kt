package com.torlanix.data.model.cms.model.data

import com.torlanix.graphql.api.staffboard.Android_getStaffBoardListQuery

/** One work of a staff board, as a sale page's related works list it. */
data class CmsStaffBoardItem(val work: Android_getStaffBoardListQuery.Work)
