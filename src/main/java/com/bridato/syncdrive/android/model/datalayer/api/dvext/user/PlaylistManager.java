/*
 * Declares playlist content operations: adding or removing items, creating a playlist with initial
 * items and visibility, updating a playlist's metadata from a content string, and reading a
 * playlist. Each mutating call takes request headers and a separate malformParams map alongside
 * its own arguments.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistNode;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinitionModel;

import java.util.List;
import java.util.Map;

public interface PlaylistManager {

    /**
     * Values for the action parameter of add and remove.
     */
    String ACTION_ADD_TO_PLAYLIST = "add";

    String ACTION_REMOVE_FROM_PLAYLIST = "remove";

    void add(String accountId, String playlistId, String action, List<String> items,
             Map<String, String> headers, Map<String, String> malformParams) throws ModelException;

    void remove(String accountId, String playlistId, String action,
            List<String> items, Map<String, String> headers,
            Map<String, String> malformParams) throws ModelException;

    /**
     * Returns the created definition; unlike the other mutators it takes no account or playlist
     * id.
     */
    PlaylistDefinitionModel create(String name, String description,
                                             List<String> items, boolean isPublic, Map<String, String> headers,
                                             Map<String, String> malformParams) throws ModelException;

    /**
     * Unlike the other mutators, it declares no checked exception.
     */
    PlaylistDefinitionModel updatePlayListMetaData(String accountId, String playlistId,
                                                             Map<String, String> headers, Map<String, String> malformParams,
                                                             String content);

    /**
     * Takes the same parameter object as PlaylistDefinitionManager.list, plus a paging flag.
     */
    PlaylistNode get(PlaylistDefinitionParameters playlistDefinitionParameters,
            boolean isPaginated);

}
