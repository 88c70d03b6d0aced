/*
 * Remote endpoint contract that fixes the item type to DescriptionItem and adds a
 * CloudAppQueryDto-based delete plus playlist deletion. Together with the inherited ItemQueryDto
 * and list forms, delete has three overloads, chosen at compile time by the static type of the
 * first argument.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.CloudAppGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppQueryDto;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;

public interface CloudAppRemoteDataEndPoint extends RemoteDataEndPoint, CloudAppDataEndPoint<DescriptionItem> {
    /** Deletes the given item. */
    public void delete(CloudAppQueryDto query, CloudAppGuiCallback<Path> callback, boolean isShared);

    /**
     * Deletes a list of playlist definitions and reports a Boolean through the callback.
     */
    public void deletePlaylist(ArrayList<PlaylistDefinitionParameters> params, CloudAppGuiCallback<Boolean> callback);

    void onDestroy();
}
