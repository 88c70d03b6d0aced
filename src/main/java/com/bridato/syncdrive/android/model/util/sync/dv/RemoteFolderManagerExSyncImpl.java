/*
 * Answers extended folder-detail requests by passing each query and its parameters straight to
 * CloudAppSearchQueryResultHelper.getFolder and returning the FolderNode it gives back.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.CloudAppFolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.RemoteFolderManagerEx;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode;

import javax.inject.Inject;

/**
 * Remote implementation for a folder manager extension interface,
 * which get a detailed / extended folder response
 */
public class RemoteFolderManagerExSyncImpl implements RemoteFolderManagerEx {

    /**
     * The only state of this class. It is injected once and used for every get() call.
     */
    private final CloudAppSearchQueryResultHelper searchQueryResultHelper;

    @Inject
    public RemoteFolderManagerExSyncImpl(CloudAppSearchQueryResultHelper searchQueryResultHelper) {
        this.searchQueryResultHelper = searchQueryResultHelper;
    }

    /**
     * Adds no filtering or caching of its own. Both arguments and the helper's result, including
     * any null, pass through unchanged.
     */
    @Override
    public FolderNode get(ItemRepositoryQuery query, CloudAppFolderDetailQueryParameters queryParameters) {
        return searchQueryResultHelper.getFolder(query, queryParameters);
    }
}
