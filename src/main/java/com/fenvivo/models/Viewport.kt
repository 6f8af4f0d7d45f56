/*
 * Immutable data class holding one Kind value; equality and copying follow that value.
 */
package com.fenvivo.models

data class Viewport(
    val kind: Kind,
)
