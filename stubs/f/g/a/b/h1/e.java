// Stand-in for ExoPlayer's Clock under its obfuscated name: a(looper, callback) a HandlerWrapper, a() uptime ms, b() elapsed realtime ms; the field a is Clock.DEFAULT, on android.os.SystemClock.
package f.g.a.b.h1;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public interface e {

    /** DEFAULT */
    e a = new e() {
        @Override
        public k_2 a(Looper looper, Handler.Callback callback) {
            final Handler handler = new Handler(looper, callback);
            return new k_2() {
                @Override
                public Message a(int what, Object obj) {
                    return handler.obtainMessage(what, obj);
                }

                @Override
                public Message a(int what, int arg1, int arg2) {
                    return handler.obtainMessage(what, arg1, arg2);
                }

                @Override
                public Message a(int what, int arg1, int arg2, Object obj) {
                    return handler.obtainMessage(what, arg1, arg2, obj);
                }

                @Override
                public Looper a() {
                    return handler.getLooper();
                }

                @Override
                public boolean a(int what) {
                    return handler.sendEmptyMessage(what);
                }

                @Override
                public boolean a(int what, long uptimeMs) {
                    return handler.sendEmptyMessageAtTime(what, uptimeMs);
                }

                @Override
                public void b(int what) {
                    handler.removeMessages(what);
                }
            };
        }

        @Override
        public long a() {
            return SystemClock.uptimeMillis();
        }

        @Override
        public long b() {
            return SystemClock.elapsedRealtime();
        }
    };

    /** createHandler */
    k_2 a(Looper looper, Handler.Callback callback);

    /** uptimeMillis */
    long a();

    /** elapsedRealtime */
    long b();
}
