/*
 * Detects newly added media by comparing the newest row id and row count from the asset factory
 * with values remembered per media type and per content Uri. The remembered values live in static
 * IdAndCount holders shared by every loader. Each write goes through setMaxIdAndCount and each
 * locked read through getMaxIdAndCount, both locking on the class. getId classifies each change
 * and schedules InitRunnable or ImagesRunnable on the Handler. getLatestMedia records the ids it
 * returns into a session list. ImagesRunnable uses that list to find newer pictures it did not
 * return, reports them through onMediaInsert, then resets the list.
 */
package com.minonia.mobilecomponents.android.assetscanner.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.container.LatestItemsContainer;
import com.minonia.mobilecomponents.android.assetscanner.exception.AssetException;
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalDescriptionFactoryImpl;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;
import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;
import com.minonia.mobilecomponents.android.assetscanner.model.SortInfoDto;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import java.util.ArrayList;
import java.util.List;

public class LatestMediaLoader {

	private static final String LOG_TAG = "LatestMediaLoader";
	private Context mContext;
	private Handler mHandler;
	private LocalDescriptionFactory mLocalDescriptionFactory;
	private AssetScannerConfigurable assetScannerConfigurable;
	private final LocalDescriptionHelper localDescriptionHelper;
	private final Log mLog;
	/**
	 * Boundary id for ImagesRunnable, set after each scan to the first id getLatestMedia recorded,
	 * and 0 until the first scan; the factory reports rows older than it as
	 * OLDER_THAN_LAST_SESSION_OLDEST.
	 */
	private long mLastSessionOldestId;
	/**
	 * Set once when the class loads, so every loader in the process shares it; the factory
	 * compares rows against it to report OLDER_THAN_APP_LIVE_SESSION.
	 */
	private static final long mAppLiveSessionTimestamp = System.currentTimeMillis();
	/**
	 * Delay in milliseconds for InitRunnable; getId removes any pending post before reposting, so
	 * several adds within 200 ms lead to one run.
	 */
	private static final long INIT_CALL_INTRERVAL = 200;
	/**
	 * Cap on rows walked per pass; the loop test 30 > i++ admits i = 0 to 29, so at most 30 rows
	 * are checked.
	 */
	private static final long MAX_SESSION_READ_COUNT = 30;
	/**
	 * Delay in milliseconds for ImagesRunnable; each picture change in getId cancels and reposts
	 * it, so a burst of shots is scanned once, 1000 ms after the last change.
	 */
	private static final long CONTINOUS_SHOOTING_LAST_SCAN_INTERVAL = 1000;
	private MediaTableObserver.OnMediaEventListener onMediaEventListener;
	private MediaStoreHelper mediaStoreHelper;
	/**
	 * Ids returned by getLatestMedia since the last ImagesRunnable pass, in insertion order;
	 * ImagesRunnable skips its scan while this is empty and clears it after each scan.
	 */
	private List<Long> mImagesSessionLoadedIds = new ArrayList<Long>();
	/**
	 * Only VIDEO, PICTURE and AUDIO have remembered state; the other types get "DOCUMENT" from
	 * getExcludeContentType, no item type from setQueryType, and {-1, -1} from getMaxIdAndCount.
	 */
	public enum MediaType {
		VIDEO,
		PICTURE,
		AUDIO,
		OTHER,
		GALLERY
	}
	/**
	 * Classification returned by the factory for one picture row; isItemPending ends the scan on
	 * the two OLDER_ states and skips the row on the other two, while UNKNOWN makes getUnReadItems
	 * build the item.
	 */
	public enum ItemPendingState{
		CONTAINED_IN_LAST_ID_ARRAY, 
		OLDER_THAN_LAST_SESSION_OLDEST,
		OLDER_THAN_APP_LIVE_SESSION,
		ALREAY_IN_PENDING_DB, 
		UNKNOWN
	}
	
	public LatestMediaLoader(Context context, Handler handler, LocalDescriptionFactory localDescriptionFactory, LocalDescriptionHelper localDescriptionHelper, 
			Log log, MediaTableObserver.OnMediaEventListener onMediaEventListener, MediaStoreHelper mediaStoreHelper, 
			AssetScannerConfigurable assetScannerConfigurable){
		this.mContext = context;
		this.mHandler = handler;
		this.mLocalDescriptionFactory = localDescriptionFactory;
		this.localDescriptionHelper = localDescriptionHelper;
		this.mLog = log;
		this.onMediaEventListener = onMediaEventListener;
		this.mediaStoreHelper = mediaStoreHelper;
		this.assetScannerConfigurable = assetScannerConfigurable;
	}
	
	/**
	 * Each media type has one count shared by all its Uris but a separate max id per Uri; mCount
	 * stays -1 until the first setMaxIdAndCount for that type, and the list stays null until then.
	 */
	public static class IdAndCount{
		 
		public ArrayList<MaxIdAndUriPair> mMaxIdAndUris;
		public long mCount = -1;
	}
	
	/**
	 * Remembered newest id for one content Uri, updated in place by setMaxIdAndCount.
	 */
	public static class MaxIdAndUriPair{
		
		public MaxIdAndUriPair(long maxId, Uri uri){
			this.mMaxId = maxId;
			this.mUri = uri;
		}
		
		public long mMaxId;
		public Uri mUri;
	}
	
	/**
	 * Static, so all loaders read and write the same values.
	 */
	static IdAndCount mVideoMaxIdAndCount = new IdAndCount();
	static IdAndCount mImageMaxIdAndCount = new IdAndCount();
	static IdAndCount mAudioMaxIdAndCount = new IdAndCount();
	
	/**
	 * The count for the type is always overwritten; the max id replaces the one stored under an
	 * equal Uri, or a new pair is appended, and the list is created on first use. Other media
	 * types change nothing.
	 */
	private static synchronized void setMaxIdAndCount(MediaType mediaType, long maxId, long count,  Uri uri){
		if(MediaType.AUDIO == mediaType){
			mAudioMaxIdAndCount.mCount = count;
			if(mAudioMaxIdAndCount.mMaxIdAndUris != null){
				for(MaxIdAndUriPair maxIdAndUriPair : mAudioMaxIdAndCount.mMaxIdAndUris){
					if(maxIdAndUriPair.mUri.equals(uri)){
						maxIdAndUriPair.mMaxId = maxId;
						return;
					}
				}
				mAudioMaxIdAndCount.mMaxIdAndUris.add(new MaxIdAndUriPair(maxId, uri));
			}else{
				mAudioMaxIdAndCount.mMaxIdAndUris = new ArrayList<MaxIdAndUriPair>();
				mAudioMaxIdAndCount.mMaxIdAndUris.add(new MaxIdAndUriPair(maxId, uri));
			}
		}else if(MediaType.PICTURE == mediaType){
			mImageMaxIdAndCount.mCount = count;
			if(mImageMaxIdAndCount.mMaxIdAndUris != null){
				for(MaxIdAndUriPair maxIdAndUriPair : mImageMaxIdAndCount.mMaxIdAndUris){
					if(maxIdAndUriPair.mUri.equals(uri)){
						maxIdAndUriPair.mMaxId = maxId;
						return;
					}
				}
				mImageMaxIdAndCount.mMaxIdAndUris.add(new MaxIdAndUriPair(maxId, uri));
			}else{
				mImageMaxIdAndCount.mMaxIdAndUris = new ArrayList<MaxIdAndUriPair>();
				mImageMaxIdAndCount.mMaxIdAndUris.add(new MaxIdAndUriPair(maxId, uri));
			}
		}else if(MediaType.VIDEO == mediaType){
			mVideoMaxIdAndCount.mCount = count;
			if(mVideoMaxIdAndCount.mMaxIdAndUris != null){
				for(MaxIdAndUriPair maxIdAndUriPair : mVideoMaxIdAndCount.mMaxIdAndUris){
					if(maxIdAndUriPair.mUri.equals(uri)){
						maxIdAndUriPair.mMaxId = maxId;
						return;
					}
				}
				mVideoMaxIdAndCount.mMaxIdAndUris.add(new MaxIdAndUriPair(maxId, uri));
			}else{
				mVideoMaxIdAndCount.mMaxIdAndUris = new ArrayList<MaxIdAndUriPair>();
				mVideoMaxIdAndCount.mMaxIdAndUris.add(new MaxIdAndUriPair(maxId, uri));
			}
		}
	}
	
	/**
	 * Returns {maxId, count}; maxId is -1 when no pair matches the Uri, and count is -1 if never
	 * recorded. It takes no lock itself and is reached through the synchronized getMaxIdAndCount.
	 */
	private static long[] getImageCount(Uri uri){
		if(mImageMaxIdAndCount.mMaxIdAndUris == null){
			return new long[]{-1, mImageMaxIdAndCount.mCount};
		}
		for(MaxIdAndUriPair maxIdAndUriPair : mImageMaxIdAndCount.mMaxIdAndUris){
			if(maxIdAndUriPair.mUri.equals(uri)){
				return new long[]{maxIdAndUriPair.mMaxId, mImageMaxIdAndCount.mCount};
			}
		}
		return new long[]{-1, mImageMaxIdAndCount.mCount};
	}
	
	private static long[] getVideoCount(Uri uri){
		if(mVideoMaxIdAndCount.mMaxIdAndUris == null){
			return new long[]{-1, mVideoMaxIdAndCount.mCount};
		}
		for(MaxIdAndUriPair maxIdAndUriPair : mVideoMaxIdAndCount.mMaxIdAndUris){
			if(maxIdAndUriPair.mUri.equals(uri)){
				return new long[]{maxIdAndUriPair.mMaxId, mVideoMaxIdAndCount.mCount};
			}
		}
		return new long[]{-1, mVideoMaxIdAndCount.mCount};
	}
	
	private static long[] getAudioCount(Uri uri){
		if(mAudioMaxIdAndCount.mMaxIdAndUris == null){
			return new long[]{-1, mAudioMaxIdAndCount.mCount};
		}
		for(MaxIdAndUriPair maxIdAndUriPair : mAudioMaxIdAndCount.mMaxIdAndUris){
			if(maxIdAndUriPair.mUri.equals(uri)){
				return new long[]{maxIdAndUriPair.mMaxId, mAudioMaxIdAndCount.mCount};
			}
		}
		return new long[]{-1, mAudioMaxIdAndCount.mCount};
	}
		
	/**
	 * Locks on the class like setMaxIdAndCount, so a read never sees a list while it is being
	 * appended to; unsupported types return {-1, -1}.
	 */
	public static synchronized long[] getMaxIdAndCount(MediaType mediaType, Uri uri){
		long[] ret = new long[]{-1, -1};
		if(MediaType.AUDIO == mediaType){
			ret = getAudioCount(uri);
		} else if(MediaType.PICTURE == mediaType){
			ret = getImageCount(uri);
		}else if(MediaType.VIDEO == mediaType){
			ret = getVideoCount(uri);
		}
		return ret;
	}
	
	/**
	 * Same mapping as setQueryType, except that every other type, such as OTHER or GALLERY, is
	 * queried as "DOCUMENT".
	 */
	private void getExcludeContentType(MediaType mediaType, ListQueryDto queryDto){
		if(MediaType.PICTURE == mediaType){
			queryDto.setTypeOfItem("PICTURE");
		}else if(MediaType.VIDEO == mediaType){
			queryDto.setTypeOfItem("MOVIE");
		}else if(MediaType.AUDIO == mediaType){
			queryDto.setTypeOfItem("SONG");
		}else{
			queryDto.setTypeOfItem("DOCUMENT");
		}
	}
	
	/**
	 * Leaves the item type unset for any type other than PICTURE, VIDEO and AUDIO.
	 */
	private void setQueryType(MediaType mediaType, ListQueryDto queryDto){
		if(MediaType.PICTURE == mediaType){
			queryDto.setTypeOfItem("PICTURE");
		}else if(MediaType.VIDEO == mediaType){
			queryDto.setTypeOfItem("MOVIE");
		}else if(MediaType.AUDIO == mediaType){
			queryDto.setTypeOfItem("SONG");
		}
	}
	
	/**
	 * Returns the new newest id, or a code. Example with stored maxId 120 and count 50: newest 120
	 * with 50 rows gives -2 (no change); newest 118 with 49 rows gives -1 (delete or update);
	 * newest 121 with a nonzero size stores 121 and returns it; newest 121 with size 0 gives -3
	 * and stores nothing, so the next call sees it again. An empty result or a failed query also
	 * gives -1.
	 */
	public long getId(MediaType mediaType, boolean isAdd){
		long ret = -1;
		long id = -1;
		
		ListQueryDto queryDto = new ListQueryDto();
		setQueryType(mediaType, queryDto);
		queryDto.setQueryDensity(ListQueryDto.QueryDensity.ID_QUERY);
		SortInfoDto sorting = new SortInfoDto();
		sorting.setField("_id");
		LatestItemsContainer latestItemsContainer = null;
		try {
			// A failed query is only logged; the null container then falls through to the final
			// -1.
			latestItemsContainer = mLocalDescriptionFactory.obtainLatestItemsContainer(mContext, queryDto);
		} catch (AssetException e) {
			mLog.e(LOG_TAG, "assetException :", e, new Object[0]);
		}
		Cursor cursor = null;
		try{
			if(latestItemsContainer != null){
				final int cursorCount = latestItemsContainer.getCount();
				if(cursorCount > 0){
					cursor = latestItemsContainer.getCursorContainsLatestItem();
					if(cursor != null){
						final Uri uri = latestItemsContainer.getLatestItemCursorToken();
						// Moves from before the first row to the first row, the newest one this
						// container exposes.
						cursor.moveToNext();
						AssetFolderItem assetFolderItem = mLocalDescriptionFactory.createSingleAssetFolderItem(cursor, queryDto, mContext, false);
						if(assetFolderItem != null){
							if(assetFolderItem.getUri() != null){
								assetScannerConfigurable.handleNewFolderInsert(mediaType, assetFolderItem.getUri().toString());
							}
							// For adds, reschedules the shared InitRunnable; its media type is set
							// only after the pending post is removed, so a queued run never
							// switches type.
							if(isAdd){
								mHandler.removeCallbacks(mInitRunnable);
								mInitRunnable.setMediaType(mediaType);
								mHandler.postDelayed(mInitRunnable, INIT_CALL_INTRERVAL);
							}
							
							// If the identifier is not a Number, id stays -1, which is at most any
							// stored max, so the call returns -2 or -1 without recording a new
							// item.
							if(assetFolderItem.getIdentifier() instanceof Number){
								id = ((Number)assetFolderItem.getIdentifier()).longValue();
							}
							final long[] imageMaxIdAndCount = getMaxIdAndCount(mediaType, uri);
							// Picture changes that are not adds restart the delayed ImagesRunnable
							// check.
							if(MediaType.PICTURE == mediaType && !isAdd){
								mHandler.removeCallbacks(mImagesRunnable);
								mHandler.postDelayed(mImagesRunnable, CONTINOUS_SHOOTING_LAST_SCAN_INTERVAL);
							}
							mLog.d(LOG_TAG, "%s, cursorCount: %d, latestId: %d, savedMaxId: %d, savedCount: %d", 
									mediaType, cursorCount, id, imageMaxIdAndCount[0], imageMaxIdAndCount[1]);
							// The newest id is not above the stored max, so nothing was added; the
							// lower id is stored, which lets the max fall after the newest row is
							// deleted.
							if(id <= imageMaxIdAndCount[0] ){
								int retValue = -2;
								// -1 is returned only when a count was recorded before and it
								// differs from the current row count.
								if( cursorCount != imageMaxIdAndCount[1] && -1 != imageMaxIdAndCount[1] ){
									retValue = -1;
								}
								mLog.d(LOG_TAG, "%s, delete / update happens, retValue: %d", mediaType, retValue);
								setMaxIdAndCount(mediaType, id, cursorCount , uri);
								return retValue;
							}else if(0 != assetFolderItem.getSize()){
								setMaxIdAndCount(mediaType, id, cursorCount, uri);
								ret = id;
								return ret;
							}else{
								// newest item has no size yet
								return -3;
							}
						}
					}
				}
			}
		}finally{
			// Runs even after the early returns above; when a container exists, all of its cursors
			// are closed, including the one read here.
			if(latestItemsContainer != null){
				localDescriptionHelper.closeCursors(latestItemsContainer.getCursors());
			}else{
				localDescriptionHelper.closeCursor(cursor);
			}
		}
		ret = -1;
		return ret;
	}
	
	/**
	 * Reads the last count stored by getId without the class lock; -1 if none was stored or the
	 * type is not tracked.
	 */
	public long getTotalCount(MediaType type){
		long ret = -1;
		if(MediaType.PICTURE == type){
			ret = mImageMaxIdAndCount.mCount;
		}else if(MediaType.VIDEO == type){
			ret = mVideoMaxIdAndCount.mCount;
		}else if(MediaType.AUDIO == type){
			ret = mAudioMaxIdAndCount.mCount;
		}
		return ret;
	}
	
	/**
	 * Queries every item of its media type, newest first, and logs how many of the first 30 are
	 * pending with a nonzero size; setMediaType must be called before it runs.
	 */
	public class InitRunnable implements Runnable{
		
		private MediaType mMediaType;

		/**
		 * Private, so the only instance is the mInitRunnable field that getId posts.
		 */
		private InitRunnable(){
		}

		@Override
		public void run() {
			ListQueryDto queryDto = new ListQueryDto();
			LatestMediaLoader.this.getExcludeContentType(mMediaType, queryDto);
			queryDto.setQueryDensity(ListQueryDto.QueryDensity.FULL_QUERY);
			SortInfoDto sorting = new SortInfoDto();
			sorting.setField("_id");
			sorting.setSortType("desc");
			queryDto.setSorting(sorting);
			
			Cursor cursor = null;
			try {
				cursor = mLocalDescriptionFactory.obtainCursor(mContext, queryDto);
			} catch (AssetException e) {
				// cursor stays null, nothing to check
			}
			try{
				if(cursor != null){
					final int cursorCount = cursor.getCount();
					if(cursorCount > 0){
						mLog.d(LOG_TAG, "mInitRunnable.run, cursorCount: %d", cursorCount);
						List<AssetFolderItem> assetFolderItems = getPendingItems(queryDto, cursor);
						mLog.d(LOG_TAG, "mInitRunnable, pending items count: %d, mediaType: %s", assetFolderItems.size(), mMediaType);
						return;
					}
				}
			}finally{
				localDescriptionHelper.closeCursor(cursor);
			}
		}
		
		/**
		 * Builds an item only for rows the factory finds in its pending hash. A null item means
		 * the row is excluded, and only items with a size above 0 are kept.
		 */
		private List<AssetFolderItem> getPendingItems(ListQueryDto queryDto,
				Cursor cursor) {
			List<AssetFolderItem> ret = new ArrayList<AssetFolderItem>();
			cursor.moveToNext();
			int i = 0;
			for(; !cursor.isAfterLast() && MAX_SESSION_READ_COUNT > i++; cursor.moveToNext()){
				// optimization for not createing createSingleAssetFolderItem every time
				if(((LocalDescriptionFactoryImpl)mLocalDescriptionFactory).isCurrentItemContainsInPendingHash(cursor, mMediaType)){
					AssetFolderItem assetFolderItem = mLocalDescriptionFactory.createSingleAssetFolderItem(cursor, queryDto, mContext, false);
					if(assetFolderItem != null){
						if(assetFolderItem.getSize() > 0){
							ret.add(assetFolderItem);
						}else {
							mLog.d(LOG_TAG, "mInitRunnable, file: %s doesn't exist, ignore",assetFolderItem.getUri());
						}
					}else{
						mLog.d(LOG_TAG, "mInitRunnable, item {%s} is in exclude list", cursor.getPosition());
					}
				}
			}
			return ret;
		}

		public void setMediaType(MediaType mediaType){
			this.mMediaType = mediaType;
		}
	}
	private InitRunnable mInitRunnable = new InitRunnable();
	
	/**
	 * Looks for pictures newer than the last session boundary that getLatestMedia did not return,
	 * and reports each one to the listener as a PICTURE insert.
	 */
	private class ImagesRunnable implements Runnable{
		
		@Override
		public void run() {
			// An empty list returns before the try block, so the get(0) in the finally block
			// always has an element.
			if(mImagesSessionLoadedIds.isEmpty()){
				mLog.d(LOG_TAG, "no need for checking");
				return;
			}
			
			ListQueryDto queryDto = new ListQueryDto();
			queryDto.setTypeOfItem("PICTURE");
			queryDto.setQueryDensity(ListQueryDto.QueryDensity.FULL_QUERY);
			SortInfoDto sorting = new SortInfoDto();
			sorting.setField("_id");
			sorting.setSortType("desc");
			queryDto.setSorting(sorting);
			
			LatestItemsContainer latestItemsContainer = null;
			try {
				latestItemsContainer = mLocalDescriptionFactory.obtainLatestItemsContainer(mContext, queryDto);
			} catch (AssetException e) {
				// container stays null, nothing to check
			}
			Cursor cursor = null;
			try{
				if(latestItemsContainer != null){
					final int cursorCount = latestItemsContainer.getCount();
					if(cursorCount > 0){
						cursor = latestItemsContainer.getCursorContainsLatestItem();
						if(cursor != null){
							mLog.d(LOG_TAG, "run, cursorCount: %d, lastSessionOldestId: %d", cursor.getCount(),mLastSessionOldestId);
							List<AssetFolderItem> assetFolderItems = getUnReadItems(queryDto,cursor);
							mLog.d(LOG_TAG, "not detected items count: %d", assetFolderItems.size());
							// Items are reported newest first, in the order getUnReadItems
							// collected them.
							if(!assetFolderItems.isEmpty() && null != onMediaEventListener){
								for(AssetFolderItem assetFolderItem : assetFolderItems){
									onMediaEventListener.onMediaInsert(MediaType.PICTURE, assetFolderItem);
								}
							}
						}
					}
				}
			}finally{
				//update last read ids
				mLastSessionOldestId = mImagesSessionLoadedIds.get(0);
				// Runs even when the query fails, so each scan moves the boundary to the first id
				// recorded and starts a new session list.
				mImagesSessionLoadedIds.clear();
				if(latestItemsContainer != null){
					localDescriptionHelper.closeCursors(latestItemsContainer.getCursors());
				}else{
					localDescriptionHelper.closeCursor(cursor);
				}
			}
		}
		
		/**
		 * The query is sorted by _id descending, so once a row is older than the last session or
		 * the app start, the rows after it are treated as older too and the scan stops.
		 * Already-read or pending rows are skipped, and UNKNOWN rows are built and kept if their
		 * size is above 0.
		 */
		private List<AssetFolderItem> getUnReadItems(ListQueryDto queryDto,
				Cursor cursor) {
			List<AssetFolderItem> ret = new ArrayList<AssetFolderItem>();
			cursor.moveToNext();
			int i = 0;
			for(; !cursor.isAfterLast() && MAX_SESSION_READ_COUNT > i++; cursor.moveToNext()){
				// optimization for not createing createSingleAssetFolderItem every time
				final ItemPendingState itemState = ((LocalDescriptionFactoryImpl)mLocalDescriptionFactory).getCurrentPictureItemContainsInListOrInPendingHash(cursor, 
						mImagesSessionLoadedIds, mLastSessionOldestId, mAppLiveSessionTimestamp);
				if(ItemPendingState.UNKNOWN != itemState){
					if(isItemPending(itemState)){
						return ret;
					}
				}else{
					AssetFolderItem assetFolderItem = mLocalDescriptionFactory.createSingleAssetFolderItem(cursor, queryDto, mContext, false);
					if(assetFolderItem != null){
						mLog.d(LOG_TAG, "currentId: %d, path: %s", assetFolderItem.getId() ,assetFolderItem.getUri());
						if(assetFolderItem.getSize() > 0){
							ret.add(assetFolderItem);
						}else {
							mLog.d(LOG_TAG, "file: %s doesn't exist, ignore",assetFolderItem.getUri());
						}
					}
				}
			}
			return ret;
		}
	}
	/**
	 * Returns true only for the two OLDER_ states, which end the scan; the other states are logged
	 * and return false, so the row is skipped.
	 */
	private boolean isItemPending(ItemPendingState itemState){
		boolean ret = false;
		if(ItemPendingState.OLDER_THAN_LAST_SESSION_OLDEST == itemState){
			mLog.d(LOG_TAG, "meet last session's olest id, break now");
			ret = true;
		}else if(ItemPendingState.OLDER_THAN_APP_LIVE_SESSION == itemState){
			mLog.d(LOG_TAG, "item get added older than app's live session, break now");
			ret = true;
		}else if(ItemPendingState.ALREAY_IN_PENDING_DB == itemState){
			mLog.d(LOG_TAG, "item is already in pending hash");
		}else if(ItemPendingState.CONTAINED_IN_LAST_ID_ARRAY == itemState){
			mLog.d(LOG_TAG, "item already get read!");
		}
		return ret;
	}
	
	private ImagesRunnable mImagesRunnable = new ImagesRunnable();
	
	/**
	 * Returns the same instance getId posts, so removeCallbacks with it matches a pending post on
	 * the handler.
	 */
	public Runnable getImagesRunnable(){
		return mImagesRunnable;
	}
	/**
	 * Returns the one shared InitRunnable, whose media type is the last one set by getId.
	 */
	public Runnable getInitRunnable(){
		return mInitRunnable;
	}
	/**
	 * Returns the newest item of the given type with a size above 0, or null. On success it
	 * records the item's identifier for ImagesRunnable, so the identifier must be a Long here or
	 * the cast throws.
	 */
	public AssetFolderItem getLatestMedia(LatestMediaLoader.MediaType type){
		AssetFolderItem ret = null;
		ListQueryDto queryDto = new ListQueryDto();
		getExcludeContentType(type, queryDto);
		queryDto.setQueryDensity(ListQueryDto.QueryDensity.FULL_QUERY);
		SortInfoDto sorting = new SortInfoDto();
		sorting.setField("_id");
		sorting.setSortType("desc");
		queryDto.setSorting(sorting);
		
		LatestItemsContainer latestItemsContainer = null;
		try {
			latestItemsContainer = mLocalDescriptionFactory.obtainLatestItemsContainer(mContext, queryDto);
		} catch (AssetException e) {
			// container stays null, nothing is returned
		}
		Cursor cursor = null;
		try{
			if(latestItemsContainer != null){
				final int cursorCount = latestItemsContainer.getCount();
				if(cursorCount > 0){
					cursor = latestItemsContainer.getCursorContainsLatestItem();
					if(cursor != null){
						cursor.moveToNext();
						AssetFolderItem assetFolderItem = mLocalDescriptionFactory.createSingleAssetFolderItem(cursor, queryDto, mContext, false);
						if(assetFolderItem != null && assetFolderItem.getUri() != null){
							mLog.d(LOG_TAG, "item.localPath: %s", assetFolderItem.getUri());
							if(assetFolderItem.getSize() > 0){
								ret = assetFolderItem;
								// Recording this id lets ImagesRunnable skip the item and run its
								// next scan, since an empty list makes it skip.
								mImagesSessionLoadedIds.add((Long)ret.getIdentifier());
								assetScannerConfigurable.handleNewFolderInsert(type, ret.getUri().toString());
								return ret;
							}else {
								mLog.d(LOG_TAG, "file: %s doesn't exist, ignore!",assetFolderItem.getUri());
							}
					    }
					}
				}
			}
		}finally{
			if(latestItemsContainer != null){
				localDescriptionHelper.closeCursors(latestItemsContainer.getCursors());
			}else{
				localDescriptionHelper.closeCursor(cursor);
			}
		}
		return ret;
	}
}
