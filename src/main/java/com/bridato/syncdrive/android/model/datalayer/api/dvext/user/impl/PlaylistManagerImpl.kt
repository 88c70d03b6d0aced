/*
 * Carries out create, add, remove, metadata update and listing of playlists for the signed-in
 * user. The mutating calls check their arguments, build a Playlist and pass it to PlaylistService.
 * Their completion lambda turns a PlaylistException into a ModelException, and otherwise copies a
 * non-null result into a fresh PlaylistDefinitionModel, which create and the metadata update
 * return. Create and add turn each "prefix:/dir/name" path into a FolderItem with a single
 * client-sync query that ORs together one name-and-parent-path matcher per path. Listing instead
 * runs a blocking HTTP call and parses the XML body into a PlaylistNode. It then stamps each
 * element of that node with the requested playlist uid.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistNode
import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder
import com.bridato.syncdrive.android.model.transport.xml.XmlPlaylistParser
import com.bridato.syncdrive.android.model.util.CloudAppConverter
import com.bridato.syncdrive.android.model.util.sync.CloudAppClientSyncDataHelper
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.playlist.util.PlaylistServiceHelper
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinitionModel
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.RepositoryPath
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.PlaylistService
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import org.xmlpull.v1.XmlPullParserException

/**
 * Every field is a val set by injection, so instances hold no per-call state. Each call builds its
 * own Playlist and PlaylistDefinitionModel, and get fetches a PlayListApi from the provider every
 * time.
 */
@Singleton
class PlaylistManagerImpl @Inject constructor(
    private val apiConfigManager: CloudAppApiConfigManager,
    private val authenticationManager: AuthenticationManager,
    private val log: Log,
    private val converter: CloudAppConverter,
    private val xmlPlaylistParserFactory: XmlPlaylistParser.Factory,
    private val playListApiProvider: Provider<PlayListApi>,
    private val requestHeaderBuilder: CloudAppRequestHeaderBuilder,
    private val playlistService: PlaylistService,
    private val clientSyncDataHelper: CloudAppClientSyncDataHelper,
    private val playlistUtil: PlaylistUtil
) : PlaylistManager {

    companion object {
        private val LOG_TAG: String? = PlaylistManagerImpl::class.simpleName
    }

    override fun create(
        name: String?,
        type: String?,
        repoPaths: List<String>?,
        allowedEmptyRepos: Boolean,
        clientAttributes: Map<String, String>?,
        systemAttributes: Map<String, String>?
    ): PlaylistDefinitionModel {
        // Because && binds tighter than ||, repoPaths is checked only when allowedEmptyRepos is
        // false. For example, name "a", type "b", allowedEmptyRepos true and repoPaths null
        // passes, and the null paths become an empty list below.
        if (name.isNullOrEmpty() || type.isNullOrEmpty() || !allowedEmptyRepos && repoPaths.isNullOrEmpty()) {
            log.w(
                LOG_TAG,
                "[create] name = " + name + ", type = " + type + ", allowedEmptyRepos = "
                        + allowedEmptyRepos + ", repoPaths = " + repoPaths?.size
            )
            throw ModelException("err_illegalargument")
        }
        val playlistDefinitionModel = PlaylistDefinitionModel()
        val apiPlaylist = Playlist()
        apiPlaylist.name = name
        apiPlaylist.type = PlaylistServiceHelper.getPlaylistType(type)
        // A null list is replaced with an empty list, so the folder-item lookup always receives a
        // non-null list.
        apiPlaylist.folderItems = getFolderItemsForRepoPaths(repoPaths ?: emptyList<String>())
        apiPlaylist.clientAttributes = clientAttributes
        apiPlaylist.systemAttributes = systemAttributes
        // The model is filled only if the completion runs with a non-null result. If the error is
        // not a PlaylistException and the result is null, the model stays as it was constructed.
        playlistService.createPlaylist(
            playlist = apiPlaylist,
            { result: Playlist?, error: Throwable? ->
                checkPlaylistException(error)
                if (result != null) {
                    getResultInPlaylistDefinitionModel(playlistDefinitionModel, result)
                }
            }
        )
        // Returns the same instance that the completion writes into.
        return playlistDefinitionModel
    }

    override fun remove(
        name: String?,
        uid: String?,
        type: String?,
        pathIds: List<String>?,
        clientAttributes: Map<String, String>?,
        systemAttributes: Map<String, String>?
    ) {
        // Unlike create, type only has to be non-null here, so an empty type string passes. Name,
        // uid and at least one path id are still required.
        if (name.isNullOrEmpty() || pathIds.isNullOrEmpty() || type == null || uid.isNullOrEmpty()) {
            log.w(
                LOG_TAG,
                "[remove] name = " + name + ", pathIds = " + pathIds?.size + ", type = " + type + ", uid = " + uid
            )
            throw ModelException("err_illegalargument")
        }
        val playlistDefinitionModel = PlaylistDefinitionModel()
        val playlist = Playlist()
        playlist.uniqueIdentifier = uid
        playlist.name = name
        playlist.type = PlaylistServiceHelper.getPlaylistType(type)
        playlist.clientAttributes = clientAttributes
        playlist.systemAttributes = systemAttributes
        // The completion receives a list of RepositoryPath rather than a Playlist, so it uses the
        // path-based conversion.
        playlistService.removeContentFromPlaylistPaths(
            playlist = playlist,
            pathIds = pathIds,
            completion = { result, error ->
                checkPlaylistException(error)
                if (result != null) {
                    getResultPathInPlaylistDefinitionModel(playlistDefinitionModel, result)
                }
            }

        )
    }

    override fun add(
        name: String?,
        uid: String?,
        type: String?,
        filePaths: List<String>?,
        clientAttributes: Map<String, String>?,
        systemAttributes: Map<String, String>?
    ) {
        if (name.isNullOrEmpty() || filePaths.isNullOrEmpty() || type == null || uid.isNullOrEmpty()) {
            log.w(
                LOG_TAG,
                "[add] name = " + name + ", pathIds = " + filePaths?.size + ", type = " + type + ", uid = " + uid
            )
            throw ModelException("err_illegalargument")
        }
        val playlistDefinitionModel = PlaylistDefinitionModel()
        val newPlaylist = Playlist()
        newPlaylist.uniqueIdentifier = uid
        newPlaylist.name = name
        newPlaylist.type = PlaylistServiceHelper.getPlaylistType(type)
        // The paths are resolved to folder items for the Playlist and are also passed unchanged to
        // the service as filePaths.
        newPlaylist.folderItems = getFolderItemsForRepoPaths(filePaths)
        newPlaylist.clientAttributes = clientAttributes
        newPlaylist.systemAttributes = systemAttributes
        playlistService.addContentToPlaylistPaths(
            playlist = newPlaylist,
            filePaths = filePaths,
            completion = { result, error ->
                checkPlaylistException(error)
                if (result != null) {
                    getResultPathInPlaylistDefinitionModel(playlistDefinitionModel, result)
                }
            }
        )

    }

    override fun updatePlayListMetaData(
        name: String,
        uId: String,
        clientAttributes: Map<String, String>,
        systemAttributes: Map<String, String>,
        type: String
    ): PlaylistDefinitionModel {
        // Only the uid is validated. Name, type and the attribute maps are non-null by their
        // Kotlin types, but they may still be empty.
        if (TextUtils.isEmpty(uId)) {
            log.d(LOG_TAG, " should not be null Uid[%s]", uId)
            throw ModelException("err_illegalargument")
        }
        val playlistDefinitionModel = PlaylistDefinitionModel()
        val newPlaylist = Playlist()
        newPlaylist.uniqueIdentifier = uId
        newPlaylist.name = name
        newPlaylist.type = PlaylistServiceHelper.getPlaylistType(type)
        // No folderItems for update playlistname.
        newPlaylist.folderItems = null
        newPlaylist.clientAttributes = clientAttributes
        newPlaylist.systemAttributes = systemAttributes
        playlistService.updatePlaylistMetaData(
            playlist = newPlaylist,
            completion = { result: Playlist?, error: Throwable? ->
                checkPlaylistException(error)
                if (result != null) {
                    getResultInPlaylistDefinitionModel(playlistDefinitionModel, result)
                }
            }
        )
        return playlistDefinitionModel
    }

    @Deprecated("This method is deprecated because it needs to be refactored to use POJO class to retrieve playList and remove lcc dependency")
    override fun get(
        playlistDefinitionParameters: PlaylistDefinitionParameters,
        isAlbumThumb: Boolean
    ): PlaylistNode {
        try {
            // The URL, headers and paging query are built from config and the current user, and
            // execute() blocks until the server answers.
            val call = playListApiProvider.get().getPlayListElements(
                buildRequestForGetPlayListElements(playlistDefinitionParameters),
                createRequestHeader(), buildQueryMap(playlistDefinitionParameters)
            )
            val response = call.execute()
            // Cancellation is checked only after the response has arrived, so a cancelled request
            // still completes its round trip before being dropped.
            if (null != playlistDefinitionParameters.callback && playlistDefinitionParameters.callback.isCancelled) {
                log.d(LOG_TAG, "callback has been cancelled so break operation")
                throw ModelException("err_callback_cancelled")
            }
            if (!response.isSuccessful) {
                // A non-2xx response becomes a ModelException carrying the HTTP status code.
                throw ModelException(response.code())
            }
            // The body stream may be null if the response had no body; it is handed to the parser
            // as is.
            val parser = xmlPlaylistParserFactory.create(
                response.body()?.byteStream(),
                playlistDefinitionParameters.shareUid,
                playlistDefinitionParameters.server,
                playlistDefinitionParameters.mediaServer,
                playlistDefinitionParameters.dvServer
            )
            val playlistNode = parser.parsePlaylist()
            val uid = playlistDefinitionParameters.specificPlaylistUID
            // Each element of the parsed node is tagged with the requested playlist uid and the
            // album-thumb flag before returning.
            updatePlaylist(playlistNode, uid, isAlbumThumb)
            return playlistNode!!

        } catch (exception: IOException) {
            // IO failures keep the original exception as the cause.
            throw ModelException("err_io", exception.message, exception)
        } catch (exception: XmlPullParserException) {
            // XML failures keep only the message; the parser exception is not attached as a cause.
            throw ModelException("err_xml", exception.message)
        }
    }

    private fun buildRequestForGetPlayListElements(parameters: PlaylistDefinitionParameters): String {
        // Parts are joined with no separators, giving
        // <dvextAddr><uriUser><userUid><uriPlaylist><playlistUid>/list. Any slashes between parts
        // therefore have to come from the config values themselves.
        val builder: StringBuilder =
            StringBuilder(apiConfigManager.getDvextAddr()).append(apiConfigManager.getUriUser())
                .append(authenticationManager.getUserUid())
                .append(apiConfigManager.getUriPlaylist())
                .append(parameters.specificPlaylistUID)
                .append("/list")
        return builder.toString()
    }

    private fun checkPlaylistException(throwable: Throwable?) {
        // Only PlaylistException is converted and rethrown. A null throwable or any other error
        // type is ignored here, and the caller goes on to look at the result.
        if (throwable is PlaylistException) {
            val exception = throwable
            throw ModelException(exception.code, exception.message)
        }
    }


    private fun createRequestHeader(): Map<String, String> {
        return requestHeaderBuilder.createDefaultDvExtHeaders()
    }

    /**
     * builds queryParam Map for the given request parameters
     */
    private fun buildQueryMap(playlistDefinitionParameters: PlaylistDefinitionParameters): Map<String, String> {
        val queryParams = HashMap<String, String>()
        // Paging keys are added only for positive values. For example, count 50 and start 0 yields
        // a map holding only the count key.
        if (playlistDefinitionParameters.count.toInt() > 0) {
            queryParams[apiConfigManager.getSearchCount()] = playlistDefinitionParameters.count.toString()
        }
        if (playlistDefinitionParameters.start.toInt() > 0) {
            queryParams[apiConfigManager.getSearchStart()] = playlistDefinitionParameters.start.toString()
        }

        return queryParams
    }

    private fun getFolderItemsForRepoPaths(filePaths: List<String>, ): MutableList<FolderItem> {
        val folderItems: MutableList<FolderItem> = mutableListOf()
        // These matcher variables are reassigned for every path and once more after the loop for
        // the combined OR.
        var matcher: Matcher
        var nameMatcher: Matcher
        var parentPathMatcher: Matcher
        val allMatchers: MutableList<Matcher> = ArrayList()
        for (filePath: String in filePaths) {
            val matchers: MutableList<Matcher> = ArrayList()
            // Only the text after the first colon is used, and anything after a second colon is
            // dropped. For example, "repo:/a/b/song.mp3" gives parts[1] "/a/b/song.mp3".
            val parts: List<String> = filePath.split(":")
            var pathName: String? = ""
            var itemName: String? = ""
            // A path with no colon, or no slash after it, adds no matcher and is skipped without
            // any log.
            if (parts.size >= 2) {
                // "/a/b/song.mp3" splits into ["", "a", "b", "song.mp3"]. The last token becomes
                // the item name and the others form the parent path.
                val path: List<String> = parts[1].split("/")
                if (path.size >= 2) {
                    itemName = path[path.size - 1]
                    val builder = StringBuilder()
                    for (token: Int in 0..<path.size - 1) {
                        // Empty tokens from leading or doubled slashes are skipped, so ["", "a",
                        // "", "b"] still builds "/a/b".
                        if (path[token].isNotEmpty()) {
                            builder.append("/").append(path[token])
                        }
                    }
                    // A file at the root, such as "/song.mp3", leaves no parent tokens, so the
                    // parent path becomes "/".
                    if (builder.isEmpty()) {
                        builder.append("/")
                    }
                    pathName = builder.toString()
                    nameMatcher = StringMatcher(Field.NAME, itemName)
                    matchers.add(nameMatcher)

                    parentPathMatcher = StringMatcher(Field.PARENT_PATH, pathName)
                    matchers.add(parentPathMatcher)

                    // An item must match both its name and its parent path to be selected for this
                    // entry.
                    matcher = StringMatcher().compoundAnd(matchers)
                    allMatchers.add(matcher)
                }
            }
        }
        // All per-path matchers are ORed so a single store query covers every path. The number and
        // order of returned items follow the store, not the input list.
        matcher = StringMatcher().compoundOr(allMatchers)
        try {
            // Any failure in the lookup is logged and swallowed, and since addAll never ran, the
            // method returns an empty list.
            val items: List<FolderItem> = clientSyncDataHelper.getFolderItems(setOf(), matcher)
            folderItems.addAll(items)
        } catch (ex: Exception) {
            log.e(LOG_TAG, "FolderItem not available : %s", ex.message, ex)
        }
        return folderItems
    }

    /**
     * This null-tolerant wrapper fills the model in place from a Playlist result.
     */
    private fun getResultInPlaylistDefinitionModel(
        playlistDefinitionModel: PlaylistDefinitionModel,
        result: com.minonia.mobilecomponents.android.playlist.models.Playlist?
    ) {
        if (result != null) {
            PlaylistServiceHelper.toModelPlaylistDefinition(
                playList = result,
                converter = converter,
                playlistDefinitionModel = playlistDefinitionModel,
                playlistUtil = playlistUtil,
            )
        }
    }

    @VisibleForTesting
    fun getResultPathInPlaylistDefinitionModel(
        playlistDefinitionModel: PlaylistDefinitionModel,
        result: List<RepositoryPath>?
    ) {
        if (result != null) {
            PlaylistServiceHelper.toModelPlaylistDefinitionByPath(
                playlistDefinitionModel,
                result
            )
        }
    }

    @VisibleForTesting
    fun buildSortStringForSeparateFields(sort: SortInfoDto, sortString: String): String {
        var sortStringAdjusted: String? = null
        val oldSortArray: List<String> = sortString.split(",")
        val sortTypeArray: List<String> = sort.sortType.split(",")
        val builder = StringBuilder()
        // An empty sortString still splits into one empty field, so it yields "+" followed by the
        // first sort type.
        for ((counter, oldSort) in oldSortArray.withIndex()) {
            builder.append(oldSort).append("+")
            builder.append(sortTypeArray[counter]).append(",")
        }
        sortStringAdjusted = builder.toString()
        // Removes the trailing comma that the loop appends after the last pair.
        sortStringAdjusted =
            sortStringAdjusted.substring(0, sortStringAdjusted.lastIndexOf(","))
        return sortStringAdjusted
    }

    /**
     * Sets groupUid and the album-thumb flag on every element of the node; a null node is left
     * alone.
     */
    private fun updatePlaylist(playlist: PlaylistNode?, groupUid: String, isAlbumThumb: Boolean) {
        if (playlist != null) {
            for (playlistElement in playlist.playlistElements) {
                playlistElement.groupUid = groupUid
                playlistElement.setAlbumThumb(isAlbumThumb)
            }
        }
    }
}
