/*
 * Turns the GUI's list, search and item request DTOs into the query parameter objects the cloud
 * API layer sends. toSearchQuery picks a fixed content-type filter by item type, or builds quoted
 * album, artist and genre clauses, partly through createSongGroupsQuery. folderMapper starts from
 * the superclass result, adds repository, date-range, branch and scan-path data, and puts a
 * keyword clause in front of the existing search query; the keyword clause comes from
 * buildSearchStringFromFields, buildSearchString and getSearchFields. Field names and the OR/AND
 * joiners come from CloudAppApiConfigManager. Paging uses the page count helper and whatPage.
 */
package com.bridato.syncdrive.android.model.mappers;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.CloudAppFolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppPathListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SongGroupsQueryDto;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.query.SearchQueryItem;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds no mutable state of its own, only the two final collaborators set in the constructor, so
 * one injected instance can serve every caller.
 */
@Singleton
public class CloudAppQueryMapperImpl extends QueryMapperImpl implements CloudAppQueryMapper {

    /**
     * Raw query texts that toSearchQuery wraps unchanged in a SearchQueryItem for the MOVIE and
     * GALLERY types when exactly one of the videos and saved-stories filters is on.
     */
    public static final String TYPE_MOVIE_ONLY = "contentType:video/* AND said:null";
    public static final String TYPE_PICTURE_WITH_STORIES =
            "contentType:image/* OR contentType:video/* AND said:notnull";
    public static final String TYPE_GALLERY_WITHOUT_STORIES =
            "contentType:image/* OR contentType:video/* AND said:null";
    public static final String TYPE_ONLY_FILES = "file:true";
    public static final String TYPE_STORIES_ONLY = "contentType:video/* AND said:notnull";

    /**
     * The same converter that is handed to the superclass, kept under its own reference for the
     * URL encoding done in this class.
     */
    private final CloudAppConverter cloudAppConverter;
    /**
     * Supplies the search field names and the OR/AND joiner strings, so the query text depends on
     * configuration as well as on this code.
     */
    private final CloudAppApiConfigManager cloudAppApiConfigManager;

    @Inject
    public CloudAppQueryMapperImpl(CloudAppApiConfigManager cloudAppApiConfigManager,
            Log log,
            CloudAppConverter appConverter,
            PageCountHelper pageCountHelper) {
        // mLog and mPageCountHelper, used further down, are inherited from the superclass and set
        // through this call.
        super(cloudAppApiConfigManager, log, appConverter, pageCountHelper);
        cloudAppConverter = appConverter;
        this.cloudAppApiConfigManager = cloudAppApiConfigManager;
    }

    /**
     * Builds search string
     *
     * @param searchQueryDto the dto containing search parameters
     * @param queryString    the encoded keyword to search for
     * @return the search string combining all search fields
     */
    private String buildSearchString(SearchQueryDto searchQueryDto, String queryString) {
        StringBuilder sb = new StringBuilder();
        // The field list decides how many clauses are built and in what order, so the order inside
        // the get...SearchFields arrays matters.
        String[] fieldsToSearch = getSearchFields(searchQueryDto.getTypeOfItem());
        // The whole OR group is put in parentheses only when there is more than one clause, so the
        // caller's AND joiner binds to the group as a whole.
        if (1 < fieldsToSearch.length) {
            sb.append("(");
        }
        // The first name field gets this prefix match; a second name field gets an exact quoted
        // match instead.
        String wildcardQuery = queryString + "*";
        int count = 0;
        int found = 0;
        for (String field : fieldsToSearch) {
            count++;
            // found counts name fields seen. At 1, only a second name field is written, as the
            // quoted exact match, and found moves to 2. Any other field met in that state writes
            // no clause.
            if (found == 1) {
                if (field.equals(cloudAppApiConfigManager.getSearchName())) {
                    String quotedQuery = "%22" + queryString + "%22";
                    sb.append(field).append(":").append(quotedQuery);
                    found++;
                }
            } else {
                // Every field written in this branch uses the wildcard form. Only the first name
                // field moves found from 0 to 1. Song fields [name, name, title] with keyword kw
                // give "(name:kw* OR name:%22kw%22 OR title:kw*)", where OR stands for the
                // configured joiner.
                if (found == 0 && field.equals(cloudAppApiConfigManager.getSearchName())) {
                    found++;
                }
                sb.append(field).append(":").append(wildcardQuery);
            }
            // The joiner goes after every field except the last one, counted by position. A field
            // skipped while found is 1 still gets one.
            if (count < fieldsToSearch.length) {
                sb.append(cloudAppApiConfigManager.getOrConcatenator());
            }
        }
        // Closes the parenthesis opened above under the same more-than-one-field condition.
        if (1 < fieldsToSearch.length) {
            sb.append(")");
        }
        return sb.toString();
    }

    private String getArtistName(CloudAppListQueryDto cloudAppListQueryDto) {
        // Replaces each double quote with the literal ^2Q before the caller URL-encodes the name.
        // The artist name must be non-null, because replace is called on it directly.
        return cloudAppListQueryDto.getArtistName().replace("\"", "^2Q");
    }

    /**
     * Two name entries: a prefix match followed by an exact quoted match on the name field.
     */
    private String[] getDocumentsSearchFields() {
        return new String[]{
                cloudAppApiConfigManager.getSearchName(),
                cloudAppApiConfigManager.getSearchName()
        };
    }

    /**
     * Title gets a prefix match first, then the name field gets a prefix match and then an exact
     * match.
     */
    private String[] getOtherSearchFields() {
        return new String[]{
                cloudAppApiConfigManager.getSearchTitle(),
                cloudAppApiConfigManager.getSearchName(),
                cloudAppApiConfigManager.getSearchName()
        };
    }

    /**
     * The same two-entry layout as the document fields.
     */
    private String[] getPicturesAndMoviesSearchFields() {
        return new String[]{
                cloudAppApiConfigManager.getSearchName(),
                cloudAppApiConfigManager.getSearchName()
        };
    }

    /**
     * Builds search query parameters
     *
     * @param listQueryDto the gui request to build from
     * @return search query parameters, with no query set when the request is null
     */
    @NonNull
    private SearchQueryParameters getSearchQueryParameters(CloudAppListQueryDto listQueryDto) {
        // With a null request, returns parameters with no query set. With an artist name that is
        // blank after trimming, it builds a clause for items that have no artist; %5B and %5D are
        // the URL-encoded brackets of the range. toQueryString returns null for types other than
        // ALBUMS, ARTISTS and GENRES, so the plain branch can set a null query.
        SearchQueryParameters parameter = new SearchQueryParameters();
        if (listQueryDto != null) {
            if (listQueryDto.getArtistName() != null) {
                String artist = listQueryDto.getArtistName().trim();
                if (!TextUtils.isEmpty(artist)) {
                    parameter.setQuery("(artist:%22" + cloudAppConverter.encodeUrl(artist) + "%22 AND " + toQueryString(
                                    listQueryDto.getTypeOfItem()) + ")");
                } else {
                    parameter.setQuery("(-artist:%5B* TO *%5D AND " + toQueryString(listQueryDto.getTypeOfItem()) + ")");
                }
            } else {
                parameter.setQuery(toQueryString(listQueryDto.getTypeOfItem()));
            }
        }
        return parameter;
    }

    /**
     * The two name entries come first, so the title field after them gets a prefix match.
     */
    private String[] getSongsSearchFields() {
        return new String[]{
                cloudAppApiConfigManager.getSearchName(),
                cloudAppApiConfigManager.getSearchName(),
                cloudAppApiConfigManager.getSearchTitle()
        };
    }

    /**
     * Removes trailing wildcard characters from the query name.
     */
    private String trimWildcards(String queryName) {
        // Strips only trailing asterisks. "sun**" becomes "sun", "***" becomes an empty string,
        // and "s*un" is left unchanged. This avoids a doubled asterisk once buildSearchString adds
        // its own.
        final String WILDCARD = "*";
        StringBuilder sb = new StringBuilder(queryName);
        while (sb.length() > 0 && WILDCARD.charAt(0) == sb.charAt(sb.length() - 1)) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Builds search string
     *
     * @param dto            the dto containing search parameters
     * @param encodedKeyword the encoded keyword to search for
     * @return the search string
     */
    @VisibleForTesting
    public String buildSearchStringFromFields(SearchQueryDto dto, String encodedKeyword) {
        // The album and genre song types skip the configured field list and match one fixed
        // attribute, first by prefix and then exactly. For example, keyword rock with
        // SONG_WITH_SPECIFIC_GENRE gives "(genre:rock*<OR>genre:%22rock%22)". All other types go
        // to buildSearchString.
        mLog.d("CloudAppQueryMapper", "[buildSearchStringFromFields] %s", dto.getQueryName());
        StringBuilder sb = new StringBuilder();
        if ("SONG_WITH_SPECIFIC_ALBUM".equals(dto.getTypeOfItem())) {
            sb.append("(album:").append(encodedKeyword).append("*").append(cloudAppApiConfigManager.getOrConcatenator())
                    .append("album:%22")
                    .append(encodedKeyword).append("%22)");
            return sb.toString();
        } else if ("SONG_WITH_SPECIFIC_GENRE".equals(dto.getTypeOfItem())) {
            sb.append("(genre:").append(encodedKeyword).append("*").append(cloudAppApiConfigManager.getOrConcatenator())
                    .append("genre:%22").append(
                    encodedKeyword).append("%22)");
            return sb.toString();
        }
        return buildSearchString(dto, encodedKeyword);
    }

    public String createSongGroupsQuery(CloudAppListQueryDto listQueryDto, final String attribute) {
        StringBuilder groupQuery = new StringBuilder();

        if (listQueryDto instanceof SongGroupsQueryDto) {
            List<String> albumList = ((SongGroupsQueryDto) listQueryDto).getSongGroupNames();
            for (int i = 0; i < albumList.size(); i++) {
                String name = albumList.get(i);
                if (TextUtils.isEmpty(name)) {
                    groupQuery.append("(-").append(attribute).append(":%5B* TO *%5D AND contentType:audio/*)");
                } else {
                    groupQuery.append("(").append(attribute).append(":%22");
                    groupQuery.append(
                            cloudAppConverter.encodeUrl(cloudAppConverter.encodeUrl(name, true)));
                    groupQuery.append("%22 AND contentType:audio/*)");
                }
                if (i != (albumList.size() - 1)) {
                    groupQuery.append(" OR ");
                }
            }
        }

        // Album groups are further narrowed to the request's artist, when one is given, by
        // appending an AND clause after all the OR-joined groups.
        if ("album".equals(attribute)) {
            if (!TextUtils.isEmpty(listQueryDto.getArtistName())) {
                groupQuery.append(" AND artist:%22");
                groupQuery.append(cloudAppConverter.encodeUrl(listQueryDto.getArtistName()));
                groupQuery.append("%22");
            }
        }
        return groupQuery.toString();
    }

    @Override
    public FolderDetailQueryParameters folderMapper(ListQueryDto listQueryDto) {
        // Runs in this order: the superclass mapping first, then the cloud-only fields, the single
        // branch path, and finally the keyword clause put in front of the search query already
        // built. The cloud fields and the branch path are set only when the superclass returns a
        // CloudAppFolderDetailQueryParameters.
        FolderDetailQueryParameters folderDetailQueryParameters = super.folderMapper(listQueryDto);

        if (listQueryDto instanceof CloudAppListQueryDto) {
            CloudAppListQueryDto cloudAppListQueryDto = (CloudAppListQueryDto) listQueryDto;

            if (folderDetailQueryParameters instanceof CloudAppFolderDetailQueryParameters) {
                CloudAppFolderDetailQueryParameters cloudAppFolderDetailQueryParameters =
                        (CloudAppFolderDetailQueryParameters) folderDetailQueryParameters;
                cloudAppFolderDetailQueryParameters.setSelectedDateRange(
                        cloudAppListQueryDto.getSelectedDateRange());
                cloudAppFolderDetailQueryParameters.setRepoName(
                        cloudAppListQueryDto.getRepoName());
                cloudAppFolderDetailQueryParameters.setScanPathSource(
                        getScanPathAlbumSource(listQueryDto));
            }
        }

        if (listQueryDto instanceof CloudAppPathListQueryDto) {
            if (folderDetailQueryParameters instanceof CloudAppFolderDetailQueryParameters) {
                List<Path> listOfBranches = new ArrayList<>();
                // The path from the request is URL-encoded before it becomes the only branch in
                // the list.
                listOfBranches.add(new Path(cloudAppConverter.encodeUrl(
                        ((CloudAppPathListQueryDto) listQueryDto).getPath())));
                ((CloudAppFolderDetailQueryParameters) folderDetailQueryParameters).setListOfBranches(listOfBranches);
            }
        }

        if (listQueryDto instanceof SearchQueryDto) {
            SearchQueryDto searchDto = (SearchQueryDto) listQueryDto;
            // Trims before stripping asterisks, so that trailing spaces cannot protect asterisks
            // from removal. For example, "  beach** " becomes "beach", and for PICTURE this gives
            // "(name:beach*<OR>name:%22beach%22)" followed by the AND joiner and the existing
            // query. The code assumes the superclass result has a search query object, because
            // getSearchQuery() is dereferenced.
            if (searchDto.getQueryName() != null) {
                String searchQuery = searchDto.getQueryName().trim();
                searchQuery = trimWildcards(searchQuery);
                String encodedKeyword = cloudAppConverter.encodeUrl(searchQuery, true);
                String resultQuery = buildSearchStringFromFields(searchDto, encodedKeyword);
                StringBuilder sb = new StringBuilder(resultQuery)
                        .append(cloudAppApiConfigManager.getAndConcatenator())
                        .append(folderDetailQueryParameters.getSearchQuery().getQuery());
                folderDetailQueryParameters.getSearchQuery().setQuery(sb.toString());
            }
        }

        return folderDetailQueryParameters;
    }

    @Override
    public FolderDetailQueryParameters getFolderDetailQueryParameters() {
        // Returns the cloud subtype. folderMapper sets the date range, repository name, scan-path
        // source and branches only when the object it receives is of this type.
        return new CloudAppFolderDetailQueryParameters();
    }

    /**
     * Returns null for requests that are not CloudAppListQueryDto, and folderMapper passes that
     * null on unchanged.
     */
    public String getScanPathAlbumSource(ListQueryDto listQueryDto) {
        String albumSource = null;
        if (listQueryDto instanceof CloudAppListQueryDto) {
            albumSource = ((CloudAppListQueryDto) listQueryDto).getScanPathAlbumSource();
        }
        return albumSource;
    }

    /**
     * typeOfItem must not be null, because a switch on a null String throws NullPointerException.
     * Any type not listed here, including the album and genre song types, which
     * buildSearchStringFromFields handles itself, falls to the title-first default.
     */
    public String[] getSearchFields(String typeOfItem) {
        String[] fieldsToSearch;
        switch (typeOfItem) {
            case "DOCUMENT":
            case "DOCUMENT_FAVORITES":
                fieldsToSearch = getDocumentsSearchFields();
                break;
            case "SONG":
            case "SONG_WITH_SPECIFIC_ARTIST":
            case "SONG_WITH_SPECIFIC_PLAYLIST":
                fieldsToSearch = getSongsSearchFields();
                break;
            case "PICTURE":
            case "GALLERY":
            case "GALLERY_PRINT_FOLDER":
            case "MOVIE":
            case "PICTURES_WITH_SPECIFIC_ALBUM":
            case "MOVIES_WITH_SPECIFIC_COLLECTION":
            case "GALLERY_FAVORITES":
            case "PICTURE_FAVORITES":
            case "VIDEO_FAVORITES":
            case "GALLERY_WITH_SPECIFIC_ALBUM":
                fieldsToSearch = getPicturesAndMoviesSearchFields();
                break;
            default:
                fieldsToSearch = getOtherSearchFields();
                break;
        }
        return fieldsToSearch;
    }

    @Override
    public SearchQueryItem getSongSearchQueryItem(ListQueryDto listQueryDto) {
        SearchQueryItem searchQueryItem;

        if (listQueryDto instanceof CloudAppListQueryDto) {
            CloudAppListQueryDto query = (CloudAppListQueryDto) listQueryDto;
            String title = query.getTitle();

            if (title == null) {
                searchQueryItem = super.getSongSearchQueryItem(listQueryDto);
            } else {
                if (TextUtils.isEmpty(title)) {
                    searchQueryItem = new SearchQueryItem("(-title:%5B* TO *%5D AND contentType:audio/*)");
                } else {
                    searchQueryItem = new SearchQueryItem(
                            "(title:%22" + cloudAppConverter.encodeUrl(title) + "%22 AND contentType:audio/*)");
                }
            }
        } else {
            searchQueryItem = super.getSongSearchQueryItem(listQueryDto);
        }

        return searchQueryItem;
    }

    @Override
    public FileDetailQueryParameters mapperToOneFile(ItemQueryDto itemQueryDto) {
        // Builds a single-entry branch list from the item's file path, used as given: unlike
        // folderMapper, this code does not URL-encode the path. It also copies the share uid and
        // the server.
        FileDetailQueryParameters fileDetailQueryParameters = new FileDetailQueryParameters();
        List<Path> listOfBranches = new ArrayList<>();
        String itemName = itemQueryDto.getPath().getFilePath();
        listOfBranches.add(new Path(itemName));
        fileDetailQueryParameters.setListOfBranches(listOfBranches);
        fileDetailQueryParameters.setShareUid(itemQueryDto.getShareUid());
        fileDetailQueryParameters.setServer(itemQueryDto.getServer());
        return fileDetailQueryParameters;
    }

    @Override
    public PlaylistDefinitionParameters playlistsMapper(CloudAppListQueryDto cloudAppDto) {
        // The page size comes from the page count helper for both branches.
        int count = mPageCountHelper.singlePageCount(cloudAppDto);
        PlaylistDefinitionParameters parameters = new PlaylistDefinitionParameters();
        // Requests for one specific collection, playlist or album are keyed by the collection
        // name, always start at 1, and get no type. All other playlist listings take their start
        // from whatPage and their type from toFieldString.
        if ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(cloudAppDto.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_PLAYLIST".equals(cloudAppDto.getTypeOfItem())
                || "PICTURES_WITH_SPECIFIC_ALBUM".equals(cloudAppDto.getTypeOfItem())
                || "PICTURE_ITEM_FROM_PLAYLIST".equals(cloudAppDto.getTypeOfItem())
                || "GALLERY_WITH_SPECIFIC_ALBUM".equals(cloudAppDto.getTypeOfItem())) {
            parameters.setSpecificPlaylistUID(cloudAppDto.getCollectionName());
            parameters.setCount(count);
            parameters.setStart(1);
        } else {
            int pageNumber = whatPage(cloudAppDto.getStartItem(), count);
            parameters.setCount(count);
            parameters.setStart(pageNumber);
            parameters.setType(toFieldString(cloudAppDto.getTypeOfItem()));
        }
        // Sorting is copied in every case.
        parameters.setSort(cloudAppDto.getSorting());

        return parameters;
    }

    @Override
    public SearchQueryParameters summaryMapper(CloudAppListQueryDto searchDto) {
        // Paging is worked out exactly as in playlistsMapper. The field comes from toFieldString
        // and is an empty string for types it does not map.
        int count = mPageCountHelper.singlePageCount(searchDto);
        int startingIndex = whatPage(searchDto.getStartItem(), count);

        // May carry a null query; see getSearchQueryParameters.
        SearchQueryParameters parameters = getSearchQueryParameters(searchDto);
        parameters.setField(toFieldString(searchDto.getTypeOfItem()));
        parameters.setSort(searchDto.getSorting());
        parameters.setCount(count);
        parameters.setStart(startingIndex);
        return parameters;
    }

    @VisibleForTesting
    @ExcludeNotGeneratedFromCodeCoverage
    public SearchQueryItem superToSearchQuery(ListQueryDto listQueryDto) {
        // toSearchQuery's fallback goes through this method rather than calling super directly, so
        // overriding this method changes that fallback.
        return super.toSearchQuery(listQueryDto);
    }

    @VisibleForTesting
    public String toFieldString(String id) {
        // The labeled block stops at the first match. A null or unknown id leaves the empty
        // string; for example, GALLERY_ALBUMS gives "image-video".
        String fieldsString = "";
        match:
        {
            if ("COLLECTIONS".equals(id)) {
                fieldsString = "video";
                break match;
            }
            if ("ALBUMS".equals(id)) {
                fieldsString = "album";
                break match;
            }
            if ("ARTISTS".equals(id)) {
                fieldsString = "artist";
                break match;
            }
            if ("GENRES".equals(id)) {
                fieldsString = "genre";
                break match;
            }
            if ("PLAYLISTS".equals(id)) {
                fieldsString = "music";
                break match;
            }
            if ("PICTURE_ALBUMS".equals(id)) {
                fieldsString = "image";
                break match;
            }
            if ("GALLERY_ALBUMS".equals(id)) {
                fieldsString = "image-video";
                break match;
            }
        }

        return fieldsString;
    }

    @Override
    public String toQueryString(String itemId) {
        // Only the three audio grouping types get a content-type filter; every other id, null
        // included, returns null.
        if ("ALBUMS".equals(itemId) || "ARTISTS".equals(itemId)
                || "GENRES".equals(itemId)) {
            return "contentType:audio/*";
        }
        return null;
    }

    @Override
    public SearchQueryItem toSearchQuery(ListQueryDto defaultQuery) {
        if (defaultQuery instanceof CloudAppListQueryDto) {
            CloudAppListQueryDto query = (CloudAppListQueryDto) defaultQuery;

            if ("PICTURE_SCREENSHOTS_ALBUM".equals(query.getTypeOfItem())
                    || "GALLERY_CLIENT_GENERATED_ALBUMS".equals(query.getTypeOfItem())) {
                return new SearchQueryItem("contentType:image/*");
            } else if ("MOVIE".equals(query.getTypeOfItem())) {
                // When both filters or neither filter are set, the unfiltered video query below is
                // returned.
                if (query.isVideosFilter() && !query.isSavedStoriesFilter()) {
                    return new SearchQueryItem(TYPE_MOVIE_ONLY);
                }
                if (!query.isVideosFilter() && query.isSavedStoriesFilter()) {
                    return new SearchQueryItem(TYPE_STORIES_ONLY);
                }
                return new SearchQueryItem("contentType:video/*");
            } else if ("GALLERY".equals(query.getTypeOfItem())) {
                // The same rule as for MOVIE: only one active filter switches to a narrower query;
                // otherwise all images and videos are returned.
                if (query.isVideosFilter() && !query.isSavedStoriesFilter()) {
                    return new SearchQueryItem(TYPE_GALLERY_WITHOUT_STORIES);
                }
                if (!query.isVideosFilter() && query.isSavedStoriesFilter()) {
                    return new SearchQueryItem(TYPE_PICTURE_WITH_STORIES);
                }

                return new SearchQueryItem("(contentType:image/* OR contentType:video/*)");
            }

            // The collection name is encoded here with the true flag and encoded again wherever it
            // is put into a clause.
            String albumName = cloudAppConverter.encodeUrl(query.getCollectionName(), true);

            if ("SONG_WITH_SPECIFIC_ALBUM".equals(defaultQuery.getTypeOfItem())) {
                // A SongGroupsQueryDto is tested before a SearchQueryDto. A search request gets
                // only the plain audio filter, because folderMapper puts the keyword clause in
                // front of it.
                if (defaultQuery instanceof SongGroupsQueryDto) {
                    return new SearchQueryItem(createSongGroupsQuery(query, "album"));
                } else if (defaultQuery instanceof SearchQueryDto) {
                    return new SearchQueryItem("(contentType:audio/*)");
                }

                // A null artist means the artist is no criterion, so only the album, or its
                // absence, is matched.
                if (query.getArtistName() == null) {
                    if (TextUtils.isEmpty(albumName)) {
                        // uncategorized
                        return new SearchQueryItem(
                                "(-album:%5B* TO *%5D AND contentType:audio/*)");
                    }
                    return new SearchQueryItem(
                            "(album:%22" + cloudAppConverter.encodeUrl(albumName)
                                    + "%22 AND contentType:audio/*)");
                } else {
                    // Covers all four combinations of empty and non-empty album and artist. An
                    // empty value becomes a "no such attribute" clause, and a non-empty one
                    // becomes an exact quoted match.
                    if (TextUtils.isEmpty(albumName) && TextUtils.isEmpty(query.getArtistName())) {
                        return new SearchQueryItem(
                                "(-album:%5B* TO *%5D AND -artist:%5B* TO "
                                        + "*%5D AND contentType:audio/*)");
                    } else if (TextUtils.isEmpty(albumName)
                            && !TextUtils.isEmpty(query.getArtistName())) {
                        String artist = getArtistName(query);
                        return new SearchQueryItem(
                                "(-album:%5B* TO *%5D AND artist:%22"
                                        + cloudAppConverter.encodeUrl(artist)
                                        + "%22 AND contentType:audio/*)");
                    } else if (!TextUtils.isEmpty(albumName)
                            && TextUtils.isEmpty(query.getArtistName())) {
                        return new SearchQueryItem(
                                "(album:%22" + cloudAppConverter.encodeUrl(albumName)
                                        + "%22 AND -artist:%5B* TO "
                                        + "*%5D AND contentType:audio/*)");
                    } else {
                        String artist = getArtistName(query);
                        return new SearchQueryItem(
                                "(album:%22" + cloudAppConverter.encodeUrl(albumName) + "%22 "
                                        + "AND artist:%22" + cloudAppConverter.encodeUrl(artist)
                                        + "%22 AND contentType:audio/*)");
                    }
                }
            } else if ("ALBUMS".equals(defaultQuery.getTypeOfItem())) {
                return new SearchQueryItem(createSongGroupsQuery(query, "album"));
            } else if ("ARTISTS".equals(defaultQuery.getTypeOfItem())) {
                return new SearchQueryItem(createSongGroupsQuery(query, "artist"));
            } else if ("GENRES".equals(defaultQuery.getTypeOfItem())) {
                return new SearchQueryItem(createSongGroupsQuery(query, "genre"));
            } else if ("SONG_WITH_SPECIFIC_GENRE".equals(
                    defaultQuery.getTypeOfItem())) {
                // Same precedence as the album case: group requests first, then search requests.
                // Otherwise an empty genre name matches songs without a genre.
                if (defaultQuery instanceof SongGroupsQueryDto) {
                    return new SearchQueryItem(createSongGroupsQuery(query, "genre"));
                } else if (defaultQuery instanceof SearchQueryDto) {
                    return new SearchQueryItem("(contentType:audio/*)");
                }

                if (TextUtils.isEmpty(query.getGenreName())) {
                    return new SearchQueryItem(
                            "(-genre:%5B* TO *%5D AND contentType:audio/*)");
                }
                return new SearchQueryItem(
                        "(genre:%22" + cloudAppConverter.encodeUrl(query.getGenreName())
                                + "%22 AND contentType:audio/*)");
            } else if ("SONG_WITH_SPECIFIC_ARTIST".equals(
                    defaultQuery.getTypeOfItem())) {
                if (defaultQuery instanceof SongGroupsQueryDto) {
                    return new SearchQueryItem(createSongGroupsQuery(query, "artist"));
                }

                // An empty collection name falls back to the artist name, which gets the quote
                // replacement but not the true-flag encoding; both cases are then encoded once
                // more inside the clause.
                if (TextUtils.isEmpty(albumName)) {
                    albumName = getArtistName(query);
                }
                if (TextUtils.isEmpty(albumName)) {
                    return new SearchQueryItem(
                            "(-artist:%5B* TO *%5D AND contentType:audio/*)");
                }
                return new SearchQueryItem(
                        "(artist:%22" + cloudAppConverter.encodeUrl(albumName)
                                + "%22 AND contentType:audio/*)");
            } else if ("DOCUMENT_FAVORITES".equals(defaultQuery.getTypeOfItem())) {
                // Each favorites type pairs its content filter with favorite:true.
                return new SearchQueryItem("file:true AND favorite:true");
            }
            if ("VIDEO_FAVORITES".equals(defaultQuery.getTypeOfItem())) {
                return new SearchQueryItem("contentType:video/* AND favorite:true");
            }
            if ("PICTURE_FAVORITES".equals(defaultQuery.getTypeOfItem())) {
                return new SearchQueryItem("contentType:image/* AND favorite:true");
            }
            if ("GALLERY_FAVORITES".equals(defaultQuery.getTypeOfItem())) {
                return new SearchQueryItem(
                        "(contentType:image/* OR contentType:video/*) AND favorite:true");
            }
            if ("SONG_FAVORITES".equals(defaultQuery.getTypeOfItem())) {
                return new SearchQueryItem("contentType:audio/* AND favorite:true");
            }
            // Both scan-path types use the same image-or-video filter.
            if ("GALLERY_SCAN_PATH_ALBUMS".equals(defaultQuery.getTypeOfItem())) {
                return new SearchQueryItem("(contentType:image/* OR contentType:video/*)");
            }
            if ("SCAN_PATH_ALBUMS_LIST".equals(defaultQuery.getTypeOfItem())) {
                return new SearchQueryItem("(contentType:image/* OR contentType:video/*)");
            }
            if ("RECENT".equals(defaultQuery.getTypeOfItem())) {
                return new SearchQueryItem("file:true");
            }
            if ("PICTURE_ITEM".equals(query.getTypeOfItem())) {
                return new SearchQueryItem("contentType:image/*");
            }
            if ("GALLERY_PRINT_FOLDER".equals(query.getTypeOfItem())) {
                return new SearchQueryItem("contentType:image/*");
            }
        }

        // Reached for non-cloud requests and for any type matched by no branch above; it goes
        // through superToSearchQuery.
        return superToSearchQuery(defaultQuery);
    }
}
