/*
 * Function object that parses one ChildList from a ResponseReader by calling ChildList's invoke
 * function.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CustomLinkListChildListItemReader : Function1<ResponseReader, Android_getSidebarQuery.ChildList> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.ChildList = Android_getSidebarQuery.ChildList.invoke(reader)
}
