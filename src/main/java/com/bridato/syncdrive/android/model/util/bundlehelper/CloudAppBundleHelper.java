/*
 * Extends the base download bundle with a share uid and adds bundle builders for album-art
 * downloads, single and batch deletes, favorites, photo detail and item info. Three playlist/album
 * update overloads share one pattern. They refresh the group through mGDIManager and dedupe the
 * group's repo paths. Deleted paths are removed from that list. Paths not yet in it are collected
 * as additions, and paths already in it are counted as existing. Most keys are written only when
 * the refreshed group and its repo-path list are both non-null. Each builder starts from a new
 * Bundle taken from the inherited factory.
 */
package com.bridato.syncdrive.android.model.util.bundlehelper;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.CloudAppConstants;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItemUtils;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.ObjectArray;
import com.minonia.mockable.android.os.BundleFactory;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class CloudAppBundleHelper extends BundleHelper implements CloudAppConstants {
    protected final Log mLog;
    protected final GroupDescriptionItemManager mGDIManager;
    /**
     * getItemName compares movie titles against this exact string to decide whether to fall back
     * to the file name.
     */
    static final String UNKNOWN_TITLE = "Unknown Title";

    private final DescriptionItemUtils descriptionItemUtils;

    protected static final String LOG_TAG = "BundleHelper";

    /**
     * Sends the call to the base builder so a test can stub the inherited part apart from the
     * share-uid addition.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    @VisibleForTesting
    public Bundle superGetBundleDownload(DescriptionItem descriptionItem) {
        return super.getBundleDownload(descriptionItem);
    }

    @Inject
    public CloudAppBundleHelper(ApiConfigManager apiConfigManager, BundleFactory bundleFactory, GroupDescriptionItemManager gDIManager,
                                Log log, DescriptionItemUtils descriptionItemUtils) {
        super(apiConfigManager, bundleFactory);
        mGDIManager = gDIManager;
        mLog = log;
        this.descriptionItemUtils = descriptionItemUtils;
    }

    /**
     * Builds the base download bundle first, then adds "share_uid", so every key from BundleHelper
     * is present too.
     */
    @Override
    public Bundle getBundleDownload(DescriptionItem descriptionItem) {
        final Bundle bundle = superGetBundleDownload(descriptionItem);
        bundle.putString("share_uid", descriptionItem.getShareUid());
        return bundle;
    }

    /**
     * The cache name is the decimal hash code of a concatenated string. For example, file name "a"
     * and size 10 hash the string "a10". Album groups also append their displayed title and
     * element count, so two albums with the same file name and size but different titles get
     * different names. "use_cache_folder" is always set to true here.
     */
    public Bundle getBundleDownloadForAlbumArt(DescriptionItem descriptionItem, String downloadUrl) {
        final Bundle bundle = bundleFactory.create();
        bundle.putString("path", downloadUrl);
        bundle.putString("item_type", "SONG_ALBUM_ART");
        String albumArtName =
                descriptionItem.getFileName() + descriptionItem.getFileSize();
        if (descriptionItem instanceof SongGroupsDescriptionItem) {
            SongGroupsDescriptionItem albumGroup = (SongGroupsDescriptionItem) descriptionItem;
            albumArtName += albumGroup.getDisplayedTitle() + albumGroup.getNumberOfElements();
        }
        bundle.putString("name", String.valueOf(albumArtName.hashCode()));
        bundle.putString("content_token", descriptionItem.getContentToken());
        bundle.putSerializable("connection_wrapper", descriptionItem.getMediaImageFactory());
        bundle.putBoolean("use_cache_folder", true);
        return bundle;
    }

    /**
     * Folder items get only a folder path, name and the type "BROWSE FOLDER". Every other item
     * gets name, path, extension, a type derived from field, and thumbnail data. For non-folder
     * items, field must be non-null because field.equals is called on it.
     */
    public Bundle getBundleDelete(DescriptionItem descriptionItem,
                                  String field,
                                  int positionInAdapter,
                                  boolean delayedDismissDialog) {
        final Bundle bundle = bundleFactory.create();
        boolean isFolderDescriptionItem = descriptionItem instanceof FolderDescriptionItem;
        if (isFolderDescriptionItem) {
            // The path is the repository-qualified form from getFolderPathForDelete, not the
            // item's id path.
            bundle.putString("path", getFolderPathForDelete(descriptionItem));
            bundle.putString("name", descriptionItem.getFileName());
            bundle.putString("item_type", "BROWSE FOLDER");
        } else {
            // For these movie and gallery selections the name follows the same rule as the
            // download title: the title when a story identifier exists, else the file name.
            if (field.equals("MOVIE") || field.equals("MOVIES_WITH_SPECIFIC_COLLECTION")
                    || field.equals(
                    "GALLERY") || field.equals(
                    "GALLERY_WITH_SPECIFIC_ALBUM")
                    || field.equals(
                    "GALLERY_FAVORITES") || field.equals(
                    "PICTURE_SCREENSHOTS_ALBUM") || field.equals(
                    "GALLERY_SCAN_PATH_ALBUMS")) {
                if (descriptionItem.getStoryIdentifier() != null) {
                    bundle.putString("name", descriptionItem.getTitle());
                } else {
                    bundle.putString("name", descriptionItem.getFileName());
                }
            } else {
                // isFolderDescriptionItem is false inside this else branch, so the displayed title
                // is what gets stored.
                bundle.putString("name", isFolderDescriptionItem ? descriptionItem.getTitle() : descriptionItem.getDisplayedTitle());
            }
            bundle.putString("path", descriptionItem.getIdPathFile());
            bundle.putString("extension", descriptionItem.getExtension());
            // Results: "PICTURES_WITH_SPECIFIC_ALBUM", "PICTURE_FAVORITES" and "PICTURE" all map
            // to "PICTURE". "RECENT" takes the item's own file type. Any other field, "ALL"
            // included, is stored unchanged.
            switch (field) {
                // picture selections are all deleted as plain pictures
                case "PICTURES_WITH_SPECIFIC_ALBUM":
                case "PICTURE_FAVORITES":
                case "PICTURE":
                    bundle.putString("item_type", "PICTURE");
                    break;
                // in case of Recent let's cover all types recently deleted items.
                case "RECENT":
                    bundle.putString("item_type", descriptionItem.getFileType());
                    break;
                case "ALL":
                    bundle.putString("item_type", field);
                    break;
                // other scenarios
                default:
                    bundle.putString("item_type", field);
            }
            bundle.putInt("thumbnail_height", descriptionItemUtils.getThumbnailHeight(descriptionItem));
            bundle.putInt("thumbnail_width", descriptionItemUtils.getThumbnailWidth(descriptionItem));
            bundle.putString("content_token", descriptionItem.getContentToken());
            bundle.putString("thumbnail_url", descriptionItem.getThumbnailUrl(descriptionItemUtils.getLinkBuilder()));
        }
        // The key "list item count" carries the caller's adapter position, not a count.
        bundle.putInt("list item count", positionInAdapter);
        bundle.putBoolean("delayed_dismiss_dialog", delayedDismissDialog);
        // In case of deleting single song item, add item hashcode.
        if(descriptionItem instanceof SongDescriptionItem){
            // Only song items add "song_items_hashcodes", here with a single entry. Other items
            // leave the key absent.
            ArrayList<Integer> listSongItemsHashCodes = new ArrayList<>();
            listSongItemsHashCodes.add(descriptionItem.hashCode());
            bundle.putIntegerArrayList("song_items_hashcodes",listSongItemsHashCodes);
        }
        return bundle;
    }

    /**
     * Only the dialog-dismiss flag is carried. The caller supplies any item data elsewhere.
     */
    public Bundle getBundleFavorite(boolean delayedDismissDialog) {
        final Bundle bundle = bundleFactory.create();
        bundle.putBoolean("delayed_dismiss_dialog", delayedDismissDialog);
        return bundle;
    }

    /**
     * Carries just the content token, mime type and repository name that the photo detail screen
     * reads.
     */
    public Bundle getBundleForGeniusPhotoDetail(DescriptionItem photoDescriptionItem) {
        final Bundle bundle = bundleFactory.create();
        bundle.putString("content_token", photoDescriptionItem.getContentToken());
        bundle.putString("mime_type", photoDescriptionItem.getMimeType());
        bundle.putString("repository", photoDescriptionItem.getRepoName());
        return bundle;
    }

    /**
     * When isFolder is true, "path" holds the parent path and "item_type" is "BROWSE FOLDER", with
     * name and repository added. Otherwise "path" holds the item's id path and "item_type" is the
     * selection string. The remaining keys are written in both cases.
     */
    public Bundle getBundleInfo(DescriptionItem descriptionItem, boolean isFolder, String selection) {
        final Bundle bundle = bundleFactory.create();
        if (!isFolder) {
            bundle.putString("path", descriptionItem.getIdPathFile());
            bundle.putString("item_type", selection);
        } else {
            bundle.putString("path", descriptionItem.getParentPath());
            bundle.putString("item_type", "BROWSE FOLDER");
            bundle.putString("name",
                    (descriptionItem instanceof FolderDescriptionItem ? descriptionItem.getTitle() : descriptionItem.getDisplayedTitle()));
            bundle.putString("repository", descriptionItem.getRepoName());
        }
        // TextUtils.isEmpty is true for null or "", so the item's server is used unless a
        // non-empty DV server is set.
        bundle.putString("server", TextUtils.isEmpty(descriptionItem.getDvServer()) ? descriptionItem.getServer() : descriptionItem.getDvServer());
        bundle.putString("share_uid", descriptionItem.getShareUid());
        bundle.putString("mime_type", descriptionItem.getContentType().getType());
        bundle.putString("extension", descriptionItem.getExtension());
        bundle.putSerializable("connection_wrapper", descriptionItem.getMediaImageFactory());
        return bundle;
    }

    /**
     * Each item becomes one DeleteFileMetaData entry. Folders get their repository path, the type
     * "BROWSE FOLDER" and no thumbnail. Other items get their id path, a null type and a thumbnail
     * URL. Null entries match neither branch and are skipped. The single fileType applies to the
     * whole batch.
     */
    public Bundle getBundleDelete(List<DescriptionItem> selectedItems, String fileType, boolean delayedDismissDialog) {
        final Bundle bundle = bundleFactory.create();
        ArrayList<DeleteFileMetaData> myFilesItems = new ArrayList<>();
        ArrayList<Integer> listSongItemsHashCodes = new ArrayList<>();
        for (DescriptionItem descriptionItem : selectedItems) {
            if (descriptionItem instanceof FolderDescriptionItem) {
                String pathIdOfFolder = getFolderPathForDelete(descriptionItem);
                myFilesItems.add(new DeleteFileMetaData(pathIdOfFolder,
                        "BROWSE FOLDER",
                        null));
            } else if (descriptionItem != null) {
                myFilesItems.add(new DeleteFileMetaData(descriptionItem.getIdPathFile(),
                        null,
                        descriptionItem.getThumbnailUrl(descriptionItemUtils.getLinkBuilder())));
            }
            // In case of multiple song item deletion, calculate their hash codes and add to list.
            if(descriptionItem instanceof SongDescriptionItem){
                listSongItemsHashCodes.add(descriptionItem.hashCode());
            }
        }
        // The list goes in as one Serializable, so the receiving side reads it back as a whole
        // list.
        bundle.putSerializable("myfiles_serializable", myFilesItems);
        bundle.putString("item_type", fileType);
        bundle.putBoolean("delayed_dismiss_dialog", delayedDismissDialog);
        // The hash-code key is present only if at least one song was selected, so receivers must
        // treat its absence as "no songs".
        if(!listSongItemsHashCodes.isEmpty()) {
            bundle.putIntegerArrayList("song_items_hashcodes", listSongItemsHashCodes);
        }
        return bundle;
    }

    /**
     * Single-item update. A deleted item removes its repo path from the group's list, and its path
     * file id goes to "repos_path_id". A non-deleted item is either counted as already present or
     * queued as the only path to add.
     */
    public Bundle getBundleUpdatePlaylistAlbums(String adapterType,
                                                DescriptionItem item,
                                                GroupDescriptionItem groupDescriptionItem,
                                                int deletedItemsIndex,
                                                int positionInAdapter,
                                                boolean isDelayedDismissDialog) {
        final Bundle bundle = bundleFactory.create();
        // The manager may return null. In that case the bundle comes back empty. A non-null group
        // whose repo-path list is null yields only "item_type".
        GroupDescriptionItem containerItem = mGDIManager.updateGroupDescriptionItemIfNeeded(groupDescriptionItem);

        int existingItemCount = 0;
        String itemRepoPath = descriptionItemUtils.getSingleDescriptionItemRepoPath(item);
        String itemName = item.getTitle();

        ArrayList<String> deletedItems = new ArrayList<>();
        if (item.isDeleted()) {
            deletedItems.add(item.getPathFileId());
        }

        List<String> reposPath = null;
        if (containerItem != null) {
            reposPath = containerItem.getReposPath();
            bundle.putString("item_type", containerItem.getKeyOfGroupDescriptionItemType());
        }

        if (reposPath != null) {
            // Deduping through a HashSet also drops the original order, so "container_repos_path"
            // follows set iteration order.
            HashSet<String> uniqueRepoPath = new HashSet<>(reposPath);
            ArrayList<String> containerRepoPath = new ArrayList<>(uniqueRepoPath);
            ArrayList<String> itemsToAdd = new ArrayList<>();

            // Example: the group holds [a, b]. A deleted item with path b leaves [a]. A
            // non-deleted item with path b sets existingItemCount to 1. A non-deleted item with
            // path c leaves the group unchanged and puts c in "repos_path".
            if (item.isDeleted()) {
                if (!containerRepoPath.remove(itemRepoPath)) {
                    mLog.w(LOG_TAG, "can't find path: %s, newList: %s", itemRepoPath, new ObjectArray<>(containerRepoPath));
                }
            } else if (containerRepoPath.contains(itemRepoPath)) {
                existingItemCount++;
            } else {
                itemsToAdd.add(itemRepoPath);
            }

            // re-setup itemsToAdd without duplicate data
            HashSet<String> uniqueItems = new HashSet<>(itemsToAdd);
            // In this overload itemsToAdd holds at most one path, so the array below has length 0
            // or 1.
            itemsToAdd = new ArrayList<>(uniqueItems);
            String[] dataToUpdate = new String[itemsToAdd.size()];
            int j = 0;
            for (String path : itemsToAdd) {
                dataToUpdate[j] = path;
                j++;
            }
            mLog.d(LOG_TAG, "data.size: %d, containerItem: %s, dataToUpdate: %s", dataToUpdate.length, containerItem, new ObjectArray<>(dataToUpdate));

            if (!TextUtils.isEmpty(adapterType)) {
                bundle.putString("adapter_type", adapterType);
            }

            bundle.putStringArray("repos_path", dataToUpdate);
            bundle.putStringArray("repos_path_id", deletedItems.toArray(new String[0]));
            bundle.putStringArray("container_repos_path", containerRepoPath.toArray(new String[0]));
            // Movies titled "Unknown Title" are reported by file name instead.
            bundle.putString("updated_item_name", getItemName(item, itemName));
            // containerItem is non-null here, because reposPath can be non-null only after it was
            // read from the group.
            bundle.putString("collection_name", containerItem.getCollectionName());
            bundle.putString("group_number", containerItem.getGroupUID());
            bundle.putInt("list item count", positionInAdapter);
            bundle.putInt("deleted_items_index", deletedItemsIndex);
            bundle.putBoolean("delayed_dismiss_dialog", isDelayedDismissDialog);

            bundle.putString("extension", item.getExtension());
            bundle.putString("details_type", item.getFileType());
            bundle.putInt("thumbnail_height", descriptionItemUtils.getThumbnailHeight(item));
            bundle.putInt("thumbnail_width", descriptionItemUtils.getThumbnailWidth(item));
            bundle.putString("content_token", item.getContentToken());
            bundle.putString("thumbnail_url", item.getThumbnailUrl(descriptionItemUtils.getLinkBuilder()));
            // This is 0 or 1 in the single-item overload.
            bundle.putInt("existing_item_count", existingItemCount);
        }

        return bundle;
    }

    /**
     * isRemoveDataProcess picks the role of every path. When false, each path is removed from the
     * group's list and echoed in "repos_path_id". When true, each path is an addition unless the
     * group already holds it. Example with group [a, b] and paths [b, c]: true gives repos_path
     * [c], existing 1, group unchanged. False gives group [a], repos_path_id [b, c], and a debug
     * log for c.
     */
    public Bundle getBundleUpdatePlaylistAlbums(String adapterType,
                                                String[] repoPaths,
                                                GroupDescriptionItem groupDescriptionItem,
                                                int deletedItemsIndex,
                                                int positionInAdapter,
                                                boolean isRemoveDataProcess,
                                                boolean isDelayedDismissDialog) {
        final Bundle bundle = bundleFactory.create();

        GroupDescriptionItem containerItem = mGDIManager.updateGroupDescriptionItemIfNeeded(groupDescriptionItem);

        int existingItemCount = 0;

        ArrayList<String> deletedItems = new ArrayList<>();
        ArrayList<String> toBeProcessedItems = new ArrayList<>();

        for (String repoPath : repoPaths) {
            if (!isRemoveDataProcess) {
                deletedItems.add(repoPath);
            } else {
                toBeProcessedItems.add(repoPath);
            }
        }

        List<String> reposPath = null;
        if (containerItem != null) {
            reposPath = containerItem.getReposPath();
            bundle.putString("item_type", containerItem.getKeyOfGroupDescriptionItemType());
        }

        if (reposPath != null) {
            HashSet<String> uniqueRepoPath = new HashSet<>(reposPath);
            ArrayList<String> containerRepoPath = new ArrayList<>(uniqueRepoPath);
            ArrayList<String> data = new ArrayList<>();

            for (String r : deletedItems) {
                if (!containerRepoPath.remove(r)) {
                    mLog.d(LOG_TAG, "can't find path: %s, newList: %s", r, new ObjectArray<>(containerRepoPath));
                }
            }

            for (String path : toBeProcessedItems) {
                if (!containerRepoPath.contains(path)) {
                    if (!data.add(path)) {
                        mLog.w(LOG_TAG, "can't add path: %s, newList: %s", path, new ObjectArray<>(containerRepoPath));
                    }
                } else {
                    existingItemCount++;
                }
            }

            {
                // re-setup data without duplicate data
                HashSet<String> uniqueData = new HashSet<>(data);
                data = new ArrayList<>(uniqueData);

                String[] dataToUpdate = new String[data.size()];
                int j = 0;
                for (String r : data) {
                    dataToUpdate[j] = r;
                    j++;
                }
                mLog.d(LOG_TAG, "data.size: %d, dataToUpdate: %s", dataToUpdate.length, new ObjectArray<>(dataToUpdate));

                if (!TextUtils.isEmpty(adapterType)) {
                    bundle.putString("adapter_type", adapterType);
                }

                bundle.putStringArray("repos_path", dataToUpdate);

                bundle.putStringArray("repos_path_id", deletedItems.toArray(new String[0]));

                bundle.putStringArray("container_repos_path", containerRepoPath.toArray(new String[0]));

                bundle.putString("collection_name", containerItem.getCollectionName());
                bundle.putString("group_number", containerItem.getGroupUID());
                bundle.putInt("list item count", positionInAdapter);
                bundle.putInt("deleted_items_index", deletedItemsIndex);
                // This is the raw input length, including duplicates and paths that were not found
                // or were already present.
                bundle.putInt("updated_item_count", repoPaths.length);

                bundle.putInt("existing_item_count", existingItemCount);
                bundle.putBoolean("delayed_dismiss_dialog", isDelayedDismissDialog);
            }
        }

        return bundle;
    }

    /**
     * Same flow as the path-array overload, with the role decided per item by isDeleted. A deleted
     * item's repo path is removed from the group's list. Its path file id, not the repo path, is
     * what goes into "repos_path_id". Non-deleted items are additions unless the group already
     * holds their repo path.
     */
    public Bundle getBundleUpdatePlaylistAlbums(String adapterType,
                                                List<DescriptionItem> items,
                                                GroupDescriptionItem groupDescriptionItem,
                                                int deletedItemsIndex,
                                                int positionInAdapter,
                                                boolean isDelayedDismissDialog) {
        final Bundle bundle = bundleFactory.create();

        int existingItemCount = 0;

        ArrayList<String> deletedItems = new ArrayList<>();
        ArrayList<String> notDeletedItems = new ArrayList<>();
        ArrayList<String> deletedIds = new ArrayList<>();

        GroupDescriptionItem containerItem = mGDIManager.updateGroupDescriptionItemIfNeeded(groupDescriptionItem);

        for (DescriptionItem item : items) {
            if (item.isDeleted()) {
                deletedItems.add(descriptionItemUtils.getSingleDescriptionItemRepoPath(item));
                deletedIds.add(item.getPathFileId());
            } else {
                notDeletedItems.add(descriptionItemUtils.getSingleDescriptionItemRepoPath(item));
            }
        }

        List<String> reposPath = null;
        if (containerItem != null) {
            reposPath = containerItem.getReposPath();
            bundle.putString("item_type", containerItem.getKeyOfGroupDescriptionItemType());
        }

        if (reposPath != null) {
            HashSet<String> uniqueRepoPath = new HashSet<>(reposPath);
            ArrayList<String> containerRepoPath = new ArrayList<>(uniqueRepoPath);
            ArrayList<String> data = new ArrayList<>();

            for (String r : deletedItems) {
                if (!containerRepoPath.remove(r)) {
                    mLog.d(LOG_TAG, "can't find path: %s, newList: %s", r, new ObjectArray<>(containerRepoPath));
                }
            }

            for (String notDeletedItem : notDeletedItems) {
                if (!containerRepoPath.contains(notDeletedItem)) {
                    if (!data.add(notDeletedItem)) {
                        mLog.w(LOG_TAG, "can't add path: %s, newList: %s", notDeletedItem, new ObjectArray<>(containerRepoPath));
                    }
                } else {
                    existingItemCount++;
                }
            }

            {
                // re-setup data without duplicate data
                HashSet<String> uniqueRepoPaths = new HashSet<>(data);
                data = new ArrayList<>(uniqueRepoPaths);

                String[] dataToUpdate = new String[data.size()];
                int j = 0;
                for (String r : data) {
                    dataToUpdate[j] = r;
                    j++;
                }
                mLog.d(LOG_TAG, "data.size: %d, dataToUpdate: %s", dataToUpdate.length, new ObjectArray<>(dataToUpdate));

                if (!TextUtils.isEmpty(adapterType)) {
                    bundle.putString("adapter_type", adapterType);
                }

                bundle.putStringArray("repos_path", dataToUpdate);

                // Unlike the path-array overload, this key carries path file ids rather than repo
                // paths.
                bundle.putStringArray("repos_path_id", deletedIds.toArray(new String[0]));

                bundle.putStringArray("container_repos_path", containerRepoPath.toArray(new String[0]));

                bundle.putString("collection_name", containerItem.getCollectionName());
                bundle.putString("group_number", containerItem.getGroupUID());
                bundle.putInt("list item count", positionInAdapter);
                bundle.putInt("deleted_items_index", deletedItemsIndex);
                // Counts every input item, deleted or not, duplicates included.
                bundle.putInt("updated_item_count", items.size());

                bundle.putInt("existing_item_count", existingItemCount);
                bundle.putBoolean("delayed_dismiss_dialog", isDelayedDismissDialog);
            }
        }

        return bundle;
    }

    /**
     * Only a MovieDescriptionItem whose title equals "Unknown Title" exactly is renamed to its
     * file name. Every other case returns the passed name unchanged.
     */
    public String getItemName(DescriptionItem descriptionItem, String itemName) {
        if (descriptionItem instanceof MovieDescriptionItem && UNKNOWN_TITLE.equals(descriptionItem.getTitle())) {
            itemName = descriptionItem.getFileName();
        }
        return itemName;
    }

    /**
     * The path is the literal prefix " /repository/", the repo name, "/path=", the parent path and
     * the title. A slash is inserted only when the parent path does not end with one and the title
     * does not start with one. Example: repo r, parent /a or /a/, title b both give "
     * /repository/r/path=/a/b". The title must be non-null.
     */
    public String getFolderPathForDelete(DescriptionItem descriptionItem) {
        String folderPath = " /repository/" + descriptionItem.getRepoName() + "/path=" +
                descriptionItem.getParentPath();
        if (!folderPath.endsWith("/") && !descriptionItem.getTitle().startsWith("/")) {
            folderPath += "/";
        }
        folderPath += descriptionItem.getTitle();
        return folderPath;
    }

    /**
     * Gives callers an empty Bundle from the same injected factory, so tests that mock the factory
     * also control these bundles.
     */
    public Bundle getNewBundle() {
        return bundleFactory.create();
    }


}
