/*
 * Saves downloaded content to local storage and answers whether a local file already exists.
 * saveFile copies the stream from a FileContentInfo into a file supplied by DataStorage. It starts
 * at the byte offset held in mSum and reports progress through the shared DownloadTransferStatus
 * and callback. pauseDownload, resumeDownload and cancelDownload are meant to run on other
 * threads, and they steer the copy loop through volatile flags and wait/notify on this object's
 * monitor. reuse resets the flags and the offset between transfers; mSum otherwise survives
 * between saveFile calls, so a partial file can be continued.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.store;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadTransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStream;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFile;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory;
import com.minonia.mockable.android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ConcurrentModificationException;

import javax.inject.Inject;

public class LocalFileManagerImpl implements LocalFileManager {
    /**
     * 32768 bytes; saveFile uses the same literal for its buffer and its fill step.
     */
    public static final int BUFFER_SIZE = 32768; // 0x8000
    private static final String LOG_TAG = "LocalFileManager";
    /**
     * Returned by getMaxAttemptsFailed so callers can compare it with getAttemptsFailed.
     */
    private static final int mMaxAttemptsFailed = 2;
    /**
     * Fixed at construction; when true, saveFile pre-fills preview-link files to their full length
     * before the first write.
     */
    private final boolean ALLOCATE_FILE_SPACE;
    private final Log mLog;
    private final DataStorage mDataStorage;
    private final DvtConfigurable dvtConfigurable;
    private final FileOutputStreamFactory mFileOutputStreamFactory;
    private final RandomAccessFileFactory mRandomAccessFileFactory;
    /**
     * Volatile because other threads set it while the copy loop reads it without holding the lock.
     */
    protected volatile boolean mCancelled;
    protected DownloadTransferStatus mDownloadStatus;
    protected volatile boolean mIsDownloadStarted;
    /**
     * Byte offset already written. saveFile seeks here to resume, advances it after each chunk,
     * keeps a partial count after a short download and sets it to 0 on completion.
     */
    public long mSum;
    /**
     * Read and written only through the synchronized getter and setter; cleared by pauseDownload
     * and by reuse(true).
     */
    private int mFailedAttempts;
    private String mFileName;
    /**
     * While true, the copy loop waits on this monitor; resumeDownload and cancelDownload clear it.
     */
    private volatile boolean mPaused;
    private boolean mPreviewLink;
    private final Storage storage;

    @Override
    public boolean fileExists(String filePath, long size) {
        File file = new File(filePath);
        return (file.exists() && file.length() == size);
    }

    @Override
    public boolean fileExists(String filePath) {
        // True when getStorageFilePath finds the file, either at the given path or through the
        // DataStorage lookup by name.
        return getStorageFilePath(filePath) != null;
    }

    @Override
    public Path fileExists(String filePath, Uri uri, String typeOfItem) {
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                return new Path(filePath, Uri.fromFile(file), file.length(), file.lastModified());
            }

            String fileName = Path.retrieveFileNameFromPath(filePath);
            // A path with no extractable file name ends the search with null.
            if (fileName != null) {
                mLog.d(LOG_TAG, "fileExists: fileName=%s, typeOfItem=%s", fileName, typeOfItem);

                fileName = dvtConfigurable.addExtensionIfMissed(fileName, typeOfItem);
                String existingFilePath = mDataStorage.fileExists(fileName, typeOfItem);
                if (existingFilePath != null) {
                    File existingFile = new File(existingFilePath);
                    return new Path(existingFilePath, Uri.fromFile(existingFile), existingFile.length(), existingFile.lastModified());
                }
            }
        }
        return null;
    }

    @Override
    public Path fileExists(String filePath, Uri uri, String typeOfItem, boolean shouldVtdlBeUsed) {
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                return new Path(filePath, Uri.fromFile(file), file.length(), file.lastModified());
            }

            String fileName = Path.retrieveFileNameFromPath(filePath);
            mLog.d(LOG_TAG, "fileExists: fileName=%s, typeOfItem=%s", fileName, typeOfItem);

            fileName = dvtConfigurable.addExtensionIfMissed(fileName, typeOfItem);
            String existingFilePath = mDataStorage.fileExists(fileName, typeOfItem);
            if (existingFilePath != null) {
                File existingFile = new File(existingFilePath);
                return new Path(existingFilePath, Uri.fromFile(existingFile), existingFile.length(), existingFile.lastModified());
            }
        }
        return null;
    }

    @Override
    public boolean fileExists(String filePath, Uri uri, long expectedSize, String typeOfItem) {
        Path path = fileExists(filePath, uri, typeOfItem);
        return path != null && expectedSize == path.getSize();
    }

    @Inject
    public LocalFileManagerImpl(Build build, Log log, DataStorage dataStorage, DvtConfigurable dvtConfigurable, FileOutputStreamFactory fileOutputStreamFactory, RandomAccessFileFactory randomAccessFileFactory, Storage storage) {
        // Uses String.compareTo ordering on the release string, so "2.1" gives true and "4.0"
        // gives false.
        ALLOCATE_FILE_SPACE = build.getVersionRelease().compareTo("2.2.1") < 0;
        mLog = log;
        mDataStorage = dataStorage;
        this.dvtConfigurable = dvtConfigurable;
        mFileOutputStreamFactory = fileOutputStreamFactory;
        mRandomAccessFileFactory = randomAccessFileFactory;
        this.storage = storage;
    }

    @Nullable
    private Path getPathWhenFileExists(FileContentInfo fileContentInfo, FileTask.Callback<Path> callback, File file) {
        if (file.exists()) {
            final long fileContentSize = fileContentInfo.getContentType().getSize();
            final long sum = this.mSum;
            if (0 != sum && sum == fileContentSize) {
                processFileExistStatus(callback, fileContentSize);
                final String filePath = file.getAbsolutePath();
                mLog.d(LOG_TAG, "< saveFile(): %s", filePath);
                return new Path(filePath);
            }
        }

        return null;
    }

    @Override
    public void cancelDownload() {
        synchronized (this) {
            mLog.d(LOG_TAG, "cancelDownload()");
            mCancelled = true;
            synchronized (this) {
                notify();
            }
            mPaused = false;
        }
    }

    @Override
    public Boolean checkAvailability(long size) {
        return mDataStorage.chooseStorageWithAvailableSpace(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS, size);
    }

    @Override
    public boolean checkFileSize(long sum) {
        // The limit is converted from KB to bytes, and only sizes strictly below it pass: with a
        // 10 KB limit, 10239 gives true and 10240 gives false.
        long size = dvtConfigurable.getUploadMaxSizeKb() * 1024L;
        return 0 > sum - size;
    }

    @Override
    public synchronized int getAttemptsFailed() {
        return mFailedAttempts;
    }

    @Override
    public int getMaxAttemptsFailed() {
        return mMaxAttemptsFailed;
    }

    @Override
    public Path getStorageFilePath(String filePath) {
        final String extension = Path.retrieveExtension(filePath);
        final String typeOfItem = dvtConfigurable.getTypeRecognize(null, extension);

        if (typeOfItem != null) {
            return fileExists(filePath, null, typeOfItem, true);
        }

        return null;
    }

    @Override
    public long getSum() {
        return this.mSum;
    }

    public void initDownloadStatus(TransferStatus transferStatus) {
        // The status must be a DownloadTransferStatus, or the cast throws ClassCastException.
        if (this.mDownloadStatus != transferStatus) {
            this.mDownloadStatus = (DownloadTransferStatus) transferStatus;
        }
    }

    @Override
    public boolean isDownloadPaused() {
        // A pause is reported only after saveFile has started, because mIsDownloadStarted is set
        // there.
        return mPaused && mIsDownloadStarted;
    }

    @Override
    public boolean needPartFile(ItemQueryDto itemQueryDto) {
        return !itemQueryDto.getIsProgressive();
    }

    @Override
    public void pauseDownload() {
        mLog.d(LOG_TAG, "pauseDownload()");
        // Pausing also clears the failed-attempt count.
        setAttemptsFailed(0);
        synchronized (this) {
            mPaused = true;
        }
    }

    /**
     * Reports the whole file as transferred, then sets mSum to 0 so the next saveFile starts at
     * offset zero. It needs mDownloadStatus already set by initDownloadStatus.
     */
    public void processFileExistStatus(FileTask.Callback<Path> callback, long fileContentSize) {
        mDownloadStatus.setBytesTransferred(fileContentSize);
        mDownloadStatus.setTotalBytes(fileContentSize);

        callback.onProgressChange(mDownloadStatus);
        setSum(0L);
    }

    @Override
    public void resumeDownload() {
        mLog.d(LOG_TAG, "resumeDownload()");
        synchronized (this) {
            // notify is sent only when paused, so resuming an unpaused download wakes no waiter,
            // including waitUntilNotified.
            if (mPaused) {
                notify();
                mPaused = false;
            }
        }
    }

    @Override
    public void reuse(boolean resetAttemptsFailed) {
        mSum = 0L;
        mPaused = false;
        mCancelled = false;
        mIsDownloadStarted = false;
        mFileName = null;
        mPreviewLink = false;
        if (resetAttemptsFailed) {
            mFailedAttempts = 0;
        }
    }

    @Override
    public Path saveFile(boolean isStatusChanged, TransferStatus transferStatus, FileContentInfo fileContentInfo, String typeOfItem,
                         FileTask.Callback<Path> callback, File[] fileHolder, String directoryName) throws DvtException {
        // Set before the cancel check, so isDownloadPaused can report true even when this call
        // returns early.
        mIsDownloadStarted = true;
        mLog.d(LOG_TAG, "> saveFile(), this=%s, ALLOCATE_FILE_SPACE = %b", this, ALLOCATE_FILE_SPACE);

        initDownloadStatus(transferStatus);

        mPreviewLink = fileContentInfo.isPreviewLink();

        // A cancel that arrives before the copy starts returns null without creating a file.
        if (mCancelled) {
            mLog.d(LOG_TAG, "< saveFile(): null");
            return null;
        }

        File file = mDataStorage.generateFile(fileContentInfo.getFilename(), typeOfItem, false);
        // fileHolder shows the target file to the caller and is set back to null if the download
        // is cancelled.
        fileHolder[0] = file;
        if (file != null) {
            mFileName = file.getAbsolutePath();
            // For a preview link whose target lies outside the external storage root,
            // unlockDownloadStorage is called on DataStorage.
            if (mPreviewLink && !mFileName.contains(storage.getExternalStorageRoot(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS).getAbsolutePath())) {
                mDataStorage.unlockDownloadStorage();
            }

            // Shortcut when mSum already equals the full content size.
            final Path filePathWhenFileExists = getPathWhenFileExists(fileContentInfo, callback, file);
            if (filePathWhenFileExists != null) {
                return filePathWhenFileExists;
            }
        } else {
            mLog.d(LOG_TAG, "< saveFile(): null");
            return null;
        }
        RandomAccessFile randomAccessFile = null;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = fileContentInfo.getStream();
        try {
            // The result of createNewFile is not checked; an existing file is kept so that a
            // resume writes into it.
            if (!file.exists()) {
                mLog.d(LOG_TAG, "file does not exist, creating a new one");
                file.createNewFile();
            } else {
                mLog.d(LOG_TAG, "file already exists");
            }
            long available = fileContentInfo.getContentType().getSize();
            mLog.d(LOG_TAG, "available = %d, getSum() = %d", available, Long.valueOf(mSum));
            byte[] buffer = new byte[32768];
            // Runs only on a first write (mSum 0) of a preview link. It writes the fresh, still
            // zeroed buffer up to the available length. For 70000 bytes that is two 32768-byte
            // writes (65536 bytes) and then one 4464-byte write.
            if (ALLOCATE_FILE_SPACE && mPreviewLink && 0 == mSum) {
                fileOutputStream = mFileOutputStreamFactory.create(file, false);
                mLog.d(LOG_TAG, "filling the file with garbage");
                long written = 0;
                while (written < available) {
                    long remaining = available - written;
                    if (32768 <= remaining) {
                        fileOutputStream.write(buffer);
                        written += 32768;
                    } else {
                        fileOutputStream.write(buffer, 0, (int) remaining);
                        written += remaining;
                    }
                }
                fileOutputStream.close();
                fileOutputStream = null;
            }
            // Mode "rw" with a seek to mSum lets a resume overwrite in place without truncating
            // the bytes already written.
            randomAccessFile = mRandomAccessFileFactory.create(file, "rw");
            long sum = mSum;
            randomAccessFile.seek(sum);
            mLog.d(LOG_TAG, "entering 'while' loop");
            while (true) {
                // Progress is reported before every read, so the first report shows the resume
                // offset.
                mDownloadStatus.setBytesTransferred(sum);
                mDownloadStatus.setTotalBytes(available);
                callback.onProgressChange(mDownloadStatus);
                int bytesRead;
                try {
                    bytesRead = inputStream.read(buffer);
                } catch (IOException e) {
                    mLog.e(LOG_TAG, "IOException: %s", e, new Object[0]);
                    throw e;
                }
                // Block while paused; an interrupt ends the wait
                synchronized (this) {
                    while (mPaused) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
                // The pause and cancel checks follow the read. After a cancel, the chunk just read
                // is dropped, the partial file is deleted and file becomes null, so the method
                // returns null.
                if (mCancelled) {
                    mLog.w(LOG_TAG, "cancelled");
                    randomAccessFile.close();
                    boolean deleted = file.delete();
                    mLog.d(LOG_TAG, "cancelled downloading file, delete result %b", Boolean.valueOf(deleted));
                    fileHolder[0] = null;
                    file = null;
                    randomAccessFile = null;
                    break;
                } else if (bytesRead == 0) {
                    mLog.d(LOG_TAG, "bytesRead==0, continuing loop");
                } else if (bytesRead < 0) {
                    mLog.d(LOG_TAG, "EOF(bytesRead==-1), breaking loop");
                    break;
                } else {
                    randomAccessFile.write(buffer, 0, bytesRead);
                    // mSum is updated after each chunk, so an exception that ends the loop leaves
                    // the offset to resume from.
                    long newSum = mSum + bytesRead;
                    setSum(newSum);
                    sum = newSum;
                }
            }
            mLog.d(LOG_TAG, "after 'while' loop");
            mDownloadStatus.setBytesTransferred(sum);
            mDownloadStatus.setTotalBytes(available);
            callback.onProgressChange(mDownloadStatus);
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            mLog.d(LOG_TAG, "after 'while' loop: available = %d, sum = %d", Long.valueOf(available), Long.valueOf(sum));
            // A short download keeps its offset for the next call, e.g. 5000 available and 3000
            // written leaves mSum at 3000. A full download resets mSum to 0.
            if (available > mSum) {
                setSum(sum);
                mLog.d(LOG_TAG, "part of file is missing, available: %d, sum: %d", Long.valueOf(available), Long.valueOf(sum));
            } else {
                setSum(0L);
                mLog.d(LOG_TAG, "sum 0 file downloaded successfully");
            }
        } catch (ConcurrentModificationException e) {
            mLog.e(LOG_TAG, "ConcurrentModificationException: %s", e.getMessage());
            throw new DvtException("ERROR_002_LCL_FILE", e.getMessage());
        } catch (SecurityException e) {
            mLog.e(LOG_TAG, "SecurityException: %s", e.getMessage());
            throw new DvtException("ERROR_002_LCL_FILE", e.getMessage());
        } catch (SocketTimeoutException e) {
            mLog.e(LOG_TAG, "SocketTimeoutException: %s", e.getMessage());
            throw new DvtException("ERROR_002_LCL_FILE", e.getMessage());
        } catch (IOException e) {
            mLog.e(LOG_TAG, "I/O Exception: %s", e.getMessage());
            throw new DvtException("ERROR_002_LCL_FILE", e.getMessage());
        } finally {
            // Always closes the input stream, plus any writer left open when an exception cut the
            // copy short.
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(fileOutputStream);
            mLog.d(LOG_TAG, "finally block, net stream closed");
            IOUtils.closeQuietly(randomAccessFile);
            mLog.d(LOG_TAG, "end of finally block");
        }
        // file is null here only after a cancel.
        if (file != null) {
            final String filePath = file.getAbsolutePath();
            mLog.d(LOG_TAG, "< saveFile(): %s", filePath);
            // The size is read from disk, so a pre-filled file reports its full length even when
            // only partly downloaded.
            return new Path(filePath, file.length());
        }
        mLog.d(LOG_TAG, "< saveFile(): null");
        return null;
    }

    @Override
    public synchronized void setAttemptsFailed(int attemptsFailed) {
        mFailedAttempts = attemptsFailed;
    }

    /**
     * Not synchronized, and mSum is neither volatile nor private.
     */
    public void setSum(long sum) {
        mSum = sum;
    }

    /**
     * Same status update and callback that saveFile performs around its copy loop.
     */
    public void updateDownloadProgress(FileTask.Callback<Path> callback, long bytesRead, long available) {
        mDownloadStatus.setBytesTransferred(bytesRead);
        mDownloadStatus.setTotalBytes(available);
        callback.onProgressChange(mDownloadStatus);
    }

    /**
     * Same pause wait as the saveFile loop. It returns once resumeDownload or cancelDownload
     * clears mPaused, or when the thread is interrupted.
     */
    public void waitIfDownloadPaused() {
        synchronized (this) {
            while (mPaused) {
                try {
                    this.wait();
                } catch (InterruptedException ignore) {
                    break;
                }
            }
        }
    }

    @Override
    public void waitUntilNotified() {
        try {
            mLog.d(LOG_TAG, "waitUntilNotified()...");
            synchronized (this) {
                wait();
            }
            mLog.d(LOG_TAG, "waitUntilNotified(): go");
        } catch (InterruptedException e) {
            mLog.e(LOG_TAG, "waitUntilNotified(): InterruptedException");
        }
    }
}
