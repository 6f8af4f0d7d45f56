package app.media.picker;

import app.media.result.MediaManager;

import p.t.c.j_2;

/**
 * Adds nothing to MediaPickerBase beyond requiring a non-null MediaManager.
 */
public final class GalleryPicker extends MediaPickerBase {
    public GalleryPicker(MediaManager mediaManager) {
        super(mediaManager);
        if (mediaManager == null) {
            j_2.a("mediaManager");
            throw null;
        }
    }
}
