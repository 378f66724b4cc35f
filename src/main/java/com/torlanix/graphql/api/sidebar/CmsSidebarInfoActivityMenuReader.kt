/*
 * Function object that parses an ActivityMenu from a ResponseReader by delegating to
 * ActivityMenu's invoke function.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CmsSidebarInfoActivityMenuReader : Function1<ResponseReader, Android_getSidebarQuery.ActivityMenu> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.ActivityMenu = Android_getSidebarQuery.ActivityMenu.invoke(reader)
}
