/*
 * Computes where media files live under the app's external files directory. getMediaRootDir finds
 * the "media" folder, getMediaDir appends a per-type subfolder and creates it on disk, and
 * buildPath and buildVideoPath join a file name onto that folder. LocalMediaRepository uses
 * getMediaDir as its copy target.
 */
package app.media.file.path;

import android.content.Context;

import com.fenvivo.models.MediaType;

import java.io.File;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class FilePathUtil {

  public final Context context;

  public FilePathUtil(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
  }

  /**
   * Delegates to buildPath with MediaType.VIDEO; a null name ends in an exception from the Kotlin
   * null check.
   */
  public final String buildVideoPath(String fileName) {
    if (fileName != null) {
      return this.buildPath(fileName, MediaType.VIDEO);
    } else {
      Intrinsics.checkNotNullParameter(fileName, "fileName");
      throw null;
    }
  }

  public final String buildPath(String fileName, MediaType kind) {
    Intrinsics.checkNotNullParameter(fileName, "fileName");
    String base = this.getMediaDir(kind);
    // base is empty only when kind is null and the root lookup returned "", and then the bare file
    // name is returned. Example: base "/x/media/video" and name "a.mp4" give
    // "/x/media/video/a.mp4".
    return (base.length() == 0 ? 1 : 0) != 0 ? fileName : base + "/" + fileName;
  }

  public final String getMediaRootDir() {
    String dir = null;
    File appFolder = context.getExternalFilesDir("media");
    if (appFolder != null) {
      dir = appFolder.getAbsolutePath();
    }
    // getExternalFilesDir returns null when shared storage is unavailable, and that case maps to
    // "" rather than null.
    return dir != null ? dir : "";
  }

  public final String getMediaDir(MediaType kind) {
    String dir;
    if (kind == null) {
      dir = this.getMediaRootDir();
    } else {
      // Example: root "/x/media" and a kind with ordinal 1 give "/x/media/image".
      String root = this.getMediaRootDir() + File.separator;
      // sub folder chosen by the declaration order of MediaType
      String subDir;
      switch (kind.ordinal()) {
        case 0:
          subDir = "video";
          break;
        case 1:
          subDir = "image";
          break;
        case 2:
          subDir = "audio";
          break;
        // A MediaType constant past the third throws NoWhenBranchMatchedException.
        default:
          throw new NoWhenBranchMatchedException();
      }
      dir = root + subDir;
    }
    // This runs on every call, so buildPath also creates the folder even though it only returns a
    // string. mkdirs returns false when the folder already exists.
    new File(dir).mkdirs();
    return dir;
  }
}
