package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user;

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadTaskResult;

public interface DvtRemoteFileManager {
  /**
   * Method allows to verify if available disk space on a device is big enough to put specified
   * file there.
   *
   * @param fileSize    size of the file
   * @param isDownload  set to true in case of download operations
   * @param downloadId  id of download operation
   * @return true if file size fits the available space
   * @throws DvtException in case of os-related error
   */
  Boolean checkAvailability(long fileSize, boolean isDownload, Long downloadId) throws DvtException;

  /**
   * get file content info
   * @param detailQueryParameters FileDetailQueryParameters object
   * @param fileCacheInfo file cache information
   * @param restoreId id of the restore operation
   * @return file content info
   */
  FileContentInfo getDownloadContent(FileDetailQueryParameters detailQueryParameters,
      FileCacheInfo fileCacheInfo, long restoreId) throws DvtException;

  /***
   * upload request with resume capabilities
   * @param query item query
   * @param item item to upload
   * @param transferStatus - transfer state if resume is requested
   * @return UploadTaskResult which contain flag if successfully uploaded and transfer state
   * @throws DvtException in case of upload failure
   */
  UploadTaskResult uploadWithResume(ItemRepositoryQuery query, FolderItem item, TransferStatus transferStatus) throws DvtException;

  /**
   * Same as the overload above, but without an item repository query.
   */
  UploadTaskResult uploadWithResume(FolderItem item, TransferStatus transferStatus) throws DvtException;

  /***
   * Get transfer status
   *
   * @return transfer status object
   */
  TransferStatus getStatus();

  void cancel();

  void pause();

  void resume();

  /**
   * Reports the state set by pause() and cleared by resume().
   */
  boolean isPaused();

  /**
   * Checks the given size in bytes against the rules of the implementation; the result does not
   * say why a size was rejected.
   */
  boolean checkFileSize(long size);
}
