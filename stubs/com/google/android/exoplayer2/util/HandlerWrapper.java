// Stand-in for ExoPlayer's HandlerWrapper: obtain (not send) messages, looper, send empty (now or at an uptime), remove.
package com.google.android.exoplayer2.util;

import android.os.Looper;
import android.os.Message;

/**
 * Lacks post and postDelayed, which ExoPlayer's HandlerWrapper declares.
 */
public interface HandlerWrapper {
    Message obtainMessage(int what, Object obj);

    Message obtainMessage(int what, int arg1, int arg2);

    Message obtainMessage(int what, int arg1, int arg2, Object obj);

    Looper getLooper();

    boolean sendEmptyMessage(int what);

    /** In SystemClock.uptimeMillis time. */
    boolean sendEmptyMessageAtTime(int what, long uptimeMs);

    void removeMessages(int what);
}
