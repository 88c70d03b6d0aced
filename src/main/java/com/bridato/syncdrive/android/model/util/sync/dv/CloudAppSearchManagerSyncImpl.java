/*
 * Serves CloudAppSearchManager queries by passing each of its four calls unchanged to
 * CloudAppSearchQueryResultHelper. The same helper object goes to the SearchManagerSyncImpl
 * superclass, so inherited behaviour and these overrides work on one helper and its state. Results
 * come back exactly as the helper returns them, with no filtering or wrapping.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppSearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.common.GroupedFolderItemSource;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;

import javax.inject.Inject;

public class CloudAppSearchManagerSyncImpl extends SearchManagerSyncImpl implements CloudAppSearchManager {

    /**
     * Kept here with its concrete type so the helper's CloudAppSearchManager-specific methods can
     * be called directly.
     */
    private final CloudAppSearchQueryResultHelper cloudAppSearchQueryResultHelper;

    @Inject
    public CloudAppSearchManagerSyncImpl(CloudAppSearchQueryResultHelper cloudAppSearchQueryResultHelper) {
        // Must be the same instance as the field below; two different helpers would split state
        // between inherited and overridden calls.
        super(cloudAppSearchQueryResultHelper);
        this.cloudAppSearchQueryResultHelper = cloudAppSearchQueryResultHelper;
    }

    @Override
    public SearchResult search(ItemRepositoryQuery itemRepositoryQuery, FolderDetailQueryParameters folderDetailQueryParameters, Matcher matcher) {
        return cloudAppSearchQueryResultHelper.search(itemRepositoryQuery, folderDetailQueryParameters, matcher);
    }

    @Override
    public SearchResult searchPrivateFolder(FolderDetailQueryParameters parameters) {
        // Takes no Matcher, unlike the other folder queries, so the helper decides alone which
        // items match.
        return cloudAppSearchQueryResultHelper.searchPrivateFolder(parameters);
    }

    @Override
    public SearchResult searchScanPathAlbumList(FolderDetailQueryParameters parameters, Matcher matcher) {
        return cloudAppSearchQueryResultHelper.searchScanPathAlbumList(parameters, matcher);
    }

    @Override
    public GroupedFolderItemSource summary(ItemRepositoryQuery itemRepositoryQuery, SearchQueryParameters parameters) {
        // Returns a grouped item source instead of a SearchResult, built from the same repository
        // query type used by search.
        return cloudAppSearchQueryResultHelper.summary(itemRepositoryQuery, parameters);
    }
}
