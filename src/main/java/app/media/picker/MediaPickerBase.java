/*
 * Holds the MediaManager that every concrete picker shares; a null manager makes the constructor
 * throw.
 */
package app.media.picker;

import app.media.result.MediaManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class MediaPickerBase {
    public final MediaManager mediaManager;

    public MediaPickerBase(MediaManager mediaManager2) {
        // Only a non-null manager is stored; the null path ends in checkNotNullParameter.
        if (mediaManager2 != null) {
            this.mediaManager = mediaManager2;
            return;
        }
        Intrinsics.checkNotNullParameter(mediaManager2, "mediaManager");
        throw null;
    }
}
