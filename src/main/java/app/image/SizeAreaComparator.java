/*
 * Orders sizes by pixel area, smallest first, and throws on a null argument.
 */
package app.image;

import android.util.Size;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class SizeAreaComparator implements Comparator<Size> {
  public int compare(Size lhs, Size rhs) {
    if (lhs == null) {
      Intrinsics.checkNotNullParameter(null, "lhs");
      throw null;
    } else if (rhs != null) {
      // Long products keep an area like 65536 × 65536 from overflowing int, and signum maps the
      // difference to -1, 0 or 1.
      return Long.signum((((long) lhs.getWidth()) * ((long) lhs.getHeight())) - (((long) rhs.getWidth()) * ((long) rhs.getHeight())));
    } else {
      Intrinsics.checkNotNullParameter(null, "rhs");
      throw null;
    }
  }
}
