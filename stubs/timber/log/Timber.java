// Stand-in for the Timber logger (timber.log.Timber; Kotlin 1.6 here cannot read the served 4.7.1 jar's Tree class): writes to android.util.Log.
// tag(tag) gives a tagged tree whose e(message) logs an error (its callers log caught exceptions); d(message) logs a
// debug line tagged with the calling class.
package timber.log;

import android.util.Log;

public final class Timber {
    private Timber() {
    }

    /** A logger for one tag. */
    public static Tree tag(String tag) {
        return new Tree(tag);
    }

    /** A logger bound to one tag. */
    public static final class Tree {
        private final String tag;

        Tree(String tag) {
            this.tag = tag;
        }

        /** Logs message as an error under the tag. */
        public void e(String message) {
            Log.e(tag, message);
        }
    }

    /** Logs message at debug level, untagged: the tag is the calling class's simple name. */
    public static void d(String message) {
        // The message is always logged here, while real Timber logs only through planted trees and
        // drops it when none is planted.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String tag = "Timber";
        if (stack.length > 1) {
            String name = stack[1].getClassName();
            tag = name.substring(name.lastIndexOf('.') + 1);
        }
        Log.d(tag, message);
    }
}
