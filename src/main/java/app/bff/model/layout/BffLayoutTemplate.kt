package app.bff.model.layout

import com.torlanix.graphql.api.fragment.LayoutTemplateData

/** A layout template as the BFF gives it. */
class BffLayoutTemplate(val data: LayoutTemplateData)
