/*
 * Local MediaFileManager bound under "local". copyMedia streams content from a content-resolver
 * Uri into a per-type folder computed by FilePathUtil and returns a file Uri for the result.
 * deleteFile removes a plain file named by a Uri's path. Both methods do their I/O synchronously
 * inside the call and return the result directly rather than through the Continuation.
 */
package app.media.file;

import android.content.Context;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import app.media.file.path.FilePathUtil;
import app.media.store.MediaFileManager;

import com.fenvivo.models.MediaType;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class LocalMediaRepository implements MediaFileManager {
  public final FilePathUtil filePathUtil;
  public final Context context;

  public LocalMediaRepository(FilePathUtil filePathUtil, Context context) {
    Intrinsics.checkNotNullParameter(filePathUtil, "filePathUtil");
    Intrinsics.checkNotNullParameter(context, "context");
    this.filePathUtil = filePathUtil;
    this.context = context;
  }

  /**
   * An existing file wins: if dir/fileName already exists, the source is never opened and the
   * existing file's Uri is returned. Example: a kind whose subfolder is "video" with "a.mp4"
   * targets <media root>/video/a.mp4.
   */
  @Override
  public Object copyMedia(MediaType kind, Uri uri, String fileName, kotlin.coroutines.Continuation<? super Uri> continuation)
      throws IOException {
    String dirPath = this.filePathUtil.getMediaDir(kind);
    File dir = new File(dirPath);
    // getMediaDir has already created the folder, so this mkdirs normally returns false and
    // changes nothing.
    dir.mkdirs();
    File output = new File(dir, fileName);
    if (!output.exists()) {
      ParcelFileDescriptor descriptor =
          this.context.getContentResolver().openFileDescriptor(uri, "r", (CancellationSignal) null);
      // openFileDescriptor may return null; then nothing is written, and with no file present the
      // method returns null.
      if (descriptor != null) {
        Intrinsics.checkNotNullExpressionValue(descriptor, "it");
        FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
        InputStream inputStream = new FileInputStream(fileDescriptor);
        OutputStream outputStream = null;

        int length;
        long bytesCopied = 0L;
        // Copies 8 KiB at a time until read returns -1. A copy that fails part way is deleted, so
        // no truncated file is kept as the media.
        byte[] buffer = new byte[8192];
        try {
          outputStream = new FileOutputStream(output);
          while ((length = inputStream.read(buffer)) >= 0) {
            outputStream.write(buffer, 0, length);
            bytesCopied += (long) length;
          }
        } catch (IOException e) {
          output.delete();
          throw e;
        } finally {
          if (outputStream != null) {
            outputStream.close();
          }
          // The descriptor is closed after the copy whether it succeeded or failed; the
          // FileInputStream reads through that descriptor's FileDescriptor.
          descriptor.close();
        }

        Long copied = bytesCopied;
      }
    }

    return output.exists() ? Uri.fromFile(output) : null;
  }

  @Override
  public Object deleteFile(Uri uri, kotlin.coroutines.Continuation<? super Boolean> continuation) {
    String path = uri.getPath();
    // A Uri with no path component, such as an opaque one, returns false without touching the file
    // system.
    boolean isEmpty = path == null || path.length() == 0;
    if (!isEmpty) {
      String filePath = uri.getPath();
      File file = new File(filePath == null ? "" : filePath);
      // Missing paths and directories both return false; otherwise the result is File.delete's own
      // success flag.
      if (file.exists() && !file.isDirectory()) {
        return file.delete();
      }
    }
    return false;
  }
}
