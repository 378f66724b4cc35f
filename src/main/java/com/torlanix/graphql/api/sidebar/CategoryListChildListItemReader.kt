/*
 * Stateless function object that parses one ChildList1 object from a ResponseReader by delegating
 * to ChildList1's invoke function.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CategoryListChildListItemReader : Function1<ResponseReader, Android_getSidebarQuery.ChildList1> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.ChildList1 = Android_getSidebarQuery.ChildList1.invoke(reader)
}
