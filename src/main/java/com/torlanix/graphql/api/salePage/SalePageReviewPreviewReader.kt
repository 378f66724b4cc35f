/*
 * Reads the salePageReviewPreview field by passing this reader to the companion invoke of
 * SalePageReviewPreview. The result is typed nullable.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal fun ResponseReader.salePageReviewPreview(): Android_salePage_extraQuery.SalePageReviewPreview? = Android_salePage_extraQuery.SalePageReviewPreview.invoke(this)
