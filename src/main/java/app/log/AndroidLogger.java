/*
 * Logger backed by android.util.Log that writes debug and error messages under the given tag, or
 * under VIDEOKIT when the tag is null.
 */
package app.log;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidLogger implements Logger {
  public void debug(String tag, String message) {
    // A null message throws instead of being logged.
    if (message == null) {
      Intrinsics.checkNotNullParameter(null, "message");
      throw null;
    } else if (tag == null) {
      tag = "VIDEOKIT";
    }
    Log.d(tag, message);
  }

  public void error(String tag, String message) {
    if (message == null) {
      Intrinsics.checkNotNullParameter(null, "message");
      throw null;
    } else if (tag == null) {
      tag = "VIDEOKIT";
    }
    Log.e(tag, message);
  }
}
