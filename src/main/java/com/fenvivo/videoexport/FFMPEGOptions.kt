/*
 * Carries video export settings and implements Parcelable by hand so they can pass between Android
 * components.
 */
package com.fenvivo.videoexport

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FFMPEGOptions(
    var resolution: Int = 720,
    var frameRate: Int = 24,
    var splitToLength: Int = 0,
    var coverAsFirstFrame: Boolean = false,
    var watermark: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resolution)
        parcel.writeInt(frameRate)
        parcel.writeInt(splitToLength)
        // Booleans travel as ints, 1 for true and 0 for false; reading treats any nonzero value as
        // true.
        parcel.writeInt(if (coverAsFirstFrame) 1 else 0)
        parcel.writeInt(if (watermark) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FFMPEGOptions> {
        /**
         * Reads the five ints in the exact order writeToParcel writes them, so changing only one
         * side puts values in the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel) = FFMPEGOptions(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<FFMPEGOptions>(size)
    }
}
