/*
 * Answers searches from locally synced data rather than with a remote query. documentSearch
 * ignores both its query and its parameters. It returns every file known to ClientSyncDataHelper,
 * converted to a SearchResult by ClientSyncUtil. Both search overloads return null, so callers get
 * no result from them.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;

import javax.inject.Inject;

public class SearchManagerImpl implements SearchManager {
    private final ClientSyncDataHelper clientSyncDataHelper;

    private final ClientSyncUtil clientSyncUtil;

    @Inject
    public SearchManagerImpl(ClientSyncDataHelper clientSyncDataHelper, ClientSyncUtil clientSyncUtil) {
        this.clientSyncDataHelper = clientSyncDataHelper;
        this.clientSyncUtil = clientSyncUtil;
    }

    /**
     * Reads all synced file data again on each call. No filtering, paging or caching happens here.
     */
    private SearchResult localSyncedMediaSearch() {
        return clientSyncUtil.convertFolderItemSourceToSearchResult(
                clientSyncDataHelper.getAllFilesData());
    }

    @Override
    public SearchResult documentSearch(ItemRepositoryQuery query, FolderDetailQueryParameters parameters) {
        return localSyncedMediaSearch();
    }

    @Override
    public SearchResult search(ItemRepositoryQuery query, FolderDetailQueryParameters parameters) {
        return null;
    }

    @Override
    public SearchResult search(FolderDetailQueryParameters parameters) {
        return null;
    }
}
