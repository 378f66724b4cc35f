/*
 * Describes one GraphQL mutation for the Apollo client that subscribes a member to a back-in-stock
 * notice for a SKU in a shop. The constructor values become request variables, and the companion's
 * document, name and id are combined with them by OperationRequestBodyComposer to build the
 * request body. Response bytes go through SimpleOperationResponseParser with this operation. The
 * nested Data and SubscribeBackInStock read the reply field by field from their RESPONSE_FIELDS
 * arrays, and can write it back out through their marshallers.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The four constructor values are the only inputs, and as a data class its equality and hash
 * depend only on them.
 */
data class Android_subscribeBackInStockMutation(
  val shopId: Int,
  val saleId: String,
  val skuId: String,
  val memberCode: String
) : Mutation<Android_subscribeBackInStockMutation.Data, Android_subscribeBackInStockMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
     // Writes the operation's arguments into the request variables.
     override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("shopId", this@Android_subscribeBackInStockMutation.shopId)
        // The variable is named saleId here, but the query document passes it to the salePageId
        // input field, so renaming either side alone breaks the request.
        writer.writeString("saleId", this@Android_subscribeBackInStockMutation.saleId)
        writer.writeString("skuId", this@Android_subscribeBackInStockMutation.skuId)
        writer.writeString("memberCode", this@Android_subscribeBackInStockMutation.memberCode)
     }
  }

  /**
   * Copies the bytes into an okio Buffer so the BufferedSource overload can do the parsing; every
   * parse overload ends in SimpleOperationResponseParser with this operation.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
     val source = Buffer()
     source.write(byteString)
     return parse(source, scalarTypeAdapters)
  }

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Passing false and true means no automatic persisted-query hash is requested and the full query
   * document is always included.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true,
      scalarTypeAdapters)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is its own wrapper, so the parsed value is returned unchanged, and null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Holds the mutation's result object; __typename defaults to the type the query is expected to
   * return.
   */
  data class SubscribeBackInStock(
    val __typename: String = "BackInStockResponse",
    val message: String?
  ) {
     fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], this@SubscribeBackInStock.message)
     }

     companion object {
        /**
         * Position matters: marshaller and invoke address fields by index, so index 0 must stay
         * the non-null __typename and index 1 the nullable message.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()), 
            ResponseField.forString( "message", "message", emptyMap(), true, emptyList()))

        /**
         * The !! throws if the reply lacks __typename, since that field is declared non-optional;
         * a missing message just yields null.
         */
        operator fun invoke(reader: ResponseReader): SubscribeBackInStock =
            SubscribeBackInStock(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                message = reader.readString(RESPONSE_FIELDS[1])
            )


        fun Mapper(): ResponseFieldMapper<SubscribeBackInStock> = ResponseFieldMapper { invoke(it) }
     }
  }

  /**
   * Root of the response; subscribeBackInStock is nullable because its field is declared optional.
   */
  data class Data(
    val subscribeBackInStock: SubscribeBackInStock?
  ) : Operation.Data {
     override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], subscribeBackInStock?.marshaller())
     }

     companion object {
        /**
         * The argument map mirrors the query text: each entry names the variable whose value fills
         * that argument, for example salePageId takes the saleId variable.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject( "subscribeBackInStock", "subscribeBackInStock", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>(
                            "kind" to "Variable", 
                            "variableName" to "shopId"), 
                    "input" to mapOf<String, Any>(
                            "memberCode" to mapOf<String, Any>(
                                    "kind" to "Variable", 
                                    "variableName" to "memberCode"), 
                            "salePageId" to mapOf<String, Any>(
                                    "kind" to "Variable", 
                                    "variableName" to "saleId"), 
                            "skuId" to mapOf<String, Any>(
                                    "kind" to "Variable", 
                                    "variableName" to "skuId"))), true, emptyList()))

        /**
         * readObject calls the nested reader only for a present object; a null field leaves
         * subscribeBackInStock null.
         */
        operator fun invoke(reader: ResponseReader): Data = reader.let {
           Data(
               subscribeBackInStock =
               it.readObject(RESPONSE_FIELDS[0]) { reader ->
                 SubscribeBackInStock(reader)
               })
        }

        fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
     }
  }

  companion object {
     /**
      * The name returned here must match the operation name inside QUERY_DOCUMENT.
      */
     val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "android_subscribeBackInStock"
     }

     /**
      * ${'$'} emits a literal dollar sign inside the Kotlin template, and minify collapses the
      * whitespace before the text is sent.
      */
     val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
         "mutation android_subscribeBackInStock(${'$'}shopId: Int!, ${'$'}saleId: String!, ${'$'}skuId: String!, ${'$'}memberCode: String!) {\n"
         + "  subscribeBackInStock(shopId: ${'$'}shopId, input: {memberCode: ${'$'}memberCode, salePageId: ${'$'}saleId, skuId: ${'$'}skuId}) {\n"
         + "    __typename\n"
         + "    message\n"
         + "  }\n"
         + "}")

     /**
      * Returned unchanged by operationId(), so it is the identifier the composer can send for this
      * operation.
      */
     const val OPERATION_ID: String =
         "159dd5fd30aa3c46031b6b9c3bfa3f6fd40687e3173849a84b8d97773cb1f27f"
  }
}
