/*
 * Gives the shop's BFF queries their common Apollo plumbing in two layers. BffQuery routes every
 * parse overload to one that hands the source to SimpleOperationResponseParser, and every
 * request-body overload to OperationRequestBodyComposer. Subclasses therefore supply only
 * variables, name, document, operation ID and response mapper. NamedBffQuery derives those from a
 * name, a document, variableMap and readData, and leaves out Input variables that are undefined.
 * The f* functions build the nullable response fields that readData implementations read by.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * What every query of the shop's BFF does alike: parse an answer into its data, and compose the
 * request body.
 */
abstract class BffQuery<D : Operation.Data> : Query<D, D, Operation.Variables> {

    /**
     * Every other parse overload ends here; the parser reads the JSON and builds D through this
     * query's responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<D> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<D> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * The ByteString is written into a new Buffer so it can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<D> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<D> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * false and true mean no automatic persisted query and the full document in the body, the same
     * as the three-argument overload with those flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Data and wrapped data share the type D, so the data is passed through unchanged.
     */
    override fun wrapData(data: D?): D? = data
}

/**
 * A BFF query that gives only its operation name, its document, its variables (Input values left
 * undefined are not sent) and how to read its data; the category list's queries are such.
 */
abstract class NamedBffQuery<D : Operation.Data>(
    private val operationName: String,
    document: String
) : BffQuery<D>() {

    /**
     * Minified once per instance when it is constructed, not once per request.
     */
    private val queryDocument: String = QueryDocumentMinifier.minify(document)

    /** The variables by name, as the query document declares them. */
    protected abstract fun variableMap(): Map<String, Any?>

    /** Reads the data of a response. */
    protected abstract fun readData(reader: ResponseReader): D

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Undefined Input values are dropped and defined ones are unwrapped, while plain values
        // pass as they are. Example: a map of a to Input.absent(), b to Input.fromNullable(3) and
        // c to 5 gives {b=3, c=5}.
        override fun valueMap(): Map<String, Any?> =
            variableMap().filterValues { it !is Input<*> || it.defined }.mapValues { (_, v) -> if (v is Input<*>) v.value else v }

        // variableMap is called again for each write, and writeValue skips undefined Inputs the
        // same way valueMap does, so both views hold the same names.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            variableMap().forEach { (name, value) -> writeValue(writer, name, value) }
        }
    }


    override fun variables(): Operation.Variables = variables

    /** One name object per query: Apollo's call tracker keys the calls in flight by it. */
    @Transient
    private val name: OperationName = object : OperationName {
        override fun name(): String = operationName
    }

    override fun name(): OperationName = name

    override fun queryDocument(): String = queryDocument

    /**
     * The operation ID is the operation name itself.
     */
    override fun operationId(): String = operationName

    /**
     * readData receives a reader over the response's data object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<D> = ResponseFieldMapper.invoke { readData(it) }

    companion object {
        /** The data is only read, never written back to a cache: its marshaller writes nothing. */
        val NO_MARSHALLER: ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { }

        /** Writes a variable: Input (only when defined), scalars, input objects and lists of them. */
        fun writeValue(writer: InputFieldWriter, name: String, value: Any?) {
            // An undefined Input returns before writing, so the variable is left out of the
            // request; a defined Input with a null value goes on as null.
            val v = if (value is Input<*>) { if (!value.defined) return; value.value } else value
            // Int, Long, Boolean and Double get typed writes. Enums go as their name string, input
            // objects through their own marshaller, and lists item by item. Any other value is
            // sent as its toString().
            when (v) {
                // null is written through writeString, which sends an explicit null for the
                // variable.
                null -> writer.writeString(name, null)
                is String -> writer.writeString(name, v)
                is Int -> writer.writeInt(name, v)
                is Long -> writer.writeLong(name, v)
                is Boolean -> writer.writeBoolean(name, v)
                is Double -> writer.writeDouble(name, v)
                is Enum<*> -> writer.writeString(name, v.name)
                is InputType -> writer.writeObject(name, v.marshaller())
                is List<*> -> writer.writeList(name, object : InputFieldWriter.ListWriter {
                    // Inside a list, only null, String, Int, Long and input objects have typed
                    // writes. Booleans, Doubles, enums and anything else are written as their
                    // toString(), so true becomes the string "true".
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        v.forEach { item ->
                            when (item) {
                                null -> listItemWriter.writeString(null)
                                is String -> listItemWriter.writeString(item)
                                is Int -> listItemWriter.writeInt(item)
                                is Long -> listItemWriter.writeLong(item)
                                is InputType -> listItemWriter.writeObject(item.marshaller())
                                else -> listItemWriter.writeString(item.toString())
                            }
                        }
                    }
                })
                else -> writer.writeString(name, v.toString())
            }
        }
    }
}

// Response fields of the BFF queries: nullable, named as the response spells them.
internal fun fString(name: String): com.apollographql.apollo.api.ResponseField = com.apollographql.apollo.api.ResponseField.forString(name, name, null, true, null)
internal fun fInt(name: String): com.apollographql.apollo.api.ResponseField = com.apollographql.apollo.api.ResponseField.forInt(name, name, null, true, null)
internal fun fLong(name: String): com.apollographql.apollo.api.ResponseField = com.apollographql.apollo.api.ResponseField.forLong(name, name, null, true, null)
internal fun fDouble(name: String): com.apollographql.apollo.api.ResponseField = com.apollographql.apollo.api.ResponseField.forDouble(name, name, null, true, null)
internal fun fBoolean(name: String): com.apollographql.apollo.api.ResponseField = com.apollographql.apollo.api.ResponseField.forBoolean(name, name, null, true, null)
internal fun fObject(name: String): com.apollographql.apollo.api.ResponseField = com.apollographql.apollo.api.ResponseField.forObject(name, name, null, true, null)
internal fun fList(name: String): com.apollographql.apollo.api.ResponseField = com.apollographql.apollo.api.ResponseField.forList(name, name, null, true, null)
