/*
 * Serves cloud-app file queries and deletions on top of FileControllerImpl. getDescriptionsItems
 * sends a list query by its item type to the summary, playlist or repository controller, or to the
 * parent. Deletion groups items by repository key, sends one remote delete per group, then removes
 * the same items from the client-sync store, whose completion callback notifies VaultSyncManager.
 * getPageOf reads a query one page at a time through FileQueryWrapper; delete and
 * getAllDescriptionItemPages both loop over it.
 */
package com.bridato.syncdrive.android.model.workers;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQueryImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDtoImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem;
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.ComposeUtils;

/**
 * One instance is injected; clientSyncManager is created once in the constructor and reused for
 * every local delete.
 */
@Singleton
public class CloudAppFileControllerImpl extends FileControllerImpl implements CloudAppFileController {

    private static final String LOG_TAG = CloudAppFileControllerImpl.class.getSimpleName();

    /**
     * Page size used by delete when reading every item of a query.
     */
    private static final int BATCH_DELETE_PAGE_SIZE = 20000;
    /**
     * Page size used by getAllDescriptionItemPages; a page shorter than this ends the loop.
     */
    private static final int BATCH_GET_ITEMS_PAGE_SIZE = 20;

    private final QueryMapper mQueryMapper;
    private final VaultSyncManager vaultSyncManager;

    private final CloudAppRemoteFileManager mRemoteFileManager;
    private final ClientSyncManager clientSyncManager;
    private final PlaylistQueryController playlistQueryController;
    private final SummaryQueryController summaryQueryController;
    private final RepositoryQueryController mRepositoryQueryController;
    private final FileQueryWrapper fileQueryWrapper;

    @Override
    public List<Path> deleteFiles(List<? extends ItemQueryDto> listOfItems, boolean purge)
            throws ModelException {
        // Empty input gives an empty map and so an empty result. Groups are visited in HashMap
        // order, which is unspecified.
        mLog.d(LOG_TAG, "deleteFiles(%d)", listOfItems.size());
        ArrayList<Path> deletedPaths = new ArrayList<>();
        ItemRepositoryQueryImpl repositoryQueryDto;

        Map<String, List<ItemQueryDto>> mapOfRepositoryAndListItems = getMapOfFilesToDelete(listOfItems);

        for (Map.Entry<String, List<ItemQueryDto>> entry : mapOfRepositoryAndListItems.entrySet()) {
            mLog.d(LOG_TAG, "deleteFiles for repo %s", entry.getKey());

            List<ItemQueryDto> fileList = entry.getValue();
            repositoryQueryDto = new ItemRepositoryQueryImpl();
            /*  Any item will have the same repositoryName in the list */
            repositoryQueryDto.setName(fileList.get(0).getPath());

            // If the remote delete throws ModelException, the local cache step for this group and
            // all later groups is skipped.
            List<Path> paths =  deleteFiles(fileList, repositoryQueryDto, purge);
            // The repository name doubles as the parent uid of the client-sync writer.
            deleteFilesFromLocalCache(fileList, repositoryQueryDto.getName());
            /* Add path to deleted paths array to be processed at call the method */
            deletedPaths.addAll(paths);
        }
        return deletedPaths;
    }

    /**
     * The list must not be empty, since get(0) supplies the item type for the whole batch. The
     * returned paths are the inputs, gathered before the remote call.
     */
    public List<Path> deleteFiles(List<ItemQueryDto> listOfItems, ItemRepositoryQueryImpl repositoryQueryDto, boolean purge)
            throws ModelException {

        ArrayList<Path> deletedPaths = new ArrayList<>();
        mLog.d(LOG_TAG, "deleteFiles(%d)", listOfItems.size());

        String typeOfItem = listOfItems.get(0).getTypeOfItem();
        DeleteQueryParameters deleteQueryParameters = new DeleteQueryParameters();
        ArrayList<Path> branches = new ArrayList<>();

        for (int i = 0; i < listOfItems.size(); i++) {
            Path path = listOfItems.get(i).getPath();
            branches.add(path);
            /* Add path to deleted paths array to be processed at call the method */
            deletedPaths.add(path);
        }
        mLog.d(LOG_TAG, "deleteFiles(), branches.size(): %d", branches.size());
        deleteQueryParameters.setPurge(purge);
        deleteQueryParameters.setListOfBranches(branches);
        // One remote call covers every path in this group, sent together as branches with the
        // purge flag.
        mRemoteFileManager.delete(repositoryQueryDto, deleteQueryParameters, typeOfItem);

        return deletedPaths;
    }

    @Inject
    public CloudAppFileControllerImpl(Log log,
                                      VaultSyncManager vaultSyncManager,
                                      SummaryQueryController summaryQueryController,
                                      FilesQueryController filesQueryController,
                                      PlaylistQueryController playlistQueryController,
                                      RepositoryQueryController repositoryQueryController,
                                      FileQueryWrapper fileQueryWrapper,
                                      @Named("sync") CloudAppRemoteFileManager remoteFileManager,
                                      LocalFileManager localFileManager,
                                      QueryMapper queryMapper,
                                      ClientSyncManagerFactory clientSyncManagerFactory) {
        super(log, filesQueryController, localFileManager);
        this.playlistQueryController = playlistQueryController;
        this.summaryQueryController = summaryQueryController;
        mRepositoryQueryController = repositoryQueryController;
        this.fileQueryWrapper = fileQueryWrapper;
        mQueryMapper = queryMapper;
        mRemoteFileManager = remoteFileManager;
        this.clientSyncManager = clientSyncManagerFactory.create();
        this.vaultSyncManager = vaultSyncManager;
    }

    @NonNull
    private Function2<Boolean, Throwable, Unit> getCompletionLambda() {
        return (success, throwable) -> {
            if (success) {
                mLog.d(LOG_TAG, "Delete completed successfully");
                vaultSyncManager.notifySuccess(true, null);
            } else {
                mLog.e(LOG_TAG, "Delete failed with Exception: ", throwable);
                vaultSyncManager.notifyFailure();
            }

            return Unit.INSTANCE;
        };
    }

    /**
     * Same page-start rule as the base controller: with pageCount 20000, startItem 20001 gives
     * 20000 and startItem 1 gives 0.
     */
    private int getTempSubListItem(int startItem, int pageCount) {
        return ((startItem % pageCount != 0) ? (startItem / pageCount)
                : (startItem / pageCount - 1)) * pageCount;
    }

    /**
     * Item types served by summaryQueryController.
     */
    private boolean isQuerySummaryType(ListQueryDto listQueryDto) {
        return "ALBUMS".equals(listQueryDto.getTypeOfItem()) ||
                "ARTISTS".equals(listQueryDto.getTypeOfItem()) ||
                "GENRES".equals(listQueryDto.getTypeOfItem());
    }

    /**
     * Item types served by playlistQueryController.
     */
    private boolean isQueryTypePlayList(ListQueryDto listQueryDto) {
        return "PLAYLISTS".equals(listQueryDto.getTypeOfItem()) ||
                "COLLECTIONS".equals(listQueryDto.getTypeOfItem()) ||
                "PICTURE_ALBUMS".equals(listQueryDto.getTypeOfItem()) ||
                "GALLERY_ALBUMS".equals(listQueryDto.getTypeOfItem()) ||
                "SONG_WITH_SPECIFIC_PLAYLIST".equals(listQueryDto.getTypeOfItem()) ||
                "MOVIES_WITH_SPECIFIC_COLLECTION".equals(listQueryDto.getTypeOfItem()) ||
                "PICTURES_WITH_SPECIFIC_ALBUM".equals(listQueryDto.getTypeOfItem()) ||
                "GALLERY_WITH_SPECIFIC_ALBUM".equals(listQueryDto.getTypeOfItem()) ||
                "PICTURE_ITEM_FROM_PLAYLIST".equals(listQueryDto.getTypeOfItem()) ||
                "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(listQueryDto.getTypeOfItem()) ||
                "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(listQueryDto.getTypeOfItem()) ||
                "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(listQueryDto.getTypeOfItem());
    }

    /**
     * A query that is not a ListQueryDto returns false and deletes nothing. Otherwise every page
     * is read first, then each page is deleted in turn. The hash codes of song items are added to
     * the caller's list, and the method returns false at the first page whose delete returns no
     * paths.
     */
    public boolean delete(QueryDto queryDto, ArrayList<Integer> hashcodes, boolean purge) throws ModelException {
        boolean result = queryDto instanceof ListQueryDto;
        if (queryDto instanceof ListQueryDto) {
            ListQueryDto listQueryDto = (ListQueryDto) queryDto;
            ArrayList<DescriptionContainer<DescriptionItem>> pages = new ArrayList<>();
            DescriptionContainer<DescriptionItem> page;
            int pageNumber = 1;
            // getPageOf overwrites the page size, start and end on listQueryDto, so the caller's
            // query is left set to the last page read. Reading stops at the first null or empty
            // page.
            do {
                page = getPageOf(listQueryDto, BATCH_DELETE_PAGE_SIZE, pageNumber++);
                if (page != null && !page.getResultList()
                                         .isEmpty()) {
                    pages.add(page);
                }
            }
            while (page != null && !page.getResultList().isEmpty());

            // Because every page is read before the first delete, removals cannot shift the
            // offsets of pages still to be read.
            for (DescriptionContainer<DescriptionItem> pageContainer : pages) {
                List<DescriptionItem> pageItems = pageContainer.getResultList();
                ArrayList<ItemQueryDto> filesToDelete = new ArrayList<>();
                for (DescriptionItem item : pageItems) {
                    // Only song items add a hash code, but every item on the page is deleted.
                    if (item instanceof SongDescriptionItem) {
                        hashcodes.add(item.hashCode());
                    }
                    ItemQueryDto itemQueryDto = new ItemQueryDtoImpl();
                    itemQueryDto.setPath(new Path(item.getIdPathFile()));
                    filesToDelete.add(itemQueryDto);
                }

                // Goes through the grouping overload, so one page may turn into several remote
                // deletes, one per repository key.
                List<Path> deletedPaths = deleteFiles(filesToDelete, purge);
                if (deletedPaths == null || deletedPaths.isEmpty()) {
                    /* some error occurred */
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    public void deleteFilesFromLocalCache(List<ItemQueryDto> listOfItems, String parentUid) {
        // Items with a null file name are left out of the local delete by getPaths. The outcome
        // arrives through getCompletionLambda.
        clientSyncManager.repositoryWriter(parentUid)
                         .delete(getPaths(listOfItems), getCompletionLambda());
    }

    @Override
    public DescriptionContainer<DescriptionItem> getDescriptionsItems(ListQueryDto queryDto, ListGuiCallback<DescriptionContainer<DescriptionItem>> guiCallback) {
        // Summary and playlist routing also require a CloudAppListQueryDto; a summary type of
        // another class falls through to the REPOSITORY check and then to the parent.
        if (isQuerySummaryType(queryDto) && queryDto instanceof CloudAppListQueryDto) {
            return summaryQueryController.getSummaryDescriptionItems(
                    (CloudAppListQueryDto) queryDto);
        }
        else if (isQueryTypePlayList(queryDto) && queryDto instanceof CloudAppListQueryDto) {
            return playlistQueryController.getPlaylistsDescriptionItems(
                    (CloudAppListQueryDto) queryDto,guiCallback);
        }
        else if ("REPOSITORY".equals(queryDto.getTypeOfItem())) {
            return mRepositoryQueryController.getRepositoryDescriptionsItems(queryDto);
        }
        return super.getDescriptionsItems(queryDto,guiCallback);
    }

    public Map<String, List<ItemQueryDto>> getMapOfFilesToDelete(List<? extends ItemQueryDto> listOfItems) {
        // Maps each repository key to its items, keeping their input order. A single
        // ItemRepositoryQueryImpl is reused only to turn each path into a name.
        Map<String, List<ItemQueryDto>> mapOfRepositoryAndListItems = new HashMap<>();
        ItemRepositoryQueryImpl criterionQueryDto = new ItemRepositoryQueryImpl();
        for (ItemQueryDto itemQueryDto : listOfItems) {
            criterionQueryDto.setName(itemQueryDto.getPath());
            String repositoryName = criterionQueryDto.getName();
            // BROWSE FOLDER items, in any case, get a separate key built with ComposeUtils from
            // the name, a space and their type. They are therefore deleted apart from the other
            // items of the same repository.
            if ("BROWSE FOLDER".equalsIgnoreCase(itemQueryDto.getTypeOfItem())) {
                repositoryName = ComposeUtils.buildTwoStrings(repositoryName, " ").append(
                        itemQueryDto.getTypeOfItem()).toString();
            }
            if (!mapOfRepositoryAndListItems.containsKey(repositoryName)) {
                mapOfRepositoryAndListItems.put(repositoryName,
                        new ArrayList<>());
            }
            mapOfRepositoryAndListItems.get(repositoryName)
                                       .add(itemQueryDto);
        }
        return mapOfRepositoryAndListItems;
    }

    /**
     * Pages count from 1. For pageSize 20 and pageNumber 2, startItem = 21 and endItem = 41, and
     * both are written into listQueryDto. The container is marked as both first and final.
     */
    public DescriptionContainer<DescriptionItem> getPageOf(ListQueryDto listQueryDto,
                                                           int pageSize, int pageNumber) {

        listQueryDto.setPageSize(pageSize);
        /* Page starts with 1 */
        int startItem = (pageNumber - 1) * pageSize + 1;
        listQueryDto.setStartItem(startItem);
        int endItem = pageNumber * pageSize + 1;
        listQueryDto.setEndItem(endItem);
        DescriptionContainer<DescriptionItem> result = new DescriptionContainer<>();
        // The subList taken at the end is a view of this list, not a copy.
        List<DescriptionItem> temp = Collections.synchronizedList(new ArrayList<>());
        result.setResultList(temp);

        FolderDetailQueryParameters parameters = mQueryMapper.folderMapper(listQueryDto);

        result.setFinalContainer(true);
        result.setFirstContainer(true);

        DescriptionContainer<DescriptionItem> serviceResult =
                fileQueryWrapper.getFileDescriptionsItems(parameters, listQueryDto, true);
        // Taken from the service, but reset to 0 if the slice below is empty.
        result.setTotalCount(serviceResult.getTotalCount());

        temp.addAll(serviceResult.getResultList());

        // Turns the 1-based bounds into indexes relative to the fetched list: for startItem 21 and
        // pageSize 20, start = 21 - 1 - 20 = 0 and end = 41 - 20 = 21.
        int start = listQueryDto.getStartItem() - 1 - getTempSubListItem(listQueryDto.getStartItem(), pageSize);
        int end = listQueryDto.getEndItem() - getTempSubListItem(listQueryDto.getStartItem(), pageSize);

        // With 20 items fetched, end 21 is clamped to 20, giving subList(0, 20).
        if (end >= temp.size()) {
            end = temp.size();
        }
        // An empty fetch leaves start 0 and end 0, so an empty container with total count 0 is
        // returned; the callers' page loops stop on this.
        if (end <= start) {
            result.setTotalCount(0);
            return result;
        }
        result.setResultList(temp.subList(start, end));
        return result;
    }

    @NonNull
    public ArrayList<FolderItem> getPaths(List<ItemQueryDto> listOfItems) {
        ArrayList<FolderItem> paths = new ArrayList<>(listOfItems.size());
        for (ItemQueryDto itemQueryDto : listOfItems) {
            if (itemQueryDto.getFileName() != null) {
                paths.add(itemQueryDto.getFileName()
                                      .contains("+") ?
                                  new ClientSyncFolderItem(
                                          itemQueryDto.getFileName()
                                              .replace("+", " ")) :
                                  new ClientSyncFolderItem(itemQueryDto.getFileName()));
            }
        }
        return paths;
    }

    /**
     * Collects every item of a list query in pages of 20; any other query type gives an empty
     * list. Pages of 20, 20 and 5 items end after the third, short page with 45 items.
     */
    public ArrayList<? extends DescriptionItem> getAllDescriptionItemPages(QueryDto queryDto) {
        ArrayList<DescriptionItem> allDescriptionItems = new ArrayList<>();
        if (queryDto instanceof ListQueryDto) {
            ListQueryDto listQueryDto = (ListQueryDto) queryDto;
            DescriptionContainer<DescriptionItem> page;
            int pageNumber = 1;
            do {
                page = getPageOf(listQueryDto, BATCH_GET_ITEMS_PAGE_SIZE, pageNumber++);
                if (page != null && !page.getResultList()
                                         .isEmpty()) {
                    allDescriptionItems.addAll(page.getResultList());
                } else {
                    // An empty page ends the loop here without adding anything.
                    break;
                }
            }
            while (page != null && !page.getResultList().isEmpty() &&
                    BATCH_GET_ITEMS_PAGE_SIZE <= page.getResultList().size());
        }
        return allDescriptionItems;
    }
}
