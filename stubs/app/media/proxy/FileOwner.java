// Stand-in for the Realm-internal owner of a Realm file, as FileCleanupTask reads it: the directory the file lives in.
package app.media.proxy;

public class FileOwner {
    public final String directory;

    public FileOwner(String directory) {
        this.directory = directory;
    }
}
