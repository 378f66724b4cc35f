/*
 * Builds a non-null LayoutTemplate by passing this reader to its companion invoke. The
 * ListItemReader.layoutTemplate extension calls this for each element it reads.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal fun ResponseReader.layoutTemplate(): Android_salePage_extraQuery.LayoutTemplate = Android_salePage_extraQuery.LayoutTemplate.invoke(this)
