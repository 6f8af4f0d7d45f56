package app.media.picker;

import app.media.result.MediaManager;

import p.t.c.j_2;

public abstract class MediaPickerBase {
    public final MediaManager mediaManager;

    /**
     * A null MediaManager never yields an instance. At the latest, throw null raises a
     * NullPointerException.
     */
    public MediaPickerBase(MediaManager mediaManager2) {
        if (mediaManager2 != null) {
            this.mediaManager = mediaManager2;
            return;
        }
        j_2.a("mediaManager");
        throw null;
    }
}
