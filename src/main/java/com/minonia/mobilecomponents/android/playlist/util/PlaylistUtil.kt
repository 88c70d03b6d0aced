/*
 * Shared helpers for the playlist HTTP API: they map playlist types between numeric codes and
 * strings, build request URLs and headers through a PlaylistApiRequestBuilder, and convert between
 * Playlist objects and the PlaylistDefinitionModel sent to the server. A request then runs in two
 * steps. First, performTaskForUpdate or performUpdatePlaylistPaths executes a Retrofit Call
 * synchronously and returns its Response, or null on IOException. Second, the matching
 * handleResponse method turns that Response into exactly one completion callback, carrying either
 * a result or a PlaylistException. The class keeps no state besides the injected log.
 */
package com.minonia.mobilecomponents.android.playlist.util

import androidx.media3.extractor.mkv.b_2

import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistAttribute
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinitionModel
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.RepositoryPath
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.RepositoryPathModel
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.RepositoryPathsModel
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.helpers.PlaylistApiRequestBuilder
import com.minonia.mobilecomponents.android.playlist.models.Playlist

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import retrofit2.Call
import retrofit2.Response

/**
 * Utility class that provide function to handle all playlist related business logic
 */
class PlaylistUtil @Inject constructor(private val log: Log) {

    companion object {
        /**
         * Tag used for every log entry written by the perform methods below.
         */
        internal const val LOG_TAG = "PlaylistUtil"
    }

    /**
     * Maps "image", "video" and "music" to 32, 64 and 16; any other string, null included, gives
     * 96, which equals 32 + 64.
     */
    fun getPlaylistType(param: String?): Long {

        return when (param) {
            "image" -> 32L
            "video" -> 64L
            "music" -> 16L
            else -> 96L
        }
    }

    /**
     * Only forwards to the builder, so callers can leave out the usual content type.
     */
    fun createRequestHeader(
        playlistApiRequestBuilder: PlaylistApiRequestBuilder,
        contentType: String = "application/vnd.bridato.dv-1.0+xml"
    ): Map<String, String>? {
        return playlistApiRequestBuilder.createDefaultPlayListHeaders(contentType)
    }

    /**
     * Add '/' char at the end of the String
     */
    fun addSlashToUrlRequestEnd(urlRequest: StringBuilder) {
        // Reads the last character, so the builder must not be empty; indexing an empty one
        // throws.
        if ('/' != urlRequest[urlRequest.length - 1]) {
            urlRequest.append("/")
        }
    }

    /**
     * Remove '/' char from the end of the String
     */
    fun removeSlashFromUrlRequestEnd(urlRequest: StringBuilder) {
        // Removes at most one trailing slash, so "a//" becomes "a/"; an empty builder throws here
        // too.
        if ('/' == urlRequest[urlRequest.length - 1]) {
            urlRequest.deleteCharAt(urlRequest.length - 1)
        }
    }

    /**
     * Construct on URL based on given parameter e.g
     * [baseUrl]/playlist/{uid}/paths
     *
     * @param uid UUID of the playlist
     * @param playlistApiRequestBuilder an instance of [PlaylistApiRequestBuilder]
     */
    fun buildPlaylistPathsUrl(
        uid: String,
        playlistApiRequestBuilder: PlaylistApiRequestBuilder
    ): String {

        val url = playlistApiRequestBuilder.buildBaseUri()
        url.append("/playlist/")
        // The builder already ends with "/playlist/", so this call changes nothing; with base B
        // and uid "abc" the result is "B/playlist/abc/paths".
        addSlashToUrlRequestEnd(url)
        url.append(uid).append("/paths")
        return url.toString()
    }

    /**
     * Construct on URL based on parameter e.g
     * [baseUrl]/playlist/{uid} | [baseUrl]/playlist/{uid}/metadata
     *
     * @param uid UUID of the playlist
     * @param isUpdateForMetaData if this flag set to true then url is appended with '/metadata'
     * @param playlistApiRequestBuilder an instance of [PlaylistApiRequestBuilder]
     */
    fun buildUrl(
        uid: String?,
        playlistApiRequestBuilder: PlaylistApiRequestBuilder,
        isUpdateForMetaData: Boolean
    ): String {

        val url = playlistApiRequestBuilder.buildBaseUri()
        url.append("/playlist/")
        // With uid "x" and the metadata flag set, the result is "B/playlist/x/metadata".
        if (uid != null) {
            addSlashToUrlRequestEnd(url)
            url.append(uid)
        } else {
            // With no uid, the trailing slash is removed, giving "B/playlist", or
            // "B/playlist/metadata" when the flag is set.
            removeSlashFromUrlRequestEnd(url)
        }
        if (isUpdateForMetaData) url.append("/metadata")
        return url.toString()
    }

    fun convertPlaylistAttributeListToMap(playlistAttributeList: List<PlaylistAttribute>?): Map<String, String> {
        val map = HashMap<String, String>()
        // A null list gives an empty map; if names repeat, the value of the later attribute wins.
        playlistAttributeList?.let {
            for (item in playlistAttributeList) {
                map[item.name] = item.value
            }
        }
        return map
    }

    /**
     * Convert Client attribute Map to List of PlaylistAttribute
     */
    fun convertClientAttributesMapToList(mapClientAttributes: Map<String, String>): List<PlaylistAttribute> {
        // Keeps the map's iteration order; this body is the same as
        // convertSystemAttributesMapToList.
        val playlistAttribute: MutableList<PlaylistAttribute> = ArrayList()

        for ((key, value) in mapClientAttributes) {
            playlistAttribute.add(PlaylistAttribute(key, value))
        }

        return playlistAttribute
    }

    /**
     * Convert System attribute Map to List of PlaylistAttribute
     */
    fun convertSystemAttributesMapToList(mapSystemAttributes: Map<String, String>): List<PlaylistAttribute> {
        val playlistAttribute: MutableList<PlaylistAttribute> = ArrayList()

        for ((key, value) in mapSystemAttributes) {
            playlistAttribute.add(PlaylistAttribute(key, value))
        }
        return playlistAttribute
    }

    /**
     * Convert folderItemList to List of RepositoryPathModel
     */
    fun covertFolderItemToRepositoryPathList(listOfFolderItem: List<FolderItem>): List<RepositoryPathModel> {
        // Items that are not ClientSyncFolderItem are skipped, so the output list can be shorter
        // than the input.
        val repositoryPathModelList = ArrayList<RepositoryPathModel>()
        listOfFolderItem.forEach { folderItem->
            if (folderItem is ClientSyncFolderItem) {
                RepositoryPathModel().apply {
                    // Parents equal to "/" go through b_2.p with the repository, ":", the parent
                    // and the name as separate arguments, and no "/" is added between parent and
                    // name.
                    if (folderItem.parentPath == "/") {
                        path = b_2.p(
                            folderItem.repository,
                            ":",
                            folderItem.parentPath,
                            folderItem.name
                        )
                    } else{
                        // Any other parent gets a "/" before the name, so repository "r", parent
                        // "/a" and name "f" give "r:/a/f".
                        path = folderItem.repository + ":" + folderItem.parentPath + "/" + folderItem.name
                    }
                }.also { repositoryPathModel ->  repositoryPathModelList.add(repositoryPathModel)}
            }
        }

        return repositoryPathModelList
    }

    /**
     * Convert [Playlist] object to [PlaylistDefinitionModel]
     */
    fun toDefinitionModelFromPlaylist(playlist: Playlist): PlaylistDefinitionModel {

        // Fields whose source is null on the playlist stay at the model's defaults, because they
        // are assigned null.
        return PlaylistDefinitionModel().apply {
            uid = playlist.uniqueIdentifier
            name = playlist.name
            xmlns = "http://playlist.dv.example/ns/1.0"
            xmlnsa = "http://alternate.example/ns/1.0"
            // Unknown codes come back as "image-video", so 96 from getPlaylistType maps to that
            // string.
            type = getPlaylistTypeStringValue(playlist.type)
            repositoryPaths = playlist.folderItems?.let { covertFolderItemToRepositoryPathList(it) }
            clientAttribute = playlist.clientAttributes?.let {convertClientAttributesMapToList(it)}
            systemAttribute = playlist.systemAttributes?.let {convertSystemAttributesMapToList(it)}
        }
    }

    /**
     * Reverses getPlaylistType: 32, 64 and 16 map back to their strings.
     */
    internal fun getPlaylistTypeStringValue(type: Long): String {

        return when (type) {
            32L -> "image"
            64L -> "video"
            16L -> "music"
            else -> "image-video"
        }
    }

    /**
     * Calls completion exactly once: a null response or a null body gives the
     * "err_null_repose_body" exception, a non-success status gives an exception built from the
     * HTTP code, and success gives a new Playlist.
     */
    fun handleResponseOfUpdate(
        response: Response<PlaylistDefinitionModel>?,
        completion: (Playlist?, Throwable?) -> Unit,
        clientSyncManagerFactory: ClientSyncManagerFactory,
        stringToDateConverter: StringToDateConverter,
        playlistUtil: PlaylistUtil
    ) {
        response?.let { playlistDefinitionModelResponse ->
            val body = playlistDefinitionModelResponse.body()
            when (playlistDefinitionModelResponse.isSuccessful) {
                true -> {
                    // The Playlist gets this class's log together with the given collaborators;
                    // playlistUtil is passed on and not replaced by this instance.
                    body?.let { playlistDefinitionModel ->
                        completion(
                            Playlist(
                                log,
                                playlistDefinitionModel,
                                clientSyncManagerFactory,
                                stringToDateConverter,
                                playlistUtil
                            ), null
                        )
                    } ?: completion(null,PlaylistException("err_null_repose_body"))
                }

                else -> {
                    // A non-success response is reported by its status code only; its body is
                    // ignored.
                    completion(null,PlaylistException(playlistDefinitionModelResponse.code()))
                }
            }
        }?: completion(null,PlaylistException("err_null_repose_body"))
    }

    /**
     * Follows the same three outcomes as handleResponseOfUpdate, but returns the model's
     * repositoryPaths list, which may itself be null even on success.
     */
    fun handleResponseOfAddAndRemove(
        response: Response<RepositoryPathsModel>?,
        completion: (MutableList<RepositoryPath>?, Throwable?) -> Unit
    ) {
        response?.let { playlistDefinitionModelResponse ->
            val body = playlistDefinitionModelResponse.body()
            when (playlistDefinitionModelResponse.isSuccessful) {
                true -> {
                    body?.let { repositoryPathsModel ->
                        completion(repositoryPathsModel.repositoryPaths, null)
                    } ?: completion(null,PlaylistException("err_null_repose_body"))
                }

                else -> {
                    completion(null,PlaylistException(playlistDefinitionModelResponse.code()))
                }
            }
        }?: completion(null,PlaylistException("err_null_repose_body"))
    }

    /**
     * Blocks the calling thread until the call finishes on the IO dispatcher. A Retrofit Call can
     * be executed only once, so each invocation needs a fresh call.
     */
    fun performTaskForUpdate(call: Call<PlaylistDefinitionModel>): Response<PlaylistDefinitionModel>? {
        var response: Response<PlaylistDefinitionModel>? = null
        runBlocking {
            val updatePlaylistTask = async(Dispatchers.IO) {
                val result = try {
                    call.execute()
                } catch (exception: IOException) {
                    log.e(LOG_TAG, "performTask in Update Playlist", exception)
                    null
                }
                response = result
            }
            // Awaiting inside runBlocking makes sure the response has been assigned before it is
            // returned.
            updatePlaylistTask.await()
        }
        return response
    }

    /**
     * Works the same way as performTaskForUpdate, and its log message is the same, but it is typed
     * for the path add and remove responses that handleResponseOfAddAndRemove takes.
     */
    fun performUpdatePlaylistPaths(call: Call<RepositoryPathsModel>): Response<RepositoryPathsModel>? {
        var response: Response<RepositoryPathsModel>? = null
        runBlocking {
            val updatePlaylistTask = async(Dispatchers.IO) {
                val result = try {
                    call.execute()
                } catch (exception: IOException) {
                    log.e(LOG_TAG, "performTask in Update Playlist", exception)
                    null
                }
                response = result
            }
            updatePlaylistTask.await()
        }
        return response
    }
}
