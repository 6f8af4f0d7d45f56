/*
 * Immutable record keyed by id and mediaRef; every other field has a default (zero offsets, VIDEO
 * type, null extras), so only those two are required.
 */
package com.fenvivo.models

data class Widget(
    val id: String,
    val mediaRef: String,
    val length: Int = 0,
    val mediaStartOffset: Int = 0,
    val timelineStartOffset: Int = 0,
    val position: Position? = null,
    val type: MediaType = MediaType.VIDEO,
    val volume: Double? = null,
    val content: String? = null,
    val textAppearance: WidgetTextAppearance? = null,
)
