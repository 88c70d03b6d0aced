/*
 * Provides static helpers that extract zip archives, copy files, write streams and app resources
 * to disk, and create or empty directories, plus an instance wrapper whose methods mostly delegate
 * to one File. Both unzip variants use lastIndexOfFileSeparator to skip directory entries and
 * entryFile to keep every output path inside the target directory. Several static helpers catch
 * and ignore errors, so callers learn of failure only by checking the disk. isWritable(Context)
 * caches a one-time probe of secondary storage in static fields that all instances share, guarded
 * by SYNC_VERIFY_STORAGE.
 */
package com.zenrivio.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public final class FileUtils {

    private static final String TAG = "FileUtils";
    /**
     * Static cache filled by the first isWritable(Context) call: the secondary storage root,
     * whether a probe file could be created there, and whether that check has already run.
     */
    private static boolean sIsSecondaryStorageWritable = true;
    private static String sSecondaryStoragePath = "";
    private static boolean sIsVerifySecondaryStorage = false;
    private static Object SYNC_VERIFY_STORAGE = new Object();

    /**
     * Extracts every file entry under outDir in archive order, creating parent directories and
     * overwriting existing files. An entry that resolves outside outDir makes entryFile throw,
     * which stops extraction with earlier entries already written.
     */
    public static final void unzip(ZipFile inFile, String outDir)
            throws IOException
    {
        Enumeration entries;
        ZipEntry entry;
        String entryName;
        File dir;
        String relDir = File.separator;

        // Adds a trailing separator so that outDir + entryName forms a path, turning "/tmp/out"
        // into "/tmp/out/".
        if(!outDir.endsWith(relDir)) outDir += relDir;
        byte[] bs = new byte[1024];
        entries = inFile.entries();
        while(entries.hasMoreElements()) {
            entry = (ZipEntry) entries.nextElement();
            entryName = entry.getName();

            int pos = lastIndexOfFileSeparator(entryName);
            // Skips directory entries such as "res/" (pos 3, length 4), and also an empty name,
            // where pos is -1 and length is 0.
            if(pos + 1 == entryName.length()) continue;

            // Runs before any directory or file is created, so an entry like "../x" is rejected
            // before anything is written for it.
            File target = entryFile(outDir, entryName);
            InputStream in = inFile.getInputStream(entry);

            // For "a/b/c.txt" pos is 3, so outDir + "a/b" is created.
            if(-1 != pos) {
                dir = new File(outDir + entryName.substring(0, pos));
                dir.mkdirs();
            }

            FileOutputStream out = new FileOutputStream(target);
            try
            {
                McLog.INSTANCE.d(TAG, "Extracting: " + outDir + entryName);
                int len = 0;
                while(-1 != (len = in.read(bs))) out.write(bs, 0 ,len);
            }
            finally
            {
                try
                {
                    out.close();
                }
                catch(Exception e){}
                in.close();
            }
        }
    }

    /**
     * Returns false for a file under a secondary storage root whose probe failed, and otherwise
     * File.canWrite. The probe runs on the first call only, and the flag is set even when no root
     * was found, which leaves the path empty and skips the prefix test on every later call.
     */
    public final boolean isWritable(Context context) {
        synchronized (SYNC_VERIFY_STORAGE) {
            if (!sIsVerifySecondaryStorage) {
                sSecondaryStoragePath = findSecondarySDCardPath(context);
                sIsSecondaryStorageWritable = isWritable(sSecondaryStoragePath);
            }
            sIsVerifySecondaryStorage = true;
        }
        if (!sIsSecondaryStorageWritable && !TextUtils.isEmpty(sSecondaryStoragePath) &&
                m_file.getPath().startsWith(sSecondaryStoragePath)) {
            return false;
        }
        return m_file.canWrite();
    }

    // Probes the directory by creating and removing a temporary file.
    private boolean isWritable(String dir) {
        // An empty path counts as not writable. A createNewFile failure is ignored because success
        // is judged only by whether the probe file exists afterwards.
        boolean writable = false;
        if (!TextUtils.isEmpty(dir)) {
            File file = new File(dir + "/test" + System.currentTimeMillis());
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
            if (file.exists()) {
                writable = true;
                file.delete();
            }
        }
        return writable;
    }

    /**
     * Extracts the same way as the ZipFile variant but reads entries one after another from the
     * stream. Each read loop ends at the end of the current entry, and inFile is left open for the
     * caller.
     */
    public static final void unzip(ZipInputStream inFile, String outDir)
            throws IOException
    {
        ZipEntry entry;
        String entryName;
        File dir;
        String relDir = File.separator;

        if(!outDir.endsWith(relDir)) outDir += relDir;
        byte[] bs = new byte[1024];
        while(null != (entry = inFile.getNextEntry())) {
            entryName = entry.getName();

            int pos = lastIndexOfFileSeparator(entryName);
            if(pos + 1 == entryName.length()) continue;

            File target = entryFile(outDir, entryName);

            if(-1 != pos) {
                dir = new File(outDir + entryName.substring(0, pos));
                dir.mkdirs();
            }

            FileOutputStream out = new FileOutputStream(target);
            try
            {
                McLog.INSTANCE.d(TAG, "Extracting: " + outDir + entryName);
                int len = 0;
                while(-1 != (len = inFile.read(bs))) out.write(bs, 0 ,len);
            }
            finally
            {
                out.close();
            }
        }
    }

    private File m_file;

    public FileUtils(String pathname)
    {
        m_file = new File(pathname);
    }

    /**
     * Copies srcPath to dstPath in 128-byte chunks after deleting any existing destination. A
     * missing source returns before the destination is touched; every other error is caught and
     * ignored, so a failed copy gives the caller no signal.
     */
    public static void copyFile(String srcPath, String dstPath)
    {
        FileOutputStream fos = null;
        FileInputStream fis = null;

        try
        {
            File f = new File(srcPath);
            if (!f.exists()) return;

            fis = new FileInputStream(srcPath);

            f = new File(dstPath);
            if (f.exists()) f.delete();

            fos = new FileOutputStream(dstPath);
            byte[] bs = new byte[128];
            int len;

            while (-1 != (len = fis.read(bs)))
                fos.write(bs, 0, len);
        }
        catch(Throwable e)
        {
        }
        finally
        {
            try
            {
                if(null != fis)	fis.close();
                if(null != fos) fos.close();
            }
            catch(Exception e)
            {
            }
        }
    }

    /**
     * Calls doCreateDir on each prefix that ends before a '/', then on the whole path; for
     * "data/a/b" it tries "data", "data/a" and "data/a/b". Returns true only when the path already
     * existed, and false after any creation attempt, whether or not that attempt worked.
     */
    public static boolean createDir(String dirPath)
    {
        File f = new File(dirPath);
        if (f.exists()) return true;

        int pos = 0;
        while(-1 != (pos = dirPath.indexOf('/', pos)))
        {
            doCreateDir(dirPath.substring(0, pos));
            pos ++;
        }
        
        doCreateDir(dirPath);
        
        return false;
    }
    
    /**
     * Creates a single directory level if it is absent. The mkdir result and any SecurityException
     * are ignored.
     */
    private static void doCreateDir(String dirPath)
    {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            try {
                dir.mkdir();
            } catch (SecurityException se) {
            }
        }
    }

    /**
     * Writes the named asset to dirPath/destName through dumpFile and then closes the asset
     * stream; errors are swallowed.
     */
    public static void dumpAssetFile(Context context, String dirPath,
                                     String destName, String assetsName)
    {
        InputStream fis = null;
        try
        {
            fis = context.getResources().getAssets().open(assetsName);
            dumpFile(dirPath, destName, fis);
        }
        catch (Throwable e) {}
        finally
        {
            try
            {
                if (null != fis) fis.close();
            }
            catch (Exception e) {}
        }
    }

    /**
     * Ensures dirPath exists, then copies is into dirPath + separator + destName in 128-byte
     * chunks, replacing any existing file. Only the output stream is closed here, so the caller
     * still owns is.
     */
    public static void dumpFile(String dirPath, String destName,
                                InputStream is)
    {
        FileOutputStream fos = null;
        try
        {
            createDir(dirPath);
            String name = dirPath + File.separator + destName;
            fos = new FileOutputStream(name);
            byte[] bs = new byte[128];
            int len;

            while(-1 != (len = is.read(bs))) fos.write(bs,0,len);
        }
        catch (Throwable e) {}
        finally
        {
            try
            {
                if(null != fos) fos.close();
            }
            catch(Exception e)
            {
            }
        }
    }

    public static void dumpRawFile(Context context, String dirPath,
                                   String destName, int id)
    {
        InputStream fis = null;
        try
        {
            fis = context.getResources().openRawResource(id);
            dumpFile(dirPath, destName, fis);
        }
        catch (Throwable e) {}
        finally
        {
            try
            {
                if (null != fis) fis.close();
            }
            catch (Exception e) {}
        }
    }

    /**
     * Deletes everything inside dir, depth first, so each subdirectory is empty before its own
     * delete; dir itself remains. A non-directory argument does nothing.
     */
    public static final void emptyDir(File dir)
    {
       if(dir.isDirectory())
       {
           File[] lst = dir.listFiles();
           for(File file : lst)
           {
               if(file.isDirectory()) emptyDir(file);
               file.delete();
           }
       }
    }

    /**
     * Picks the first external media directory that is not under primary external storage and that
     * ends in /Android/media/<package>, and returns the part before that suffix. With package
     * com.example, "/storage/sd1/Android/media/com.example" gives "/storage/sd1". Returns "" when
     * no directory matches.
     */
    private String findSecondarySDCardPath(Context context) {
        String path = "";
        File[] files = context.getExternalMediaDirs();
        if (files != null && files.length > 0) {
            String androidPath = "/Android/media/" + context.getPackageName();
            for (File file : files) {
                if (file != null && !TextUtils.isEmpty(file.getPath())) {
                    if (!file.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()) &&
                            file.getPath().endsWith(androidPath)) {
                        int index = file.getPath().indexOf(androidPath);
                        path = file.getPath().substring(0, index);
                        break;
                    }
                }
            }
        }
        return path;
    }

    /**
     * Returns the later position of '/' or '\\', so names using either separator work; "a/b\\c"
     * gives 3, and a name with neither gives -1.
     */
    private static final int lastIndexOfFileSeparator(String aPath)
    {
        int slpos = aPath.lastIndexOf('/');
        int oslpos = aPath.lastIndexOf('\\');
        
        return slpos > oslpos ? slpos : oslpos;
    }

    /**
     * Throws IOException unless the canonical path of outDir + entryName starts with outDir's
     * canonical path plus a separator. With outDir "/data/out/", the entry "../x" resolves to
     * /data/x and is rejected, while "a/../b" resolves to /data/out/b and is accepted. The
     * appended separator keeps a sibling such as /data/outer from passing the prefix test.
     */
    private static File entryFile(String outDir, String entryName) throws IOException
    {
        String basePath = new File(outDir).getCanonicalPath();
        if(!basePath.endsWith(File.separator)) basePath += File.separator;
        File file = new File(outDir + entryName);
        if(!file.getCanonicalPath().startsWith(basePath))
        {
            throw new IOException("Entry is outside of the target directory: " + entryName);
        }
        return file;
    }

    /**
     * Returns true when nothing exists at path, when the delete succeeds, or when a
     * SecurityException is thrown; false means only that an existing path could not be deleted.
     */
    public static boolean removePath(String path)
    {
        FileUtils file = new FileUtils(path);
        boolean ret = true;
        try
        {
            if(file.exists()) ret = file.delete();
        }
        catch (SecurityException e)
        {
            ret = true;
        }
        
        return ret;
    }
    
    public final boolean canRead()
    {
        return m_file.canRead();
    }

    public final boolean createNewFile() throws IOException
    {
        return m_file.createNewFile();
    }

    public final boolean delete()
    {
        return m_file.delete();
    }

    public final boolean exists()
    {
        return m_file.exists();
    }

    public final long getLastModifyTime()
    {
        return m_file.lastModified();
    }

    public final String getName()
    {
        return m_file.getName();
    }

    public final String getPath()
    {
        return m_file.getPath();
    }

    public final boolean isDirectory()
    {
        return m_file.isDirectory();
    }

    public final boolean isFile()
    {
        return m_file.isFile();
    }

    public final String[] list()
    {
        return m_file.list();
    }

    public final boolean mkdir()
    {
        return m_file.mkdir();
    }

    public final boolean renameTo(FileUtils newpath)
    {
        return m_file.renameTo(newpath.m_file);
    }
}
