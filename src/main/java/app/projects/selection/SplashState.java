/*
 * Models the splash screen's outcome as a closed set of states: Idle, or OpenProject carrying the
 * id of the project to open.
 */
package app.projects.selection;

import androidx.annotation.NonNull;

public abstract class SplashState {

    public SplashState() {
    }

    public static final class Idle extends SplashState {
        /**
         * A shared instance, since Idle carries no data.
         */
        @NonNull public static final SplashState.Idle INSTANCE = new Idle();

        public Idle() {
        }
    }

    public static final class OpenProject extends SplashState {
        /**
         * Held as given; the constructor does not check or copy the id.
         */
        public final String projectId;

        public OpenProject(@NonNull String projectId) {
            this.projectId = projectId;
        }
    }
}
