package app.captions;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Clock implementation based on {@link SystemClock} */
public final class SystemClockProvider implements f.g.a.b.h1.e {

  @Override
  public f.g.a.b.h1.k_2 a(Looper looper, Handler.Callback callback) {
    return new HandlerWrapper(new Handler(looper, callback));
  }

  @Override
  public long a() {
    // Stops while the device is in deep sleep.
    return SystemClock.uptimeMillis();
  }

  @Override
  public long b() {
    // Keeps counting through deep sleep.
    return SystemClock.elapsedRealtime();
  }
}
