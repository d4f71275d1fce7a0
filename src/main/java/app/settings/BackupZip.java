/*
 * Packs a folder tree into a zip file for backups and unpacks one back into a folder. zip walks
 * the tree recursively through addToZip and writes a directory entry ending in a slash before each
 * folder's children. unzip recreates folders and files entry by entry. Both stream bytes through
 * copy with an 8 KB buffer.
 */
package app.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** Backup zip and unzip. */
public final class BackupZip {

    /**
     * Zips folder into zipFile. Entries keep the folder's own name as their first path part, so
     * cache/S zips to "S/bokgi.sqlite", "S/pics/..." and unzips back into a folder S.
     */
    public static void zip(File folder, File zipFile) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            addToZip(out, folder, folder.getName());
        }
    }

    private static void addToZip(ZipOutputStream out, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            // The trailing slash marks the entry as a directory, which is what isDirectory checks
            // in unzip, so empty folders come back on unzip.
            out.putNextEntry(new ZipEntry(entryName + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            // listFiles returns null when the folder cannot be read, and such a folder is then
            // kept as an empty entry.
            if (children != null) {
                for (File child : children) {
                    addToZip(out, child, entryName + "/" + child.getName());
                }
            }
        } else if (file.isFile()) {
            out.putNextEntry(new ZipEntry(entryName));
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            out.closeEntry();
        }
    }

    /**
     * Unzips zipFile into outputDir, creating the folders it needs. An entry that would land
     * outside outputDir throws IOException.
     */
    public static void unzip(File zipFile, File outputDir) throws IOException {
        // The separator is appended so that a sibling such as outputDir2 fails the prefix test.
        // Canonical paths resolve .. parts, so an entry like ../x also fails it.
        String root = outputDir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outputDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        throw new IOException("Cannot create folder " + target);
                    }
                } else {
                    File parent = target.getParentFile();
                    // Parent folders are created here too, because the archive may list a file
                    // before its folder's own entry, or not list the folder at all.
                    if (!parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("Cannot create folder " + parent);
                    }
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(in, out);
                    }
                }
                in.closeEntry();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
