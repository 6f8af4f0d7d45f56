/*
 * Deletes files when run: if a file is set, it is cleaned against the owner's directory. If
 * recursive is set, the stored path is then cleaned as a directory.
 */
package app.media.proxy;

import io.realm.RealmCache;

import java.io.File;

public class FileCleanupTask implements Runnable {
  public final File file;
  public final FileOwner owner;
  public final boolean recursive;
  public final String path;

  public FileCleanupTask(File file, FileOwner owner, boolean recursive, String path) {
    this.file = file;
    this.owner = owner;
    this.recursive = recursive;
    this.path = path;
  }

  @Override
  public void run() {
    if (file != null) {
      FileUtils.clean(owner.directory, file);
    }
    // The recursive branch first requires a non-null owner and a non-null RealmCache.get(false)
    // result, throwing NullPointerException otherwise.
    if (recursive) {
      if (owner == null) {
        throw new NullPointerException();
      }
      if (RealmCache.get(false) == null) {
        throw new NullPointerException();
      }

      File directory = new File(path);

      FileUtils.clean(path, directory);
    }
  }
}
