/*
 * Classifies string query types such as PICTURE, GALLERY_ALBUMS or SONG_WITH_SPECIFIC_PLAYLIST
 * into families (picture, gallery, video, music, document, favorites, picker modes) and turns them
 * into query settings. The boolean predicates are combined by getAllowMultiSelect,
 * getGroupQueryType and getSortInfo, so a query type added to one family can change multi-select,
 * grouping and default sorting at once. Sorting moves between three forms: the int SORT_BY codes,
 * SortInfoDto field/sort-type pairs, and per-type defaults. The class holds only the injected
 * logger and print-folder contract, so its methods need no call order; the methods that take a DTO
 * change it in place.
 */
package com.bridato.syncdrive.android.model.gui.fragments;

import android.content.Intent;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDtoImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppPathListQueryDtoImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppQueryDtoImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppQueryDtoSpecific;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppSearchQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppSearchQueryDtoImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SongGroupsQueryDtoImpl;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultContract;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class QueryLogicHelper {

    /**
     * Tag passed to every warning and debug line logged here.
     */
    private static final String LOG_TAG = "FragmentQueryLogicHelper";
    /**
     * Supplies the sort column for GALLERY_PRINT_FOLDER default sorting and for the
     * SORT_BY_DATE_ADDED code.
     */
    private final VaultContract.PrintFolder printFolder;

    /**
     * Built by the injector and, being a singleton, shared, so nothing here keeps per-screen
     * state.
     */
    @Inject
    public QueryLogicHelper(Log log, VaultContract.PrintFolder printFolder) {
        mLog = log;
        this.printFolder = printFolder;
    }

    /**
     * Sort codes 0 to 9 read by mapSortDefinitionToSortConfiguration;
     * mapSortConfigurationToSortDefinition gives back one of these or -1.
     */
    public static final int SORT_BY_DATE_TAKEN = 0;
    public static final int SORT_BY_DATE_UPLOADED = 1;
    public static final int SORT_BY_NAME = 2;
    public static final int SORT_BY_EXTENSION = 3;
    public static final int SORT_BY_SIZE = 4;
    public static final int SORT_BY_ALBUM_DATE_MODIFIED_NEWEST_OLDEST= 5;
    public static final int SORT_BY_ALBUM_DATE_MODIFIED_OLDEST_NEWEST= 6;
    public static final int SORT_BY_ALBUM_NAME_A_Z = 7;
    public static final int SORT_BY_ALBUM_NAME_Z_A = 8;
    public static final int SORT_BY_DATE_ADDED = 9;
    
    /**
     * FILTER_BY_ALL and GROUP_BY_DATE_TAKEN share the value 0 with SORT_BY_DATE_TAKEN, so a code
     * only has meaning within its own family.
     */
    public static final int GROUP_BY_DATE_TAKEN = 0;
    public static final int FILTER_BY_ALL = 0;
    public static final int FILTER_BY_PHOTOS = 1;
    public static final int FILTER_BY_VIDEOS = 2;
    public static final int FILTER_BY_STORIES = 3;
    public static final int FILTER_BY_DOCUMENTS = 4;
    public static final int FILTER_BY_MUSIC = 5;
    public static final int FILTER_BY_DATE = 6;

    
    private final Log mLog;
    
    /**
     * Each type is a distinct bit, so ORing over a selection gives the set of kinds present; for
     * example a song plus a picture gives 0x5.
     */
    private static final byte DESCRIPTION_ITEM_TYPE_SONG = 0x1;
    private static final byte DESCRIPTION_ITEM_TYPE_MOVIE = 0x2;
    private static final byte DESCRIPTION_ITEM_TYPE_PICTURE = 0x4;
    private static final byte DESCRIPTION_ITEM_TYPE_OTHER = 0x8;

    /**
     * PICTURE also satisfies isGalleryRelatedQuery below, so the two families overlap.
     */
    public boolean isPictureRelatedQuery(String query) {
        boolean result = false;
        if ("PICTURE".equals(query) ||
            "PICTURE_FAVORITES".equals(query) ||
            "PICTURES_WITH_SPECIFIC_ALBUM".equals(query) ||
            "PICTURE_ALBUMS".equals(query) ||
            "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(query)) {
            result = true;
        }
        return result;
    }

    /**
     * Matches only drill-down song views and ALBUM_WITH_SPECIFIC_ARTIST, not the top-level SONG
     * list.
     */
    public boolean isSongRelatedQuery(String query) {
        if ("SONG_WITH_SPECIFIC_ALBUM".equals(query) ||
            "ALBUM_WITH_SPECIFIC_ARTIST".equals(query) ||
            "SONG_WITH_SPECIFIC_ARTIST".equals(query) ||
            "SONG_WITH_SPECIFIC_GENRE".equals(query)||
            "SONG_WITH_SPECIFIC_PLAYLIST".equals(query)) {
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * The only family here that takes GALLERY_MAP, whose name lacks the TYPE_ prefix that the
     * flashback type carries.
     */
    public boolean isGalleryRelatedQuery(String query) {
        if ("GALLERY".equals(query) ||
                "GALLERY_FAVORITES".equals(query) ||
                "PICTURE_SCREENSHOTS_ALBUM".equals(query) ||
                "GALLERY_SCAN_PATH_ALBUMS".equals(query) ||
                "GALLERY_CLIENT_GENERATED_ALBUMS".equals(query) ||
                "GALLERY_WITH_SPECIFIC_ALBUM".equals(query) ||
                "TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK".equals(query) ||
                "GALLERY_FLASHBACKS".equals(query) ||
                "GALLERY_ALBUMS".equals(query) ||
                "PICTURE".equals(query)||
                "GALLERY_MAP".equals(query)){
            return  true;
        } else {
            return false;
        }
    }

    public boolean isAllFilesQuery(String query) {
        if ("ALL".equals(query)) {
            return true;
        }
        return false;
    }
    
    public boolean isDocumentQuery(String query) {
        if ("DOCUMENT".equals(query)) {
            return true;
        }
        return false;
    }

    /**
     * Delegates to the query-DTO class, so the set of share-selected types is defined there and
     * not here.
     */
    public boolean isSelectedItemsQuery(String query) {
        return CloudAppQueryDtoSpecific.isShareSelectedRelatedQuery(query);
    }

    /**
     * COLLECTIONS counts as video-related, so the video family includes the collections list as
     * well as the movies in it.
     */
    public boolean isVideoRelatedQuery(String query) {
        if ("MOVIE".equals(query) ||
                "VIDEO_FAVORITES".equals(query) ||
                "COLLECTIONS".equals(query)||
                "MOVIES_WITH_SPECIFIC_COLLECTION".equals(query)||
                "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(query)) {
            return true;
        } else {
            return false;
        }
    }
    
    public boolean isResposioryFilesQuery(String query){
        if ("REPOSITORY".equals(query)) {
            return true;
        }
        return false;
    }
    
    /**
     * Song lists, not group lists; a playlist's songs are left out here and tested by
     * isSongsPlaylistQuery instead.
     */
    public boolean isSongsItemsQuery(String query) {
        if ("SONG".equals(query) ||
                "SONG_FAVORITES".equals(query) ||
                "SONG_WITH_SPECIFIC_ALBUM".equals(query) ||
                "SONG_WITH_SPECIFIC_ARTIST".equals(query) ||
                "SONG_WITH_SPECIFIC_GENRE".equals(query)) {
            return true;
        } else {
            return false;
        }
    }
    
    public boolean isSongsCollectionsQuery(String query) {
        if ("ALBUMS".equals(query) ||
                "ARTISTS".equals(query) ||
                "GENRES".equals(query)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSongsPlaylistQuery(String query) {
        return "SONG_WITH_SPECIFIC_PLAYLIST".equals(query);
    }

    /**
     * Top-level music lists only; drill-down views such as SONG_WITH_SPECIFIC_ARTIST do not match,
     * although the playlist view does.
     */
    public boolean isMusicRelatedQuery(String query) {
        if ("ARTISTS".equals(query) ||
            "ALBUMS".equals(query) ||
            "SONG".equals(query) ||
            "GENRES".equals(query)||
            "SONG_WITH_SPECIFIC_PLAYLIST".equals(query)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Song views where items can be favorited, from the full list through each drill-down to the
     * favorites list itself.
     */
    public boolean isSongFavoriteRelatedQuery(String query) {
        if ("SONG".equals(query) ||  
                "SONG_WITH_SPECIFIC_ARTIST".equals(query) ||
                "SONG_WITH_SPECIFIC_ALBUM".equals(query) ||
                "SONG_WITH_SPECIFIC_GENRE".equals(query) ||
                "SONG_WITH_SPECIFIC_PLAYLIST".equals(query) ||
                "SONG_FAVORITES".equals(query)){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * The widest music family: it covers group lists (ARTISTS, ALBUMS, GENRES, PLAYLISTS) as well
     * as the song lists in them.
     */
    public boolean isSongShareRelatedQuery(String query) {
        if ("SONG".equals(query) || 
                "ARTISTS".equals(query) ||
                "ALBUMS".equals(query) ||
                "SONG_WITH_SPECIFIC_ARTIST".equals(query) ||
                "SONG_WITH_SPECIFIC_ALBUM".equals(query) ||
                "GENRES".equals(query) ||
                "SONG_WITH_SPECIFIC_GENRE".equals(query) ||
                "PLAYLISTS".equals(query) ||
                "SONG_WITH_SPECIFIC_PLAYLIST".equals(query) ||
                "SONG_FAVORITES".equals(query)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * This and the picker checks below need the picker-mode flag; the same query outside picker
     * mode gives false.
     */
    public boolean isMusicPlaylistQuery(boolean isPickerMode,String query) {
            return isPickerMode && "PLAYLISTS".equals(query);
    }
    
    public boolean isVideoPlaylistsPicker(boolean isPickerMode,String query) {
        return isPickerMode && "COLLECTIONS".equals(query);
    }

    public boolean isPictureAlbumsPicker(boolean isPickerMode,String query) {
        return isPickerMode && "PICTURE_ALBUMS".equals(query);
    }
    
    public boolean isGalleryAlbumsPicker(boolean isPickerMode,String query) {
        return isPickerMode && "GALLERY_ALBUMS".equals(query) ;
    }
    
    public boolean isPlaylistQuery(String query) {
        return "PLAYLISTS".equals(query);
    }
    
    /**
     * Plain file types only; group lists such as GALLERY_ALBUMS go through their own picker
     * checks.
     */
    public boolean isFilesPicker(boolean isPickerMode,String query) {
        return isPickerMode && ("PICTURE".equals(query) ||
               "MOVIE".equals(query)||
               "GALLERY".equals(query)||
               "SONG".equals(query)||
               "DOCUMENT".equals(query)); 
    }
    
    /**
     * Unlike the album pickers, the contact and favorites checks ignore picker mode and test only
     * the query string.
     */
    public boolean isContactPicker(String query) {
        return "CONTACTS".equals(query);
    }
    
    public boolean isFavoritesPicker(String query) {
        return "FAVORITES".equals(query);
    }
    
    /**
     * All five *_FAVORITES types, while isFavoritesSection below keeps only the gallery and song
     * ones.
     */
    public boolean isFavoritesRelatedQuery(String query) {
        return "PICTURE_FAVORITES".equals(query) ||
                "VIDEO_FAVORITES".equals(query) ||
                "GALLERY_FAVORITES".equals(query) ||
                "DOCUMENT_FAVORITES".equals(query)||
                "SONG_FAVORITES".equals(query);
    }
    
    public boolean isFavoritesSectionofAlbums(String query) {
                return "GALLERY_ALBUMS".equals(query) ||
                "PLAYLISTS".equals(query);
    }
    
    public boolean isFavoritesSection(String query) {
        return "GALLERY_FAVORITES".equals(query) ||
                "SONG_FAVORITES".equals(query);
}

    
    public boolean isDocumentRelatedQuery(String query) {
        return  "DOCUMENT".equals(query) ||
                "DOCUMENT_FAVORITES".equals(query);
    }
    
    /**
     * Gallery album views only; PICTURE_ALBUMS and its specific-album view do not count.
     */
    public boolean isAlbumRelatedQuery(String query) {
        return  "GALLERY_WITH_SPECIFIC_ALBUM".equals(query)||
                "GALLERY_ALBUMS".equals(query)||  
                "GALLERY_SCAN_PATH_ALBUMS".equals(query);   
                
    }
    
    public boolean isPrintFolderRelatedQuery(String query) {
        return "GALLERY_PRINT_FOLDER".equals(query);
    }

    public boolean isSavedStoryQuery(String query) {
        return "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(query);
    }
  

    /**
     * Reads the type from the DTO instead of taking a string, so a null DTO throws
     * NullPointerException. ALBUMS counts only when an artist name is set, as when showing one
     * artist's albums; the bare ALBUMS list is top level.
     */
    public boolean isNonTopLevelSpecific(CloudAppListQueryDto queryDto) {
        String typeOfItem = queryDto.getTypeOfItem();
        return ("SONG_WITH_SPECIFIC_ALBUM".equals(typeOfItem) ||
                "SONG_WITH_SPECIFIC_ARTIST".equals(typeOfItem) ||
                "SONG_WITH_SPECIFIC_GENRE".equals(typeOfItem)  ||
                "SONG_WITH_SPECIFIC_PLAYLIST".equals(typeOfItem) ||
                "ALBUM_WITH_SPECIFIC_ARTIST".equals(typeOfItem) ||
                "ALL".equals(typeOfItem) ||
                ("ALBUMS".equals(typeOfItem) && queryDto.getArtistName() != null));
    }
    
    public boolean isMovieQuery(String query) {
        if ("MOVIE".equals(query) ) {
            return true;
        } else {
            return false;
        }
    }
    
    public boolean isGalleryServerFlashbacksQuery(String query) {
        if ("GALLERY_FLASHBACKS".equals(query) ) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * The item_type extra must be present, since switching on a null String throws
     * NullPointerException. An unknown value such as "audio" returns null with no extras read.
     */
    public GroupDescriptionItem createGroupDescriptionItem(Intent intent) {
        GroupDescriptionItem groupDescriptionItem;
        final String itemType = intent.getStringExtra("item_type");
        switch (itemType) {
            case "music":
                // Music groups are always built as playlists here, whatever collection the caller
                // came from.
                groupDescriptionItem = new SongGroupsDescriptionItem("PLAYLISTS");
                break;
            case "video":
                groupDescriptionItem = new VideoCollectionsDescriptionItem();
                break;
            case "image":
                groupDescriptionItem = new PictureAlbumsDescriptionItem();
                break;
            case "image-video":
                groupDescriptionItem = new GalleryAlbumsDescriptionItem();
                break;
            default:
                groupDescriptionItem = null;
        }

        if (null != groupDescriptionItem) {
            // The optional extras are applied only when present, so the item keeps its own values
            // for those left out.
            if (intent.hasExtra("repos_path")){
                    groupDescriptionItem.setReposPath(intent.getStringArrayListExtra("repos_path"));
            }
            // Set with no presence check; a missing collection_name extra makes getStringExtra
            // return null.
            groupDescriptionItem.setCollectionName(intent.getStringExtra("collection_name"));

            if(intent.hasExtra("group_number")){
            	groupDescriptionItem.setGroupUID(intent.getStringExtra("group_number"));
            }
            
            if(intent.hasExtra("Category")){
                // The 0 default applies only if the extra exists but is not an int, since the
                // presence check comes first.
                groupDescriptionItem.setCollectionCategory(intent.getIntExtra("Category", 0));
            }
        }
        return groupDescriptionItem;
        
    }

    /**
     * Only PICTURE_ALBUMS and COLLECTIONS return true; GALLERY_ALBUMS and PLAYLISTS still show the
     * empty-view message.
     */
    public boolean toIgnoreMessageForEmtpyView(CloudAppQueryDto queryDto) {
        String typeOfItem = queryDto.getTypeOfItem();
        return "PICTURE_ALBUMS".equals(typeOfItem) ||
                "COLLECTIONS".equals(typeOfItem);
    }

    /**
     * Returns whether the given query type allows entering multi select mode.
     */
    public boolean getAllowMultiSelect(String query) {
        // Combines the family predicates with extra types; for example ARTISTS passes through
        // isSongsCollectionsQuery, while CONTACTS, FAVORITES or RECENT match nothing and give
        // false.
        if (isPictureRelatedQuery(query) ||
            isGalleryRelatedQuery(query) ||
            isVideoRelatedQuery(query) ||
            isSongsItemsQuery(query) ||
            isSongsCollectionsQuery(query) ||
            isSelectedItemsQuery(query)||
            isPrintFolderRelatedQuery(query)||
            "PLAYLISTS".equals(query) ||
            "DOCUMENT".equals(query)||
            "DOCUMENT_FAVORITES".equals(query)||
            "ALL".equals(query) ||
            "SONG_WITH_SPECIFIC_PLAYLIST".equals(query) ||
            "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(query)||
            "GALLERY_STORIES".equals(query) ||
            "TYPE_STORY_WITH_SPECIFIC_SCENES".equals(query) ||
            "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(query) ||
            "GALLERY_MAP".equals(query)) { 
           return true;
        }
        return  false;
    }
    
    /**
     * Maps a list query to the group type its items can be added to. Group types map to
     * themselves, so PLAYLISTS gives PLAYLISTS, while GALLERY_WITH_SPECIFIC_ALBUM gives
     * GALLERY_ALBUMS.
     */
    public  String getGroupQueryType(String query) {
        String type = null;
        if ("PICTURE_ALBUMS".equals(query) || "COLLECTIONS".equals(query)
                || "GALLERY_ALBUMS".equals(query) || "PLAYLISTS".equals(query)) {
            type = query;
        } else if ("PICTURE".equals(query) || "PICTURES_WITH_SPECIFIC_ALBUM".equals(query)) {
            type = "PICTURE_ALBUMS";
        } else if ("MOVIE".equals(query) || "MOVIES_WITH_SPECIFIC_COLLECTION".equals(query)) {
            type = "COLLECTIONS";
        } else if ("GALLERY".equals(query) || "GALLERY_WITH_SPECIFIC_ALBUM".equals(query)) {
            type = "GALLERY_ALBUMS";
        } else if (isSongsItemsQuery(query) || isSongsCollectionsQuery(query)
                || "SONG_WITH_SPECIFIC_PLAYLIST".equals(query)) {
            type = "PLAYLISTS";
        } else {
            // Unmatched types such as DOCUMENT return null after this warning, so callers must
            // handle a null group type.
            mLog.w(LOG_TAG, "unsupported queryType: %s", query);
        }
        return type;
    }

    /**
     * Merges selected song groups into one name-sorted query from the first item. Only
     * SongGroupsDescriptionItem entries add a name; the type of item is taken from the last such
     * entry, so with none the DTO has no names and no type set.
     */
    public CloudAppListQueryDto getSongGroupCombinedQueryDto(List<DescriptionItem> descriptionItems) {
        SongGroupsQueryDtoImpl combinedQueryDto = new SongGroupsQueryDtoImpl();
        SortInfoDto si = new SortInfoDto();
        si.setField("name");
        si.setSortType("asc");
        combinedQueryDto.setSorting(si);
        combinedQueryDto.setStartItem(1);
        for (DescriptionItem descriptionItem : descriptionItems) {
            if (descriptionItem instanceof SongGroupsDescriptionItem) {
                SongGroupsDescriptionItem sgdi = (SongGroupsDescriptionItem) descriptionItem;
                combinedQueryDto.addSongGroupName(sgdi.getCollectionName());
                combinedQueryDto.setTypeOfItem(sgdi.getTypeOfItem());
            }
        }
        return combinedQueryDto;
    }

    /**
     * Adds the element counts of every item, whatever its class, so non-group items in the list
     * also count; an empty list gives 0.
     */
    public int getSongGroupCombinedCount(List<DescriptionItem> descriptionItems) {
        int count = 0;
        for (DescriptionItem descriptionItem : descriptionItems) {
            count += descriptionItem.getNumberOfElements();
        }
        return count;
    }

    /**
     * Same merged query as the list variant, but the names come from the array and the type and
     * artist name from the given DTO; an empty array gives a query with no group names.
     */
    public CloudAppListQueryDto getSongGroupCombinedQueryDto(String[] songGroupNames, CloudAppQueryDto queryDto) {
        SongGroupsQueryDtoImpl combinedQueryDto = new SongGroupsQueryDtoImpl();
        SortInfoDto si = new SortInfoDto();
        si.setField("name");
        si.setSortType("asc");
        combinedQueryDto.setSorting(si);
        combinedQueryDto.setStartItem(1);
        for (String songGroupName : songGroupNames) {
            combinedQueryDto.addSongGroupName(songGroupName);
        }
        combinedQueryDto.setTypeOfItem(queryDto.getTypeOfItem());
        combinedQueryDto.setArtistName(queryDto.getArtistName());
        return combinedQueryDto;
    }

    /**
     * An ALL query has no single media type, so the group type comes from what the user selected;
     * for other types the query type alone decides.
     */
    public String getGroupQueryType(CloudAppListQueryDto mQueryDto,List<DescriptionItem> selectedItems){
        String groupType = null;
        if(mQueryDto != null &&  "ALL".equals(mQueryDto.getTypeOfItem())){
            groupType = getSelectedItemsGroupQueryType(selectedItems);
        }else{
            // A null DTO logs a warning and returns null instead of throwing.
            if(null == mQueryDto){
                mLog.w(LOG_TAG, "mQueryDto is null ");
            }else{
                groupType = getGroupQueryType(mQueryDto.getTypeOfItem());
            }
        }
        return groupType;
        
    }
    
    /**
     * ORs each item's bit, then accepts only exact sets. Songs alone give 0x1 and PLAYLISTS;
     * pictures plus movies give 0x6 and GALLERY_ALBUMS; songs plus pictures (0x5) or any other
     * item (0x8 bit) match nothing. A null or empty list also returns null.
     */
    public String getSelectedItemsGroupQueryType(List<DescriptionItem> selectedItems) {
        String groupType = null;
        if (null != selectedItems && !selectedItems.isEmpty()) {
            int itemType = 0;
            for (DescriptionItem descriptionItem : selectedItems) {
                itemType = getCheckValue(itemType, descriptionItem);
            }
            if (DESCRIPTION_ITEM_TYPE_SONG == itemType) {
                groupType = "PLAYLISTS";
            } else if (DESCRIPTION_ITEM_TYPE_MOVIE == itemType) {
                groupType = "COLLECTIONS";
            } else if (DESCRIPTION_ITEM_TYPE_PICTURE == itemType) {
                groupType = "PICTURE_ALBUMS";
            }  else if((DESCRIPTION_ITEM_TYPE_PICTURE | DESCRIPTION_ITEM_TYPE_MOVIE) == itemType){
                groupType = "GALLERY_ALBUMS";
            } else {
                mLog.d(LOG_TAG, "not a supported type or mixed selection, checkValue: %d", itemType);
            }
        }
        return groupType;
    }

    /**
     * Adds the item's kind bit to the running value; anything that is not a song, movie or picture
     * sets the OTHER bit, which keeps the whole selection out of every group type.
     */
    private int getCheckValue(int checkValue, DescriptionItem descriptionItem) {
        if(descriptionItem instanceof SongDescriptionItem) {
            checkValue = checkValue | DESCRIPTION_ITEM_TYPE_SONG;
        } else if(descriptionItem instanceof MovieDescriptionItem) {
            checkValue = checkValue | DESCRIPTION_ITEM_TYPE_MOVIE;
        } else if(descriptionItem instanceof PictureDescriptionItem) {
            checkValue = checkValue | DESCRIPTION_ITEM_TYPE_PICTURE;
        } else {
            checkValue = checkValue | DESCRIPTION_ITEM_TYPE_OTHER;
        }
        return checkValue;
    }

    /**
     * Replaces any sorting already on the DTO with a fresh single-field setting.
     */
    private void setSortInfoDto(CloudAppListQueryDto queryDto, String field, String sortType) {
        SortInfoDto si = new SortInfoDto();
        si.setField(field);
        si.setSortType(sortType);
        queryDto.setSorting(si);
    }

    /**
     * Sets the type of item before computing the sort, and getSortInfo branches on the query
     * argument, not on the DTO's type.
     */
    public void setUpQuerySortInfo(CloudAppListQueryDto queryDto, String query, String field,
                                          String sortType) {
        queryDto.setTypeOfItem(query);
        queryDto.setSorting(getSortInfo(queryDto, query, field, sortType));
    }

    /**
     * An explicit field always wins, and a missing sort type becomes desc, so field "size" with an
     * empty type gives size desc. Otherwise the query type picks a default, and anything unmatched
     * falls to name asc.
     */
    public SortInfoDto getSortInfo(CloudAppListQueryDto queryDto, String query, String field, String sortType) {
        SortInfoDto si = new SortInfoDto();
        if (!TextUtils.isEmpty(field)) {
            si.setField(field);
            if (!TextUtils.isEmpty(sortType)) {
                si.setSortType(sortType);
            } else {
                si.setSortType("desc");
            }
        } else if ("RECENT".equals(query)) {
            si.setField("versionCreated");
            si.setSortType("desc");
        } else if ("ALL".equals(query) && !(queryDto instanceof CloudAppSearchQueryDto)) {
            si.setField("versionCreated");
            si.setSortType("desc");
        } else if ("GALLERY".equals(query)&& !(queryDto instanceof CloudAppSearchQueryDto)) {
            si.setField("versionCreated");
            si.setSortType("desc");
        } else if ("SONG".equals(query) || "SONG_WITH_SPECIFIC_PLAYLIST".equals(query)
                || "SONG_FAVORITES".equals(query) || "SONG_WITH_SPECIFIC_GENRE".equals(query)
                || "SONG_WITH_SPECIFIC_ARTIST".equals(query)) { 
            // Multi-field sorts pair comma-separated fields with sort types by position, so both
            // lists keep the same length.
            si.setField("title,name");
            si.setSortType("asc,asc");
        } else if ("SONG_WITH_SPECIFIC_ALBUM".equals(query)) {
            // Album songs sort by track number first, so they keep album order before falling back
            // to title and name.
            si.setField("track,title,name");
            si.setSortType("asc,asc,asc");
        } else if ("PICTURE_ALBUMS".equals(query) ||
                "COLLECTIONS".equals(query) ||
                "GALLERY_ALBUMS".equals(query)) {
            si.setField("name");
            si.setSortType("asc");
        } else if ("PICTURE".equals(query) ||
                "PICTURE_FAVORITES".equals(query) ||
                "GALLERY".equals(query) ||
                "GALLERY_FAVORITES".equals(query) ||
                "PICTURE_SCREENSHOTS_ALBUM".equals(query)||
                "GALLERY_CLIENT_GENERATED_ALBUMS".equals(query)||
                "GALLERY_SCAN_PATH_ALBUMS".equals(query)) {
            si.setField("versionCreated");
            si.setSortType("desc");
        } else if ("PICTURES_WITH_SPECIFIC_ALBUM".equals(query) ||
                "GALLERY_WITH_SPECIFIC_ALBUM".equals(query)) {
            si.setField("versionCreated");
            si.setSortType("desc");
        } else if ("MOVIE".equals(query) ||
                "VIDEO_FAVORITES".equals(query)) {
            si.setField("versionCreated");
            si.setSortType("desc");
        } else if ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(query)) {
            si.setField("versionCreated");
            si.setSortType("desc");
        } else if ("DOCUMENT".equals(query)||
                "DOCUMENT_FAVORITES".equals(query)) {
        	si.setField("name");
        	si.setSortType("asc");
        }else if ("GALLERY_PRINT_FOLDER".equals(query)) {
            // The column comes from the print-folder contract, not from a fixed field name.
            si.setField(printFolder.getSortColumn());
            si.setSortType("desc");
        } else {
            si.setField("name");
            si.setSortType("asc");
        }   
        return si;
    }

    /**
     * Writes the sorting for a user-chosen sort code into the DTO. Codes not listed, such as -1,
     * leave the current sorting unchanged.
     */
    public void mapSortDefinitionToSortConfiguration(int sortDefinition, CloudAppListQueryDto queryDto) {
        switch (sortDefinition) {
            case SORT_BY_ALBUM_NAME_A_Z:
                setSortInfoDto(queryDto, "name", "asc");
                break;
            case SORT_BY_ALBUM_NAME_Z_A:
                setSortInfoDto(queryDto, "name", "desc");
                break;
            case SORT_BY_SIZE:
                setSortInfoDto(queryDto, "size", "asc");
                break;
            case SORT_BY_DATE_ADDED:
                // Date added reuses the print-folder sort column, the same column the print
                // folder's default sort uses.
                setSortInfoDto(queryDto, printFolder.getSortColumn(), "desc");
                break;
            case SORT_BY_DATE_UPLOADED:
                setSortInfoDto(queryDto, "versionCreated", "desc");
                break;
            case SORT_BY_ALBUM_DATE_MODIFIED_OLDEST_NEWEST:
                setSortInfoDto(queryDto, "lastModifiedDate", "asc");
                break;
            case SORT_BY_ALBUM_DATE_MODIFIED_NEWEST_OLDEST:
                setSortInfoDto(queryDto, "lastModifiedDate", "desc");
                break;
            case SORT_BY_DATE_TAKEN:
                // For timeline types this sorts by timelineDate desc; for others only the sort
                // type is set and no field is given.
                SortInfoDto sortInfo = new SortInfoDto();
                if (isTimeLine(queryDto.getTypeOfItem())) {
                    sortInfo.setField("timelineDate");
                }
                sortInfo.setSortType("desc");
                queryDto.setSorting(sortInfo);
                break;
            case SORT_BY_NAME:
                setSortInfoDto(queryDto, "name", "asc");
                break;
            case SORT_BY_EXTENSION:
                setSortInfoDto(queryDto, "extension", "asc");
                break;
            default:
        }
    }

    /**
     * Media views ordered by a date; SORT_BY_DATE_TAKEN uses it to decide whether to sort on
     * timelineDate.
     */
    public boolean isTimeLine(String query) {
        return ("PICTURE".equals(query)
                || "PICTURES_WITH_SPECIFIC_ALBUM".equals(query)
                || "GALLERY".equals(query)
                || "GALLERY_WITH_SPECIFIC_ALBUM".equals(query)
                || "GALLERY_FAVORITES".equals(query)
                || "MOVIE".equals(query)
                || "MOVIES_WITH_SPECIFIC_COLLECTION".equals(query)
                || "GALLERY_PRINT_FOLDER".equals(query)
                || "GALLERY_MAP".equals(query));
    }

    /**
     * Search DTOs go through their copy constructor so search-only state carries over, and any
     * other DTO becomes a plain list DTO. Shared fields are then copied, with the start item reset
     * to 1 while the end item and page size are kept.
     */
    public CloudAppListQueryDto cloneQueryDto(CloudAppListQueryDto queryDto) {
        CloudAppListQueryDto queryDtoClone;

        if (queryDto instanceof CloudAppSearchQueryDtoImpl) {
            queryDtoClone = new CloudAppSearchQueryDtoImpl((CloudAppSearchQueryDtoImpl) queryDto);
        } else {
            queryDtoClone = new CloudAppListQueryDtoImpl();
        }
        queryDtoClone.setTypeOfItem(queryDto.getTypeOfItem());
        queryDtoClone.setSorting(queryDto.getSorting());
        queryDtoClone.setCollectionName(queryDto.getCollectionName());
        queryDtoClone.setAlbumName(queryDto.getAlbumName());
        queryDtoClone.setArtistName(queryDto.getArtistName());
        queryDtoClone.setTitle(queryDto.getTitle());
        queryDtoClone.setStartItem(1);
        queryDtoClone.setEndItem(queryDto.getEndItem());
        queryDtoClone.setGenreName(queryDto.getGenreName());
        queryDtoClone.setRepoName(queryDto.getRepoName());
        queryDtoClone.setPageSize(queryDto.getPageSize());

        return queryDtoClone;
    }

    /**
     * Always sets versionCreated as the summary field, whatever the query type.
     */
    public void setupQuerySummaryField(CloudAppListQueryDto queryDto) {
        queryDto.setSummaryField("versionCreated");
        mLog.d(LOG_TAG, "Timeline summary field set to: %s", "versionCreated");
    }

    /**
     * The reverse of the sort mapping, limited to four pairs: versionCreated desc gives 1,
     * timelineDate desc 0, lastModifiedDate desc 5 and asc 6. Any other pair, even name asc from
     * SORT_BY_NAME, gives -1.
     */
    public int mapSortConfigurationToSortDefinition(String sortField, String sortType) {
        if ("versionCreated".equals(sortField) && "desc".equals(sortType)) {
            return SORT_BY_DATE_UPLOADED;

        } else if ("timelineDate".equals(sortField) && "desc".equals(sortType)
                ||("timelineDate".equals(sortField) && "desc".equals(sortType))) {
            return SORT_BY_DATE_TAKEN;

        } else if ("lastModifiedDate".equals(sortField) && 
                "desc".equals(sortType) ||
                ("lastModifiedDate".equals(sortField) &&
                "desc".equals(sortType))) {
            return SORT_BY_ALBUM_DATE_MODIFIED_NEWEST_OLDEST;

        } else if ("lastModifiedDate".equals(sortField) && "asc".equals(sortType) ||
                ("lastModifiedDate".equals(sortField) &&
                "asc".equals(sortType))){
                return SORT_BY_ALBUM_DATE_MODIFIED_OLDEST_NEWEST;
        } 
        
          return -1;
    }

    /**
     * Gives the intent item_type value that createGroupDescriptionItem reads, so the two switches
     * must stay in step. A null queryType throws NullPointerException, and an unknown one returns
     * null.
     */
    public String getGroupTypeForAlbumOrPlaylist(String queryType) {
        switch (queryType) {
            case "PICTURE_ALBUMS":return "image";
            case "COLLECTIONS":return "video";
            case "PLAYLISTS":return "music";
            case "GALLERY_ALBUMS":return "image-video";
        }
        return null;
    }
    
    /**
     * A search constraint comes first and builds a search DTO with the server URL and target repo
     * id. Without a constraint, a server URL gives a path list DTO, and with neither a plain list
     * DTO is returned.
     */
    public CloudAppListQueryDto getProperQueryDto(int cloudVersion, String query, String typeOfItem,
                                                  String constraint, String serverUrl, String targetRepoId) {
        CloudAppListQueryDto queryDto;
        if (constraint != null) {
            queryDto = new CloudAppSearchQueryDtoImpl(new CloudAppQueryDtoImpl(), constraint, serverUrl,
                                                      targetRepoId);
            isSongRelatedQuery(query);
        } else if (serverUrl != null) {
            queryDto = new CloudAppPathListQueryDtoImpl(serverUrl);
        } else {
            queryDto = new CloudAppListQueryDtoImpl();
        }

        return queryDto;
    }
}
