// Stand-in for ExoPlayer's HandlerWrapper under its obfuscated name: obtain (not send) messages, looper, send empty (now or at an uptime), remove.
package f.g.a.b.h1;

import android.os.Looper;
import android.os.Message;

public interface k_2 {
    Message a(int what, Object obj);

    Message a(int what, int arg1, int arg2);

    Message a(int what, int arg1, int arg2, Object obj);

    Looper a();

    boolean a(int what);

    /** sendEmptyMessageAtTime, in SystemClock.uptimeMillis time. */
    boolean a(int what, long uptimeMs);

    void b(int what);
}
