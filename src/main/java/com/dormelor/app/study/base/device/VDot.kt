/*
 * Serializable record of one pen dot with its book, page and section IDs, coordinates, force,
 * color, width and timestamp.
 */
package com.dormelor.app.study.base.device

import kotlinx.serialization.Serializable

/**
 * Property names double as the serialized keys, so renaming one breaks decoding of existing data.
 */
@Serializable
data class VDot(
    val BookID: Int,
    val Counter: Int,
    val OwnerID: Int,
    val PageID: Int,
    val SectionID: Int,
    val ab_x: Double,
    val ab_y: Double,
    val angle: Int,
    val color: Int,
    val force: Int,
    val fx: Int,
    val fy: Int,
    val penModel: Int,
    val timelong: Long,
    val type: String,
    val width: Double,
    val x: Int,
    val y: Int
)
