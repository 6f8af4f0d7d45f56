package app.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapCache extends LruCache<String, Bitmap> {
  @Override
  public void entryRemoved(boolean z, String str, Bitmap bitmap, Bitmap bitmap2) {
    String str2 = str;
    Bitmap bitmap3 = bitmap;
    Bitmap bitmap4 = bitmap2;
    // Evicted, removed or replaced bitmaps are recycled, so a bitmap can't be drawn once it leaves
    // the cache.
    if (bitmap3 != null) {
      bitmap3.recycle();
    }
    super.entryRemoved(z, str2, bitmap3, bitmap4);
  }

  @Override
  public int sizeOf(String str, Bitmap bitmap) {
    String str2 = str;
    Bitmap bitmap2 = bitmap;
    if (str2 == null) {
      Intrinsics.checkNotNullParameter(null, "key");
      throw null;
    } else if (bitmap2 != null) {
      return bitmap2.getByteCount();
    } else {
      Intrinsics.checkNotNullParameter(null, "value");
      throw null;
    }
  }

  public BitmapCache() {
    // Capacity of 10485760 bytes, or 10 MiB, because sizeOf counts bytes.
    super(10485760);
  }
}
