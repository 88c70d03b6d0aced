/*
 * Contract for fetching one FolderNode from a repository query and
 * CloudAppFolderDetailQueryParameters; no checked exception is declared, so failures cannot arrive
 * as ModelException.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.CloudAppFolderDetailQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode;

public interface RemoteFolderManager {
    FolderNode get(ItemRepositoryQuery query, CloudAppFolderDetailQueryParameters queryParameters);
}
