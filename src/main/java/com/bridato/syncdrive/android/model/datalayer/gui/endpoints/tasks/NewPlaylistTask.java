/*
 * Creates a playlist on a background task through PlaylistManager.create and hands the new
 * PlaylistDefinitionModel or the failure to a callback. All creation inputs are fixed at
 * construction through assisted injection. doInBackground calls the manager once and records any
 * ModelException, and onPostExecute treats a null result as failure.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.CloudAppGuiCallback;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinitionModel;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.List;
import java.util.Map;

public class NewPlaylistTask extends BackgroundTask<PlaylistDefinitionModel> {

    private final PlaylistManager mPlaylistManager;
    private final CloudAppGuiCallback<PlaylistDefinitionModel> mCallback;
    /**
     * Set only when create throws; onPostExecute passes it to onError.
     */
    @VisibleForTesting
    ModelException mBackgroundException;
    private String mCollectionName;
    private String mItemType;
    private List<String> mRepoPaths;
    private boolean mAllowedEmptyRepos;
    /**
     * Both attribute maps are passed to create unchanged and may be null.
     */
    Map<String, String> clientAttributes;
    Map<String, String> systemAttributes;

    @AssistedInject
    public NewPlaylistTask(Log log, CoroutineContextProvider contextPool, PlaylistManager playlistManager,
            @Assisted("collectionName") @Nullable String collectionName, @Assisted("itemType") @Nullable String itemType,
            @Assisted @Nullable List<String> repoPaths, @Assisted boolean allowedEmptyRepos,
            @Assisted("clientAttributes") @Nullable Map<String, String> clientAttributes,
            @Assisted("systemAttributes") @Nullable Map<String, String> systemAttributes,
            @NonNull @Assisted CloudAppGuiCallback<PlaylistDefinitionModel> callback) {
        super(contextPool);
        mPlaylistManager = playlistManager;
        mCollectionName = collectionName;
        mItemType = itemType;
        mRepoPaths = repoPaths;
        mAllowedEmptyRepos = allowedEmptyRepos;
        this.clientAttributes = clientAttributes;
        this.systemAttributes = systemAttributes;
        mCallback = callback;
    }

    @Override
    public PlaylistDefinitionModel doInBackground() {
        try {
            // The callback's taskCancel is called with null on the background thread, before the
            // create request.
            mCallback.taskCancel(null);
            return mPlaylistManager.create(mCollectionName, mItemType, mRepoPaths, mAllowedEmptyRepos, clientAttributes,
                    systemAttributes);
        } catch (ModelException modelException) {
            mBackgroundException = modelException;
            // Null is the failure signal that onPostExecute checks.
            return null;
        }
    }

    @Override
    public void onPostExecute(@Nullable PlaylistDefinitionModel result) {
        // A null result means failure, and the exception recorded in doInBackground goes to
        // onError.
        if (result == null) {
            mCallback.onError(mBackgroundException);
        } else {
            mCallback.onSuccess(result);
        }
    }

    /**
     * Takes the constructor's assisted arguments in the same order. Its qualifier names must match
     * the constructor's so each String and Map binds to the right parameter.
     */
    @AssistedFactory
    public interface Factory {
        NewPlaylistTask create(@Assisted("collectionName") @Nullable String collectionName,
                @Assisted("itemType") @Nullable String itemType, @Nullable List<String> repoPaths,
                boolean allowedEmptyRepos, @Assisted("clientAttributes") @Nullable Map<String, String> clientAttributes,
                @Assisted("systemAttributes") @Nullable Map<String, String> systemAttributes,
                @NonNull CloudAppGuiCallback<PlaylistDefinitionModel> callback);
    }
}
