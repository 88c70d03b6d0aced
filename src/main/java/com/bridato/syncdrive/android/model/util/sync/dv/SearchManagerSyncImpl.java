/*
 * Runs searches by passing queries to SearchQueryResultHelper, which returns a SearchResult for
 * each. It has three entry points, and documentSearch uses the same two-argument helper call as
 * the scoped search. No state is kept apart from the helper.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;

import javax.inject.Inject;

public class SearchManagerSyncImpl implements SearchManager {

	/**
	 * This is SearchQueryResultHelper, not the CloudApp helper used by the other sync classes
	 * here.
	 */
	private final SearchQueryResultHelper searchQueryResultHelper;

	@Override
	public SearchResult search(ItemRepositoryQuery query,
			FolderDetailQueryParameters queryParameters) {
		// Scoped search: both the repository query and the folder parameters go to the helper.
		return searchQueryResultHelper.search(query, queryParameters);
	}

	@Override
	public SearchResult search(FolderDetailQueryParameters queryParameters) {
		// Search without a repository query, using only the parameters.
		return searchQueryResultHelper.search(queryParameters);
	}

	@Inject
	public SearchManagerSyncImpl(SearchQueryResultHelper searchQueryResultHelper) {
		this.searchQueryResultHelper = searchQueryResultHelper;
	}

	@Override
	public SearchResult documentSearch(ItemRepositoryQuery query,
			FolderDetailQueryParameters itemDetailQueryParameters) {
		// Same helper call as search(query, queryParameters), so identical arguments give results
		// from the same path.
		return searchQueryResultHelper.search(query, itemDetailQueryParameters);
	}

}
