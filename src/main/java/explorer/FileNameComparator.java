/*
 * Orders files with folders before plain files and, within each group, by name ignoring case; for
 * example, folder "b" sorts before file "a.m3u", and "A.m3u" sorts before "b.m3u".
 */
package explorer;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {
    public static final FileNameComparator INSTANCE = new FileNameComparator();

    @Override
    @SuppressWarnings("ConstantConditions")
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        // Directories first, then by name ignoring case.
        if (file.isDirectory() == file2.isDirectory()) {
            return file.getName().compareToIgnoreCase(file2.getName());
        }
        return file.isDirectory() ? -1 : 1;
    }
}
