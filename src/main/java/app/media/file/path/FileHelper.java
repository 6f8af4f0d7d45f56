package app.media.file.path;

import p.t.c.j_2;

/**
 * Holds a non-null FilePathUtil; a null argument throws at construction.
 */
public final class FileHelper {
  public final FilePathUtil filePathUtil;

  public FileHelper(FilePathUtil filePathUtil) {
    if (filePathUtil == null) {
      j_2.a("filePathUtil");
      throw null;
    }
    this.filePathUtil = filePathUtil;
  }
}
