package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** The data source of a CMS request: who asks (source) and which app. */
data class DataArguments(
    val source: String,
    val appId: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeString("source", source)
        if (appId.defined) writer.writeString("appId", appId.value)
    }
}
