// Stand-in for the shop's back end: CMS pages (GetCmsPageOnlyCenterQuery, GetCmsPageWithHeaderQuery), answered from
// StandInServer.data's cmsPages (data/cmspages.json) and its sale pages.
package standin

internal fun StandInServer.registerCmsHandlers() {

    // GetCmsPageOnlyCenter(pageId, type, pageSize, pageIndex): cmsTheme with the page's modules a
    // page at a time (center.data[], each id = the module kind, attributes.raw = {title, salePageList:
    // [{salePageId, title, picUrl, price, suggestPrice}] of its sale pages}), paging.next (null on the last),
    // and pageMetaData.pageContent (the page's name and description). An unknown page is null.
    graphql("GetCmsPageOnlyCenter") { variables -> cmsTheme(variables, header = false) }
    // GetCmsPageWithHeader: the same, with the page's header modules (cmspages.json's header); the
    // index type (pageId 0) is the shop's home page, the page of type Home.
    graphql("GetCmsPageWithHeader") { variables -> cmsTheme(variables, header = true) }
}

private fun StandInServer.cmsModule(module: CmsModule, key: String) = mapOf(
    "__typename" to "CmsModule",
    "id" to module.type,
    "moduleKey" to key,
    "attributes" to mapOf("__typename" to "CmsAttributes", "raw" to mapOf("title" to module.title,
        "salePageList" to module.salePageIds.mapNotNull { data.salePage(it) }.map { salePage ->
            mapOf("salePageId" to salePage.id, "title" to salePage.title, "picUrl" to salePagePicture(salePage.id), "price" to salePage.price,
                "suggestPrice" to salePage.suggestPrice)
        })),
    "data" to emptyList<Any>()
)

private fun StandInServer.cmsTheme(variables: com.google.gson.JsonObject, header: Boolean): Map<String, Any?> {
    val page = data.cmsPages.firstOrNull {
        it.id == variables.cmsInt("pageId") || (variables.get("type")?.asString == "index" && variables.cmsInt("pageId") == 0 && it.type == "Home")
    }
    return if (page == null) {
        mapOf("cmsTheme" to null)
    } else {
        val pageSize = variables.cmsInt("pageSize")?.takeIf { it > 0 } ?: page.modules.size
        val pageIndex = variables.cmsInt("pageIndex") ?: 0
        val from = (pageIndex * pageSize).coerceAtMost(page.modules.size)
        val to = (from + pageSize).coerceAtMost(page.modules.size)
        val modules = page.modules.subList(from, to).mapIndexed { i, module -> cmsModule(module, "${module.type}-${from + i}") }
        mapOf(
            "cmsTheme" to mapOf(
                "__typename" to "CmsTheme",
                "imageRoutePath" to "",
                "header" to (if (header) mapOf("__typename" to "CmsHeader", "data" to page.header.mapIndexed { i, m -> cmsModule(m, "header-$i") }) else null),
                "center" to mapOf(
                    "__typename" to "CmsCenter",
                    "data" to modules,
                    "paging" to mapOf("__typename" to "Paging", "next" to (if (to < page.modules.size) pageIndex + 1 else null))
                ),
                "pageMetaData" to mapOf(
                    "__typename" to "PageMetaData",
                    "pageContent" to mapOf("__typename" to "PageContent", "pageTitle" to page.name, "pageDesc" to page.desc)
                )
            )
        )
    }
}

private fun com.google.gson.JsonObject.cmsInt(name: String): Int? =
    get(name)?.takeIf { it.isJsonPrimitive }?.asInt
