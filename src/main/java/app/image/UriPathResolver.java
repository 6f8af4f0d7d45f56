package app.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.timeline.coroutines.CoroutineUtils;

import java.io.File;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UriPathResolver {
  public static final HashMap<Uri, String> uriPathCache = new HashMap<>();
  public static final UriPathResolver INSTANCE = null;

  /**
   * Returns the first row's value. Returns null when the query throws, no row exists or the chosen
   * column is absent.
   */
  public static final String queryFilePath(ContentResolver contentResolver, Uri uri, String str, String[] strArr) {
    String str2;
    Cursor cursor = null;
    try {
      cursor = contentResolver.query(uri, new String[]{"_data", "_display_name"}, str, strArr, null);
      if (cursor != null && cursor.moveToFirst()) {
        // gallery3d URIs are read by display name, all others by the data column
        int columnIndex = CoroutineUtils.startsWith(uri.toString(), "content://com.google.android.gallery3d", false, 2) ? cursor.getColumnIndex("_display_name") : cursor.getColumnIndex("_data");
        str2 = columnIndex != -1 ? cursor.getString(columnIndex) : null;
      } else {
        str2 = null;
      }
    } catch (Exception e) {
      if (cursor != null) {
        cursor.close();
      }
      return null;
    } catch (Throwable th) {
      if (cursor != null) {
        cursor.close();
      }
      throw th;
    }
    if (cursor != null) {
      cursor.close();
    }
    return str2 != null && !StringsKt.startsWith(str2, File.separator, false) ? null : str2;
  }

  /**
   * Unlike queryFilePath, exceptions reach the caller after the cursor closes. A null uri throws
   * NullPointerException.
   */
  public static final String queryDataColumn(Context context, Uri uri, String str, String[] strArr) {
    Cursor cursor = null;
    String[] strArr2 = {"_data"};
    String string = null;
    try {
      ContentResolver contentResolver = context.getContentResolver();
      if (uri == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      cursor = contentResolver.query(uri, strArr2, str, strArr, null);
      if (cursor != null && cursor.moveToFirst()) {
        // getColumnIndexOrThrow throws IllegalArgumentException when _data is missing.
        string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
      }
    } catch (Throwable th) {
      if (cursor != null) {
        cursor.close();
      }
      throw th;
    }
    if (cursor != null) {
      cursor.close();
    }
    return string;
  }
}
