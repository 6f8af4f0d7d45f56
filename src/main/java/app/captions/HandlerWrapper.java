/*
 * Adapts an Android Handler to ExoPlayer's HandlerWrapper interface by forwarding each call to the
 * wrapped handler. Messages obtained or sent here are handled on that handler's looper thread.
 */
package app.captions;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Wraps a {@link Handler}.
 */
public final class HandlerWrapper implements com.google.android.exoplayer2.util.HandlerWrapper {

  public final Handler handler;

  /**
   * Messages from obtainMessage have this handler as their target, so calling sendToTarget on them
   * delivers them to the same looper.
   */
  @Override
  public Message obtainMessage(int what, Object obj) {
    return this.handler.obtainMessage(what, obj);
  }

  @Override
  public Message obtainMessage(int what, int arg1, int arg2) {
    return this.handler.obtainMessage(what, arg1, arg2);
  }

  @Override
  public Message obtainMessage(int what, int arg1, int arg2, Object obj) {
    return this.handler.obtainMessage(what, arg1, arg2, obj);
  }

  @Override
  public Looper getLooper() {
    return this.handler.getLooper();
  }

  @Override
  public boolean sendEmptyMessage(int what) {
    return this.handler.sendEmptyMessage(what);
  }

  @Override
  public boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
    // uptimeMillis uses the SystemClock.uptimeMillis base, the same one SystemClockProvider.uptimeMillis()
    // returns.
    return this.handler.sendEmptyMessageAtTime(what, uptimeMillis);
  }

  /**
   * Drops every pending message with this what code that has not yet been delivered; a message
   * already being handled is not affected.
   */
  @Override
  public void removeMessages(int what) {
    this.handler.removeMessages(what);
  }

  /**
   * Every method dereferences the handler, so a null handler fails on the first call rather than
   * here.
   */
  public HandlerWrapper(Handler handler) {
    super();
    this.handler = handler;
  }
}
