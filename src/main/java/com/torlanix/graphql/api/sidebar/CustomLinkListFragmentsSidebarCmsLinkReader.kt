/*
 * Function object that parses a SidebarCmsLink fragment nested in CustomLinkList by calling the
 * fragment's invoke function.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.fragment.SidebarCmsLink

object CustomLinkListFragmentsSidebarCmsLinkReader : Function1<ResponseReader, SidebarCmsLink> {
    override fun invoke(reader: ResponseReader): SidebarCmsLink = SidebarCmsLink.invoke(reader)
}
