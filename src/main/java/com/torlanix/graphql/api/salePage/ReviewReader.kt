/*
 * Builds a non-null Review from this reader through its companion invoke. The
 * ListItemReader.review extension uses it for each element.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal fun ResponseReader.review(): Android_salePage_extraQuery.Review = Android_salePage_extraQuery.Review.invoke(this)
