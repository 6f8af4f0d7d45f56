/*
 * Holds the FilePathUtil single passed in by FileHelperDefinition; the constructor throws if given
 * null.
 */
package app.media.file.path;

import kotlin.jvm.internal.Intrinsics;

public final class FileHelper {
  public final FilePathUtil filePathUtil;

  public FileHelper(FilePathUtil filePathUtil) {
    Intrinsics.checkNotNullParameter(filePathUtil, "filePathUtil");
    this.filePathUtil = filePathUtil;
  }
}
