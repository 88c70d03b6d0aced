/*
 * Presents a CloudAppRemoteFileManager that forwards its operations to a second manager, injected
 * under the "non-sync" name and also handed to the RemoteFileManagerSyncImpl parent. The
 * single-item lookup is the one exception: when a repository name is supplied, the file is
 * resolved through CloudAppSearchQueryResultHelper instead of the wrapped manager. Multi-item
 * lookup, content reads, streaming and both delete forms pass their arguments through unchanged,
 * so any ModelException comes from the wrapped manager.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQueryImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.manager.dto.FileCacheInfo;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchQueryResultHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFileManagerSyncImpl;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class CloudAppRemoteFileManagerSyncImpl extends RemoteFileManagerSyncImpl
        implements CloudAppRemoteFileManager {
    /**
     * This is the same instance passed to super, kept here because the overridden methods below
     * call it directly.
     */
    private final CloudAppRemoteFileManager cloudAppRemoteFileManager;
    private final CloudAppSearchQueryResultHelper cloudAppSearchQueryResultHelper;

    @Inject
    public CloudAppRemoteFileManagerSyncImpl(@Named("non-sync") CloudAppRemoteFileManager cloudAppRemoteFileManager,
                                             CloudAppSearchQueryResultHelper cloudAppSearchQueryResultHelper) {
        super(cloudAppRemoteFileManager);
        this.cloudAppRemoteFileManager = cloudAppRemoteFileManager;
        this.cloudAppSearchQueryResultHelper = cloudAppSearchQueryResultHelper;
    }

    /**
     * The branch depends only on the repository name. A name that is neither null nor empty goes
     * to the search helper and ignores itemId; otherwise the wrapped manager receives all three
     * arguments.
     */
    @Override
    public FileNode get(String repoName, String itemId, List<Path> queryPath) throws ModelException {
        if(!TextUtils.isEmpty(repoName)){
            // Only the first path is passed on, so queryPath must hold at least one entry on this
            // branch. With two paths, only the first is looked up; with an empty list, get(0)
            // throws.
            return cloudAppSearchQueryResultHelper.getFile(repoName, queryPath.get(0));
        }

        return cloudAppRemoteFileManager.get(repoName, itemId, queryPath);
    }

    @Override
    public List<FileNode> getMultiple(String s, String s1, List<Path> list) throws ModelException {
        return cloudAppRemoteFileManager.getMultiple(s, s1, list);
    }

    /**
     * The offset l is passed as is, and this class adds no range check of its own.
     */
    @Override
    public FileContentInfo getContent(FileDetailQueryParameters queryParameters, FileCacheInfo fileCacheInfo, long l) throws ModelException {
        return cloudAppRemoteFileManager.getContent(queryParameters, fileCacheInfo, l);
    }

    @Override
    public InputStream getStreamingContent(FileDetailQueryParameters queryParameters) throws ModelException {
        return cloudAppRemoteFileManager.getStreamingContent(queryParameters);
    }

    @Override
    public void delete(ItemRepositoryQueryImpl itemRepositoryQuery, DeleteQueryParameters deleteQParam, String requestString) throws ModelException {
        cloudAppRemoteFileManager.delete(itemRepositoryQuery, deleteQParam, requestString);
    }

    @Override
    public void delete(Provider<DvApi> dvApiProvider, Provider<String> accessToken, String repoName, String itemId, ItemRepositoryQueryImpl itemRepositoryQuery,
                       DeleteQueryParameters deleteQParam, String requestString) throws ModelException {
        cloudAppRemoteFileManager.delete(dvApiProvider, accessToken, repoName, itemId, itemRepositoryQuery, deleteQParam, requestString);
    }
}
