/*
 * Immutable pair of an imported media item and the viewport it must be cropped to.
 * ImportResultHandler builds one and posts it to CropViewModel.events when a successful import is
 * not skipping the crop.
 */
package app.media.importer;

import com.fenvivo.models.Media;
import com.fenvivo.models.Viewport;

import kotlin.jvm.internal.Intrinsics;

public final class CropEvent {
    
    public final Media media;
    
    public final Viewport viewport;

    /**
     * checkNotNullParameter throws a NullPointerException naming the argument, so a null media or
     * viewport never yields an instance; for the viewport the message names it "requiredViewport".
     */
    public CropEvent(Media media, Viewport viewport) {
        if (media == null) {
            Intrinsics.checkNotNullParameter(media, "media");
            throw null;
        } else if (viewport != null) {
            this.media = media;
            this.viewport = viewport;
        } else {
            Intrinsics.checkNotNullParameter(viewport, "requiredViewport");
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CropEvent) {
                CropEvent other = (CropEvent) obj;
                if (Intrinsics.areEqual(this.media, other.media) && Intrinsics.areEqual(this.viewport, other.viewport)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Media media2 = this.media;
        int i = 0;
        // Media hash times 31 plus viewport hash, e.g. hashes 2 and 5 give 67, consistent with
        // equals comparing the same two fields.
        int hashCode = (media2 != null ? media2.hashCode() : 0) * 31;
        Viewport viewport2 = this.viewport;
        if (viewport2 != null) {
            i = viewport2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CropEvent(media=");
        builder.append(this.media);
        builder.append(", requiredViewport=");
        builder.append(this.viewport);
        builder.append(")");
        return builder.toString();
    }
}
