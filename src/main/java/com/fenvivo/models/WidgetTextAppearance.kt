/*
 * Immutable set of four required text style strings, stored without parsing.
 */
package com.fenvivo.models

data class WidgetTextAppearance(
    val fontColor: String,
    val fontSize: String,
    val fontStyle: String,
    val fontTypeface: String,
)
