/*
 * Wraps a list of RecordAll entries together with a total count.
 */
package com.ellevik.network.model

import kotlinx.serialization.Serializable

/**
 * A JSON null for list decodes as null rather than failing, so callers must handle it.
 */
@Serializable
data class RecordAllModel(val list:List<RecordAll>?, val total:Int)
