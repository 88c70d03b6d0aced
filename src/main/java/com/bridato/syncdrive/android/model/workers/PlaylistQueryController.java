/*
 * Turns playlist queries from the UI into pages of description items for songs, videos, pictures
 * and gallery albums. A query either names a top-level type, which is answered by listing playlist
 * definitions and mapping each one to a group item, or one of the types accepted by
 * isOfTypePlayList, which is answered by fetching a playlist node and mapping its elements with
 * running content numbers. Asynchronous requests go through the inherited request queue as
 * PlaylistQueryTask instances. Each task computes its page in doInBackground and hands it, or its
 * error, to the GUI callback in onPostExecute before finishing the request.
 * getAllPlaylistDescriptionItemsPages instead pulls pages synchronously in batches of 20 until a
 * short or empty page arrives.
 */
package com.bridato.syncdrive.android.model.workers;

import android.webkit.MimeTypeMap;

import androidx.annotation.VisibleForTesting;
import androidx.camera.camera2.internal.a_2;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistDefinitionManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.PlaylistManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinition;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitions;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistElement;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistNode;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager;
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapper;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.util.HeroImagePicker;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Plugs into AbstractQueryController with DescriptionItem as the element type, so the inherited
 * queue, log and page helper work on description containers.
 */
public class PlaylistQueryController extends AbstractQueryController<DescriptionItem> {

    private static final String LOG_TAG = PlaylistQueryController.class.getSimpleName();

    /**
     * Batch size for synchronous paging. Each server page covers 20 items, and a page with fewer
     * than 20 results ends getAllPlaylistDescriptionItemsPages.
     */
    private static final int BATCH_GET_ITEMS_PAGE_SIZE = 20;

    /**
     * Fetches the contents of a single playlist as a PlaylistNode. It is used only for the types
     * accepted by isOfTypePlayList.
     */
    private final PlaylistManager mPlaylistManager;

    private final CloudAppRemoteDescriptionFactory remoteDescriptionFactory;

    /**
     * Lists playlist definitions. It is used for every query type that isOfTypePlayList rejects.
     */
    private final PlaylistDefinitionManager mPlaylistDefinitionManager;

    /**
     * Kept here as well as in the superclass, because every fetch path converts the query DTO to
     * PlaylistDefinitionParameters through it.
     */
    private final CloudAppQueryMapper cloudAppQueryMapper;

    private final CoroutineContextProvider coroutineContextProvider;

    /**
     * Checked before a request is queued; when the app is offline, no server query is submitted.
     */
    private final OfflineModeManager mOfflineModeManager;

    /**
     * Used for the empty checks on MIME types, where an empty or null type counts as a picture.
     */
    private final TextUtils mTextUtils;

    /**
     * Marks the first gallery element as the hero image before those elements are mapped.
     */
    private final HeroImagePicker heroImagePicker;

    @Inject
    public PlaylistQueryController(CloudAppQueryMapper cloudAppQueryMapper, OfflineModeManager mOfflineModeManager, Log log,
                                   CoroutineContextProvider coroutineContextProvider,
                                   CloudAppRemoteDescriptionFactory remoteDescriptionFactory,
                                   PlaylistDefinitionManager playlistDefinitionManager,
                                   PlaylistManager playlistManager, PageCountHelper pageCountHelper,
                                   TextUtils textUtils, HeroImagePicker heroImagePicker) {
        // The mapper, log and page count helper go to the superclass, which provides mLog and
        // mPageCountHelper used below.
        super(cloudAppQueryMapper, log, pageCountHelper);
        this.coroutineContextProvider = coroutineContextProvider;
        this.remoteDescriptionFactory = remoteDescriptionFactory;
        mPlaylistDefinitionManager = playlistDefinitionManager;
        mPlaylistManager = playlistManager;
        this.mOfflineModeManager = mOfflineModeManager;
        this.mTextUtils = textUtils;
        this.heroImagePicker = heroImagePicker;
        this.cloudAppQueryMapper = cloudAppQueryMapper;
    }

    /**
     * Maps every definition to one gallery album item, keeping the input order.
     */
    private void buildGalleryDescItems(List<PlaylistDefinition> list,
                                    List<DescriptionItem> descriptionItems) {
        for (PlaylistDefinition playlistDefinition : list) {
            GalleryAlbumsDescriptionItem descItem =
                    (GalleryAlbumsDescriptionItem) remoteDescriptionFactory
                            .createGalleryAlbumsDescriptionItem(playlistDefinition);
            descriptionItems.add(descItem);
        }
    }

    /**
     * Reads only the repository paths of the first definition, so the list must hold at least one
     * definition or get(0) throws. Each path becomes a picture or movie item, chosen by the MIME
     * type guessed from its extension: .jpg maps to an image type and gives a picture item, and
     * .mp4 gives a movie item. An unknown or missing extension gives no type and falls back to a
     * picture item.
     */
    private void buildGalleryWithSpecificAlbum(List<PlaylistDefinition> list,
                                            List<DescriptionItem> descriptionItems) {
        for (String playListElement : list.get(0).getReposPath()) {

            final Path  tempPath = new Path(playListElement);
            String mimeType = getMimeType(tempPath.getPath());
            boolean isPictureItem = false;

            if (!mTextUtils.isEmpty(mimeType)) {
                if (mimeType.startsWith("image/")) {
                    isPictureItem = true;
                }
            } else {
                isPictureItem = true;
            }
            // A path such as "repo:/a/b.jpg" splits into repo name "repo" and repo path "a/b.jpg".
            // Without ":/" after the first character, both stay empty while the full string still
            // goes into the Path.
            String repoName = "";
            String repoPath = "";
            int firstRepoSeparatorIndex = playListElement.indexOf(":/");
            if (firstRepoSeparatorIndex > 0) {
                repoName = playListElement.substring(0, firstRepoSeparatorIndex);
                repoPath = playListElement.substring(firstRepoSeparatorIndex + 2);
            }
            if (isPictureItem) {
                descriptionItems.add(remoteDescriptionFactory.createPictureDescriptionItem(tempPath, repoName, repoPath));
            } else {
                descriptionItems.add(remoteDescriptionFactory.createMovieDescriptionItem(tempPath, repoName, repoPath));
            }
        }
    }


    /**
     * Uses only the first definition's repository paths and makes a movie item from each,
     * splitting at the first ":/" as the gallery variant does.
     */
    private void buildMovieDescItems(List<PlaylistDefinition> list,
                                    List<DescriptionItem> descriptionItems) {
        for (String playlistElement : list.get(0).getReposPath()) {
            final Path tempPath = new Path(playlistElement);
            String repoName = "";
            String repoPath = "";
            int firstRepoSeparatorIndex = playlistElement.indexOf(":/");
            if (firstRepoSeparatorIndex > 0) {
                repoName = playlistElement.substring(0, firstRepoSeparatorIndex);
                repoPath = playlistElement.substring(firstRepoSeparatorIndex + 2);
            }

            MovieDescriptionItem descItem = (MovieDescriptionItem)
                    remoteDescriptionFactory.createMovieDescriptionItem(tempPath, repoName, repoPath);
            descriptionItems.add(descItem);
        }
    }

    /**
     * Creates one picture album item per definition, in input order.
     */
    private void buildPictureAlbumsDescriptions(List<PlaylistDefinition> list,
                                                List<DescriptionItem> descriptionItems) {
        for (PlaylistDefinition playlistDefinition : list) {
            PictureAlbumsDescriptionItem descItem = (PictureAlbumsDescriptionItem)
                    remoteDescriptionFactory.createPictureAlbumsDescriptionItem(playlistDefinition);
            descriptionItems.add(descItem);
        }
    }


    /**
     * Picture counterpart of buildMovieDescItems: it uses the first definition only and makes one
     * picture item per repository path.
     */
    private void buildPictureDescItems(List<PlaylistDefinition> list,
                                    List<DescriptionItem> descriptionItems) {
        for (String playlistElement : list.get(0).getReposPath()) {
            final Path tempPath = new Path(playlistElement);
            String repoName = "";
            String repoPath = "";
            int firstRepoSeparatorIndex = playlistElement.indexOf(":/");
            if (firstRepoSeparatorIndex > 0) {
                repoName = playlistElement.substring(0, firstRepoSeparatorIndex);
                repoPath = playlistElement.substring(firstRepoSeparatorIndex + 2);
            }

            PictureDescriptionItem descItem = (PictureDescriptionItem)
                    remoteDescriptionFactory.createPictureDescriptionItem(tempPath, repoName, repoPath);
            descriptionItems.add(descItem);
        }
    }

    /**
     * Turns each repository path of the first definition into a song item; an empty definition
     * list makes get(0) throw.
     */
    private void buildSongDescItemsForSpecificPlayList(List<PlaylistDefinition> list,
                                                        List<DescriptionItem> descriptionItems) {
        for (String playlistElement : list.get(0).getReposPath()) {
            final Path tempPath = new Path(playlistElement);
            String repoName = "";
            String repoPath = "";
            int firstRepoSeparatorIndex = playlistElement.indexOf(":/");
            if (firstRepoSeparatorIndex > 0) {
                repoName = playlistElement.substring(0, firstRepoSeparatorIndex);
                repoPath = playlistElement.substring(firstRepoSeparatorIndex + 2);
            }

            SongDescriptionItem descItem = (SongDescriptionItem)
                    remoteDescriptionFactory.createSongDescriptionItem(tempPath, repoName, repoPath);
            descriptionItems.add(descItem);
        }
    }

    /**
     * Creates one song group item per definition, for the top-level PLAYLISTS type.
     */
    private void buildSongDescriptionItems(List<PlaylistDefinition> list,
                                           List<DescriptionItem> descriptionItems) {
        for (PlaylistDefinition playlistDefinition : list) {
            descriptionItems.add(remoteDescriptionFactory.createSongGroupDescriptionItem(playlistDefinition));
        }
    }

    /**
     * Creates one video collection item per definition, for the COLLECTIONS type.
     */
    private void buildVideoCollectionItems(List<PlaylistDefinition> list,
                                           List<DescriptionItem> descriptionItems) {
        for (PlaylistDefinition playlistDefinition : list) {
            VideoCollectionsDescriptionItem descItem = (VideoCollectionsDescriptionItem)
                    remoteDescriptionFactory.createVideoCollectionDescriptionItem(playlistDefinition);
            descriptionItems.add(descItem);
        }
    }

    /**
     * Fetches one page synchronously, with 1-based page numbers. The query is rewritten in place
     * to page size 20, start item (pageNo-1)*20+1 and end item pageNo*20+1, so page 2 asks for
     * items 21 to 41. The page is cut out of the fetched batch with the same index arithmetic as
     * PlaylistQueryTask, and it is flagged as both the first and the final container.
     */
    private DescriptionContainer<DescriptionItem> getPlaylistDescriptionItemsFromServer(
            CloudAppListQueryDto query, int pageNo)
            throws ModelException {

        query.setPageSize(BATCH_GET_ITEMS_PAGE_SIZE);
        query.setStartItem((pageNo - 1) * BATCH_GET_ITEMS_PAGE_SIZE + 1);
        query.setEndItem(pageNo * BATCH_GET_ITEMS_PAGE_SIZE + 1);

        DescriptionContainer<DescriptionItem> returnedItemsPage = new DescriptionContainer<>();
        List<DescriptionItem> changeLogItemsList = a_2.B();

        final PlaylistDefinitionParameters params = cloudAppQueryMapper.playlistsMapper(query);
        DescriptionContainer<DescriptionItem> descriptionsContainer =
                getPlaylistDescriptionsItems(params, query);
        descriptionsContainer.setStartItem(query.getStartItem());
        descriptionsContainer.setEndItem(query.getEndItem());
        changeLogItemsList.addAll(descriptionsContainer.getResultList());

        returnedItemsPage.setTotalCount(descriptionsContainer.getTotalCount());
        // Both indexes subtract the value of getTempSubListItem, and startIndex subtracts one more
        // to go from 1-based items to 0-based indexes. For example, start 21, end 41 and a value
        // of 20 give indexes 0 and 21, and endIndex is then capped to the list size.
        int startIndex = query.getStartItem() - getTempSubListItem(query.getStartItem(), query) - 1;
        int endIndex = query.getEndItem() - getTempSubListItem(query.getStartItem(), query);
        if (endIndex >= changeLogItemsList.size()) {
            endIndex = changeLogItemsList.size();
        }
        returnedItemsPage.setResultList(changeLogItemsList.subList(startIndex, endIndex));
        returnedItemsPage.setStartItem(query.getStartItem());
        returnedItemsPage.setEndItem(query.getEndItem());

        returnedItemsPage.setFinalContainer(true);
        returnedItemsPage.setFirstContainer(true);
        // An empty slice reports a total of 0, whatever total the server gave.
        if(endIndex <= startIndex) {
            returnedItemsPage.setTotalCount(0);
        }
        return returnedItemsPage;
    }

    private DescriptionContainer<DescriptionItem> getPlaylistsDescriptionItemsFromCache(
            PlaylistDefinitionParameters params, ListQueryDto queryDto,
            ListGuiCallback<DescriptionContainer<DescriptionItem>> callback) {
        // Only the first page of a query, start item 1, gets past this guard; it then attaches the
        // GUI callback to the mapped parameters.
        if (!isFirstPageOfQuery(queryDto)) {
            return null;
        }

        DescriptionContainer<DescriptionItem> result = new DescriptionContainer<>();
        List<DescriptionItem> totalItems = Collections.synchronizedList(new ArrayList<>());
        result.setResultList(totalItems);
        params.setCallback(callback);
        return null;
    }

    /**
     * Numbers an item and copies the query's sorting onto it. It returns the same instance so the
     * call can be used inline in add.
     */
    private DescriptionItem setContentNumberForDescriptionItem(DescriptionItem item,
                                                               int contentNuber, ListQueryDto query) {
        item.setContentNumber(contentNuber);
        item.setSortInfo(query.getSorting());
        return item;
    }

    @Override
    public AbstractQueryController<DescriptionItem>.AbstractQueryTask getQueryTask(
            RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
        // Each queued request gets its own task, bound to the request whose callback it will
        // notify.
        return new PlaylistQueryTask(mLog, modelRequest);
    }


    @Override
    public void setRequestQueueTag() {
        mRequestsQueue.setQueueTag("PlaylistQuery");
    }

    /**
     * Collects every page for a query by calling the page fetch with page 1, 2, 3 and so on,
     * appending each page's items. The loop stops on an empty page or on a page with fewer than 20
     * items. A null query returns an empty list without fetching, and each page fetch rewrites the
     * range fields of the query.
     */
    public List<DescriptionItem> getAllPlaylistDescriptionItemsPages(CloudAppListQueryDto query)
            throws ModelException {

        List<DescriptionItem> allDescList = new ArrayList<>();
        if (query == null) {
            return allDescList;
        }
        DescriptionContainer<DescriptionItem> descriptionContainer = null;

        int pageNo = 1;

        while (true) {
            try {
                descriptionContainer =
                        getPlaylistDescriptionItemsFromServer(query, pageNo);
            } catch (ModelException e) {
                mLog.e(LOG_TAG, "Model Exception while fetching playlists from server", e);
                // A 400 error on page 2 or later ends paging and keeps what was collected. A 400
                // on the first page, or any other error code, is rethrown to the caller.
                if (1 < pageNo && String.valueOf(400)
                        .equals(e.getCode())) {
                    mLog.d(LOG_TAG, "Received 400 while paging through results. "
                            + "This is interpreted as the end of the result set.");

                    descriptionContainer = null;
                } else {
                    throw e;
                }
            }
            if (descriptionContainer == null || descriptionContainer.getResultList().isEmpty()) {
                break;
            }
            allDescList.addAll(descriptionContainer.getResultList());
            // A page with fewer than 20 items is taken as the last one, so no further request is
            // made.
            if (BATCH_GET_ITEMS_PAGE_SIZE > descriptionContainer.getResultList().size()) {
                break;
            }
            pageNo++;
        }
        return allDescList;
    }

    /**
     * Guesses a MIME type from the extension of the given path through Android's MimeTypeMap. It
     * returns null when the extension has no known mapping, and callers treat that as a picture.
     */
    @VisibleForTesting
    @ExcludeNotGeneratedFromCodeCoverage
    public String getMimeType(String uri) {
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri);
        MimeTypeMap mme = MimeTypeMap.getSingleton();
        mimeType = mme.getMimeTypeFromExtension(extension);
        return mimeType;
    }

    /**
     * Appends one item per element to the passed list and returns that same list. Elements whose
     * MIME type starts with "image/", or is empty or null, become picture items, and all others
     * become movie items. Each item gets the next content number, so starting at 20 the elements
     * are numbered 20, 21, 22.
     */
    public List<DescriptionItem> getPlayListElementsDescriptions(
            List<PlaylistElement> playlistElementList, List<DescriptionItem> descriptionItems,
            int contentNumber, ListQueryDto queryDto)
            throws ModelException {
        for (PlaylistElement playlistElement : playlistElementList) {
            boolean isPictureItem = false;
            String mimeType = playlistElement.getMimeType();
            DescriptionItem descItem;
            if (!mTextUtils.isEmpty(mimeType)) {
                if (mimeType.startsWith("image/")) {
                    isPictureItem = true;
                }
            } else {
                isPictureItem = true;
            }
            if (!isPictureItem) {
                descItem = remoteDescriptionFactory.createMovieDescriptionItem(playlistElement);
            } else {
                descItem = remoteDescriptionFactory.createPictureDescriptionItem(playlistElement);
            }
            descriptionItems.add(setContentNumberForDescriptionItem(
                    descItem, contentNumber++, queryDto));
        }
        return descriptionItems;
    }

    /**
     * Fetches one batch and wraps it with a total count. Types inside a playlist go to the
     * PlaylistManager with a page number from whatPage, while all other types list playlist
     * definitions. When the server reports a total of 0 or less, the size of the mapped list is
     * used instead. A null playlist node gives a total of 0, and null definitions leave the total
     * unset with an empty list.
     */
    @VisibleForTesting
    public DescriptionContainer<DescriptionItem> getPlaylistDescriptionsItems(
            PlaylistDefinitionParameters params, CloudAppListQueryDto query)
            throws ModelException {
        DescriptionContainer<DescriptionItem> descriptionsContainer = new DescriptionContainer<>();
        List<DescriptionItem> fileNodeList = new ArrayList<>();
        if (isOfTypePlayList(query)) {
            // Converts the 1-based start item to a page number using the single-page size from
            // PageCountHelper; for example, start 21 with a page size of 20 gives page 2.
            params.setStart(whatPage(query.getStartItem(), mPageCountHelper.singlePageCount(query)));
            params.setType(query.getTypeOfItem());
            // Only these three element types pass the query's sorting on to the server.
            if ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(query.getTypeOfItem())
                    || "PICTURES_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem())
                    || "GALLERY_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem())){
                params.setSort(query.getSorting());
            }

            PlaylistNode playlistNode = mPlaylistManager.get(params, false);
            if (playlistNode != null) {
                if (playlistNode.getTotalCount() > 0) {
                    List<DescriptionItem> descList =
                            mappingPlaylistsElems(query, playlistNode.getPlaylistElements());
                    fileNodeList.addAll(descList);
                    descriptionsContainer.setTotalCount(playlistNode.getTotalCount());
                } else {
                    descriptionsContainer.setTotalCount(fileNodeList.size());
                }
            } else {
                descriptionsContainer.setTotalCount(0);
            }

        } else {
            PlaylistDefinitions playlistDefinitions = mPlaylistDefinitionManager.list(params);
            if(playlistDefinitions != null) {
                List<DescriptionItem> descriptionItems =
                        mappingPlaylists(query, playlistDefinitions.getPlaylistDefinitions());
                fileNodeList.addAll(descriptionItems);

                if (playlistDefinitions.getTotalCount() > 0) {
                    descriptionsContainer.setTotalCount(playlistDefinitions.getTotalCount());
                } else {
                    descriptionsContainer.setTotalCount(fileNodeList.size());
                }
            }
        }
        descriptionsContainer.setResultList(fileNodeList);
        mLog.d(LOG_TAG, "[getPlaylistDescriptionsItems] start = %d, totalcount = %d, size = %d",
                params.getStart(), descriptionsContainer.getTotalCount(),
                descriptionsContainer.getResultList() != null ? descriptionsContainer
                        .getResultList().size() : 0);
        return descriptionsContainer;
    }

    /**
     *
     * @param params GetPlaylistsDefinition filter
     * @param callback GUI callback
     * @return DescriptionContainer<DescriptionItem>
     */
    public DescriptionContainer<DescriptionItem> getPlaylistsDescriptionItems(
            CloudAppListQueryDto params, ListGuiCallback<DescriptionContainer<DescriptionItem>> callback) {

        // Mapping happens before the online check, so the cache lookup below gets parameters in
        // both modes.
        final PlaylistDefinitionParameters cpOperationParams = cloudAppQueryMapper.playlistsMapper(params);

        // Online, the request is queued for a PlaylistQueryTask with timestamp priority. A max
        // concurrency of -1 in the query becomes a default of 4; any other value is passed through
        // along with the query's cancel setting.
        if (mOfflineModeManager.isAppInOnlineMode()) {
            mRequestsQueue.submitModelRequest(new RequestsQueue.ModelRequest<>(callback, params,
                    (-1 == params.getMaxAllowedConcurrentQueries() ?
                            4 :
                            params.getMaxAllowedConcurrentQueries()),params.getAllowedCancelQuery(),
                    RequestsQueue.RequestPriorityType.TIMESTAMP));
        } else {
            mLog.d(LOG_TAG,"not online mode, ignore server query");
        }
        // Runs in both modes; results of a queued request reach the caller only through the
        // callback.
        return getPlaylistsDescriptionItemsFromCache(cpOperationParams, params, callback);
    }

    @VisibleForTesting
	public boolean isFirstPageOfQuery(ListQueryDto query) {
        // Start items are 1-based, so only start 1 marks the first page.
        return 1 == query.getStartItem();
    }

	public boolean isOfTypePlayList(ListQueryDto query){
		// The eight types listed address the items inside one playlist, album or collection and
		// are served by PlaylistManager. Every other type is served by the definitions list.
		return ("SONG_WITH_SPECIFIC_PLAYLIST".equals(query.getTypeOfItem()))
                || ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(query.getTypeOfItem()))
                || ("PICTURES_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem()))
                || ("GALLERY_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem()))
                || ("PICTURE_ITEM_FROM_PLAYLIST".equals(query.getTypeOfItem()))
                || ("SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(query.getTypeOfItem()))
                || ("VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(query.getTypeOfItem()))
                || ("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(query.getTypeOfItem()));
	}

	@VisibleForTesting
    public boolean isQueryTypePictureRelated(String typeOfItem){
        // Picture types for element mapping. GALLERY_WITH_SPECIFIC_ALBUM is not included; it is
        // handled separately because it mixes pictures and movies.
        return ("PICTURES_WITH_SPECIFIC_ALBUM".equals(typeOfItem))
                || ("PICTURE_ITEM_FROM_PLAYLIST".equals(typeOfItem))
                || ("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(typeOfItem));
    }

    @VisibleForTesting
    public boolean isQueryTypeSongRelated(String typeOfItem){
        // Song types whose elements become song items.
        return ("SONG_WITH_SPECIFIC_PLAYLIST".equals(typeOfItem))
                || ("SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(typeOfItem));
    }

    @VisibleForTesting
    public boolean isQueryTypeVideoRelated(String typeOfItem){
        // Video types whose elements become movie items.
        return ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(typeOfItem))
                || ("VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(typeOfItem));
    }

    /**
     * Picks a builder by type. The four top-level types make one group item per definition, while
     * the specific-playlist types expand the first definition's repository paths into single
     * items. An unmatched type gives an empty list, and no content numbers are set on these items.
     */
    public List<DescriptionItem> mappingPlaylists(CloudAppQueryDto queryDto,
                                                  List<PlaylistDefinition> definitions) {
        ArrayList<DescriptionItem> fileNodeList = new ArrayList<>();
        if ("PLAYLISTS".equals(queryDto.getTypeOfItem())) {
            buildSongDescriptionItems(definitions, fileNodeList);
        } else if ("COLLECTIONS".equals(queryDto.getTypeOfItem())) {
            buildVideoCollectionItems(definitions, fileNodeList);
        } else if ("PICTURE_ALBUMS".equals(queryDto.getTypeOfItem())){
            buildPictureAlbumsDescriptions(definitions, fileNodeList);
        } else if ("GALLERY_ALBUMS".equals(queryDto.getTypeOfItem())){
            buildGalleryDescItems(definitions, fileNodeList);
        } else if (("SONG_WITH_SPECIFIC_PLAYLIST".equals(queryDto.getTypeOfItem()))
                || ("SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(queryDto.getTypeOfItem()))){
            buildSongDescItemsForSpecificPlayList(definitions, fileNodeList);
        } else if (("MOVIES_WITH_SPECIFIC_COLLECTION".equals(queryDto.getTypeOfItem()))
                || ("VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(queryDto.getTypeOfItem()))) {
            buildMovieDescItems(definitions, fileNodeList);
        } else if (("PICTURES_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem()))
                || ("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(queryDto.getTypeOfItem()))) {
            buildPictureDescItems(definitions, fileNodeList);
        } else if ("GALLERY_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem())) {
            buildGalleryWithSpecificAlbum(definitions, fileNodeList);
        }
        return fileNodeList;
    }

	/**
	 * Maps playlist elements to items by type, numbering them from startItem - 1, so a page
	 * starting at item 21 gives content numbers 20, 21 and so on. Song, video and picture types
	 * each make one fixed kind of item. The gallery album type first lets the hero image picker
	 * mark the first element, then chooses picture or movie per element by MIME type. Any other
	 * type yields an empty list.
	 */
	@VisibleForTesting
    public List<DescriptionItem> mappingPlaylistsElems(ListQueryDto queryDto,
                                                  List<PlaylistElement> elems) throws ModelException {
        List<DescriptionItem> fileNodeList = new ArrayList<>();
        int contentNumber = queryDto.getStartItem() - 1;
        if (isQueryTypeSongRelated(queryDto.getTypeOfItem())){
            for (PlaylistElement elem : elems) {
                fileNodeList.add(setContentNumberForDescriptionItem(
                        remoteDescriptionFactory.createSongDescriptionItem(elem), contentNumber++, queryDto));
            }
        } else if (isQueryTypeVideoRelated(queryDto.getTypeOfItem())) {
            for (PlaylistElement elem : elems) {
                fileNodeList.add(setContentNumberForDescriptionItem(
                        remoteDescriptionFactory.createMovieDescriptionItem(elem), contentNumber++, queryDto));
            }
        } else if (isQueryTypePictureRelated(queryDto.getTypeOfItem())){
            for (PlaylistElement elem : elems) {
                fileNodeList.add(setContentNumberForDescriptionItem(
                        remoteDescriptionFactory.createPictureDescriptionItem(elem), contentNumber++, queryDto));
            }
        } else if("GALLERY_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem())){
            heroImagePicker.setFirstItemAsHeroImageForPlaylistElement(elems);
            fileNodeList = getPlayListElementsDescriptions(elems, fileNodeList, contentNumber, queryDto);
        }
        return fileNodeList;
    }

    /**
     * Converts a 1-based item position to a 1-based page number by rounding up: start 21 with 20
     * per page gives 2, start 40 gives 2 and start 41 gives 3. A page size of 0 gives page 1
     * instead of dividing by zero.
     */
    @VisibleForTesting
    public int whatPage(int startItem, int nextValue) {
        int nextPageValue = 1 ;

        if (nextValue == 0) {
            nextPageValue = 1;
        } else if (startItem % nextValue == 0) {
            nextPageValue = (startItem / nextValue);
        } else {
            nextPageValue = (startItem / nextValue) + 1;
        }

        return nextPageValue;
    }

    /**
     * Queued unit of work for one asynchronous request. doInBackground builds the page, and
     * onPostExecute passes the page or the stored error to the request's callback.
     */
    public class PlaylistQueryTask extends AbstractQueryController<DescriptionItem>.AbstractQueryTask {

        private final String LOG_TAG = PlaylistQueryTask.class.getSimpleName();
        /**
         * Set when the fetch fails, so that onPostExecute can pass it to the callback after
         * doInBackground has returned null.
         */
        ModelException mBackgroundException;

        ListGuiCallback<DescriptionContainer<DescriptionItem>> mCallback;
        /**
         * The unsliced batch from the last fetch; the returned page is a sublist of a list filled
         * with its items.
         */
        DescriptionContainer<DescriptionItem> tempList;

        public PlaylistQueryTask(Log log,
                                 RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> modelRequest) {
            super(log,coroutineContextProvider);
            mModelRequest = modelRequest;
            // The cast assumes every request queued for this controller carries a ListGuiCallback.
            mCallback = (ListGuiCallback<DescriptionContainer<DescriptionItem>>) modelRequest.getCallback();
        }

        /**
         * Uses the same slicing as the synchronous page fetch, reading the start and end items
         * already in the query. Here startIndex is clamped to 0, and the page is marked as final
         * but not first. A ModelException returns null, which onPostExecute turns into an error
         * callback.
         */
        @Override
        public DescriptionContainer<DescriptionItem> doInBackground() {

            DescriptionContainer<DescriptionItem> returnedItemsPage = new DescriptionContainer<>();
            List<DescriptionItem> changeLogItemsList = a_2.B();

            CloudAppListQueryDto query = (CloudAppListQueryDto) getModelRequest().getParams();
            final PlaylistDefinitionParameters params = cloudAppQueryMapper.playlistsMapper(query);
            try {
                tempList = getPlaylistDescriptionsItems(params, query);
            } catch (ModelException exception) {
                log.w(LOG_TAG, "ModelException: %s", exception);
                mBackgroundException = exception;
                return null;
            }
            tempList.setStartItem(query.getStartItem());
            tempList.setEndItem(query.getEndItem());
            changeLogItemsList.addAll(tempList.getResultList());

            returnedItemsPage.setTotalCount(tempList.getTotalCount());
            int startIndex = query.getStartItem() - getTempSubListItem(query.getStartItem(), query) - 1;
            int endIndex = query.getEndItem() - getTempSubListItem(query.getStartItem(), query);
            if (endIndex >= changeLogItemsList.size()) {
                endIndex = changeLogItemsList.size();
            }
            // A negative start index would make subList throw, so it is raised to 0.
            startIndex = (startIndex >= 0) ? startIndex : 0;
            returnedItemsPage.setResultList(changeLogItemsList.subList(startIndex, endIndex));
            returnedItemsPage.setStartItem(query.getStartItem());
            returnedItemsPage.setEndItem(query.getEndItem());

            returnedItemsPage.setFinalContainer(true);
            returnedItemsPage.setFirstContainer(false);
            // An empty slice reports a total of 0.
            if(endIndex <= startIndex) {
                returnedItemsPage.setTotalCount(0);
            }
            return returnedItemsPage;
        }

        /**
         * A null result means doInBackground failed, and the error is dropped if the callback was
         * cancelled. finishRequest runs in finally, so the request is completed even if a callback
         * throws.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onPostExecute(DescriptionContainer<DescriptionItem> result) {
            try {
                if (result == null) {
                    if (!mCallback.isCancelled()) {
                        mCallback.onError(mBackgroundException);
                    } else {
                        log.d(LOG_TAG, "Drop the callback silently.");
                    }
                } else {
                    mCallback.onSuccess(result);
                }
            } finally {
                finishRequest();
            }
        }

        @Override
        public RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> getModelRequest() {
            return mModelRequest;
        }

    }

}
