/*
 * Finalizes an uploaded file on the server and turns the response into the created file nodes.
 * createFinalize(item) takes the upload folder suffix from the folder index kept in
 * DvtConfigurable and generates metadata with MetaDataXMLGenerator. It then sends the finalize
 * request through the five-argument createFinalize, which retries on selected HTTP/DV error pairs;
 * for a 202 it polls the returned job through monitorJob and getJob until the job ends. The
 * handleNNN methods map DV error codes to DvtException codes, and handleUploadServerResponseCode
 * reuses them for other upload responses. The chunk flag, checksum and content token are instance
 * state on this singleton: initFileCreateMetadata sets them before a finalize, and
 * deleteMetaDataFile clears them after each attempt.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.network;

import android.content.Context;
import android.text.TextUtils;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvtransfer.R;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.model.MetadataResult;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import lombok.SneakyThrows;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

@Singleton
public class FileCreateOperation {

  private static final String LOG_TAG = "FileCreateOperation";
  /**
   * Filled with the configured maximum job poll count and the last job status seen, giving for
   * example "after 5 retries, status=running".
   */
  private static final String FILE_CREATE_JOB_STATUS_EXCEPTION_TEXT =
      "file create job did not succeed after %d retries, status=%s";

  private final Log log;
  private final Context context;
  private final DvtConfigurable dvtConfigurable;
  private final RemoteFileRequestBuilder remoteFileRequestBuilder;
  private final ResponseConverterUtil responseConverterUtil;
  private final ThreadUtils threadUtils;
  private final ServiceUnavailableHandler serviceUnavailableHandler;
  private final MetaDataXMLGenerator metaDataXMLGenerator;
  private final Provider<DvApi> dvApiProvider;
  /**
   * Injected by name and passed unchanged into every metadata generation call.
   */
  private final boolean shouldUseTimelineLib;

  /**
   * Per-finalize metadata read by getMetadataResult. initFileCreateMetadata sets it,
   * clearFileCreateMetadata resets it to false/null after each attempt, and all callers of this
   * one instance share it.
   */
  private boolean isChunkUpload;
  private String existingContentToken;
  private String existingChecksum;

  @Inject
  public FileCreateOperation(
      Log log,
      Context context,
      DvtConfigurable dvtConfigurable,
      RemoteFileRequestBuilder remoteFileRequestBuilder,
      MetaDataXMLGenerator metaDataXMLGenerator,
      ResponseConverterUtil responseConverterUtil,
      ThreadUtils threadUtils,
      ServiceUnavailableHandler serviceUnavailableHandler,
      Provider<DvApi> dvApiProvider,
      @Named("shouldUseTimelineLib") boolean shouldUseTimelineLib) {
    this.log = log;
    this.context = context;
    this.dvtConfigurable = dvtConfigurable;
    this.remoteFileRequestBuilder = remoteFileRequestBuilder;
    this.metaDataXMLGenerator = metaDataXMLGenerator;
    this.responseConverterUtil = responseConverterUtil;
    this.threadUtils = threadUtils;
    this.serviceUnavailableHandler = serviceUnavailableHandler;
    this.dvApiProvider = dvApiProvider;
    this.shouldUseTimelineLib = shouldUseTimelineLib;
  }

  private void clearFileCreateMetadata() {
    isChunkUpload = false;
    existingChecksum = null;
    existingContentToken = null;
  }

  private String getFileCreateJobStatusExceptionText(String status) {
    // A fixed locale keeps the poll count formatted the same way whatever the device locale is.
    return String.format(Locale.ENGLISH, FILE_CREATE_JOB_STATUS_EXCEPTION_TEXT,
        dvtConfigurable.getMaxFileCreateJobPollCount(), status);
  }

  private MetadataResult getMetadataResult(final FileRequestItem item, final String folderSuffix)
      throws DvtException {
    // Reads the current chunk flag, checksum and content token, so initFileCreateMetadata must run
    // before this call for its values to apply.
    return metaDataXMLGenerator.generateMetaDataForFinalize(
        item, folderSuffix, isChunkUpload, existingChecksum, existingContentToken, shouldUseTimelineLib
    );
  }

  /**
   * The folder index lives in DvtConfigurable rather than in this class, so changes made here are
   * also seen by later uploads.
   */
  private int getUploadFolderIndex() {
    return dvtConfigurable.getUploadFolderIndex();
  }

  private void setUploadFolderIndex(int folderSuffix) {
    dvtConfigurable.setUploadFolderIndex(folderSuffix);
  }


  /**
   * This is a helper method for {@link #createFinalize(FileRequestItem)}.
   * It generates the metadata for the given folder suffix and finalizes the file; the
   * temporary metadata file is removed afterwards.
   * A full folder is reported by {@link #handle413(String)}.
   *
   * @param item the file request item
   * @param folderSuffix folder suffix
   * @return the created file nodes.
   * @throws DvtException during error.
   */
  private List<FileNode> createFinalize(final FileRequestItem item, final String folderSuffix)
      throws DvtException {

    // Generated before the try block, so if metadata generation throws there is no result to
    // delete and the metadata fields are not reset.
    final MetadataResult metadataResult = getMetadataResult(item, folderSuffix);
    try {
      return createFinalize(
          item.getRepoQuery().getName(),
          item.getRepoQuery().getType(),
          remoteFileRequestBuilder.urlRequestForFinalize(item.getRepoQuery().getName(),
              dvtConfigurable.getUserUid(), false),
          remoteFileRequestBuilder.buildMultiPartBodyForFinalize(item, metadataResult),
          remoteFileRequestBuilder.buildHeadersForFinalize(false)
      );
    } finally {
      // Runs on success and on every exception, including err_folder_full. The temp file is
      // therefore removed and the chunk flag, checksum and token are cleared before the outer loop
      // tries again. A retry builds its metadata from the cleared values unless
      // initFileCreateMetadata is called again.
      deleteMetaDataFile(metadataResult);
    }
  }

  public void deleteMetaDataFile(MetadataResult metadataResult) {

    // Remove the temp file used for "createFinalize" - after this operation the items are no
    // longer needed in temp folder.
    if (!TextUtils.isEmpty(metadataResult.getFileName())) {
      // The delete result is only logged; a failed delete does not stop the finalize.
      boolean deleted = new File(metadataResult.getFileName()).delete();
      log.d(LOG_TAG, "createFinalize, removed: %b, file: %s", deleted,
          metadataResult.getFileName());
    }
    clearFileCreateMetadata();
  }

  @SneakyThrows
  public List<FileNode> createFinalize(final FileRequestItem fileRequestItem) {
    List<FileNode> fileNodes;
    // Each try uses the current folder index. With a maximum of 3 and index 0, the attempts use no
    // suffix, then the suffix for index 1, then index 2, and a third full folder ends the loop.
    // With a maximum of 0 or less, no request is sent and the queue is cancelled at once.
    for (int tries = 0; tries < dvtConfigurable.getMaxFolderCreates(); tries++) {
      try {
        fileNodes = createFinalize(fileRequestItem, getUploadFolderSuffix());
        // Only the first node is patched, and only when it came back with an empty checksum.
        if (fileNodes != null && !fileNodes.isEmpty()
            && TextUtils.isEmpty(fileNodes.get(0).getChecksum())) {
          // fill in the checksum only when the server did not return one
          fileNodes.get(0).setChecksum(fileRequestItem.getChecksum());
        }
        return fileNodes;
      } catch (DvtException err) {
        // Only err_folder_full, raised by handle413 for 413/2310, leads to another try; every
        // other DvtException propagates unchanged.
        if (!"err_folder_full".equals(err.getCode())) {
          throw err;
        }
        // folder is full: retry with the next upload folder
        incrementUploadFolderIndex();
      }
    }
    log.e(LOG_TAG,
        "< createFinalize(): 413, 2310: Hit max number of device folder creates => Cancel queue");
    // Reached only after every allowed folder was full; the folder index was raised once per
    // attempt and stays raised.
    throw new DvtException("err_cancel_queue",
        "createFinalize Hit max number of device folder creates => Cancel queue");
  }

  /**
   * Creates a file.
   * <p/>
   * The following http-codes/DvErrors are handled:
   * <p/>
   * HTTP Code / DV Error Code / DvtError Code
   * <p/>
   * 400, 1069 => err_clear_progress_db <br />
   * 400, 2216 => err_clear_progress_db <br />
   * 400, 2206 => err_clear_progress_db <br />
   * 403, 1078 => err_clear_progress_db <br />
   * 404, 2100 => the repository is created and the request retried <br />
   * 404, 2113 => err_clear_progress_db <br />
   * 409, 2301 => the request is retried after a sleep <br />
   * 410, 2002 => err_clear_progress_db <br />
   * 413, 2300 => err_user_quota_exceeded <br />
   * 413, 2310 => err_folder_full
   *
   * @param repoName  The name of the repo.
   * @param repoType  The type of the repo.
   * @param url       The URL for the create final request.
   * @param entity    The multipart body for the create final request.
   * @param headerMap The headers to be added to the http-request.
   * @return the created file nodes; a DvtException is thrown if none were received.
   */
  @SneakyThrows
  public List<FileNode> createFinalize(String repoName, String repoType, String url,
      RequestBody entity, Map<String, String> headerMap) {

    log.d(LOG_TAG, "> createFinalize()");

    boolean retry;
    int tries = 0;
    // Every retried error is bounded by this count, not only 409. With DvError2301MaxRetries of 2,
    // up to 3 requests go out, whether the retries come from 400, 404 or 409.
    final int httpTimeoutCount = dvtConfigurable.getDvError2301MaxRetries() + 1;
    Response fileCreateResponse;
    List<FileNode> fileNodes =  null;

    String dvErrorCode = null;

    do {
      retry = false;

      try {
        fileCreateResponse = dvApiProvider.get().createFinalize(url, entity, headerMap).execute();
      } catch (Exception e) {
        log.e(LOG_TAG, "ERR_CONN", e);
        throw new DvtException("err_conn");
      }
      log.d(LOG_TAG, "response = %s",
          fileCreateResponse != null ? fileCreateResponse.code() : "null");

      if (fileCreateResponse == null) {
        log.e(LOG_TAG, "< createFinalize(): response == null");
        throw new DvtException("err_conn");
      }

      final int statusCode = fileCreateResponse.code();
      // Determine Service Unavailable status (if any) and store the result in the configuration.
      boolean serverStatus = ServiceUnavailable.Companion.is503(statusCode);
      // Stored on every response, so a non-503 answer resets the flag saved by an earlier 503.
      dvtConfigurable.saveServerStatus("server 500 error", serverStatus);
      switch (statusCode) {
        // handle400 throws for 1069, 2216 and 2206. Any other or missing code leaves retry true,
        // so the same request is sent again while tries allow.
        case 400:
          dvErrorCode = responseConverterUtil.getDvErrorCodeFromErrorBody(fileCreateResponse);
          handle400(dvErrorCode, tries);
          retry = true;
          break;
        case 404:
          dvErrorCode = responseConverterUtil.getDvErrorCodeFromErrorBody(fileCreateResponse);
          // handle404 returns false once the repository-create retries are used up. That ends the
          // loop with no file nodes and leads to err_generic below.
          retry = handle404(repoName, repoType, dvErrorCode, tries);
          break;

        case 410:
          dvErrorCode = responseConverterUtil.getDvErrorCodeFromErrorBody(fileCreateResponse);
          // With any code but 2002, retry stays false and fileNodes stays null, so the method ends
          // with err_generic; a 403 other than 1078 and a 413 with no DV code end the same way.
          handle410(dvErrorCode);
          break;
        case 409:
          dvErrorCode = responseConverterUtil.getDvErrorCodeFromErrorBody(fileCreateResponse);
          retry = handle409(dvErrorCode, tries);
          break;
        case 413:
          dvErrorCode = responseConverterUtil.getDvErrorCodeFromErrorBody(fileCreateResponse);
          handle413(dvErrorCode);
          break;
        case 403:
          dvErrorCode = responseConverterUtil.getDvErrorCodeFromErrorBody(fileCreateResponse);
          handle403(dvErrorCode);
          break;
        default:
          // When serviceUnavailableHandler.handle returns true, or the body is null, nothing is
          // parsed and the method ends with err_generic.
          if (!serviceUnavailableHandler.handle(context, fileCreateResponse.raw())
              && fileCreateResponse.body() != null) {
            // convertDvResponseBody throws no IOException: a body it cannot convert comes back
            // as null.
            {
              // A 202 carries a job instead of files; the file nodes come from polling that job in
              // monitorJob.
              if (202 == statusCode) {

                final Job job = responseConverterUtil.convertDvResponseBody(
                    (ResponseBody) fileCreateResponse.body(), Job.class);
                fileNodes = monitorJob(job);

              } else if (201 == statusCode ||
                         200 == statusCode) {

                final Files files = responseConverterUtil.convertDvResponseBody(
                    (ResponseBody) fileCreateResponse.body(), Files.class);
                // A body that cannot be converted leaves fileNodes null, which leads to
                // err_generic.
                if (files != null) {
                  fileNodes = files.getFileList();
                }

              }
            }
          }
          break;
      }
    } while (retry && (++tries < httpTimeoutCount));

    log.d(LOG_TAG, "< createFinalize(): %s", fileNodes != null ? "ok" : "failed");
    // Also reached when retries run out, because the last response left no file nodes.
    if (fileNodes == null) {
      throw new DvtException("err_generic", "fileNode==null");
    }

    return fileNodes;
  }

  /**
   * A null job is only logged and yields null, which createFinalize then turns into err_generic.
   */
  public List<FileNode> monitorJob(final Job job) throws DvtException {
    if (job == null) {
      log.e(LOG_TAG, "RemoteFileManagerImpl, createFinalize()'s parser.parse() returned NULL!!!");
    }

    if (job != null) {
      return monitorJob(job.getUid());
    }
    return null;
  }

  private List<FileNode> monitorJob(final String uid) throws DvtException {
    String jobUid = uid;
    String status = null;
    List<FileNode> fileNodes = null;
    // Stops after the configured poll count, or as soon as a success returns non-null file nodes;
    // a success with null nodes keeps polling.
    for (int i = 0; i < dvtConfigurable.getMaxFileCreateJobPollCount()
        && fileNodes == null; i++) {
      final Job job = getJob(jobUid);
      // the next poll uses the uid returned by the server
      jobUid = job.getUid();
      status = job.getStatus();

      log.v(LOG_TAG, "Job(%s) Status: %s", jobUid, status);
      // Each scheduled or running answer costs one poll and one sleep of the configured interval;
      // every other status ends the loop or throws.
      if ("scheduled".equals(status) || "running".equals(status)) {
        try {
          threadUtils.sleep(dvtConfigurable.getJobPollInterval());
        } catch (InterruptedException e) {
          // interrupted. Do not fail here, skipping one poll interval only
          log.e(LOG_TAG, "sleep between file create job status polling has been interrupted", e);
        }
      } else if ("success".equals(status)) {
        fileNodes = job.getFileNodes();
      } else if ("error".equals(status)) {
        // This exception carries only a message, with no err_ code.
        throw new DvtException("File create job failed");
      } else if ("cancelled".equals(status)) {
        // A cancelled job returns null here without an exception; createFinalize then reports
        // err_generic.
        break;
      } else {
        throw new DvtException("err_generic", "unknown error job status: "
            + status);
      }
    }

    // Example: a poll count of 5 and five running answers give err_io with "after 5 retries,
    // status=running". With a poll count of 0 no poll runs and the status reads null.
    if (fileNodes == null && !"cancelled".equals(status)) {
      throw new DvtException("err_io", getFileCreateJobStatusExceptionText(status));
    }

    return fileNodes;
  }


  /**
   * Any failure of the call becomes err_io with the exception message, and any non-200 status
   * becomes a DvtException built from that status; a null response returns null.
   */
  public Job getJob(final String jobUid) throws DvtException {
    final String userUid = dvtConfigurable.getUserUid();

    Job result = null;
    final Response<Job> response;

    try {
      response  = dvApiProvider.get().getJobDetails(
          remoteFileRequestBuilder.buildJobApiUrlRequest(userUid, dvtConfigurable.getBaseUrl()),
          remoteFileRequestBuilder.buildHeadersForJobCall(false),
          jobUid
      ).execute();
    } catch (Exception e) {
      throw new DvtException("err_io", e.getMessage());
    }
    if (response != null) {
      final int statusCode = response.code();
      switch (statusCode) {
        case 200:
          result = response.body();
          break;
        default:
           throw new DvtException(statusCode);
      }
    }

    return result;
  }

  public String getUploadFolderSuffix() {

    final int folderSuffix = getUploadFolderIndex();
    // Index 0, the first folder, and negative indexes give an empty suffix; positive indexes are
    // formatted with the dvt_upload_folder_suffix_format string resource.
    if (folderSuffix > 0) {
      return context.getString(R.string.dvt_upload_folder_suffix_format, folderSuffix);
    }
    return "";
  }

  public void handle400(final String dvErrorCode, final int tries) throws DvtException {
    // A missing DV code returns quietly, so createFinalize sends the request again.
    if (dvErrorCode == null) {
      return;
    }

    // Codes are compared ignoring case; codes other than these three return without an exception.
    if ("1069".equalsIgnoreCase(dvErrorCode)) {
      log.e(LOG_TAG, " 400 - 1069 "
          + "Either the client specified wrong request-parameters or an internal-error occurred ");
      throw new DvtException("err_clear_progress_db");
    } else if ("2216".equalsIgnoreCase(dvErrorCode)) {
      log.e(LOG_TAG, " 400 - 2216 File stream sent was invalid, clearing db after 1 retry attempt");
      throw new DvtException("err_clear_progress_db");
    } else if ("2206".equalsIgnoreCase(dvErrorCode)) {
      log.e(LOG_TAG, " 400 - 2206 "
          + "Covers a range of errors arising from an invalid body when calling, clearing db after 1 retry attempt");
      throw new DvtException("err_clear_progress_db");
    }
  }

  public void handle403(final String dvErrorCode) throws DvtException {
    // Any other code, including null, returns normally; createFinalize then ends with err_generic,
    // while handleUploadServerResponseCode returns false.
    if ("1078".equalsIgnoreCase(dvErrorCode)) {
      log.e(LOG_TAG, " 403 - 1078 Invalid resulting key specified for the file");
      throw new DvtException("err_clear_progress_db");
    }
  }

  public boolean handle404(final String repoName, final String repoType,
      final String dvErrorCode, final int tries)
      throws DvtException {
    // A missing DV code is treated as retryable.
    if (dvErrorCode == null) {
      return true;
    }

    if ("2100".equalsIgnoreCase(dvErrorCode)) {

      int amountErrorTimeoutRetry = dvtConfigurable.getTimeOutRetry();
      // Example: with a timeout retry setting of 3, tries 0 and 1 create the repository and retry,
      // and try 2 returns false. createFinalize's own request limit can stop the loop earlier.
      if (amountErrorTimeoutRetry - 1 <= tries) {
        return false;
      }
      // Repository still did not exist -> Create repo:

      log.e(LOG_TAG, "repo not found: %s", repoName);

      ItemRepositoryQuery itemQueryRepo = new ItemRepositoryQuery();
      itemQueryRepo.setName(repoName);
      itemQueryRepo.setType(repoType);

      // Repository creation is handed to the configuration object and its outcome is not checked
      // here; the retried request shows whether it worked.
      dvtConfigurable.createRepositoryManager(itemQueryRepo);

      log.e(LOG_TAG, "repo created: %s, retrying operation", repoName);

    } else if ("2113".equalsIgnoreCase(dvErrorCode)) {
      // chunk/content tokens not found => upload all from beginning:
      log.e(LOG_TAG, " 404 - 2113 chunk / content tokens not found  ");
      throw new DvtException("err_clear_progress_db");
    }

    // Codes other than 2100 and 2113 also return true.
    return true;
  }

  /**
   * Returns false (do not retry) if the tries are exhausted or the DV error code is not 2301;
   * otherwise sleeps and returns true (retry).
   */
  public boolean handle409(final String dvErrorCode, final int tries) {
    // The sleep interval and the retry count come from the configuration.
    // The sleep grows with the number of retry-attempts.
    int dvError2301RetryIntervalMilliSecs = dvtConfigurable.getDvError2301RetryIntervalMilliSecs();
    int dvError2301MaxRetries = dvtConfigurable.getDvError2301MaxRetries();

    if (!"2301".equalsIgnoreCase(dvErrorCode)) {
      return false; // undefined handling for other error codes !
    }

    // With a maximum of 2, tries 0 and 1 sleep and retry, and try 2 returns false.
    if (dvError2301MaxRetries <= tries) {
      log.e(LOG_TAG, "409 - 2301 retry attempts over");
      return false; // no more retries
    }

    // Example: with a 1000 ms interval, try 0 waits 1000 ms and try 1 waits 2000 ms.
    int waitTimeMilliSecs = dvError2301RetryIntervalMilliSecs *
        (tries + 1); // allow for small break about 1x, 2x interval period.
    log.e(LOG_TAG, "409 - 2301 before retrying for attempt %d of %d --> sleep for %d millis",
        tries + 1, dvError2301MaxRetries, waitTimeMilliSecs);

    // wait alittle bit..
    try {
      // The sleep blocks the calling thread; an interrupt is logged and the retry still goes
      // ahead.
      threadUtils.sleep(waitTimeMilliSecs);
    } catch (InterruptedException e) {
      log.e(LOG_TAG, "Sleep was interrupted on 409/2301 error.", e);
    }

    log.i(LOG_TAG, "409 - 2301 retrying for attempt %d", tries + 1);

    return true;
  }

  public void handle410(final String dvErrorCode) throws DvtException {
    // Other codes return normally, so the caller's own flow decides the outcome.
    if ("2002".equalsIgnoreCase(dvErrorCode)) {
      log.e(LOG_TAG, " 410 - 2002 Content was deleted for some of the keys");
      throw new DvtException("err_clear_progress_db");
    }
  }

  /**
   * Every non-null code throws. 2310 gives err_folder_full, which createFinalize(item) answers by
   * moving to the next folder; 2300 gives err_user_quota_exceeded; others give err_io. Only a null
   * code returns normally.
   */
  public void handle413(final String dvErrorCode) throws DvtException {
    if (dvErrorCode != null) {
      if ("2310".equalsIgnoreCase(dvErrorCode)) {
        log.e(LOG_TAG, "< createFinalize(): 413, 2310: Folder full");
        throw new DvtException("err_folder_full",
            "createFinalize got HTTP Status 413 with DV Error Code 2310. Folder is full!");
      }

      if ("2300".equalsIgnoreCase(dvErrorCode)) {
        log.e(LOG_TAG, "createFinalize(): Got 413, 2300: Quota Full");
        throw new DvtException("err_user_quota_exceeded",
            "createFinalize got HTTP Status 413 with DV Error Code 2300. Quota exceeded!");
      }

      log.e(LOG_TAG,
          "createFinalize(): Got 413, but 2310 is not found. Not cancelling the queue.");

      // for any other 413 (other than quota or folder full) exception should be  handled with
      // "err_io" properly
      throw new DvtException("err_io",
          "Got 413 in createFinalize, skipping this item");
    } else {
      log.d(LOG_TAG, "413: resEntity == null !!!");
    }

  }

  /**
   * Error bodies here are read as JSON through getDvErrorCodeFromJsonErrorBody. A true result
   * tells the caller to retry. False means the status is not handled or no retry applies, and the
   * handlers may throw instead.
   */
  public boolean handleUploadServerResponseCode(final String repoName, final String repoType,
      final int statusCode, final ResponseBody body, final int tries) throws DvtException {

    switch (statusCode) {
      case 404:
        final String dvError2113Code = responseConverterUtil.getDvErrorCodeFromJsonErrorBody(body);
        // Here a 404 whose repository retries are used up becomes err_clear_progress_db instead of
        // ending quietly.
        if (!handle404(repoName, repoType, dvError2113Code, tries)) {
          throw new DvtException("err_clear_progress_db");
        }
        return true;
      case 409:
        final String dvError2301Code = responseConverterUtil.getDvErrorCodeFromJsonErrorBody(body);
        // A 409 that may not be retried becomes err_generic with HTTP_CONFLICT.
        if (!handle409(dvError2301Code, tries)) {
          throw new DvtException("err_generic", "HTTP_CONFLICT");
        }
        return true;
      case 410:
        final String dvError2002Code = responseConverterUtil.getDvErrorCodeFromJsonErrorBody(body);
        handle410(dvError2002Code);
        break;
      case 403:
        final String dvError1078Code = responseConverterUtil.getDvErrorCodeFromJsonErrorBody(body);
        handle403(dvError1078Code);
        break;
      case 400:
        final String dvError2216Code = responseConverterUtil.getDvErrorCodeFromJsonErrorBody(body);
        handle400(dvError2216Code, tries);
        // A 400 with any code that handle400 does not throw for is reported as retryable.
        return true;
      case 413:
        final String dvError2310Code = responseConverterUtil.getDvErrorCodeFromJsonErrorBody(body);
        handle413(dvError2310Code);
        break;
      default:
        return false;
    }

    return false;
  }

  public void incrementUploadFolderIndex() {
    // The new index is written back through DvtConfigurable, so later finalizes start in the
    // raised folder.
    setUploadFolderIndex(getUploadFolderIndex() + 1);
  }

  public void initFileCreateMetadata(final boolean isChunkUpload, final String existingChecksum,
      final String existingContentToken) {
    // Must be called before createFinalize(item) for each upload. The values last for one attempt
    // only, since deleteMetaDataFile clears them.
    this.isChunkUpload = isChunkUpload;
    this.existingChecksum = existingChecksum;
    this.existingContentToken = existingContentToken;
  }
}
