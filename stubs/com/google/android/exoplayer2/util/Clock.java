// Stand-in for ExoPlayer's Clock: createHandler, uptimeMillis, elapsedRealtime; DEFAULT is on android.os.SystemClock.
package com.google.android.exoplayer2.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public interface Clock {

    Clock DEFAULT = new Clock() {
        @Override
        public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
            final Handler handler = new Handler(looper, callback);
            return new HandlerWrapper() {
                @Override
                public Message obtainMessage(int what, Object obj) {
                    return handler.obtainMessage(what, obj);
                }

                @Override
                public Message obtainMessage(int what, int arg1, int arg2) {
                    return handler.obtainMessage(what, arg1, arg2);
                }

                @Override
                public Message obtainMessage(int what, int arg1, int arg2, Object obj) {
                    return handler.obtainMessage(what, arg1, arg2, obj);
                }

                @Override
                public Looper getLooper() {
                    return handler.getLooper();
                }

                @Override
                public boolean sendEmptyMessage(int what) {
                    return handler.sendEmptyMessage(what);
                }

                @Override
                public boolean sendEmptyMessageAtTime(int what, long uptimeMs) {
                    return handler.sendEmptyMessageAtTime(what, uptimeMs);
                }

                @Override
                public void removeMessages(int what) {
                    handler.removeMessages(what);
                }
            };
        }

        @Override
        public long uptimeMillis() {
            return SystemClock.uptimeMillis();
        }

        @Override
        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    };

    HandlerWrapper createHandler(Looper looper, Handler.Callback callback);

    long uptimeMillis();

    long elapsedRealtime();
}
