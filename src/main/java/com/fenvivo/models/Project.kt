/*
 * Groups a project's title, cover reference, timestamps, viewport and deleted flag with its bits,
 * media and widgets.
 */
package com.fenvivo.models

/**
 * Each instance gets its own empty lists by default, but copy() shares them with the original. In
 * data-class equality, bits compare by id only.
 */
data class Project(val id: String,
                   var title: String,
                   var coverMediaRef: String?,
                   var createdAt: Long,
                   var syncedAt: Long,
                   var modifiedAt: Long,
                   var viewport: Viewport,
                   var deleted: Boolean,
                   val bits: MutableList<Bit> = mutableListOf(),
                   val media: MutableList<Media> = mutableListOf(),
                   val widgets: MutableList<Widget> = mutableListOf())
