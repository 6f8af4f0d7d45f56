/*
 * Resolves a content URI to a file path by querying a ContentResolver for one row and reading a
 * path column from it. queryFilePath reads _data or _display_name and accepts only an absolute
 * path, while queryDataColumn returns _data as it is. Both close the cursor on each exit.
 */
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
   * Returns null when the query throws an Exception, finds no row or lacks the column; any other
   * Throwable is rethrown after the cursor is closed.
   */
  public static final String queryFilePath(ContentResolver contentResolver, Uri uri, String selection, String[] selectionArgs) {
    String filePath;
    Cursor cursor = null;
    try {
      cursor = contentResolver.query(uri, new String[]{"_data", "_display_name"}, selection, selectionArgs, null);
      if (cursor != null && cursor.moveToFirst()) {
        // gallery3d URIs are read by display name, all others by the data column
        int columnIndex = CoroutineUtils.startsWith(uri.toString(), "content://com.google.android.gallery3d", false, 2) ? cursor.getColumnIndex("_display_name") : cursor.getColumnIndex("_data");
        filePath = columnIndex != -1 ? cursor.getString(columnIndex) : null;
      } else {
        filePath = null;
      }
    } catch (Exception e) {
      if (cursor != null) {
        cursor.close();
      }
      return null;
    } catch (Throwable error) {
      if (cursor != null) {
        cursor.close();
      }
      throw error;
    }
    if (cursor != null) {
      cursor.close();
    }
    // A path not starting with File.separator, such as a display name "photo.jpg", yields null,
    // while "/sdcard/a.jpg" is returned unchanged.
    return filePath != null && !StringsKt.startsWith(filePath, File.separator, false) ? null : filePath;
  }

  /**
   * Unlike queryFilePath, this lets failures propagate: a null uri throws before any query, and a
   * missing _data column throws from getColumnIndexOrThrow.
   */
  public static final String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
    Cursor cursor = null;
    String[] projection = {"_data"};
    String path = null;
    try {
      ContentResolver contentResolver = context.getContentResolver();
      if (uri == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
      if (cursor != null && cursor.moveToFirst()) {
        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
      }
    } catch (Throwable error) {
      if (cursor != null) {
        cursor.close();
      }
      throw error;
    }
    if (cursor != null) {
      cursor.close();
    }
    return path;
  }
}
