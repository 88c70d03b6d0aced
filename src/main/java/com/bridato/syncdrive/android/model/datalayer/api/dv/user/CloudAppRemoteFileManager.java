/*
 * Contract for file operations on remote repositories. It extends DvtRemoteFileManager with
 * lookups of one or several file nodes by repository name, item id and paths, content reads at an
 * offset, streamed content, and deletion. CloudAppRemoteFileManagerSyncImpl implements it by
 * wrapping another instance of the same interface.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQueryImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.manager.dto.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;

import java.io.InputStream;
import java.util.List;

import javax.inject.Provider;

public interface CloudAppRemoteFileManager extends DvtRemoteFileManager {

    FileNode get(String repoName, String itemId, List<Path> paths) throws ModelException;

    List<FileNode> getMultiple(String repoName, String itemId, List<Path> paths) throws ModelException;

    /**
     * offset is declared long, so positions beyond Integer.MAX_VALUE can be expressed.
     */
    FileContentInfo getContent(FileDetailQueryParameters queryParameters, FileCacheInfo fileCacheInfo, long offset) throws ModelException;

    InputStream getStreamingContent(FileDetailQueryParameters queryParameters) throws ModelException;

    void delete(ItemRepositoryQueryImpl itemRepositoryQuery, DeleteQueryParameters deleteQParam, String requestString) throws ModelException;

    /**
     * This second delete form takes the API and the access token as providers, together with
     * repository name and item id, so the caller decides where those values come from.
     */
    void delete(Provider<DvApi> dvApiProvider,
                Provider<String> accessToken,
                String repoName, String itemId, ItemRepositoryQueryImpl itemRepositoryQuery,
                DeleteQueryParameters deleteQParam, String requestString) throws ModelException;
}
