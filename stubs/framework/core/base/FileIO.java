/*
 * Stand-in for the app framework's file helper. Listing a folder gives the full paths of its
 * entries in name order, and nothing for a folder that is missing; reading a missing file gives "".
 */
package framework.core.base;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class FileIO {

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static void createDirectory(String path) {
        new File(path).mkdirs();
    }

    public static String[] listEntries(String path) {
        File[] entries = new File(path).listFiles();
        if (entries == null) {
            return new String[0];
        }
        String[] paths = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            paths[i] = entries[i].getAbsolutePath();
        }
        Arrays.sort(paths);
        return paths;
    }

    public static String[] listFiles(String path) {
        return listEntries(path);
    }

    public static String[] listFileNames(String path) {
        return listEntries(path);
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    public static String getBaseName(String path) {
        return getFileName(path);
    }

    public static String getDisplayName(String path) {
        return getFileName(path);
    }

    public static String read(String path, String charset) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), Charset.forName(charset));
        } catch (IOException e) {
            return "";
        }
    }

    public static String readText(String path, String charset) {
        return read(path, charset);
    }

    public static String getString(String path, String charset) {
        return read(path, charset);
    }

    public static void write(String path, String text) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + path, e);
        }
    }

    public static void writeText(String path, String text) {
        write(path, text);
    }

    public static void delete(String path) {
        new File(path).delete();
    }

    public static void deleteDirectory(String path) {
        File[] entries = new File(path).listFiles();
        if (entries != null) {
            for (File entry : entries) {
                deleteDirectory(entry.getPath());
            }
        }
        delete(path);
    }
}
