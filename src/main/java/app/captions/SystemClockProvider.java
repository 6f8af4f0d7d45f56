/*
 * Implements ExoPlayer's Clock with Android's SystemClock, handing out handlers wrapped in
 * HandlerWrapper so players can schedule work on a given looper.
 */
package app.captions;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.util.Clock;

/** Clock implementation based on {@link SystemClock} */
public final class SystemClockProvider implements Clock {

  @Override
  public com.google.android.exoplayer2.util.HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
    // The callback receives messages on the given looper's thread.
    return new HandlerWrapper(new Handler(looper, callback));
  }

  @Override
  public long uptimeMillis() {
    return SystemClock.uptimeMillis();
  }

  /**
   * Unlike uptimeMillis, elapsedRealtime keeps counting while the device is in deep sleep.
   */
  @Override
  public long elapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }
}
