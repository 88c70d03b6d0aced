/*
 * Deletes one or more playlist definitions on a background task and reports a single Boolean
 * outcome to a callback. Tasks are built through the assisted Factory, whose two overloads pass
 * either one parameter set or a list. onPreExecute hands the task to the callback. doInBackground
 * then deletes each entry, and onPostExecute sends either success or the stored exception.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.CloudAppGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDtoImpl;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.ArrayList;

public class DeletePlaylistTask extends BackgroundTask<Boolean> {

    private static final String LOG_TAG = DeletePlaylistTask.class.getSimpleName();
    /**
     * Written on each failure during the loop, so with several failures only the last exception
     * survives. onPostExecute reads it when the result is FALSE.
     */
    @VisibleForTesting
    ModelException mBackgroundException;
    private final ArrayList<PlaylistDefinitionParameters> mPlaylistParamsList;
    private final Log log;
    private final PlaylistDefinitionManager mPlaylistDefinitionManager;
    private final CloudAppGuiCallback<Boolean> mCallback;

    @Override
    public Boolean doInBackground() {
        log.d(LOG_TAG, "doInBackground");
        Boolean result = Boolean.TRUE;
        // A failure does not stop the loop: the remaining playlists are still tried and the result
        // becomes FALSE. For example, with three entries where the second throws, all three are
        // tried, the result is FALSE and the second's exception is reported.
        for (PlaylistDefinitionParameters parameters : mPlaylistParamsList) {
            try {
                final ItemQueryDtoImpl playlistDeleteQuery = new ItemQueryDtoImpl();
                playlistDeleteQuery.setFileName(parameters.getSpecificPlaylistUID());
                mPlaylistDefinitionManager.delete(parameters);
            } catch (ModelException e) {
                log.e(LOG_TAG, "doInBackground exception", e);
                mBackgroundException = e;
                result = Boolean.FALSE;
            }
        }
        return result;
    }

    @Override
    public void onPostExecute(Boolean result) {
        log.d(LOG_TAG, "onPostExecute result: %b", result);
        // Unboxing is fine here because doInBackground only ever returns TRUE or FALSE, never
        // null.
        if (result) {
            mCallback.onSuccess(Boolean.TRUE);
        } else {
            mCallback.onError(mBackgroundException);
        }
    }

    /**
     * A non-null parametersList is used as given and parameters is ignored. Otherwise a new
     * one-element list wraps parameters, and that element is null if both arguments are null.
     */
    @AssistedInject
    public DeletePlaylistTask(Log log, CoroutineContextProvider contextPool,
            PlaylistDefinitionManager playlistDefinitionManager,
            @Assisted @Nullable PlaylistDefinitionParameters parameters,
            @Assisted @Nullable CloudAppGuiCallback<Boolean> callback,
            @Assisted @Nullable ArrayList<PlaylistDefinitionParameters> parametersList) {
        super(contextPool);
        this.log = log;
        mPlaylistDefinitionManager = playlistDefinitionManager;
        if (parametersList != null) {
            mPlaylistParamsList = parametersList;
        } else {
            mPlaylistParamsList = new ArrayList<>();
            mPlaylistParamsList.add(parameters);
        }
        mCallback = callback;
    }

    @Override
    public void onPreExecute() {
        log.d(LOG_TAG, "onPreExecute");
        // Passes this task to the callback's taskCancel before any background work. mCallback is
        // dereferenced here, so a null callback throws at this point.
        mCallback.taskCancel(this);
    }

    /**
     * Dagger implements the three-argument create. Each overload selects list or single mode by
     * passing null for the argument it does not use.
     */
    @AssistedFactory
    public abstract static class Factory {
        public DeletePlaylistTask create(@Nullable ArrayList<PlaylistDefinitionParameters> parametersList,
                @Nullable CloudAppGuiCallback<Boolean> callback) {
            return create(null, callback, parametersList);
        }

        public DeletePlaylistTask create(@Nullable PlaylistDefinitionParameters parameters,
                @Nullable CloudAppGuiCallback<Boolean> callback) {
            return create(parameters, callback, null);
        }

        public abstract DeletePlaylistTask create(@Nullable PlaylistDefinitionParameters parameters,
                @Nullable CloudAppGuiCallback<Boolean> callback,
                @Nullable ArrayList<PlaylistDefinitionParameters> parametersList);
    }
}
