package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Mutation as k
import com.apollographql.apollo.api.Operation as l
import com.apollographql.apollo.api.OperationName as m
import com.apollographql.apollo.api.ResponseField as p
import com.apollographql.apollo.api.ScalarTypeAdapters as r
import com.apollographql.apollo.api.internal.InputFieldMarshaller as f
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller as o
import com.apollographql.apollo.api.internal.ResponseReader as q
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as w
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import okio.Buffer as d
import okio.BufferedSource as g
import okio.ByteString as h

data class Android_subscribeBackInStockMutation(
  val shopId: Int,
  val saleId: String,
  val skuId: String,
  val memberCode: String
) : k<Android_subscribeBackInStockMutation.Data, Android_subscribeBackInStockMutation.Data, l.Variables> {
  /**
   * This property is kept out of Java serialization, and it is not part of equals or hashCode
   * because it is not a constructor property.
   */
  @Transient
  private val variables: l.Variables = object : l.Variables() {
     // Writes the operation's arguments into the request variables.
     override fun marshaller(): f = f { writer ->
        writer.writeInt("shopId", this@Android_subscribeBackInStockMutation.shopId)
        // The key "saleId" must match the $saleId variable in QUERY_DOCUMENT and the variableName
        // in Data's field arguments, even though the input field it feeds is named salePageId.
        writer.writeString("saleId", this@Android_subscribeBackInStockMutation.saleId)
        writer.writeString("skuId", this@Android_subscribeBackInStockMutation.skuId)
        writer.writeString("memberCode", this@Android_subscribeBackInStockMutation.memberCode)
     }
  }

  /**
   * The bytes are copied into a buffer so that both overloads share one parse path.
   */
  override fun parse(byteString: h, scalarTypeAdapters: r): Response<Data> {
     val source = d()
     source.write(byteString)
     return parse(source, scalarTypeAdapters)
  }

  override fun parse(byteString: h): Response<Data> = parse(byteString, r.DEFAULT)

  override fun parse(source: g): Response<Data> = parse(source, r.DEFAULT)

  override fun parse(source: g, scalarTypeAdapters: r): Response<Data> = w.parse(source, this,
      scalarTypeAdapters)

  override fun composeRequestBody(): h = composeRequestBody(r.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: r): h = OperationRequestBodyComposer.compose(this, false, true,
      scalarTypeAdapters)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: r): h =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun variables(): l.Variables = variables

  override fun name(): m = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): n<Data> = n { Data(it) }

  data class SubscribeBackInStock(
    val __typename: String = "BackInStockResponse",
    val message: String?
  ) {
     fun marshaller(): o = o { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], this@SubscribeBackInStock.message)
     }

     companion object {
        /**
         * marshaller and invoke read these entries by position, so the order must stay __typename
         * at index 0, then message at index 1.
         */
        private val RESPONSE_FIELDS: Array<p> = arrayOf(
            p.forString( "__typename", "__typename", emptyMap(), false, emptyList()), 
            p.forString( "message", "message", emptyMap(), true, emptyList()))

        operator fun invoke(reader: q): SubscribeBackInStock =
            SubscribeBackInStock(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                message = reader.readString(RESPONSE_FIELDS[1])
            )


        fun Mapper(): n<SubscribeBackInStock> = n { invoke(it) }
     }
  }

  data class Data(
    val subscribeBackInStock: SubscribeBackInStock?
  ) : l.Data {
     override fun marshaller(): o = o { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], subscribeBackInStock?.marshaller())
     }

     companion object {
        /**
         * This argument map mirrors the call in QUERY_DOCUMENT; each variableName must equal a key
         * written by the variables marshaller.
         */
        private val RESPONSE_FIELDS: Array<p> = arrayOf(
            p.forObject( "subscribeBackInStock", "subscribeBackInStock", mapOf<String, Any>(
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

        operator fun invoke(reader: q): Data = reader.let {
           Data(
               subscribeBackInStock =
               it.readObject(RESPONSE_FIELDS[0]) { reader ->
                 SubscribeBackInStock(reader)
               })
        }

        fun Mapper(): n<Data> = n { invoke(it) }
     }
  }

  companion object {
     val OPERATION_NAME: m = object : m {
        override fun name(): String = "android_subscribeBackInStock"
     }

     /**
      * `${'$'}` puts a literal dollar sign into the Kotlin string. All four variables are declared
      * non-null in the document, so every one must be sent.
      */
     val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
         "mutation android_subscribeBackInStock(${'$'}shopId: Int!, ${'$'}saleId: String!, ${'$'}skuId: String!, ${'$'}memberCode: String!) {\n"
         + "  subscribeBackInStock(shopId: ${'$'}shopId, input: {memberCode: ${'$'}memberCode, salePageId: ${'$'}saleId, skuId: ${'$'}skuId}) {\n"
         + "    __typename\n"
         + "    message\n"
         + "  }\n"
         + "}")

     const val OPERATION_ID: String =
         "159dd5fd30aa3c46031b6b9c3bfa3f6fd40687e3173849a84b8d97773cb1f27f"
  }
}
