/*
 * Search contract that adds four operations to SearchManager: a search filtered by a Matcher, a
 * private-folder search, a scan-path album search that may return null, and a summary that builds
 * a GroupedFolderItemSource from a query and SearchQueryParameters.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.common.GroupedFolderItemSource;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;

public interface CloudAppSearchManager extends SearchManager {
    SearchResult search(ItemRepositoryQuery query, FolderDetailQueryParameters queryParam, Matcher matcher);

    SearchResult searchPrivateFolder(FolderDetailQueryParameters queryParam);

    /**
     * Callers must handle a null result here; no other method in this interface carries a
     * nullability annotation.
     */
    @Nullable
    SearchResult searchScanPathAlbumList(FolderDetailQueryParameters queryParam, Matcher matcher);

    GroupedFolderItemSource summary(ItemRepositoryQuery query, SearchQueryParameters searchQueryParameters);

}
