/*
 * Basic search contract returning SearchResult: a search with and without an ItemRepositoryQuery,
 * plus a separate document search. CloudAppSearchManager extends it with matcher-based and summary
 * variants.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;

public interface SearchManager {
    SearchResult search(ItemRepositoryQuery query, FolderDetailQueryParameters queryParam);

    SearchResult search(FolderDetailQueryParameters queryParam);


    SearchResult documentSearch(ItemRepositoryQuery query, FolderDetailQueryParameters queryParam);
}
