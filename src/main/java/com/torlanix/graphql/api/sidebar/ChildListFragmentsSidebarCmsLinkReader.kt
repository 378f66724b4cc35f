/*
 * Function object that parses a SidebarCmsLink fragment from a ResponseReader by calling the
 * fragment's invoke function.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.fragment.SidebarCmsLink

object ChildListFragmentsSidebarCmsLinkReader : Function1<ResponseReader, SidebarCmsLink> {
    override fun invoke(reader: ResponseReader): SidebarCmsLink = SidebarCmsLink.invoke(reader)
}
