/*
 * Downloads a remote content stream into a local file with pause, resume and cancel support, and
 * hands existence, path, space and failed-attempt queries to LocalFileManagerImpl. saveFile
 * generates the target file, returns early when the recorded byte count already matches the
 * expected size, optionally pre-fills the file, then copies the stream in 32 KiB chunks through a
 * random-access file starting at offset mSum, reporting progress to the callback through
 * mDownloadStatus. pauseDownload, resumeDownload and cancelDownload flip volatile flags and notify
 * this object's monitor, which the copy loop waits on after each read. mSum keeps the bytes
 * written between calls so a later saveFile continues at the same offset, and reuse clears the
 * per-download state before the next download.
 */
package com.bridato.syncdrive.android.model.datalayer.store;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.store.exceptions.LocalFileException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.transport.FileTaskCallback;
import com.bridato.syncdrive.android.model.util.CloudAppDataStorage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStream;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.IOUtils;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFile;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory;
import com.minonia.mockable.android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ConcurrentModificationException;

import javax.inject.Inject;

public class CloudAppLocalFileManagerImpl implements CloudAppLocalFileManager {
    private static final String LOG_TAG = "CloudAppLocalFileManagerImpl";

    /**
     * Size of the chunk read from the network per loop pass and of the block written while
     * pre-filling the file.
     */
    public static final int BUFFER_SIZE = 32 * 1024;

    private String mFileName;
    private boolean mPreviewLink;
    /**
     * Bytes of the current file already written; it is the seek offset for the next saveFile call
     * and is reset to 0 once the expected size is reached.
     */
    private long mSum;
    /**
     * Written by control methods on other threads and polled by the copy loop, hence volatile.
     */
    private volatile boolean mPaused;
    private volatile boolean mCancelled;
    private volatile boolean mIsDownloadStarted;
    private static final int mMaxAttemptsFailed = 2;
    /**
     * Decided once in the constructor; together with a preview link and mSum of 0 it makes
     * saveFile write the full expected size to the file before copying.
     */
    private final boolean ALLOCATE_FILE_SPACE;
    private final LocalFileManagerImpl mLocalFileManagerImpl;
    private final Log mLog;
    private final Storage mStorage;
    private final FileOutputStreamFactory mFileOutputStreamFactory;
    private final RandomAccessFileFactory mRandomAccessFileFactory;
    private final CloudAppDataStorage mCloudAppDataStorage;

    /**
     * Shared progress object that updateDownloadProgress and processFileExistStatus write into
     * before passing it to the callback; those methods expect it to be non-null.
     */
    private DownloadStatus mDownloadStatus;

    @VisibleForTesting
    public void setDownloadStatus(DownloadStatus downloadStatus) {
        mDownloadStatus = downloadStatus;
    }

    public DownloadStatus getDownloadStatus() {
        return mDownloadStatus;
    }

    public void setSum(long sum) {
        mSum = sum;
    }

    @Override
    public long getSum() {
        return mSum;
    }

    /**
     * Clears the status on null, adopts it only when it is a DownloadStatus, and leaves the
     * current status unchanged for any other TransferStatus type.
     */
    public void initDownloadStatus(TransferStatus status) {
        if (mDownloadStatus != status) {
            if (status == null) {
                mDownloadStatus = null;
            } else if (status instanceof DownloadStatus) {
                mDownloadStatus = (DownloadStatus)status;
            }
        }
    }

    @Override
    public Path fileExists(String fileName, Uri ftSrvNode, String etag) {
        return fileExists(fileName, ftSrvNode, etag, true);
    }

    @Override
    public Path getStorageFilePath(String fileName) {
        return mLocalFileManagerImpl.getStorageFilePath(fileName);
    }

    @Override
    public Path fileExists(final String fileName, Uri ftSrvNode, String etag,final boolean doCheck) {
        return mLocalFileManagerImpl.fileExists(fileName, ftSrvNode, etag, doCheck);
    }

    @Override
    public Path getStorageFilePath(final String fileName,final boolean newName) {
        return mLocalFileManagerImpl.getStorageFilePath(fileName, newName);
    }


    /**
     * True only when a local path is found and its size equals the expected one; for example a
     * 1024-byte local file matches size 1024 but not 2048, and no match at all gives false.
     */
    @Override
    public boolean fileExists(String fileName, Uri ftSrvNode, long size, String etag) {
        Path finalPath = fileExists(fileName, ftSrvNode, etag);
        if (finalPath == null) {
            return false;
        }
        return size == finalPath.getSize();
    }

    @Override
    public boolean fileExists(String fileName) {
        return mLocalFileManagerImpl.fileExists(fileName);
    }

    @Inject
    public CloudAppLocalFileManagerImpl(LocalFileManagerImpl localFileManagerImpl, Build build, Log log,
                                 CloudAppDataStorage cloudAppDataStorage, Storage storage,
                                 FileOutputStreamFactory fileOutputStreamFactory,
                                 RandomAccessFileFactory randomAccessFileFactory) {
        // The release string is compared with String.compareTo, so the result follows
        // character-by-character ordering rather than numeric version ordering.
        ALLOCATE_FILE_SPACE = build.getVersionRelease().compareTo("2.2.1") < 0;
        mLocalFileManagerImpl = localFileManagerImpl;
        mLog = log;
        mStorage = storage;
        mFileOutputStreamFactory = fileOutputStreamFactory;
        mRandomAccessFileFactory = randomAccessFileFactory;
        mCloudAppDataStorage = cloudAppDataStorage;
    }

    @Override
    public Boolean checkAvailability(long size) {
        return mLocalFileManagerImpl.checkAvailability(size);
    }
    
    @Override
    public boolean checkFileSize(long size) {
        return mLocalFileManagerImpl.checkFileSize(size);
    }

    @Override
    public synchronized int getAttemptsFailed() {
        return mLocalFileManagerImpl.mFailedAttempts;
    }

    @Override
    public void setAttemptsFailed(int attemptsFailed) {
        mLocalFileManagerImpl.setAttemptsFailed(attemptsFailed);
    }

    @Override
    public int getMaxAttemptsFailed() {
        return mMaxAttemptsFailed;
    }

    @Override
    public boolean needPartFile(ItemQueryDto query) {
        return !query.getIsProgressive();
    }

    public boolean isCancelled() {
        return mCancelled;
    }
    
    /**
     * notify and the flag changes happen under the same lock, so a thread woken in
     * waitIfDownloadPaused resumes only after the lock is released and then sees mPaused false and
     * mCancelled true, leaving its wait loop and taking the cancel branch.
     */
    @Override
    public synchronized void cancelDownload() {
        mLog.d(LOG_TAG, "cancelDownload()");
        mCancelled = true;
        notify();
        mPaused = false;
    }

    @Override
    public void resumeDownload() {
        mLog.d(LOG_TAG, "resumeDownload()");
        // Notifies only when paused, so a resume with no pending pause wakes nobody.
        synchronized (this) {
            if (mPaused) {
                notify();
                mPaused = false;
            }
        }
    }

    @Override
    public void pauseDownload() {
        mLog.d(LOG_TAG, "pauseDownload()");
        // Pausing restarts the failed-attempt count kept by LocalFileManagerImpl.
        setAttemptsFailed(0);
        synchronized (this) {
            mPaused = true;
        }
    }

    @Override
    public boolean isDownloadPaused() {
        // A pause requested before saveFile has started reports false here.
        return mPaused && mIsDownloadStarted;
    }

    /**
     * Blocks the copy thread while mPaused is set; the loop re-checks the flag after each wake-up,
     * and an interrupt ends the wait even if still paused.
     */
    public void waitIfDownloadPaused() {
        synchronized (this) {
            while (mPaused) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

    public boolean isDownloadStarted() {
        return mIsDownloadStarted;
    }

    public void setDownloadStarted(boolean isDownloadStarted) {
        mIsDownloadStarted = isDownloadStarted;
    }

    /**
     * Returns the saved file's Path on completion, and null when cancelled before or during the
     * copy or when no file could be generated; I/O, socket-timeout, security and
     * concurrent-modification failures all become LocalFileException with the same error code.
     */
    @Override
    public Path saveFile(boolean doCheck, TransferStatus status, FileContentInfo contentInfo,
                         String subfolder, final FileTaskCallback<Path> cb, File[] fileToRetry,
                         String remoteEtag) throws ModelException, LocalFileException {
        setDownloadStarted(true);
        mLog.d(LOG_TAG, "> saveFile(), this=%s, ALLOCATE_FILE_SPACE = %b", this, ALLOCATE_FILE_SPACE);
        initDownloadStatus(status);
        mPreviewLink = contentInfo.isPreviewLink();

        // A cancel issued before this call is honoured without touching any file.
        if (isCancelled()) {
            mLog.d(LOG_TAG, "< saveFile(): null");
            return null;
        }

        RandomAccessFile raf = null;
        FileOutputStream fos = null;
        File file = null;

        // Generate the local file
        file = mCloudAppDataStorage.generateFile(contentInfo.getFilename(), subfolder, false);
        // The generated file is exposed to the caller before any I/O, so it is known even if an
        // exception follows.
        fileToRetry[0] = file;

        if (file != null) {
            mFileName = file.getAbsolutePath();
            if (mPreviewLink) {
                File downloadDir = mStorage
                        .getExternalStorageRoot(HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
                // For preview links the download storage is unlocked only when the target path
                // lies outside the external storage root.
                if (!mFileName.contains(downloadDir.getAbsolutePath())) {
                    mCloudAppDataStorage.unlockDownloadStorage();
                }
            }
            // Returns early only when a previous run recorded a non-zero byte count equal to the
            // expected size.
            Path path = getPathWhenFileExists(contentInfo, cb, file);
            if (path != null) {
                return path;
            }
            InputStream inputStream = contentInfo.getStream();
            try {
                if (!file.exists()) {
                    mLog.d(LOG_TAG, "file does not exist, creatin a new one");
                    file.createNewFile();
                } else {
                    mLog.d(LOG_TAG, "file already exists");
                }
                final long available = contentInfo.getContentType().getSize();
                mLog.d(LOG_TAG, "available = %d, getSum() = %d", available, getSum());

                byte data[] = new byte[BUFFER_SIZE];

                // Pre-allocate the size to be downloaded
                if (ALLOCATE_FILE_SPACE && mPreviewLink && 0 == getSum()) { // Don't go here if it's a resume after disconnecting or a resume after pause
                    fos = mFileOutputStreamFactory.create(file, false);
                    mLog.d(LOG_TAG, "filling the file with garbage");

                    long byteWritten = 0;
                    while (byteWritten < available) {
                        final long free = available - byteWritten;
                        if (data.length <= free) {
                            fos.write(data);
                            byteWritten += data.length;
                        } else {
                            fos.write(data, 0, (int)free);
                            byteWritten += free;
                        }
                    }

                    // The stream is nulled after closing so the finally block has nothing left to
                    // close.
                    fos.close();
                    fos = null;
                }
                //open file for random access
                raf = mRandomAccessFileFactory.create(file, "rw");
                long sum = getSum();
                // Seeking to mSum makes a resumed download append after the bytes already written,
                // e.g. a second call with mSum 65536 starts writing at that offset.
                raf.seek(sum);
                int bytesRead;
                mLog.d(LOG_TAG, "entering 'while' loop");
                do {
                    // Progress is reported before every read, so the callback sees the offset
                    // reached so far, starting with the resume offset.
                    updateDownloadProgress(cb, sum, available);
                    try {
                        bytesRead = inputStream.read(data);
                    } catch (IOException e) {
                        mLog.e(LOG_TAG, "IOException in reading ", e);
                        throw e;
                    }
                    // The pause check sits after the read, so a chunk read just before pausing is
                    // written only once the download is resumed.
                    waitIfDownloadPaused();
                    // A cancel deletes the partial file and clears fileToRetry[0]; with file null
                    // the method ends up returning null.
                    if (isCancelled()) {
                        mLog.w(LOG_TAG, "cancelled");
                        raf.close();
                        file.delete();
                        fileToRetry[0] = null;
                        file = null;
                        raf = null;
                        break;
                    }
                    if (bytesRead == 0) {
                        mLog.d(LOG_TAG, "bytesRead==0, continuing loop");
                        // continue in a do-while jumps to the condition, which is true for 0, so
                        // reading simply retries.
                        continue;
                    }
                    if (bytesRead >= 0) {
                        raf.write(data, 0, bytesRead);
                        // mSum is updated after every chunk so an exception or a later call still
                        // knows how many bytes are on disk.
                        sum = getSum() + bytesRead;
                        setSum(sum);
                    } else {
                        mLog.d(LOG_TAG, "EOF(bytesRead==-1), breaking loop");
                    }
                } while (bytesRead >= 0);
                mLog.d(LOG_TAG, "after 'while' loop");
                updateDownloadProgress(cb, sum, available);
                if (raf != null) {
                    raf.close();
                }
                mLog.d(LOG_TAG, "after 'while' loop: available = %d, sum = %d", available, sum);
                // A complete download resets mSum to 0 for the next file; a short one keeps the
                // count so the next saveFile resumes from it.
                if (available <= getSum()) {
                    setSum(0);
                    mLog.d(LOG_TAG, "sum 0 file downloaded successfully");
                } else {
                    setSum(sum);
                    mLog.d(LOG_TAG, "part of file is missing, available: %d, sum: %d", available, sum);
                }
            }catch (ConcurrentModificationException e) {
                mLog.e(LOG_TAG, "ConcurrentModificationException: %s", e.getMessage());
                throw new LocalFileException("ERROR_002_LCL_FILE", e.getMessage());
            } catch (SecurityException e) {
                mLog.e(LOG_TAG, "SecurityException: %s", e.getMessage());
                throw new LocalFileException("ERROR_002_LCL_FILE", e.getMessage());
            } catch (SocketTimeoutException e) {
                mLog.e(LOG_TAG, "SocketTimeoutException: %s", e.getMessage());
                throw new LocalFileException("ERROR_002_LCL_FILE", e.getMessage());
            } catch (IOException e) {
                mLog.e(LOG_TAG, "I/O Exception: %s", e.getMessage());
                throw new LocalFileException("ERROR_002_LCL_FILE", e.getMessage());
            } finally {
                // Closes whatever stream is still open, whether the method returns normally or
                // throws.
                IOUtils.closeQuietly(inputStream);
                IOUtils.closeQuietly(fos);
                mLog.d(LOG_TAG, "finally block, net stream closed");
                IOUtils.closeQuietly(raf);
                mLog.d(LOG_TAG, "end of finally block");
            }
            if (file != null) {
                mLog.d(LOG_TAG, "< saveFile(): %s", file.getAbsolutePath());
                // The returned Path carries the file's actual length and modification time as read
                // after writing.
                return new Path(file.getAbsolutePath(), Uri.fromFile(file), file.length(),
                            file.lastModified());
            }
            mLog.d(LOG_TAG, "< saveFile(): null");
        }
        return null;
    }

    @Override
    public void processFileExistStatus(final FileTaskCallback<Path> cb, long length) {
        DownloadStatus.setBytesTransferred(mDownloadStatus, length);
        DownloadStatus.setTotalBytes(mDownloadStatus, length);
        cb.onProgressChange(mDownloadStatus);
        setSum(0);
    }

    @Nullable
    private Path getPathWhenFileExists(FileContentInfo contentInfo, FileTaskCallback<Path> cb, File file) {
        if (file.exists()) {
            long length = contentInfo.getContentType().getSize();
            // For example, an mSum of 5000 with an expected size of 5000 reports 5000/5000 and
            // returns a Path built from the absolute path alone.
            if (0 != getSum() && getSum() == length) {
                processFileExistStatus(cb, length);
                mLog.d(LOG_TAG, "< saveFile(): %s", file.getAbsolutePath());
                return new Path(file.getAbsolutePath());
            }
        }
        return null;
    }

    @Override
    public void updateDownloadProgress(final FileTaskCallback<Path> cb, final long transferred, final long total) {
        // The static setters write straight into the shared status object, which the callback then
        // receives as-is.
        DownloadStatus.setBytesTransferred(mDownloadStatus, transferred);
        DownloadStatus.setTotalBytes(mDownloadStatus, total);
        cb.onProgressChange(mDownloadStatus);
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
            mLog.e(LOG_TAG, "waitUntilNotified(): InterruptedException", e);
        }
    }

    @Override
    public void reuse(boolean checkLastFailed) {
        mFileName = null;
        mPreviewLink = false;
        mSum = 0;
        mPaused = false;
        mCancelled = false;
        mIsDownloadStarted = false;
        if (checkLastFailed) {
            mLocalFileManagerImpl.mFailedAttempts = 0;
        }
    }

    /**
     * Structure, representing download status
     */
    public static class DownloadStatus implements TransferStatus {
        private long mBytesTransferred;
        private long mTotalBytes;

        /**
         * Setters are static and take the target instance, so callers pass the status object
         * explicitly.
         */
        public static void setBytesTransferred(final DownloadStatus downloadStatus,
                                               final long bytesTransferred) {
            downloadStatus.mBytesTransferred = bytesTransferred;
        }

        public static void setTotalBytes(final DownloadStatus downloadStatus,
                                         final long totalBytes) {
            downloadStatus.mTotalBytes = totalBytes;
        }

        @Override
        public long getBytesTransferred() {
            return mBytesTransferred;
        }

        @Override
        public long getTotalBytes() {
            return mTotalBytes;
        }
    }
}
