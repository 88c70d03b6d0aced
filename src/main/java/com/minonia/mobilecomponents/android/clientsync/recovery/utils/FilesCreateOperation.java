/*
 * Sends one recovery file-create request and passes the server's result to a callback.
 * sendFileCreate refreshes the auth token if needed and asks FilesCreateOperationHelper for a
 * metadata string. It treats that string as a file path through getTempFile and posts that file as
 * the body of a finalize request whose URL comes from the repository query's name. The list the
 * helper returns goes to RecoveryCallback.onSuccess. A ClientSyncException is logged and rethrown
 * instead, and in every case the file is deleted afterwards.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery.utils;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery;
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException;
import com.minonia.mobilecomponents.android.clientsync.helper.FilesCreateOperationHelper;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FilesCreateOperation {

    private final Log log;
    private final ClientSyncConfigurable clientSyncConfigurable;
    private final FilesCreateOperationHelper filesCreateOperationHelper;
    public final String TAG = "RecoveryFilesCreateOperation";

    @Inject
    public FilesCreateOperation(Log log,
                                ClientSyncConfigurable clientSyncConfigurable,
                                FilesCreateOperationHelper filesCreateOperationHelper) {
        this.log = log;
        this.clientSyncConfigurable = clientSyncConfigurable;
        this.filesCreateOperationHelper = filesCreateOperationHelper;
    }

    /**
     * File.delete reports failure by returning false rather than throwing, so a missing file shows
     * up only as false in the log.
     */
    public void deleteMetaDataFile(final File file) {
        final boolean deleted = file.delete();
        log.d(TAG, "DC Recovery - File Create, removed: %b, file: %s",
                deleted, file.getName());
    }

    /**
     * The body's media type is the configured DV accept header value, and its content is read from
     * the given file.
     */
    public RequestBody getRequestBody(final File file) {
        return RequestBody.create(
                MediaType.parse(clientSyncConfigurable.getHeaderAcceptValueDv()),
                file
        );
    }

    public File getTempFile(final String data) {
        return new File(data);
    }

    public void sendFileCreate(final Files filesToSync,
                               final RecoveryCallback recoveryCallback,
                               final ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery)
            throws ModelException, ClientSyncException {
        log.d(TAG, "> sendFileCreate()");

        // The token check runs before any metadata or request is built, so the finalize call below
        // is prepared after it.
        clientSyncConfigurable.getAuthTokenIfNeeded();
        final String files = this.filesCreateOperationHelper.generateMetadataForFiles(filesToSync, TAG);
        final File tempFile = getTempFile(files);

        try {
            final String url = clientSyncItemRepositoryQuery.getName();
            recoveryCallback.onSuccess(this.filesCreateOperationHelper.createFinalize(clientSyncItemRepositoryQuery,
                    this.filesCreateOperationHelper.urlRequestForFinalize(url, true), getRequestBody(tempFile),
                    this.filesCreateOperationHelper.buildHeadersForFinalize()));
        } catch (final ClientSyncException exception) {
            log.e(TAG, "exception while sendFileCreate ", exception);
            throw exception;
        } finally {
            deleteMetaDataFile(tempFile);
        }
    }
}
