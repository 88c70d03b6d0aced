/*
 * Declares a single lookup that returns a FolderNode for an item repository query combined with
 * folder detail query parameters.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.CloudAppFolderDetailQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode;

public interface RemoteFolderManagerEx {
	public FolderNode get(ItemRepositoryQuery itemQuery,
	                      CloudAppFolderDetailQueryParameters params);
}
