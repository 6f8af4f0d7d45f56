/*
 * Holds one media item's metadata as a Parcelable value: its local and optional remote URI,
 * duration, size, rotation, camera facing, sync timestamps, and sync and deletion flags.
 */
package com.fenvivo.models

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Media(val id: String,
                 val kind: MediaType,
                 var uri: Uri,
                 var remoteUri: Uri?,
                 var duration: Long,
                 var width: Int,
                 var height: Int,
                 var rotationAngle: Int,
                 var cameraFacing: CameraFacing,
                 var syncedAt: Long,
                 var modifiedAt: Long,
                 var fileSynced: Boolean,
                 var deleted: Boolean): Parcelable
