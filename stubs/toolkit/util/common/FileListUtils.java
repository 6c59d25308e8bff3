/*
 * Stand-in for the helper library's list utilities over lists of strings (paths, names, texts).
 */
package toolkit.util.common;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FileListUtils {

    public static ArrayList<String> asList(String[] items) {
        return new ArrayList<String>(Arrays.asList(items));
    }

    public static ArrayList<String> toList(String[] items) {
        return asList(items);
    }

    /** The entries among the given paths that are folders. */
    public static ArrayList<String> listDirs(String[] paths) {
        ArrayList<String> dirs = new ArrayList<String>();
        for (String path : paths) {
            if (new File(path).isDirectory()) {
                dirs.add(path);
            }
        }
        return dirs;
    }

    public static int size(ArrayList<String> list) {
        return list.size();
    }

    public static int count(ArrayList<String> list) {
        return size(list);
    }

    public static int sizeOf(ArrayList<String> list) {
        return size(list);
    }

    public static String get(ArrayList<String> list, int index) {
        return list.get(index);
    }

    public static String getItem(ArrayList<String> list, int index) {
        return get(list, index);
    }
}
