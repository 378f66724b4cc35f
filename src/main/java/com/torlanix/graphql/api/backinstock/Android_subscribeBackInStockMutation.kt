package com.torlanix.graphql.api.backinstock

import i.d.a.h.k
import i.d.a.h.l
import i.d.a.h.m
import i.d.a.h.p
import i.d.a.h.r
import i.d.a.h.u.f
import i.d.a.h.u.n
import i.d.a.h.u.o
import i.d.a.h.u.q
import i.d.a.h.u.w
import p1.d
import p1.g
import p1.h

data class Android_subscribeBackInStockMutation(
  val shopId: Int,
  val saleId: String,
  val skuId: String,
  val memberCode: String
) : k<Android_subscribeBackInStockMutation.Data, Android_subscribeBackInStockMutation.Data, l.b> {
  /**
   * This property is kept out of Java serialization, and it is not part of equals or hashCode
   * because it is not a constructor property.
   */
  @Transient
  private val variables: l.b = object : l.b() {
     // Writes the operation's arguments into the request variables.
     override fun marshaller(): f = f { writer ->
        writer.d("shopId", this@Android_subscribeBackInStockMutation.shopId)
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
  fun parse(byteString: h, scalarTypeAdapters: r): i.d.a.h.o<Data> {
     val source = d()
     source.U(byteString)
     return parse(source, scalarTypeAdapters)
  }

  fun parse(byteString: h): i.d.a.h.o<Data> = parse(byteString, r.c)

  fun parse(source: g): i.d.a.h.o<Data> = parse(source, r.c)

  fun parse(source: g, scalarTypeAdapters: r): i.d.a.h.o<Data> = w.b(source, this,
      scalarTypeAdapters)

  fun composeRequestBody(): h = composeRequestBody(r.c)

  override fun composeRequestBody(scalarTypeAdapters: r): h = i.d.a.h.u.i.a(this, false, true,
      scalarTypeAdapters)

  override fun variables(): l.b = variables

  override fun name(): m = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  override fun wrapData(data: Data): Data = data

  override fun responseFieldMapper(): n<Data> = n { Data(it) }

  data class SubscribeBackInStock(
    val __typename: String = "BackInStockResponse",
    val message: String?
  ) {
     fun marshaller(): i.d.a.h.u.o = o { writer ->
        writer.c(RESPONSE_FIELDS[0], __typename)
        writer.c(RESPONSE_FIELDS[1], this@SubscribeBackInStock.message)
     }

     companion object {
        /**
         * marshaller and invoke read these entries by position, so the order must stay __typename
         * at index 0, then message at index 1.
         */
        private val RESPONSE_FIELDS: Array<p> = arrayOf(
            p(p.d.STRING, "__typename", "__typename", emptyMap(), false, emptyList()), 
            p(p.d.STRING, "message", "message", emptyMap(), true, emptyList()))

        operator fun invoke(reader: q): SubscribeBackInStock =
            SubscribeBackInStock(
                __typename = reader.g(RESPONSE_FIELDS[0])!!,
                message = reader.g(RESPONSE_FIELDS[1])
            )


        fun Mapper(): n<SubscribeBackInStock> = n { invoke(it) }
     }
  }

  data class Data(
    val subscribeBackInStock: SubscribeBackInStock?
  ) : l.a {
     override fun marshaller(): i.d.a.h.u.o = o { writer ->
        writer.f(RESPONSE_FIELDS[0], subscribeBackInStock?.marshaller())
     }

     companion object {
        /**
         * This argument map mirrors the call in QUERY_DOCUMENT; each variableName must equal a key
         * written by the variables marshaller.
         */
        private val RESPONSE_FIELDS: Array<p> = arrayOf(
            p(p.d.OBJECT, "subscribeBackInStock", "subscribeBackInStock", mapOf<String, Any>(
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
               it.e(RESPONSE_FIELDS[0]) { reader ->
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
     val QUERY_DOCUMENT: String = i.d.a.h.u.l.a(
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
