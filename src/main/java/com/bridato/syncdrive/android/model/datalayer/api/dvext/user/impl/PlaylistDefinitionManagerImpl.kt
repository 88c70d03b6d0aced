/*
 * Reads, lists and deletes playlist definitions for the signed-in user. get builds a user-specific
 * playlist URL from configured address parts and the user uid, then runs a blocking PlayListApi
 * call with the default headers. list and delete go through PlaylistService instead, and their
 * callbacks turn a PlaylistException into a ModelException. list converts the service's Playlists
 * into PlaylistDefinitions.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitions
import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.playlist.util.PlaylistServiceHelper
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinitionModel
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.PlaylistService
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.models.Playlists
import com.minonia.mobilecomponents.android.playlist.models.PlaylistsQuery

import java.io.IOException

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class PlaylistDefinitionManagerImpl @Inject constructor(
    private val apiConfigManager: CloudAppApiConfigManager,
    private val authenticationManager: AuthenticationManager,
    private var playListApiProvider: Provider<PlayListApi>,
    private val requestHeaderBuilder: CloudAppRequestHeaderBuilder,
    private var log: Log,
    private val playlistService: PlaylistService
) : PlaylistDefinitionManager {

    /**
     * Ascending order is chosen only when sortType equals "asc" exactly; "ASC", "desc" or anything
     * else gives descending.
     */
    private fun buildPlaylistQuery(playlistDefinitionParameters: PlaylistDefinitionParameters): PlaylistsQuery {
        return with(playlistDefinitionParameters) {
            PlaylistsQuery(start.toInt(), count.toInt(), sort.field, sort.sortType == "asc")
        }
    }

    /**
     * Joins address, user path, user uid and playlist path. With a uid, exactly one slash is
     * ensured before it; for example, a base ending in "playlist" with uid "abc" gives
     * "playlist/abc". Without a uid, one trailing slash is dropped. The joined parts must not be
     * empty, because the last character is indexed.
     */
    private fun buildUrlWithUid(uid: String?): String {
        val sb = kotlin.text.StringBuilder()
        sb.append(apiConfigManager.dvextAddr)
        sb.append(apiConfigManager.uriUser)
        sb.append(authenticationManager.userUid)
        sb.append(apiConfigManager.uriPlaylist)
        if (uid != null) {
            if ('/' != sb[sb.length - 1]) {
                sb.append("/")
            }
            sb.append(uid)
        } else {
            if ('/' == sb[sb.length - 1]) {
                sb.deleteCharAt(sb.length - 1)
            }
        }
        return sb.toString()
    }

    /**
     * Only a PlaylistException is converted, keeping its code and message; null or any other
     * throwable returns without effect.
     */
    private fun checkPlaylistException(throwable: Throwable?) {
        if (throwable is PlaylistException) {
            throw ModelException(throwable.code, throwable.message)
        }
    }

    private fun createRequestHeader(): Map<String, String> {
        return requestHeaderBuilder.createDefaultDvExtHeaders()
    }

    /**
     * Matching is case-sensitive, so "Music" falls to the default, which leaves music out.
     */
    private fun getTypeList(param: PlaylistDefinitionParameters): Long {
        return when (param.type) {
            "image" -> 32L
            "music" -> 16L
            "video" -> 64L
            // default: image and video combined
            else -> 96L
        }
    }

    override fun delete(param: PlaylistDefinitionParameters) {
        // The Playlist sent carries only the unique identifier taken from the parameters.
        playlistService.deletePlaylist(Playlist().apply { uniqueIdentifier = param.specificPlaylistUID }) { isDeleted, throwable ->
            checkPlaylistException(throwable)
            // A non-null result is only logged, whatever its value.
            if (isDeleted != null) {
                log.d(LOG_TAG, "playlist Deleted")
            }
        }
    }

    override fun get(uid: String): PlaylistDefinitionModel? {
        // A fresh PlayListApi is taken from the provider on each call.
        val call = playListApiProvider.get().fetchPlaylist(buildUrlWithUid(uid), createRequestHeader())
        try {
            // execute runs the request synchronously and blocks the calling thread.
            val response = call.execute()
            if (response.isSuccessful) {
                // The body can be null, hence the nullable return.
                return response.body()
            }
            // Unsuccessful responses carry their HTTP status as the error code, such as 404.
            throw ModelException(response.code())
        } catch (e: IOException) {
            // Network failures become an "err_io" ModelException that keeps the original cause.
            throw ModelException("err_io", e.message, e)
        }
    }

    override fun list(param: PlaylistDefinitionParameters): PlaylistDefinitions {
        // If the callback gets null playlists, this empty instance is returned.
        var pl = PlaylistDefinitions()
        playlistService.fetchPlaylists(buildPlaylistQuery(param), getTypeList(param)) { playlists, throwable ->
            checkPlaylistException(throwable)
            if(playlists != null){
                pl = PlaylistServiceHelper.toModelPlaylistDefinitions(playlists, pl)
            }
        }
        return pl
    }

    companion object {
        /**
         * The simple class name serves as the tag for delete's log line.
         */
        private val LOG_TAG = PlaylistDefinitionManagerImpl::class.simpleName
    }
}
