/*
 * Supplies the cloud app's CloudAppSearchManager by extending SearchManagerImpl, whose constructor
 * receives the sync data helper and the sync utility. It overrides four search operations, and
 * each returns null without using its arguments or the inherited state.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppSearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.mobilecomponents.android.clientsync.common.GroupedFolderItemSource;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;

import javax.inject.Inject;

public class CloudAppSearchManagerImpl extends SearchManagerImpl implements CloudAppSearchManager {
    /**
     * Injected by Dagger. Both dependencies go straight to the superclass and nothing is kept
     * here.
     */
    @Inject
    public CloudAppSearchManagerImpl(ClientSyncDataHelper clientSyncDataHelper,
                                     ClientSyncUtil clientSyncUtil) {
        super(clientSyncDataHelper, clientSyncUtil);
    }

    /**
     * Returns null for any query, parameters and matcher, so callers get no SearchResult from this
     * override.
     */
    @Override
    public SearchResult search(ItemRepositoryQuery query, FolderDetailQueryParameters parameters,
                               Matcher matcher) {

        return null;
    }

    /**
     * Returns null whatever the folder parameters are.
     */
    @Override
    public SearchResult searchPrivateFolder(FolderDetailQueryParameters parameters) {
        return null;
    }

    /**
     * Nullable marks null as a valid return here. The other overrides also return null but do not
     * declare it.
     */
    @Nullable
    @Override
    public SearchResult searchScanPathAlbumList(FolderDetailQueryParameters parameters,
                                                Matcher matcher) {
        return null;
    }

    /**
     * Returns null instead of a grouped folder source, for every query and parameter set.
     */
    @Override
    public GroupedFolderItemSource summary(ItemRepositoryQuery query, SearchQueryParameters parameters) {
        return null;
    }
}
