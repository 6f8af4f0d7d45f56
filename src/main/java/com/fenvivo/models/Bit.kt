package com.fenvivo.models

data class Bit(
    val id: String,

    val mediaRef: String,

    var mediaStartOffset: Long,
    var length: Long,

    val position: Position
) {
    // Bits are identified by their id alone.
    override fun equals(other: Any?): Boolean = other is Bit && id == other.id

    /**
     * Hashing the id alone keeps hashCode consistent with the id-only equals.
     */
    override fun hashCode(): Int = id.hashCode()
}
