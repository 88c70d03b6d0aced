package com.minonia.mobilecomponents.android.playlist.tasks

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.io.IOException

import javax.inject.Provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import retrofit2.Response

class DeletePlaylistTask
@AssistedInject
constructor(
    private val log: Log,
    private val playlistApiProvider: Provider<PlayListApi>,
    private val dvConfigurable: DvConfigurable,
    private val playlistApiRequestBuilder: PlaylistApiRequestBuilder,
    @Assisted private val playlist: Playlist,
    @Assisted private val playlistUtil: PlaylistUtil
) : PlaylistTask<Boolean> {

    /**
    Build the Url endpoint for the delete playlist Api
     */
    private fun buildUrl(): String {
        // The playlist's uniqueIdentifier is appended as is, without encoding, as the last path
        // segment.
        return playlistApiRequestBuilder.buildBaseUri()
            .append("/playlist/")
            .append(playlist.uniqueIdentifier)
            .toString()
    }

    /**
    Task to perform a delete a playlist
     * @param completion a callback to notify the result of the deletion and error
     */
    override fun performTask(completion: (Boolean?, Throwable?) -> Unit){

        // Written from the IO coroutine and read after runBlocking returns; await() orders the
        // write before the read.
        var response: Response<Void>? =  null
        // using runBlocking to wait for completion of the IO thread before function exit
        runBlocking {
            // The call object is created on the caller's thread; only execute() runs on the IO
            // dispatcher.
            val deletePlaylist = playlistApiProvider.get()
                .deletePlaylist(buildUrl(), playlistUtil.createRequestHeader(playlistApiRequestBuilder))
            // Only IOException is caught; any other exception from execute() propagates through
            // await() out of performTask, and completion is never called.
            val deletePlaylistJob = async(Dispatchers.IO) {
                // Do a synchronous execution of the generated call on the IO dispatcher.
                try {
                    response = deletePlaylist.execute()
                }catch (e: IOException){
                    response = null
                    log.e(LOG_TAG, "performTask in DeletePlaylistTask", e)
                }

            }
            // wait for completion before proceeding
            deletePlaylistJob.await()

        }

        // Three outcomes: HTTP success gives (true, null); any non-2xx response gives (false,
        // exception with the status code); a thrown IOException leaves response null and gives
        // (null, exception), so a null first argument means no response arrived.
        response?.let {
            if (it.isSuccessful){
                completion(true,null)
            }else{
                completion(false, PlaylistException(it.code()))
            }
        }?: kotlin.run {
            completion(null,PlaylistException("err_null_repose_body"))
        }

    }

    // Dagger supplies the injected dependencies; callers pass only the playlist and util per task.
    @AssistedFactory
    interface Factory {
        fun create(@Assisted playlist: Playlist, @Assisted playlistUtil: PlaylistUtil): DeletePlaylistTask
    }

    companion object {
        private const val LOG_TAG = "DeletePlaylistTask"
    }
}
