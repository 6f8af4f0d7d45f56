/*
 * Caches bitmaps by string key within 10485760 bytes, least recently used first out, and recycles
 * each bitmap the cache drops or replaces.
 */
package app.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapCache extends LruCache<String, Bitmap> {
  @Override
  public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
    if (oldValue != null) {
      oldValue.recycle();
    }
    super.entryRemoved(evicted, key, oldValue, newValue);
  }

  @Override
  public int sizeOf(String key, Bitmap value) {
    if (key == null) {
      Intrinsics.checkNotNullParameter(null, "key");
      throw null;
    } else if (value != null) {
      // Sizes are in bytes, to match the byte limit that the constructor passes to super.
      return value.getByteCount();
    } else {
      Intrinsics.checkNotNullParameter(null, "value");
      throw null;
    }
  }

  public BitmapCache() {
    super(10485760);
  }
}
