/*
 * Outcome of the import-and-crop flow, posted to CropViewModel.results by ImportResultHandler as
 * one of three nested cases: cancelled, an error carrying an ImportError, or a success carrying
 * the Media. Observers tell them apart by testing which subclass they received.
 */
package app.media.importer;

import com.fenvivo.models.Media;

import app.media.result.ImportError;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CropResult {

    /**
     * Subclasses call this with null; the marker is ignored and both constructors do nothing.
     */
    public CropResult(DefaultConstructorMarker marker) {
    }

    public CropResult() {
    }

    /**
     * Keeps Object's identity equality, so a Cancelled equals only itself; ImportResultHandler
     * posts the shared INSTANCE, so comparing against INSTANCE works for its results.
     */
    public static final class Cancelled extends CropResult {
        public static final Cancelled INSTANCE = new Cancelled();

        public Cancelled() {
            super(null);
        }
    }

    public static final class Error extends CropResult {
        public final ImportError cause;

        /**
         * A null cause makes checkNotNullParameter throw a NullPointerException whose message
         * names the parameter "case".
         */
        public Error(ImportError importError) {
            super(null);
            if (importError != null) {
                this.cause = importError;
                return;
            }
            Intrinsics.checkNotNullParameter(importError, "case");
            throw null;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Error) {
                    Error other = (Error) obj;
                    if (Intrinsics.areEqual(this.cause, other.cause)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * The cause's own hash, matching equals, which compares only the cause.
         */
        @Override
        public int hashCode() {
            ImportError importError = this.cause;
            if (importError != null) {
                return importError.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Error(case=");
            builder.append(this.cause);
            builder.append(")");
            return builder.toString();
        }
    }

    public static final class Success extends CropResult {
        public final Media media;

        /**
         * A null media makes checkNotNullParameter throw, so every Success carries media.
         */
        public Success(Media media) {
            super(null);
            if (media != null) {
                this.media = media;
                return;
            }
            Intrinsics.checkNotNullParameter(media, "media");
            throw null;
        }

        /**
         * Two successes are equal when their media are equal by Media.equals, even if they are
         * different objects.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Success) {
                    Success other = (Success) obj;
                    if (Intrinsics.areEqual(this.media, other.media)) {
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
            if (media2 != null) {
                return media2.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Success(media=");
            builder.append(this.media);
            builder.append(")");
            return builder.toString();
        }
    }
}
