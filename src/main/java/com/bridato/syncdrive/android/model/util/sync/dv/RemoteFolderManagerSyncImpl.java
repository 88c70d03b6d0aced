/*
 * Answers folder-detail lookups by passing the repository query and the folder query parameters to
 * CloudAppSearchQueryResultHelper. It returns the helper's FolderNode without changing it and
 * keeps no state of its own between calls.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFolderManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.CloudAppFolderDetailQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode;

import javax.inject.Inject;

public class RemoteFolderManagerSyncImpl implements RemoteFolderManager {

	/**
	 * The helper does all of the lookup work for this class.
	 */
	private final CloudAppSearchQueryResultHelper searchQueryResultHelper;
	
	@Inject
	public RemoteFolderManagerSyncImpl(CloudAppSearchQueryResultHelper searchQueryResultHelper) {
		this.searchQueryResultHelper = searchQueryResultHelper;
	}

	@Override
	public FolderNode get(ItemRepositoryQuery query, CloudAppFolderDetailQueryParameters queryParameters) {
		// Any result the helper returns, null included, passes through unchanged.
		return searchQueryResultHelper.getFolder(query, queryParameters);
	}

}
