/*
 * Defines a GraphQL query that loads one shop category, with its promotions, product card
 * attribute and a list field called telreMex that takes paging, sort and filter arguments,
 * together with the layout templates for a target id, plus the Kotlin types the response is parsed
 * into. The query class turns its constructor arguments into request variables through valueMap
 * and marshaller: required values are always sent, and each Input value is sent only when it is
 * defined. Parsing starts at responseFieldMapper, which builds Data; Data hands nested readers to
 * ShopCategory and LayoutTemplate, and ShopCategory in turn hands them to PromotionList,
 * ProductCardAttribute and TelreMex. Each type reads its fields by index into a private
 * RESPONSE_FIELDS array, and its marshaller writes them back in the same index order, so the
 * reader, the writer and the array must stay in step. Fragment data is read from the same reader
 * as the enclosing object's __typename, through a nested Fragments class.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.fragment.LayoutTemplateData
import com.torlanix.graphql.api.fragment.Promotion
import com.torlanix.graphql.api.fragment.TelreMexResponse

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.torlanix.graphql.api.BffQuery
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.Transient

/**
 * Each Int constructor argument is a non-null variable of the query and is sent on every request.
 * Each Input argument is sent only when it is defined, so Input.absent() leaves the variable out,
 * while a defined Input holding null sends an explicit null. Data is the result type this query
 * passes to BffQuery.
 */
public class Android_getSalePageInit_v2Query(
  public val shopId: Int,
  public val categoryId: Int,
  public val telreMexOrderBy: Input<String>,
  public val telreMexIsCuratorable: Input<Boolean>,
  public val telreMexStartIndex: Int,
  public val telreMexCount: Int,
  public val templateTargetId: Input<String>,
  public val locationId: Input<Int>,
  public val shippingType: Input<List<String>>,
  public val serviceType: Input<String>,
) : BffQuery<Android_getSalePageInit_v2Query.Data>()
{
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call. Example: shopId 5, categoryId 12, telreMexStartIndex 0 and
    // telreMexCount 20, with every Input absent, give exactly four entries: shopId, categoryId,
    // telreMexStartIndex and telreMexCount.
    public override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@Android_getSalePageInit_v2Query.shopId
      this["categoryId"] = this@Android_getSalePageInit_v2Query.categoryId
      // The guard tests defined rather than null, which lets a caller tell apart leaving the sort
      // out and sending it as null.
      if (this@Android_getSalePageInit_v2Query.telreMexOrderBy.defined) {
        this["telreMexOrderBy"] = this@Android_getSalePageInit_v2Query.telreMexOrderBy.value
      }
      if (this@Android_getSalePageInit_v2Query.telreMexIsCuratorable.defined) {
        this["telreMexIsCuratorable"] =
            this@Android_getSalePageInit_v2Query.telreMexIsCuratorable.value
      }
      // The paging values have no Input wrapper, so they appear in every map, even when they are
      // zero.
      this["telreMexStartIndex"] = this@Android_getSalePageInit_v2Query.telreMexStartIndex
      this["telreMexCount"] = this@Android_getSalePageInit_v2Query.telreMexCount
      if (this@Android_getSalePageInit_v2Query.templateTargetId.defined) {
        this["templateTargetId"] = this@Android_getSalePageInit_v2Query.templateTargetId.value
      }
      if (this@Android_getSalePageInit_v2Query.locationId.defined) {
        this["locationId"] = this@Android_getSalePageInit_v2Query.locationId.value
      }
      if (this@Android_getSalePageInit_v2Query.shippingType.defined) {
        this["shippingType"] = this@Android_getSalePageInit_v2Query.shippingType.value
      }
      if (this@Android_getSalePageInit_v2Query.serviceType.defined) {
        this["serviceType"] = this@Android_getSalePageInit_v2Query.serviceType.value
      }
    }

    // Writes the same variables as valueMap, in the same order and with the same defined checks,
    // but through typed writer calls. A change to either method has to be repeated in the other.
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId", this@Android_getSalePageInit_v2Query.shopId)
      writer.writeInt("categoryId", this@Android_getSalePageInit_v2Query.categoryId)
      if (this@Android_getSalePageInit_v2Query.telreMexOrderBy.defined) {
        writer.writeString("telreMexOrderBy",
            this@Android_getSalePageInit_v2Query.telreMexOrderBy.value)
      }
      if (this@Android_getSalePageInit_v2Query.telreMexIsCuratorable.defined) {
        writer.writeBoolean("telreMexIsCuratorable",
            this@Android_getSalePageInit_v2Query.telreMexIsCuratorable.value)
      }
      writer.writeInt("telreMexStartIndex",
          this@Android_getSalePageInit_v2Query.telreMexStartIndex)
      writer.writeInt("telreMexCount", this@Android_getSalePageInit_v2Query.telreMexCount)
      if (this@Android_getSalePageInit_v2Query.templateTargetId.defined) {
        writer.writeString("templateTargetId",
            this@Android_getSalePageInit_v2Query.templateTargetId.value)
      }
      if (this@Android_getSalePageInit_v2Query.locationId.defined) {
        writer.writeInt("locationId", this@Android_getSalePageInit_v2Query.locationId.value)
      }
      if (this@Android_getSalePageInit_v2Query.shippingType.defined) {
        // A null list is written as null; otherwise each entry is written as a string
        writer.writeList("shippingType", this@Android_getSalePageInit_v2Query.shippingType.value?.let {
            value ->
          InputFieldWriter.ListWriter.invoke { listItemWriter ->
            value.forEach { shippingType ->
              listItemWriter.writeString(shippingType)
            }
          }
        })
      }
      if (this@Android_getSalePageInit_v2Query.serviceType.defined) {
        writer.writeString("serviceType", this@Android_getSalePageInit_v2Query.serviceType.value)
      }
    }
  }

  /**
   * The operation id is a fixed constant and does not depend on the variables.
   */
  public override fun operationId(): String = OPERATION_ID

  /**
   * Returns the full query text, including the appended fragment definitions, which the companion
   * builds once.
   */
  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the same Variables object on every call instead of building a new one.
   */
  public override fun variables(): Operation.Variables = variables

  /**
   * Each parse creates a new Data from the root reader through Data.invoke.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { Data(it) }

  /**
   * Returns the parsed data unchanged, so callers see exactly what Data.invoke produced.
   */
  public override fun wrapData(`data`: Data?): Data? = data

  /**
   * Root of the parsed response. shopCategory may be null, while layoutTemplate must be present,
   * although its entries may be null.
   */
  public class Data(
    public val shopCategory: ShopCategory?,
    /**
     * 自訂版型上版資訊
     */
    public val layoutTemplate: List<LayoutTemplate?>,
  ) : Operation.Data {
    /**
     * Writes both root fields back in RESPONSE_FIELDS order. A null shopCategory is written as a
     * null object, and each null list entry is written as a null item.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.shopCategory?.marshaller())
      writer.writeList(RESPONSE_FIELDS[1], this@Data.layoutTemplate) { value, listItemWriter ->
        value?.forEach { template ->
          listItemWriter.writeObject(template?.marshaller())
        }
      }
    }

    public companion object {
      /**
       * The argument maps bind field arguments to query variables by name. For example, the
       * targetId argument of layoutTemplate reads the templateTargetId variable, and both fields
       * share shopId. The fourth argument marks shopCategory as optional and layoutTemplate as
       * required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("shopCategory", "shopCategory", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
            "categoryId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "categoryId")),
              true, null),
          ResponseField.forList("layoutTemplate", "layoutTemplate", mapOf<String, Any>(
            "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
            "targetId" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                "templateTargetId")), false, null))

      /**
       * Reads fields by index into RESPONSE_FIELDS, so the array order and the index numbers used
       * here must match.
       */
      public operator fun invoke(reader: ResponseReader): Data = reader.run {
        val shopCategory = readObject<ShopCategory>(RESPONSE_FIELDS[0]) { reader ->
          ShopCategory(reader)
        }
        // The !! makes parsing fail with a NullPointerException when layoutTemplate is null, which
        // matches its non-optional field entry. Entries inside the list may still be null.
        val layoutTemplate = readList<LayoutTemplate>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<LayoutTemplate> { reader ->
            LayoutTemplate(reader)
          }
        }!!
        Data(shopCategory, layoutTemplate)
      }

      /**
       * Returns a mapper that delegates to invoke, giving the same result as responseFieldMapper.
       */
      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    }
  }

  /**
   * Parsed shopCategory object. Each non-null property corresponds to a field entry marked
   * non-optional, and invoke enforces it with !!.
   */
  public class ShopCategory(
    public val __typename: String,
    public val categoryId: Int,
    public val promotionList: List<PromotionList?>?,
    public val landingPageId: Int,
    public val landingPageEnable: Boolean,
    public val landingPageName: String,
    public val pageCategoryType: String,
    public val shopId: Int,
    public val isRequireAttributeFilter: Boolean,
    public val productCardAttribute: ProductCardAttribute?,
    public val templateTargetId: String?,
    /**
     * 商品列表
     */
    public val telreMex: TelreMex?,
  ) {
    /**
     * Writes the twelve fields in RESPONSE_FIELDS index order. Nested objects are written through
     * their own marshallers, or as null when they are absent.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ShopCategory.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@ShopCategory.categoryId)
      // The lambda accepts a null list and null entries, and writes a null object for each null
      // entry.
      writer.writeList(RESPONSE_FIELDS[2], this@ShopCategory.promotionList) { value, listItemWriter ->
        value?.forEach { promotionList ->
          listItemWriter.writeObject(promotionList?.marshaller())
        }
      }
      writer.writeInt(RESPONSE_FIELDS[3], this@ShopCategory.landingPageId)
      writer.writeBoolean(RESPONSE_FIELDS[4], this@ShopCategory.landingPageEnable)
      writer.writeString(RESPONSE_FIELDS[5], this@ShopCategory.landingPageName)
      writer.writeString(RESPONSE_FIELDS[6], this@ShopCategory.pageCategoryType)
      writer.writeInt(RESPONSE_FIELDS[7], this@ShopCategory.shopId)
      writer.writeBoolean(RESPONSE_FIELDS[8], this@ShopCategory.isRequireAttributeFilter)
      writer.writeObject(RESPONSE_FIELDS[9], this@ShopCategory.productCardAttribute?.marshaller())
      writer.writeString(RESPONSE_FIELDS[10], this@ShopCategory.templateTargetId)
      writer.writeObject(RESPONSE_FIELDS[11], this@ShopCategory.telreMex?.marshaller())
    }

    /**
     * Holds the field table and the parsers for shopCategory. Index i in RESPONSE_FIELDS must
     * match the i-th read in invoke and the i-th write in marshaller.
     */
    public companion object {
      /**
       * The telreMex arguments forward the query's paging, sort and filter variables; each
       * variableName must match a key written by valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("categoryId", "categoryId", null, false, null),
          ResponseField.forList("promotionList", "promotionList", null, true, null),
          ResponseField.forInt("landingPageId", "landingPageId", null, false, null),
          ResponseField.forBoolean("landingPageEnable", "landingPageEnable", null, false, null),
          ResponseField.forString("landingPageName", "landingPageName", null, false, null),
          ResponseField.forString("pageCategoryType", "pageCategoryType", null, false, null),
          ResponseField.forInt("shopId", "shopId", null, false, null),
          ResponseField.forBoolean("isRequireAttributeFilter", "isRequireAttributeFilter", null,
              false, null),
          ResponseField.forObject("productCardAttribute", "productCardAttribute", null, true, null),
          ResponseField.forString("templateTargetId", "templateTargetId", null, true, null),
          ResponseField.forObject("telreMex", "telreMex", mapOf<String, Any>(
            "orderBy" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                "telreMexOrderBy"),
            "isCuratorable" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                "telreMexIsCuratorable"),
            "startIndex" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                "telreMexStartIndex"),
            "count" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                "telreMexCount"),
            "locationId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "locationId"),
            "shippingType" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                "shippingType"),
            "serviceType" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                "serviceType")), true, null))

      /**
       * Reads fields strictly in index order. Example: if the server returns landingPageName as
       * null, the !! at index 5 throws, and the whole response fails to parse instead of yielding
       * a partial ShopCategory.
       */
      public operator fun invoke(reader: ResponseReader): ShopCategory = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val categoryId = readInt(RESPONSE_FIELDS[1])!!
        val promotionList = readList<PromotionList>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<PromotionList> { reader ->
            PromotionList(reader)
          }
        }
        val landingPageId = readInt(RESPONSE_FIELDS[3])!!
        val landingPageEnable = readBoolean(RESPONSE_FIELDS[4])!!
        val landingPageName = readString(RESPONSE_FIELDS[5])!!
        val pageCategoryType = readString(RESPONSE_FIELDS[6])!!
        val shopId = readInt(RESPONSE_FIELDS[7])!!
        val isRequireAttributeFilter = readBoolean(RESPONSE_FIELDS[8])!!
        val productCardAttribute = readObject<ProductCardAttribute>(RESPONSE_FIELDS[9]) { reader ->
          ProductCardAttribute(reader)
        }
        // templateTargetId, productCardAttribute, promotionList and telreMex are the only
        // nullable fields and are passed through as null.
        val templateTargetId = readString(RESPONSE_FIELDS[10])
        // The reader passed to the lambda covers only the telreMex object, and TelreMex reads its
        // __typename and its fragment from that reader.
        val telreMex = readObject<TelreMex>(RESPONSE_FIELDS[11]) { reader ->
          TelreMex(reader)
        }
        // The argument order must match the constructor's parameter order. The types alone would
        // not catch two Int or two Boolean values being swapped, such as landingPageId and shopId.
        ShopCategory(__typename, categoryId, promotionList, landingPageId, landingPageEnable,
            landingPageName, pageCategoryType, shopId, isRequireAttributeFilter,
            productCardAttribute, templateTargetId, telreMex)
      }

      /**
       * Standalone mapper that delegates to invoke, for parsing a shopCategory object outside
       * Data.
       */
      public fun Mapper(): ResponseFieldMapper<ShopCategory> =
          ResponseFieldMapper.invoke { ShopCategory(it) }
    }
  }

  /**
   * One entry of promotionList, holding its __typename and the Promotion fragment read from the
   * same object.
   */
  public class PromotionList(
    public val __typename: String,
    public val fragments: Fragments,
  ) {
    /**
     * Writes __typename, then lets Fragments write the fragment's fields into the same writer, so
     * those fields sit beside __typename rather than under a nested key.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PromotionList.__typename)
      this@PromotionList.fragments.marshaller().marshal(writer)
    }

    /**
     * promotion is nullable and is kept exactly as readFragment returns it, including null.
     */
    public class Fragments(
      public val promotion: Promotion?,
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.promotion?.marshaller())
      }

      public companion object {
        /**
         * This __typename entry is a fragment field, not a value field: readFragment uses it to
         * read Promotion from the fields of the current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val promotion = readFragment<Promotion>(RESPONSE_FIELDS[0]) { reader ->
            Promotion(reader)
          }
          Fragments(promotion)
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper.invoke { Fragments(it) }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null))

      public operator fun invoke(reader: ResponseReader): PromotionList = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Builds Fragments from the same reader, not a nested one, because the fragment's fields
        // belong to this object.
        val fragments = Fragments(reader)
        PromotionList(__typename, fragments)
      }

      public fun Mapper(): ResponseFieldMapper<PromotionList> =
          ResponseFieldMapper.invoke { PromotionList(it) }
    }
  }

  /**
   * Parsed telreMex object, carrying its __typename and the TelreMexResponse fragment.
   */
  public class TelreMex(
    public val __typename: String,
    public val fragments: Fragments,
  ) {
    /**
     * Uses the same layout as PromotionList: __typename comes first, then the fragment's fields
     * are written into this same object.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@TelreMex.__typename)
      this@TelreMex.fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the TelreMexResponse fragment read from the fields of the enclosing telreMex
     * object.
     */
    public class Fragments(
      public val telreMexResponse: TelreMexResponse?,
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.telreMexResponse?.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null TelreMexResponse is kept, leaving telreMex with only its __typename.
          val telreMexResponse = readFragment<TelreMexResponse>(RESPONSE_FIELDS[0]) {
              reader ->
            TelreMexResponse(reader)
          }
          Fragments(telreMexResponse)
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper.invoke { Fragments(it) }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Reads __typename with !!, so a telreMex object without it fails the parse, even though the
       * telreMex field itself is optional.
       */
      public operator fun invoke(reader: ResponseReader): TelreMex = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        TelreMex(__typename, fragments)
      }

      public fun Mapper(): ResponseFieldMapper<TelreMex> =
          ResponseFieldMapper.invoke { TelreMex(it) }
    }
  }

  /**
   * productCardAttribute selects only __typename in the query, so this type carries no other data.
   */
  public class ProductCardAttribute(
    public val __typename: String,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ProductCardAttribute.__typename)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null))

      public operator fun invoke(reader: ResponseReader): ProductCardAttribute = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        ProductCardAttribute(__typename)
      }

      public fun Mapper(): ResponseFieldMapper<ProductCardAttribute> =
          ResponseFieldMapper.invoke { ProductCardAttribute(it) }
    }
  }

  /**
   * One layoutTemplate entry. Unlike the other fragment holders, its fragment data is non-null.
   */
  public class LayoutTemplate(
    public val __typename: String,
    public val fragments: Fragments,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LayoutTemplate.__typename)
      this@LayoutTemplate.fragments.marshaller().marshal(writer)
    }

    public class Fragments(
      public val layoutTemplateData: LayoutTemplateData,
    ) {
      /**
       * No null check is needed here, because layoutTemplateData is non-null by type.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.layoutTemplateData.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! turns a null fragment read into a NullPointerException, so every non-null
          // layoutTemplate entry must carry LayoutTemplateData.
          val layoutTemplateData = readFragment<LayoutTemplateData>(RESPONSE_FIELDS[0]) { reader ->
            LayoutTemplateData(reader)
          }!!
          Fragments(layoutTemplateData)
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper.invoke { Fragments(it) }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null))

      public operator fun invoke(reader: ResponseReader): LayoutTemplate = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The fragment is read from this same reader after __typename, in the same way as
        // PromotionList and TelreMex.
        val fragments = Fragments(reader)
        LayoutTemplate(__typename, fragments)
      }

      public fun Mapper(): ResponseFieldMapper<LayoutTemplate> =
          ResponseFieldMapper.invoke { LayoutTemplate(it) }
    }
  }

  /**
   * Constants shared by every instance of the query and returned by operationId, queryDocument and
   * name.
   */
  public companion object {
    public const val OPERATION_ID: String = "<operation-id>"

    /**
     * Spreads in the selection (...Promotion, ...TelreMexResponse, ...LayoutTemplateData) each
     * need their definition appended once after the operation body; dropping one makes the
     * document invalid, and the variable list here must match the names used in valueMap.
     */
    public val QUERY_DOCUMENT: String =
        "query Android_getSalePageInit_v2(\$shopId: Int!, \$categoryId: Int!, " +
        "\$telreMexOrderBy: String, \$telreMexIsCuratorable: Boolean, " +
        "\$telreMexStartIndex: Int!, \$telreMexCount: Int!, \$templateTargetId: String, " +
        "\$locationId: Int, \$shippingType: [String], \$serviceType: String) { " +
        "shopCategory(shopId: \$shopId, categoryId: \$categoryId) { __typename categoryId " +
        "promotionList { __typename ...Promotion } landingPageId landingPageEnable " +
        "landingPageName pageCategoryType shopId isRequireAttributeFilter " +
        "productCardAttribute { __typename } templateTargetId " +
        "telreMex(orderBy: \$telreMexOrderBy, isCuratorable: \$telreMexIsCuratorable, " +
        "startIndex: \$telreMexStartIndex, count: \$telreMexCount, " +
        "locationId: \$locationId, shippingType: \$shippingType, serviceType: \$serviceType) " +
        "{ __typename ...TelreMexResponse } } " +
        "layoutTemplate(shopId: \$shopId, targetId: \$templateTargetId) " +
        "{ __typename ...LayoutTemplateData } } " +
        Promotion.FRAGMENT_DEFINITION + " " +
        TelreMexResponse.FRAGMENT_DEFINITION + " " +
        LayoutTemplateData.FRAGMENT_DEFINITION

    /**
     * The returned name must equal the name after the query keyword in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "Android_getSalePageInit_v2"
    }
  }
}
