package app.log;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidLogger implements Logger {
  public void debug(String str, String str2) {
    // A message is required. A null tag falls back to "VIDEOKIT".
    if (str2 == null) {
      Intrinsics.checkNotNullParameter(null, "message");
      throw null;
    } else if (str == null) {
      str = "VIDEOKIT";
    }
    Log.d(str, str2);
  }

  public void error(String str, String str2) {
    if (str2 == null) {
      Intrinsics.checkNotNullParameter(null, "message");
      throw null;
    } else if (str == null) {
      str = "VIDEOKIT";
    }
    Log.e(str, str2);
  }
}
