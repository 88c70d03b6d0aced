/*
 * Starts cloud downloads of single items, folders, search queries and grouped collections such as
 * playlists, video collections and picture or gallery albums, and expands groups into their member
 * items before handing them to the DownloadHelper base. Folder and query downloads list items on a
 * new thread through the file controller, drop folder entries and pass the rest to the base
 * download. Group expansion pages through PlaylistQueryController with a name-ascending query
 * built for each group. While items are listed, a preparing notification keyed by a timestamp tag
 * is shown and later cancelled through the main-looper handler.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.DownloadFileAction;
import com.bridato.syncdrive.android.model.actions.FileAction;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.SimpleGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDtoImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper;
import com.bridato.syncdrive.android.model.workers.CloudAppFileController;
import com.bridato.syncdrive.android.model.workers.CloudAppFileControllerImpl;
import com.bridato.syncdrive.android.model.workers.PlaylistQueryController;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class CloudAppDownloadHelper extends DownloadHelper {

	/**
	 * Both doShowPreparingNotification and doCancelPreparingNotification pair this id with a tag,
	 * so a cancel targets the same id and tag that were shown.
	 */
	private static final int NOTIFICATION_ID_PREPARING_CLOUD_DOWNLOAD = 6559523;
	private static final String LOG_TAG = "CloudAppDownloadHelper";
    private final DownloadDescriptionItemHolder downloadDescriptionItemHolder;
    private final PlaylistQueryController playlistQueryController;
	private final CloudAppFileController mFileController;
    private final NotificationManager notificationManager;
    /**
     * Bound to the injected main looper, so notification work posted from background listing
     * threads runs on that looper's thread.
     */
    private final Handler handler;
	private final Provider<CancelAllDownloadTask> mCancelAllDownloadTaskProvider;

    /**
     * A group item sends the given downloadableItems to the list overload of performMultiDownload.
     * Any other item goes through the single path, which first filters the list against the queue.
     */
    public void performDownload(DescriptionItem descriptionItem, boolean showNotification,
                                boolean isWifiOnlyEnabled, List<DescriptionItem> downloadableItems) {
        if(descriptionItem instanceof GroupDescriptionItem) {
            performMultiDownload(downloadableItems, showNotification, isWifiOnlyEnabled);
        } else {
            performSingleDownload(descriptionItem, showNotification, isWifiOnlyEnabled,
                    downloadableItems);
        }
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @VisibleForTesting
    public void performSingleDownload(DescriptionItem descriptionItem, boolean showNotification,
            boolean isWifiOnlyEnabled, List<DescriptionItem> downloadableItems) {
        // downloadSize is read after this call, which may change downloadableItems. If the list is
        // empty afterwards, nothing is downloaded and notifyItemIsNotAddedToDownload is called
        // instead.
        long overallDownloadSize = getOverallDownloadSizeAndRemoveItemsAlreadyOnTheQueue(
                downloadableItems);
        int downloadSize = downloadableItems.size();
        if(downloadSize > 0) {
                performSingleDownload(descriptionItem, true, overallDownloadSize, downloadSize,
                         showNotification, isWifiOnlyEnabled);
        } else {
            notifyItemIsNotAddedToDownload(showNotification);
        }
    }

    @Inject
    public CloudAppDownloadHelper(@NonNull final DownloadDescriptionItemHolder downloadDescriptionItemHolder,
                                  @NonNull final Provider<BundleHelper> bundleHelper, @NonNull final
                                  Provider<DownloadFileAction> downloadFileAction,
                                  @NonNull PlaylistQueryController playlistQueryController, @NonNull CloudAppFileController mFileController,
                                  @NonNull NotificationManager notificationManager, @NonNull DownloadQueue downloadQueue,
                                  @NonNull Log mLog, @NonNull Provider<CancelAllDownloadTask> cancelAllDownloadTask,
			                      @NonNull Context context, @NonNull ApiConfigManager apiConfigManager,
			                      @NonNull final ThreadUtils threadUtils, @NonNull @Named("main")Looper mainLooper,
                                  @NonNull Reachability reachability) {
        super(downloadDescriptionItemHolder, bundleHelper, downloadFileAction, downloadQueue, mLog,
			    context, apiConfigManager, threadUtils, reachability);
        this.downloadDescriptionItemHolder = downloadDescriptionItemHolder;
        this.playlistQueryController = playlistQueryController;
		this.mFileController = mFileController;
        this.notificationManager = notificationManager;
		this.mCancelAllDownloadTaskProvider = cancelAllDownloadTask;
        // Created once, so every post from any thread lands on the same main-looper queue.
        this.handler = new Handler(mainLooper);
	}

    @Override
    public boolean performSingleDownload(DescriptionItem item, boolean showNotification,
                                      long overallDownloadSize, int numberOfItemsForDownload,
                                      boolean isWifiOnlyEnabled, boolean isManualDownload) {
        // Once the shared description item holder reports cancellation, every item that reaches
        // here returns false without starting.
        if(downloadDescriptionItemHolder.isCancelled()) {
            return false;
        }
        return superCloudAppPerformSingleDownload(item, showNotification, overallDownloadSize,
                numberOfItemsForDownload, isWifiOnlyEnabled, isManualDownload);
    }

    /**
     * Expands each group without a share UID into its member items with a query sorted by name
     * ascending from item 1. Shared groups add nothing, and so do groups whose subtype is not
     * listed below. Runs synchronously on the caller's thread.
     */
    public List<DescriptionItem> preparePlaylists(List<GroupDescriptionItem> items) {
        List<DescriptionItem> result = new ArrayList<>();
        notifyPrepareSearchDownload();

        // The tag is kept for the cancel below; both go through the same handler, so the show
        // always runs before the cancel.
        String tag = showPreparingNotification();
        try {
            for(GroupDescriptionItem item: items) {
                if(TextUtils.isEmpty(item.getShareUid())) {
                    CloudAppListQueryDtoImpl querySong = new CloudAppListQueryDtoImpl();
                    SortInfoDto sortInfoDto = new SortInfoDto();
                    sortInfoDto.setField("name");
                    sortInfoDto.setSortType("asc");
                    querySong.setSorting(sortInfoDto);
                    querySong.setStartItem(1);
                    querySong.setCollectionName(item.getCollectionName());
                    querySong.setCollectionName(item.getGroupUID());
                    querySong.setAlbumName(item.getCollectionName());
                    // The subtype chooses the query kind; any other subtype leaves no type set,
                    // and the check below skips that group.
                    if(item instanceof SongGroupsDescriptionItem) {
                        querySong.setTypeOfItem("SONG_WITH_SPECIFIC_PLAYLIST");
                    } else if(item instanceof VideoCollectionsDescriptionItem) {
                        querySong.setTypeOfItem("MOVIES_WITH_SPECIFIC_COLLECTION");
                    } else if(item instanceof PictureAlbumsDescriptionItem) {
                        querySong.setTypeOfItem("PICTURES_WITH_SPECIFIC_ALBUM");
                    } else if (item instanceof GalleryAlbumsDescriptionItem) {
                        querySong.setTypeOfItem("GALLERY_WITH_SPECIFIC_ALBUM");
                    }
                    if(!TextUtils.isEmpty(querySong.getTypeOfItem())) {
                        List<DescriptionItem> tmp = playlistQueryController
                                .getAllPlaylistDescriptionItemsPages(querySong);
                        if(tmp != null && !tmp.isEmpty()) {
                            result.addAll(tmp);
                        }
                    }
                }
            }
        } catch(ModelException e) {
            // The first failing page query ends the loop, but items already gathered from earlier
            // groups stay in result and are still returned.
            mLog.e(LOG_TAG, "ERROR in preparePlaylists()", e);
            notifyPrepareSearchDownloadError(e);
        }
        // Runs after normal completion and after a caught ModelException alike, so the preparing
        // notification is cleared in both cases.
        cancelPreparingNotification(tag);

        return result;
    }

    @VisibleForTesting
    public void addNormalItems(List<? extends GroupDescriptionItem> playlistDescItems,
            List<DescriptionItem> normalDescItems) {
        // The unchecked cast lets a list of any GroupDescriptionItem subtype be passed. The
        // expanded members are appended to normalDescItems, which must be modifiable.
        List<DescriptionItem> tmp = preparePlaylists((List<GroupDescriptionItem>) playlistDescItems);
        normalDescItems.addAll(tmp);
    }

    private void performNonSearchDownload(DescriptionItem descItem, boolean showNotification,
                                          boolean isWifiOnlyEnabled) {
		// Wraps one item in a new one-element list for the list-based performDownload; a group
		// item then takes the multi-download path with only itself.
		List<DescriptionItem> downloadableItems = new ArrayList<>();
		downloadableItems.add(descItem);
		performDownload(descItem, showNotification, isWifiOnlyEnabled, downloadableItems);
	}

	public void performMultiDownload(QueryDto query, boolean showNotification,
	        boolean isWifiOnlyEnabled) {
		// canProceed is checked on the caller's thread. Listing and downloading then run on a new
		// thread from threadUtils, so this method returns at once.
		if(!canProceed(showNotification)) {
			return;
		}
        Runnable r = getMultiDownloadTarget(query, showNotification, isWifiOnlyEnabled);
		Thread thread = threadUtils.createNewThread(r);
		thread.start();
	}

    @NonNull
    public Runnable getMultiDownloadTarget(final QueryDto query, final boolean showNotification,
            final boolean isWifiOnlyEnabled) {
        return new Runnable() {
            // Pages are listed only when the controller is a CloudAppFileControllerImpl; any other
            // controller gives null, and run then downloads nothing. The preparing notification is
            // shown and cancelled only when showNotification is set.
            public List<? extends DescriptionItem> prepare(QueryDto q,
                                                           boolean showNotification) {
                List<? extends DescriptionItem> listCloudAppFolderDescItems = null;
                String tag = null;
                if (showNotification) {
                    notifyPrepareSearchDownload();
                    tag = showPreparingNotification();
                }
                if (mFileController instanceof CloudAppFileControllerImpl) {
                    CloudAppFileControllerImpl fileController =
                            (CloudAppFileControllerImpl) mFileController;
                    // getAllDescriptionItemPages reports no ModelException: a page that cannot be
                    // read ends the listing instead.
                    listCloudAppFolderDescItems =
                            fileController.getAllDescriptionItemPages(q);
                }
                if (showNotification) {
                    if (tag != null) {
                        cancelPreparingNotification(tag);
                    }
                }
                return listCloudAppFolderDescItems;
            }

            @Override
            public void run() {
                if (query != null) {
                    // Prepare and perform the download
                    List<? extends DescriptionItem> normalDescItems = prepare(query,
                            true);
                    if (normalDescItems != null) {
                        List<DescriptionItem> fileDescriptionItems = new ArrayList<>();
                        // Folder entries in the listing are left out; for example, two folders and
                        // three files give a three-item download.
                        for (DescriptionItem item : normalDescItems) {
                            if (!(item instanceof FolderDescriptionItem)) {
                                fileDescriptionItems.add(item);
                            }
                        }
                        download(fileDescriptionItems, showNotification, isWifiOnlyEnabled);
                    }
                }
            }
        };
    }

    public void performSearchDownload(QueryDto query, boolean showNotification,
                                         boolean isWifiOnlyEnabled) {
		// Delegates unchanged, so searches also pass the canProceed check and run on a background
		// thread.
		performMultiDownload(query, showNotification, isWifiOnlyEnabled);
	}

	public void performDownload(DescriptionItem descItem, boolean showNotification,
	        boolean isWifiOnlyEnabled) {
		// A folder starts a query download built by buildListQuery; any other item goes through
		// performNonSearchDownload.
		if (descItem instanceof FolderDescriptionItem) {
			QueryDto query = buildListQuery();
			performSearchDownload(query, showNotification, isWifiOnlyEnabled);
		} else {
			performNonSearchDownload(descItem, showNotification, isWifiOnlyEnabled);
		}
	}

	@NonNull
	public Runnable getAlbumPlayListTarget(final List<DescriptionItem> playlistDescItems,
	        final SimpleGuiCallback<List<DescriptionItem>> callback, final List<DescriptionItem>
                                            playlistItemDescItems) {
		return new Runnable() {

			@Override
			public void run() {
				try {
					for(DescriptionItem item: playlistDescItems) {
						if(item != null && TextUtils.isEmpty(item.getShareUid())) {
							CloudAppListQueryDtoImpl query = new CloudAppListQueryDtoImpl();
							SortInfoDto sortInfoDto = new SortInfoDto();
							sortInfoDto.setField("name");
							sortInfoDto.setSortType("asc");
							query.setSorting(sortInfoDto);
							query.setStartItem(1);
							query.setCollectionName(item.getCollectionName());
							query.setCollectionName(item.getGroupUID());
							query.setAlbumName(item.getCollectionName());
							// Only gallery albums get a type on this path; other group kinds stay
							// untyped and are skipped by the check below.
							if(item instanceof GalleryAlbumsDescriptionItem) {
								query.setTypeOfItem("GALLERY_WITH_SPECIFIC_ALBUM");
							}
							if(!TextUtils.isEmpty(query.getTypeOfItem())) {
								List<DescriptionItem> tmp =
										playlistQueryController.getAllPlaylistDescriptionItemsPages(
												query);
								if(tmp != null && !tmp.isEmpty()) {
									playlistItemDescItems.addAll(tmp);
								}
							}
						}
					}
				} catch(com.bridato.syncdrive.android.model.ModelException e) {
					// Expansion stops at the first failure; items appended before it are kept.
					mLog.e(LOG_TAG,
							"ERROR in prepareAlbumPlayLists().Thread().run()", e);
					notifyPrepareSearchDownloadError(e);
				}
                // Called after a failure too, with whatever had been collected by then.
                callback.onSuccess(playlistItemDescItems);
			}
		};
	}

	/**
	 * Returns immediately; the result arrives later through callback, from a new thread, in a list
	 * that only that thread fills.
	 */
	public void prepareAlbumPlayLists(final List<DescriptionItem> playlistDescItems,
	        final SimpleGuiCallback<List<DescriptionItem>> callback) {

		final List<DescriptionItem> playlistItemDescItems = new ArrayList<>();
        Runnable r = getAlbumPlayListTarget(playlistDescItems, callback, playlistItemDescItems);
        Thread thread = threadUtils.createNewThread(r);
		thread.start();
	}

    public void cancelDownload() {
		// Does nothing when the queue is idle; each cancel takes a new CancelAllDownloadTask from
		// the provider.
		if(mDownloadQueue.isDownloading()) {
			mCancelAllDownloadTaskProvider.get().execute();
		}
	}

	private ListQueryDto buildListQuery() {
		ListQueryDtoImpl query = new ListQueryDtoImpl();
		query.setTypeOfItem("ALL");
		SortInfoDto sortInfoDto = new SortInfoDto();
		sortInfoDto.setField("name");
		sortInfoDto.setSortType("asc");
		query.setSorting(sortInfoDto);
		query.setStartItem(1);
		return query;
	}

	public void notifyItemIsNotAddedToDownload(boolean showNotification){
		// Handle this in derived class if is needed.
	}

	public void performPlaylistDownload(List<DescriptionItem> items, boolean showNotification,
	        boolean isWifiOnlyEnabled) {
		// The list is downloaded only if at least one entry is a group with a non-empty repository
		// path. The whole list, including non-group entries, then goes to the list overload of
		// performMultiDownload. For example, a file plus a group with an empty path ends in
		// notifyNoItemsToRestore. getReposPath must not return null for group entries.
		if(items == null || items.isEmpty()) {
			notifyNoItemsToRestore(showNotification);
		} else {
			boolean isPalylistDownload = false;
			for(DescriptionItem item: items) {
				if(item instanceof GroupDescriptionItem) {
					if(!((GroupDescriptionItem) item).getReposPath().isEmpty()){
						isPalylistDownload = true;
						break;
					}
				}
			}
			if(isPalylistDownload) {
				performMultiDownload(items, showNotification, isWifiOnlyEnabled);
			} else {
				notifyNoItemsToRestore(showNotification);
			}
		}
	}

	public void download(DescriptionItem item, boolean showNotification, boolean isWifiOnlyEnabled) {
		// When canProceed fails nothing starts; folder downloads check canProceed again inside
		// performMultiDownload.
		if(!canProceed(showNotification)) {
			return;
		}
		performDownload(item, showNotification, isWifiOnlyEnabled);
	}

	@Nullable public FileAction getCurrentAction() {
		return mCurrentAction;
	}

	public void setCurrentAction(@NonNull FileAction currentAction) {
		this.mCurrentAction = currentAction;
	}

	public void notifyPrepareSearchDownloadError(ModelException e) {
		// Handle this in derived class if is needed.
	}

	public void notifyPrepareSearchDownload() {
		// Handle this in derived class if is needed.
	}

	@NonNull
	@Override
	public List<DescriptionItem> getDescriptionItems(List<? extends DescriptionItem> items) {
		// Extends the base result in place with the members of every group in items. The expansion
		// pages synchronously and shows a preparing notification, so this blocks until every group
		// query has returned.
		List<DescriptionItem> dItems =super.getDescriptionItems(items);
        List<GroupDescriptionItem> plDescItems = new ArrayList<>();
        for(DescriptionItem item: items) {
            if(item instanceof GroupDescriptionItem) {
                plDescItems.add((GroupDescriptionItem)item);
            }
        }
        if(!plDescItems.isEmpty()) {
            addNormalItems(plDescItems, dItems);
        }
		return dItems;
	}

	private String showPreparingNotification() {
        // The current time in milliseconds becomes the tag, so calls made within the same
        // millisecond get the same tag.
        String tag = String.valueOf(System.currentTimeMillis());
        handlerPost(() -> doShowPreparingNotification(tag));
        return tag;
    }

    private void cancelPreparingNotification(@NonNull String tag) {
        handlerPost(() -> doCancelPreparingNotification(tag));
    }

	public void handlerPost(Runnable runnable) {
		// Whatever thread calls this, the runnable runs on the main looper, in the order it was
		// posted.
		getHandler().post(runnable);
	}

    void doCancelPreparingNotification(@NonNull String tag) {
        notificationManager.cancel(tag, NOTIFICATION_ID_PREPARING_CLOUD_DOWNLOAD);
    }

    void doShowPreparingNotification(@NonNull String tag) {
        notificationManager.notify(tag, NOTIFICATION_ID_PREPARING_CLOUD_DOWNLOAD);
    }

    public Handler getHandler() {
        return handler;
    }

    @ExcludeNotGeneratedFromCodeCoverage
    public boolean superCloudAppPerformSingleDownload(DescriptionItem descItem, boolean showNotification,
                                                      long overallDownloadSize, int numberOfItemsForDownload,
                                                      boolean isWifiOnlyEnabled, boolean isManualDownload) {
        return super.performSingleDownload(descItem, showNotification, overallDownloadSize, numberOfItemsForDownload, isWifiOnlyEnabled, isManualDownload);
    }
    
}
