/*
 * Function object that parses a SidebarCategoryList fragment from a ResponseReader, delegating
 * entirely to the fragment's own invoke function.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.fragment.SidebarCategoryList

object CategoryListFragmentsSidebarCategoryListReader : Function1<ResponseReader, SidebarCategoryList> {
    override fun invoke(reader: ResponseReader): SidebarCategoryList = SidebarCategoryList.invoke(reader)
}
