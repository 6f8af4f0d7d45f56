/*
 * Carries the outcome of a media import: either a Success holding the Media or a Failure holding
 * an ImportError.
 */
package app.media.result;

import com.fenvivo.models.Media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MediaResult {

    /**
     * Its constructor throws when media is null, so media is never null.
     */
    public static final class Success extends MediaResult {
        public final Media media;

        public Success(Media media2) {
            super(null);
            if (media2 != null) {
                this.media = media2;
            } else {
                Intrinsics.checkNotNullParameter(media2, "media");
                throw null;
            }
        }
    }

    /**
     * Its constructor throws when the reason is null, so reason is never null.
     */
    public static final class Failure extends MediaResult {
        public final ImportError reason;

        public Failure(ImportError importError) {
            super(null);
            if (importError != null) {
                this.reason = importError;
            } else {
                Intrinsics.checkNotNullParameter(importError, "reason");
                throw null;
            }
        }
    }

    /**
     * The two subclasses call this form with null; the marker argument is not read.
     */
    public MediaResult(DefaultConstructorMarker marker) {
    }

    public MediaResult() {
    }
}
