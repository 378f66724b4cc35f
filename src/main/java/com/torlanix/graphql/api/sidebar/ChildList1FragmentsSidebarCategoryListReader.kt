/*
 * Function object that parses a SidebarCategoryList fragment nested in ChildList1 by delegating to
 * the fragment's invoke function.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.fragment.SidebarCategoryList

object ChildList1FragmentsSidebarCategoryListReader : Function1<ResponseReader, SidebarCategoryList> {
    override fun invoke(reader: ResponseReader): SidebarCategoryList = SidebarCategoryList.invoke(reader)
}
