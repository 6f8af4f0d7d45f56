package app.media.result;

import com.fenvivo.models.Media;

import p.t.c.g;
import p.t.c.j_2;

/**
 * Either Success with non-null Media or Failure with a non-null reason. Both constructors reject
 * null.
 */
public abstract class MediaResult {

    public static final class Success extends MediaResult {
        public final Media media;

        public Success(Media media2) {
            super(null);
            if (media2 != null) {
                this.media = media2;
            } else {
                j_2.a("media");
                throw null;
            }
        }
    }

    public static final class Failure extends MediaResult {
        public final ImportError reason;

        public Failure(ImportError importError) {
            super(null);
            if (importError != null) {
                this.reason = importError;
            } else {
                j_2.a("reason");
                throw null;
            }
        }
    }

    /**
     * The marker argument is ignored, and both subclasses pass null.
     */
    public MediaResult(g marker) {
    }

    public MediaResult() {
    }
}
