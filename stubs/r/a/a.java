// Stand-in for a Timber-like logger under its obfuscated name (no such library is served): writes to android.util.Log.
// a(tag) gives a tagged logger whose a(message) logs an error (its callers log caught exceptions); c.a(message) logs a
// debug line tagged with the calling class.
package r.a;

import android.util.Log;

public final class a {
    private a() {
    }

    /** A logger for one tag. */
    public static b a(String tag) {
        return new b(tag);
    }

    /** A logger bound to one tag. */
    public static final class b {
        private final String tag;

        b(String tag) {
            this.tag = tag;
        }

        /** Logs message as an error under the tag. */
        public void a(String message) {
            Log.e(tag, message);
        }
    }

    /** Untagged logging: the tag is the calling class's simple name. */
    public static final class c {
        private c() {
        }

        /** Logs message at debug level. */
        public static void a(String message) {
            StackTraceElement[] stack = new Throwable().getStackTrace();
            String tag = "r.a.a";
            if (stack.length > 1) {
                String name = stack[1].getClassName();
                tag = name.substring(name.lastIndexOf('.') + 1);
            }
            Log.d(tag, message);
        }
    }
}
