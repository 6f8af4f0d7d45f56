/*
 * Holds four edge coordinates and a rotation as an immutable value.
 */
package com.fenvivo.models

data class Position(
        val left: Double,
        val top: Double,
        val right: Double,
        val bottom: Double,
        val rotation: Double
)
