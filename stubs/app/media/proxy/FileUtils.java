// Stand-in for Realm's file helper as FileCleanupTask calls it: clean(directory, file) deletes file, with all it holds, when it lies inside directory;
// when file is directory itself, it empties it.
package app.media.proxy;

import java.io.File;
import java.io.IOException;

public final class FileUtils {
    private FileUtils() {
    }

    public static void clean(String directory, File file) {
        try {
            String root = new File(directory).getCanonicalPath() + File.separator;
            if ((file.getCanonicalPath() + File.separator).equals(root)) {
                File[] children = file.listFiles();
                for (File child : children == null ? new File[0] : children) {
                    delete(child);
                }
                return;
            }
            if (!file.getCanonicalPath().startsWith(root)) {
                return;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        delete(file);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
