/*
 * Gives a concrete picker over MediaPickerBase, taking the MediaManager it stores.
 */
package app.media.picker;

import app.media.result.MediaManager;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryPicker extends MediaPickerBase {
    public GalleryPicker(MediaManager mediaManager) {
        super(mediaManager);
        // A null mediaManager is already rejected by the base constructor, which runs first.
        Intrinsics.checkNotNullParameter(mediaManager, "mediaManager");
    }
}
