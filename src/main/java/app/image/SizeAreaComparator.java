package app.image;

import android.util.Size;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class SizeAreaComparator implements Comparator<Size> {
  public int compare(Size size, Size size2) {
    Size size3 = size;
    Size size4 = size2;
    if (size3 == null) {
      Intrinsics.checkNotNullParameter(null, "lhs");
      throw null;
    } else if (size4 != null) {
      // Areas are multiplied as long to avoid int overflow: 50000 × 50000 exceeds
      // Integer.MAX_VALUE. signum keeps the result at -1, 0 or 1.
      return Long.signum((((long) size3.getWidth()) * ((long) size3.getHeight())) - (((long) size4.getWidth()) * ((long) size4.getHeight())));
    } else {
      Intrinsics.checkNotNullParameter(null, "rhs");
      throw null;
    }
  }
}
