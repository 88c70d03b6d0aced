/*
 * Declares playlist definition operations: listing definitions for a parameter set, fetching one
 * by playlist id, and deleting by parameters. Only delete declares ModelException.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitions;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinitionModel;

public interface PlaylistDefinitionManager {

    PlaylistDefinitions list(PlaylistDefinitionParameters playlistDefinitionParameters);

    PlaylistDefinitionModel get(String playlistId);

    void delete(PlaylistDefinitionParameters playlistDefinitionParameters) throws ModelException;
}
