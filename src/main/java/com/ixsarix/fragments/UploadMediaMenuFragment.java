/*
 * Shows the media items reported by BackupManager2 in a checkable, sortable list and starts
 * uploads of all new items, the checked items or all photos. onViewCreated wires the buttons, sort
 * spinner and adapter and shows the progress panel. onViewStateRestored then starts a background
 * scan or restores saved state, and the manager's callbacks (onStateChanged, onItemUpdate,
 * onUploadProgress) refresh the list on the UI thread. mediaIds, sortedMediaIds, checkedItems and
 * viewHolders are shared by all these paths. Under the wifi-only setting on a metered network,
 * uploads first go through BrowserLauncher and resume in onActivityResult.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.network.NetworkChecker;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.activities.BackupListener;
import com.ixsarix.backup.BackupManager;
import com.ixsarix.backup.BackupManager2;
import com.ixsarix.backup.DataTypes;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.managers.BackupStateListener;
import com.ixsarix.utils.BrowserLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;

public class UploadMediaMenuFragment extends SubPaneFragment implements
		AdapterView.OnItemClickListener, BackupListener, BackupStateListener 
{
	/**
	 * Bundle keys written by onSaveInstanceState and read back by restoreDialogs.
	 */
	private final String selectIdsKey = "save_file_select_ids";
	private final String listPosKey = "save_file_list_pos";
	private final String sortTypeKey = "save_file_list_sort_type";
	
	private DataStorage dataStorage;
	private BackupManager2 backupManager;
	private Context appContext;
	/**
	 * Static, so the pending request code is shared by all instances; it is set before
	 * BrowserLauncher is launched and reset to -1 once onActivityResult resumes the upload.
	 */
	private static int requestCode = -1;
	/**
	 * Request codes passed to BrowserLauncher; onActivityResult switches on them to pick which
	 * upload to resume.
	 */
	private final int requestUploadAllNew = 15;
	private final int requestUploadSelected = 16;
	
	private MediaAdapter mediaAdapter;
	/**
	 * Ids in the order the manager returns them; the upload loops, noneSelected and hasNotUploaded
	 * iterate this array, while rows are drawn from sortedMediaIds.
	 */
	private int[] mediaIds = new int[0];
	/**
	 * Display order: a copy of mediaIds sorted by MediaComparator in refreshMediaList, so a list
	 * position maps to a media id through this array.
	 */
	private Integer[] sortedMediaIds = new Integer[0];
	private boolean multiPane=false;
	/**
	 * Sort choices in spinner order; sortType holds one of these string ids, so a spinner
	 * position, a saved sort type and a comparator branch all refer to the same entry.
	 */
	private final int[] sortLabels = {
			R.string.ws_uploadmedia_sort_by_type,
			R.string.ws_uploadmedia_sort_by_size,
			R.string.ws_uploadmedia_sort_by_date,
			R.string.ws_uploadmedia_sort_by_a_z,
			R.string.ws_uploadmedia_sort_by_z_a,
	};
	
	private int sortType = R.string.ws_uploadmedia_sort_by_type;
	/**
	 * Maps a media id to the row last bound to it. Because rows are recycled, an old id can still
	 * point to a holder now showing another id, which the callbacks rule out by checking the icon
	 * tag.
	 */
	private Hashtable<Integer, ViewHolder> viewHolders = new Hashtable<Integer, ViewHolder>(15);
	/**
	 * Check state keyed by media id rather than list position, so it survives resorting.
	 */
	private SparseBooleanArray checkedItems = new SparseBooleanArray();
	private UploadTask uploadTask = new UploadTask();
	
	/**
	 * Modes for UploadTask; setMode accepts only the last three, so modeNone never replaces the
	 * current mode.
	 */
	private final int modeNone = 0;
	private final int modeAll = 1;
	protected final int modeAllPhotos = 2;
	private final int modeSelected = 3;
	
	private class ViewHolder {
		CheckBox checkBox;
		ImageView icon;
		TextView label;
		TextView subLabel;
		ProgressBar progressBar;
		ImageButton cancelButton;
	}
	
	/**
	 * Runs directly on the calling thread: it marks the affected items checked and refreshes the
	 * list there, then hands the actual upload loop to BackgroundExecutor.
	 */
	private class UploadTask implements Runnable {
		private int mode = modeAll;
		
		/**
		 * Stops a running backup by clearing its running flag and reports whether one was running.
		 */
		private boolean pauseBackupIfRunning()
		{
			boolean isBkpRunning = BackupManager.isRunning();
			if(isBkpRunning)
			{
				BackupManager.setRunning(false);
			}
			return isBkpRunning;
		}
		
		public void setMode(int mode)
		{
			switch(mode)
			{
			case modeAll:
			case modeAllPhotos:
			case modeSelected:
				this.mode = mode;
				break;
			}
		}
		
		@Override
		public void run() {
			// The flag passed to every upload call is true only when the wifi-only setting is on
			// and no backup was running; with the setting on and a backup that
			// pauseBackupIfRunning just stopped, the flag is false.
			boolean allowMeteredUpload = StorageSettings.getInstance(appContext).isWifiOnlyUpload();
			boolean isBkpRunning = pauseBackupIfRunning();
			allowMeteredUpload = allowMeteredUpload && !isBkpRunning;
			// Captured by the background tasks below
			final boolean uploadFlag = allowMeteredUpload;
			switch(mode)
			{
			// Checks every item not yet uploaded, then uploads each of them in the background.
			case modeAll:
				checkAllFiles2(true);
				BackgroundExecutor.execute(new Runnable() {
					public void run() {
						for(int i=0; i<mediaIds.length; i++)
						{
							if(!backupManager.isUploaded(mediaIds[i]))
								backupManager.upload(mediaIds[i], uploadFlag);
						}
					}
				});
				break;
			// Same as modeAll but limited to non-video items, using uploadPhoto.
			case modeAllPhotos:
				checkAllPhotos2();
				BackgroundExecutor.execute(new Runnable() {
					@Override
					public void run() {
						for(int i=0; i<mediaIds.length; i++)
						{
							if(!backupManager.isVideo(mediaIds[i]) &&
									!backupManager.isUploaded(mediaIds[i]))
							{
								backupManager.uploadPhoto(mediaIds[i], uploadFlag);
							}
						}
					}
				});
				break;
			// Uploads only the items set in checkedItems; nothing is checked here, so the user's
			// selection is used as it stands.
			case modeSelected:
				BackgroundExecutor.execute(new Runnable() {
					public void run() {
						for(int i=0; i<mediaIds.length; i++) {
							if(checkedItems.get(mediaIds[i], false)) {
								if(Logger.isLoggable("UploadMediaMenuFragment", 3)){
									Logger.debug("UploadMediaMenuFragment", " uploadSelectedFiles : " + backupManager.getName(mediaIds[i]) );
								}
								backupManager.upload(mediaIds[i], uploadFlag);
							}
						}
					}
				});
				break;
			}
		}
	}
		
	private class MediaComparator implements Comparator 
	{
		/**
		 * Three-way comparison of the manager's type values; compareBySize and compareByDate
		 * follow the same pattern on size and date.
		 */
		private int compareByType(int firstId, int secondId)
		{
			int iRet = 0;
			if(backupManager.getType(firstId) > backupManager.getType(secondId)) {
				iRet = 1;
			}
			else if(backupManager.getType(firstId) < backupManager.getType(secondId)) { 
				iRet = -1;
			}
			return iRet;
		}
		
		private int compareBySize(int firstId, int secondId)
		{
			int iRet = 0;
			if(backupManager.getSize(firstId) > backupManager.getSize(secondId)) {
				iRet = 1;
			}
			else if(backupManager.getSize(firstId) < backupManager.getSize(secondId)) { 
				iRet = -1;
			}
			return iRet;
		}
		
		private int compareByDate(int firstId, int secondId)
		{
			int iRet = 0;
			if(backupManager.getDate(firstId) > backupManager.getDate(secondId)) {
				iRet = 1;
			}
			else if(backupManager.getDate(firstId) < backupManager.getDate(secondId)) { 
				iRet = -1;
			}
			return iRet;
		}
		
		/**
		 * Ascending name order: returns 1 when the first name sorts after the second, 0 when
		 * compareTo gives exactly 0, and -1 otherwise, including when the first name is null; 'b'
		 * against 'a' gives 1 and 'a' against 'b' gives -1.
		 */
		private int compareByName(int firstId, int secondId)
		{
			int iRet = -1;
			if(backupManager.getName(firstId) != null)
			{
				if(backupManager.getName(firstId)
						.compareTo(backupManager.getName(secondId)) >0) {
					iRet = 1;
				}
				else if(backupManager.getName(firstId)
						.compareTo(backupManager.getName(secondId)) >= 0)
				{
					iRet = 0;
				}
			}
			return iRet;
		}
		
		/**
		 * Mirror of compareByName for Z-A order: 'b' against 'a' gives -1, equal names give 0, and
		 * a null or smaller first name gives 1.
		 */
		private int compareByNameDesc(int firstId, int secondId)
		{
			int iRet = 1;
			if(backupManager.getName(firstId) != null)
			{
				if(backupManager.getName(firstId)
						.compareTo(backupManager.getName(secondId)) >0) {
					iRet = -1;
				}
				else if(backupManager.getName(firstId)
						.compareTo(backupManager.getName(secondId)) >= 0)
				{
					iRet = 0;
				}
			}
			return iRet;
		}
		
		/**
		 * Dispatches on sortType; any value other than the first four labels falls through to
		 * descending name order.
		 */
		public int compareIds(Integer firstId, Integer secondId) 
		{
			int iRet = 0;
			
			if(sortType == sortLabels[0]) {
				iRet = compareByType(firstId, secondId);
			}
			else if(sortType == sortLabels[1]) {
				iRet = compareBySize(firstId, secondId);
			}
			else if(sortType == sortLabels[2]) {
				iRet = compareByDate(firstId, secondId);
			}
			else if(sortType == sortLabels[3]) {
				iRet = compareByName(firstId, secondId);
			}
			else {
				iRet = compareByNameDesc(firstId, secondId);
			}
			
			return iRet;
		}

		
	    @SuppressWarnings("unchecked")
		@Override
	    public int compare(Object inObject1, Object inObject2) {
	        return compareIds((Integer)inObject1, (Integer)inObject2);
	    }   
	}
	
	/**
	 * Backs the sort spinner; its item count and item text come from sortLabels, so a spinner
	 * position indexes sortLabels directly.
	 */
	private class SortTypeAdapter extends ArrayAdapter
	{
		private Context context;

		public SortTypeAdapter(Context ctx, int textViewResourceId, CharSequence [] objects) {
			super(ctx, textViewResourceId, objects);
			context = ctx;
		}
		
		public CharSequence getLabel(int position)
		{
			return context.getText(sortLabels[position]);
		}

		@Override
		public int getCount() {
			return sortLabels.length;
		}

		@Override
		public Object getItem(int position) {
			return getLabel(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}		
	}
	
	private class SortSelectListener implements AdapterView.OnItemSelectedListener
	{

		@Override
		public void onItemSelected(AdapterView<?> parent, View v, int position,
				long id) {
			// Reacts only to a real change, so selecting the current sort type does nothing.
			// refreshMediaList(false) keeps the check state and reuses sortedMediaIds.
			if(sortType != sortLabels[position]){
				sortType = sortLabels[position];
				refreshMediaList(false);
				mediaAdapter.notifyDataSetChanged();
			}
			if(Logger.isLoggable("UploadMediaMenuFragment", 3)){
				Logger.debug("UploadMediaMenuFragment","spinnerItemSelectListner onItemSelected()  position: " + position + " id: " + id );
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
		
	}
	
	/**
	 * List adapter over sortedMediaIds; it adds no items to the ArrayAdapter but overrides
	 * getCount and getView to read the fragment's arrays.
	 */
	private class MediaAdapter extends ArrayAdapter<Object> {
		private Context context;
		MediaAdapter(Activity mainActivity) {
				super(mainActivity, R.layout.upload_media_menu_row, R.id.label);
	          	context = mainActivity;        
	    }	    
		
		/**
		 * Besides returning mediaIds.length, this updates the buttons and spinner each time the
		 * list asks for its size. With no items the upload buttons are disabled; with items they
		 * are re-evaluated unless an upload is running. setSearching enables the sort spinner only
		 * when there are at least two items.
		 */
		public int getCount() 
		{
			int count = 0;
			if(mediaIds.length <= 0)
			{
				disableUploadButtons();
				setSearching(false);
			}
			else
			{
				if(backupManager != null && !backupManager.isUploading())
					updateUploadButtons();
				if(mediaIds.length == 1)
					setSearching(false);
				else
					setSearching(true);
				count = mediaIds.length;
			}
			return count;
		}
		
		/**
		 * Reuses a row's ViewHolder through the view tag, then binds it to the media id at this
		 * display position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder;
	        if(Logger.isLoggable("UploadMediaMenuFragment", 3)){
	        	Logger.debug("UploadMediaMenuFragment","IconicAdapter  getView: position " + position );
	        }
		      
	        if (convertView == null) {
	      	  LayoutInflater inflater = 
	      		  (LayoutInflater)context.getSystemService(
	              Context.LAYOUT_INFLATER_SERVICE);
	      	  convertView = inflater.inflate(R.layout.upload_media_menu_row, null);
		      holder = new ViewHolder();
		      holder.checkBox = (CheckBox) convertView.findViewById(R.id.uploadMediaCheckbox);
		      holder.icon = (ImageView) convertView.findViewById(R.id.icon);
		      holder.label = (TextView) convertView.findViewById(R.id.label);
		      holder.subLabel = (TextView) convertView.findViewById(R.id.subLabel);
		      holder.progressBar = (ProgressBar) convertView.findViewById(R.id.MenuProgressBar);
		      holder.cancelButton = (ImageButton) convertView.findViewById(R.id.CancelButton);
		      convertView.setTag(holder);
	        } else {
	        	holder = (ViewHolder)convertView.getTag();
	        }
	        holder.checkBox.setVisibility(View.VISIBLE);
	        // The icon tag records which id the holder currently shows; the callbacks check it
	        // before updating a recycled row.
	        holder.icon.setTag(sortedMediaIds[position]);
	        // The cancel button's view id is the media id, so its click handler can cancel the
	        // right upload from view.getId().
	        holder.cancelButton.setId(sortedMediaIds[position]);
	        holder.checkBox.setChecked(checkedItems.get(sortedMediaIds[position], false));
	        viewHolders.put(sortedMediaIds[position], holder);
	        // Fills the icon, labels, progress and check state for this id; onItemUpdate posts
	        // that work to the UI thread.
	        onItemUpdate(sortedMediaIds[position]);
	        // The row's view id is also the media id, which onItemClick reads.
	        convertView.setId(sortedMediaIds[position]);
	        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view)
				{
					int viewId =  view.getId();
					backupManager.cancelUpload(viewId);
				}
			});
		    return (convertView);
		}
	}
	
	/**
	 * Swaps the list for the upload progress panel; hideProgress does the reverse. Both do nothing
	 * when the fragment has no view.
	 */
	private void showProgress()
	{
		View view = getView();
		if(view != null)
		{
			View uploadProgressPanel = view.findViewById(R.id.upload_progress_panel); 
			if(uploadProgressPanel != null)
				uploadProgressPanel.setVisibility(View.VISIBLE);
			ListView lv = getListView();
			if(lv != null)
				lv.setVisibility(View.GONE);
		}
	}
	
	private void hideProgress()
	{
		View view = getView();
		if(view != null)
		{
			View uploadProgressPanel = view.findViewById(R.id.upload_progress_panel); 
			if(uploadProgressPanel != null)
				uploadProgressPanel.setVisibility(View.GONE);
			ListView lv = getListView();
			if(lv != null)
				lv.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Reports whether the progress view is actually on screen; onPrepareOptionsMenu keeps refresh
	 * and delete disabled while it shows.
	 */
	private boolean isProgressShown() {
		boolean isProgressShown = false;
		View views = getView();
		if(views != null)
		{
			View uploadProgressView = views.findViewById(R.id.upload_progress_view);
			if(uploadProgressView != null) {
				isProgressShown = uploadProgressView.isShown();
			}
		}
		return isProgressShown;
	}
	
	/**
	 * Disables both upload buttons and reattaches this fragment as the list's item click listener,
	 * which the upload methods remove.
	 */
	private void disableUploadButtons()
	{ 
		View view = getView();
		if(view != null)
		{
			Button btn = (Button) view.findViewById(R.id.ButtonUploadSelect);
			btn.setEnabled(false);
			btn = (Button) view.findViewById(R.id.ButtonUploadAllNew);
			btn.setEnabled(false);
			if(getListView() != null)
				getListView().setOnItemClickListener(this);
		}
	}
	
	/**
	 * Always enables upload-all, and enables upload-selected only when at least one item is
	 * checked.
	 */
	private void updateUploadButtons()
	{ 
		View view = getView();
		if(view != null)
		{
			Button btn = (Button) view.findViewById(R.id.ButtonUploadSelect);
	        if(noneSelected()) {
	        	btn.setEnabled(false);
	        }
	        else {
	        	btn.setEnabled(true);
	        }
	        btn = (Button) view.findViewById(R.id.ButtonUploadAllNew);
	        btn.setEnabled(true);
		}
	}
	
	/**
	 * Called after each row update or progress report so the buttons follow the manager's
	 * uploading state.
	 */
	private void checkUploadFinish() {
		if(backupManager.isUploading())
		{
		    Logger.debug("UploadMediaMenuFragment", " checkUploadFinish  upload in progress !!!");
			disableUploadButtons();
		}else
		{
		    Logger.debug("UploadMediaMenuFragment", " checkUploadFinish  upload finished or not started !!!");
			updateUploadButtons();
		} 
	}
	
	/**
	 * Only ids in mediaIds count, so checks left for ids no longer listed are ignored; an empty
	 * list counts as none selected.
	 */
	private boolean noneSelected()
	{
		boolean bRet = true;
		for(int i=0; i<mediaIds.length; i++)
		{
			if(checkedItems.get(mediaIds[i], false) == true){
				bRet = false;
				break;
			}
		}
		return bRet;
	}
	
	private void notifyAdapterChanged() 
	{
		if(mediaAdapter != null)
			mediaAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Returns true as soon as one non-video item is found, whatever its upload state. It returns
	 * false when the manager is not yet set or every item is a video. The result gates the
	 * all-photos menu entry.
	 */
	private boolean hasNotUploaded()
	{
		boolean bHasNotUploaded = false;
		if(backupManager != null)
		{
			for(int i=0; i<mediaIds.length; i++) {
				if(!backupManager.isVideo(mediaIds[i]))
				{
					bHasNotUploaded = true;
					break;
				}
			}
		}
		return bHasNotUploaded;
	}
	
	/**
	 * Resumes the upload chosen before BrowserLauncher was launched, picked by the request code,
	 * whenever the result code is not RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode2, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode2, resultCode, data);
		if(resultCode == Activity.RESULT_OK)
			return;
		switch (requestCode2) {
		case requestUploadAllNew:
			Logger.debug("UploadMediaMenuFragment", "saved action id is - continueUploadAllNewFiles ");
        	uploadAllNewNow();
        	requestCode = -1;
			break;
		case requestUploadSelected:
			Logger.debug("UploadMediaMenuFragment", "saved action id is - continueUploadSelectedFiles");
        	uploadSelectedNow();
        	requestCode = -1;
			break;
		}	
	}
	
	/**
	 * Checks every non-video item not yet uploaded and redraws the visible rows so their
	 * checkboxes show the new state.
	 */
	private void checkAllPhotos2()
	{
		Logger.debug("UploadMediaMenuFragment", "checkAllPhotos() +++");
		for(int i=0; i<mediaIds.length; i++) {
			if(!backupManager.isVideo(mediaIds[i])&&
					!backupManager.isUploaded(mediaIds[i])) {
				checkedItems.put(mediaIds[i], true);
			}
		}
		Logger.debug("UploadMediaMenuFragment", "checkAllPhotos() invalidate listview");
		ListView listView = getListView();
		if(listView != null)
			listView.invalidateViews();
		Logger.debug("UploadMediaMenuFragment", "checkAllPhotos() ---");
	}
	
	/**
	 * Enables or disables the sort spinner and sets the progress text to the searching string.
	 */
	private void setSearching(boolean flag) {
		View view = getView();
		if(view != null) {
			((Spinner) view.findViewById(R.id.spinner_sorttype_list)).setEnabled(flag);
			TextView uploadMediaProgress = (TextView) getView().findViewById(R.id.tvUploadMediaProgress);
			if(uploadMediaProgress != null) {
				uploadMediaProgress.setText(getResources().getString(R.string.ws_searching_text));
			}
		}
	}
	
	/**
	 * Sets the check state of every item that is not uploaded; uploaded items keep theirs. It is
	 * called with true before uploading all and with false by cancel-all.
	 */
	private void checkAllFiles2(boolean flag)
	{
		Logger.debug("UploadMediaMenuFragment" , "checkAllFiles() +++");
		for(int i=0; i<mediaIds.length; i++) {
			if(!backupManager.isUploaded(mediaIds[i])) {
				checkedItems.put(mediaIds[i], flag);
			}
		}
		Logger.debug("UploadMediaMenuFragment", "checkAllFiles() invalidate listview ");
		ListView listView = getListView();
		if(listView != null)
			listView.invalidateViews();
		Logger.debug("UploadMediaMenuFragment", "checkAllFiles() ---");
	}
	
	/**
	 * Rebuilds the list after a state restore. It reloads ids and rebuilds and sorts the list with
	 * checks cleared, and only then reapplies the saved checks, since refreshMediaList(true) would
	 * wipe them.
	 */
	private void restoreDialogs(Bundle savedInstanceState)
	{
		ArrayList<Integer> chkSaved = null;
		int listPos = 0;

		if(savedInstanceState != null) {
			chkSaved = savedInstanceState.getIntegerArrayList(selectIdsKey);
			listPos = savedInstanceState.getInt(listPosKey, 0);
			// Restoring sortType before refreshMediaList means the list is sorted in the saved
			// order.
			sortType = savedInstanceState.getInt(sortTypeKey, R.string.ws_uploadmedia_sort_by_type);
		}
		mediaIds = backupManager.getMediaIds();
		refreshMediaList(true);
		if(chkSaved != null)
		{
			int count = chkSaved.size();
			if(count > 0)
				((Button) getView().findViewById(R.id.ButtonUploadSelect)).setEnabled(true);
			for(int i=0; i<count; i++) 
			{
				checkedItems.put(chkSaved.get(i), true);
			}
		}
		hideProgress();
		notifyAdapterChanged();
        ListView listView = (ListView) getListView();
        if(listView != null)
        {
        	// Scrolls back to the first visible position saved by onSaveInstanceState.
        	listView.setSelection(listPos);
        }
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	}
	
	/**
	 * Copies mediaIds into sortedMediaIds and sorts it. With forListView true, check states and
	 * view holders are cleared, every id is set unchecked and a new array is allocated. With
	 * false, the checks are kept and the existing array is reused, so its length must still equal
	 * mediaIds.length.
	 */
	private void refreshMediaList(boolean forListView)
	{
		if(forListView) {
			checkedItems.clear();
			if (viewHolders != null) {
				viewHolders.clear();
			}	
		}
		if(mediaIds.length <= 0) {
			Logger.debug("UploadMediaMenuFragment" , "empty list!");
			sortedMediaIds = new Integer[0];
		}
		else if(mediaIds.length == 1)
		{
			// A list of one item needs no sort.
			sortedMediaIds = new Integer [1];
			sortedMediaIds[0] = mediaIds[0];
			if(forListView)
				checkedItems.put(mediaIds[0], false);
		}
		else
		{
			if(forListView)
				sortedMediaIds = new Integer [mediaIds.length];
			for(int i=0; i<mediaIds.length; i++) {
				sortedMediaIds[i] = mediaIds[i];
				if(forListView)
					checkedItems.put(mediaIds[i], false);
			}
			// A failing comparator is logged, and the array is shown in whatever order it holds.
			try {
				Arrays.sort(sortedMediaIds, new MediaComparator());
			} catch (Exception e) {
				Logger.error("UploadMediaMenuFragment" , "cant sort media files", e);
			}
		}	
	}
	
	/**
	 * Releases the shared BackupManager2 instance only when no upload is running, so an ongoing
	 * upload keeps its manager.
	 */
	@Override
	public void onStop5() {
		super.onStop5();
		if(!backupManager.isUploading())
		{
			Logger.info("UploadMediaMenuFragment", "onDestroy() Backup is not running");
			BackupManager2.release();
		}
		else
		{
			Logger.info("UploadMediaMenuFragment", "onDestroy() Backup is running");
		}
	}

	/**
	 * Sets the layout and feature uri used by the base pane, and keeps the application context for
	 * settings and network checks.
	 */
	@Override
	protected void onInitialize(Context ctx) {
		super.onInitialize(ctx);
		layoutResId = R.layout.upload_media_menu;
		featureUri = "ws.view.upload";
		appContext = ctx.getApplicationContext(); 
	}
	
	/**
	 * Saves the ids whose check value is true, the first visible list position and the sort type;
	 * restoreDialogs reads them back.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);
		ArrayList<Integer> chkVal = new ArrayList<Integer>();
		int listPos = 0;

        for(int i=0; i<checkedItems.size(); i++)
        {
        	if(checkedItems.valueAt(i) == true)
        		chkVal.add(checkedItems.keyAt(i));
        }
        ListView listView = getListView();
        if(listView != null)
        {
        	listPos = listView.getFirstVisiblePosition();
        }
        savedState.putIntegerArrayList(selectIdsKey, chkVal);
        savedState.putInt(listPosKey, listPos);
        savedState.putInt(sortTypeKey, sortType);
	}
	
	/**
	 * Time of the last state other than 2, used to delay the state 2 update.
	 */
	private long lastProgressTime = 0;
	/**
	 * Receives manager state changes: 1 shows the progress panel, and 2 reloads ids, rebuilds the
	 * list and hides the panel. A state 2 arriving within 2 s of the last other state first sleeps
	 * on the calling thread for the remainder; state 1 at 0 ms and state 2 at 500 ms gives a 1500
	 * ms sleep.
	 */
	@Override
	public void onStateChanged(final int state) {
		if(state == 2) {
			long currentTime = (new Date()).getTime();
			long diff = currentTime - lastProgressTime; 
			long delay = (2 * 1000) - diff;
			if(delay > 0) {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
				}
			}
		}
		else {
			lastProgressTime = (new Date()).getTime();
		}	
		Activity activity = getActivity();
		if(activity != null)
		{
			activity.runOnUiThread(new Runnable() {
				public void run() {
					// Checked again inside the UI task because the fragment may have been detached
					// after the post.
					if(getActivity() != null) {
						switch(state) {
						case 2:
							mediaIds = backupManager.getMediaIds();
							refreshMediaList(true);
							hideProgress();
							notifyAdapterChanged();
							break;
						case 1:
							showProgress();
							break;
						}
					}				
				}
			});
		}
	}

	@Override
	public void onProgress(DataTypes dtype, final int progress, int numFilesLeft) {
	}

	@Override
	public void onStateChanged(DataTypes dtype) {
	}

	/**
	 * Updates the progress bar and status of one row, skipping ids without a holder or whose
	 * holder has since been rebound to another id.
	 */
	@Override
	public void onUploadProgress(final int id , final int progress, final int max) {
		Activity activity = getActivity();
		if(activity != null)
		{
			
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (viewHolders != null) {
						ViewHolder holder = viewHolders.get(id);
						if(holder != null && ((Integer)holder.icon.getTag()).intValue() == id)
						{
							holder.progressBar.setMax(max);
							holder.progressBar.setProgress(progress);
							holder.subLabel.setText(backupManager.getStatusText(id));
							// In the multi-pane layout the whole list is redrawn after each
							// progress update.
							if(multiPane)
							{
								ListView lv = getListView();
								if(lv != null) {
									lv.invalidateViews();
								}
							}
							checkUploadFinish();
						}
					}
				}
			});
		}
	}
	
	/**
	 * With the wifi-only setting on and no unmetered network, launches BrowserLauncher with the
	 * request code and leaves the upload to onActivityResult; otherwise it uploads right away.
	 * uploadSelected follows the same path.
	 */
	protected void uploadAllNew() {
		if(StorageSettings.getInstance(appContext).isWifiOnlyUpload())
		{
			if(!new NetworkChecker(appContext).satisfies(NetworkManager.Constraint.UnMetered))
			{
				requestCode = requestUploadAllNew;
				BrowserLauncher.launch(this, requestCode);
			}
			else
			{
				uploadAllNewNow();
			}
		}
		else
		{
			uploadAllNewNow();
		}
	}
	
	/**
	 * Ignored while the manager is uploading. After starting, the item click listener is removed
	 * so the selection cannot change; disableUploadButtons puts it back.
	 */
	protected void uploadAllNewNow () {
		if(!backupManager.isUploading()) {
			Logger.debug("UploadMediaMenuFragment", "uploadAllNewFiles() ++++++++");
			if (uploadTask != null) {
				uploadTask.setMode(modeAll);
				uploadTask.run();
				if(getListView() != null) {
					getListView().setOnItemClickListener(null);				
				}
			}
			Logger.debug("UploadMediaMenuFragment", "uploadAllNewFiles() --------");
		}
	}
	
	protected void uploadSelected() {
		if(StorageSettings.getInstance(appContext).isWifiOnlyUpload())
		{
			if(!new NetworkChecker(appContext).satisfies(NetworkManager.Constraint.UnMetered))
			{
				requestCode = requestUploadSelected;
				BrowserLauncher.launch(this, requestCode);
			}
			else
			{
				uploadSelectedNow();
			}
		}
		else
		{
			uploadSelectedNow();
		}
	}
	
	/**
	 * Same guard and listener handling as uploadAllNewNow, in modeSelected.
	 */
	protected void uploadSelectedNow() {
		if(!backupManager.isUploading()) {
			if(uploadTask != null) {
				uploadTask.setMode(modeSelected);
				uploadTask.run();
				if(getListView() != null) {
					getListView().setOnItemClickListener(null);
				}
			}
		}
	}
		
	/**
	 * A fresh view, or saved state with manager state 0, starts a new scan. State 1 shows the
	 * progress panel through onStateChanged, and any other state rebuilds the list from the saved
	 * bundle.
	 */
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if(savedInstanceState == null) {
			refreshNewCount();
		}
		else {
			if(backupManager.getState() == 0) {
				refreshNewCount();
			}
			else if(backupManager.getState() == 1) {
				onStateChanged(backupManager.getState());
			}
			else {
				restoreDialogs(savedInstanceState);
			}
		}
	}
	
	/**
	 * Item ids 0 to 3 are refresh, delete index, upload all photos and cancel all;
	 * onPrepareOptionsMenu and onOptionsItemSelected use the same ids.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menu.add(0, 0, 0, R.string.refresh_string);
		menu.add(0, 1, 0, R.string.ws_delete_index_media);	
		menu.add(0, 2, 0, R.string.ws_uploadmedia_all_media);
		menu.add(0, 3, 0, R.string.ws_uploadmedia_cancel_all);
		MenuItem setMitem = menu.findItem(R.id.menu_settings);
		if(setMitem != null)
		{
			Intent intent = IntentFactory.create(getActivity(), "mcafee.intent.action.settings.backup");
			setMitem.setIntent(intent);
		}	
	}
	
	/**
	 * Starts with all four items disabled. Refresh and delete index are enabled only when no
	 * upload runs, the manager state is 2 and the progress view is hidden; all photos also needs a
	 * non-video item. Cancel all follows isUploading.
	 */
	@Override
	public void onPrepareOptionsMenu(
			Menu menu) {
		super.onPrepareOptionsMenu(menu);
		menu.findItem(0).setEnabled(false);
		menu.findItem(1).setEnabled(false);
		menu.findItem(3).setEnabled(false);
		menu.findItem(2).setEnabled(false);
		if(backupManager != null) {
			if(!backupManager.isUploading())
			{
				if(2 == backupManager.getState() && !isProgressShown())
				{
					menu.findItem(0).setEnabled(true);
					menu.findItem(1).setEnabled(true);
					if(hasNotUploaded())
						menu.findItem(2).setEnabled(true);
				}
			}
			menu.findItem(3).setEnabled(backupManager.isUploading());
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		super.onOptionsItemSelected(item);
		switch(item.getItemId()) {
		case 0:
			refreshNewCount();
			handled = true;
			break;
		case 1:
			// A successful index delete triggers a rescan and sets the re-upload text; a failure
			// shows a toast.
			if(backupManager.deleteIndex()) {
				refreshNewCount();
				TextView uploadMediaProgress = (TextView) getView().findViewById(R.id.tvUploadMediaProgress);
				if(uploadMediaProgress != null) {
					uploadMediaProgress.setText(getResources().getString(R.string.ws_re_upload_text));
				}
			}
			else {
				ToastHelper.makeText(getActivity(), R.string.ws_delete_index_media_error, 0).show();
			}
			handled = true;
			break;
		case 2:
			if(uploadTask != null) {
				uploadTask.setMode(modeAllPhotos);
				uploadTask.run();
				if(getListView() != null) {
					getListView().setOnItemClickListener(null);
				}
			}
			handled = true;
			break;
		case 3:
			// Cancels every listed upload and unchecks the items not uploaded, then repeats both
			// in the background.
			for(int i=0; i<mediaIds.length; i++) {
				backupManager.cancelUpload(mediaIds[i]);
			}
			checkAllFiles2(false);
			// Cancel once more after a short delay to catch uploads that were just starting
			BackgroundExecutor.execute(new Runnable() {
				public void run() {
					try {
						Thread.sleep(500L);
					} catch (InterruptedException e) {
					}
					for(int i=0; i<mediaIds.length; i++) {
						backupManager.cancelUpload(mediaIds[i]);
					}
					// The second uncheck runs 500 ms later through TaskRunner rather than directly
					// inside this background task.
					TaskRunner.postDelayed(new Runnable() {
						public void run() {
							checkAllFiles2(false);
						}
					}, 500L);
				}
			});
			handled = true;
			break;
		}
		return handled;
	}
	
	/**
	 * Finds the list by android.R.id.list in the inflated view; returns null before the view
	 * exists or after it is destroyed.
	 */
	protected ListView getListView() {
		View view = getView();
		if(view == null) {
			return null;
		}
		return (ListView) view.findViewById(android.R.id.list);
	}
	
	protected void setListAdapter(ListAdapter adapter) {
		ListView lv = getListView();
		if(null != lv) {
			lv.setAdapter(adapter);
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The layout variant is told apart by whether it contains the multi-pane indicator view.
		multiPane = (view.findViewById(R.id.multi_pane_indicator) != null);
		setHasOptionsMenu(true);

		TextView titleText = (TextView) view.findViewById(R.id.pageTitle);
		if(titleText != null)
			titleText.setText(R.string.ws_uploadmedia_fragment_title);
		TextView pageSummary = (TextView) view.findViewById(R.id.pageSummary);
		pageSummary.setVisibility(View.GONE);

		Button button = (Button) view.findViewById(R.id.ButtonUploadSelect);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				uploadSelected();
			}
		});
		// Both buttons start disabled until MediaAdapter.getCount or a row update enables them.
		button.setEnabled(false);
		button = (Button) view.findViewById(R.id.ButtonUploadAllNew);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				uploadAllNew();							 
			}
		});
		button.setEnabled(false);
		CharSequence[] sortTypeList = new CharSequence [sortLabels.length];
		for(int i=0; i < sortLabels.length; i++) 
		{
			sortTypeList[i] = getText(sortLabels[i]);
		}
		Spinner spinnerList = (Spinner)view.findViewById(R.id.spinner_sorttype_list);		 
		SortTypeAdapter sortTypeAdapter = new SortTypeAdapter(getActivity(), R.layout.spinner_item, sortTypeList);
		sortTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spinnerList.setAdapter(sortTypeAdapter);
		spinnerList.setOnItemSelectedListener(new SortSelectListener());
		dataStorage = DataStorage.getInstance(getActivity());
		String userEmail = dataStorage.getUserEmail();
		getActivity().setTitle(userEmail);
		// This fragment is registered as both listeners, so the manager's callbacks arrive in
		// onStateChanged, onItemUpdate and onUploadProgress.
		backupManager =  BackupManager2.getInstance(getActivity(), this, this);
		// Prepare mediaAdapter and ListView
		mediaAdapter = new MediaAdapter(getActivity());
		setListAdapter(mediaAdapter);
		ListView lv = getListView();
		if (lv != null) {
			lv.setOnItemClickListener(this);
			View emptyView = view.findViewById(android.R.id.empty);
			if(emptyView != null && emptyView instanceof TextView) {
				((TextView) emptyView).setText(R.string.ws_uploadmedia_no_media);
				lv.setEmptyView(emptyView);
			}	
		}
		// The progress panel stays until a state 2 callback or restoreDialogs hides it.
		showProgress();
	}
												
	/**
	 * Toggles the check state of the clicked row, found through the row's view id, which getView
	 * set to the media id. Clicks are ignored while uploading and on items already uploaded.
	 * Unchecking re-evaluates the upload-selected button, while checking always enables it.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, final View v, int position,
			long id) {
		CheckBox checkBox = (CheckBox)v.findViewById(R.id.uploadMediaCheckbox);
		if(checkBox != null && !backupManager.isUploading()) {
			if(!backupManager.isUploaded(v.getId())) {
				// Take action based on different checked state.
    			Button buttonSelectUpl = (Button) getView().findViewById(R.id.ButtonUploadSelect);
        		if(checkBox.isChecked()) {
					checkBox.setChecked(false);
					checkedItems.put(v.getId(), false);	
			        if(noneSelected()) {
			        	buttonSelectUpl.setEnabled(false);
			        }
			        else {
			        	buttonSelectUpl.setEnabled(true);
			        }			
				}
				else {
					checkBox.setChecked(true);
					checkedItems.put(v.getId(), true);
					buttonSelectUpl.setEnabled(true);		
				}
			}
		}
	}


	/**
	 * Disables the buttons and starts a media scan in the background; the list is rebuilt when the
	 * manager later reports state 2.
	 */
	public void refreshNewCount() {
		Logger.debug("UploadMediaMenuFragment", "Finding new count");
		disableUploadButtons();
		setSearching(false);
		BackgroundExecutor.execute(new Runnable() {
			public void run() {
				backupManager.scanMedia();
			}
		});
	}

	/**
	 * Redraws one row on the UI thread, but only when that row is still bound to this id.
	 */
	@Override
	public void onItemUpdate(final int id) 
	{
		Activity activity = getActivity();
		if(activity != null)
		{
			activity.runOnUiThread(new Runnable() {
				public void run() 
				{
					if(viewHolders!= null){
						ViewHolder holder = viewHolders.get(id);
						if(holder != null && ((Integer)holder.icon.getTag()).intValue() == id)
						{
					        Bitmap thumbnail = backupManager.getThumbnail(id);

							// Falls back to the photo or video icon when the manager has no
							// thumbnail.
							if (thumbnail != null) {
								holder.icon.setImageBitmap(thumbnail);
							} else if (!backupManager.isVideo(id)) {
								holder.icon.setImageResource(R.drawable.ws_photos);
							} else {
								holder.icon.setImageResource(R.drawable.ws_videos);
							}
							holder.label.setText(backupManager.getName(id));
							holder.subLabel.setText(backupManager.getStatusText(id));
					        // A queued item is shown checked, with progress and cancel visible; a
					        // pending one restarts its bar at 0.
					        if(!backupManager.isQueued(id)) {
					        	holder.progressBar.setVisibility(View.GONE);
					        	holder.cancelButton.setVisibility(View.GONE);
					        }
					        else {
					        	if(backupManager.isPending(id)) {
					        		holder.progressBar.setProgress(0);
					        	}
					        	if(!holder.checkBox.isChecked()) {
					        		holder.checkBox.setChecked(true);
					        		checkedItems.put(id, true);
					        	}
					        	holder.progressBar.setVisibility(View.VISIBLE);
					        	holder.cancelButton.setVisibility(View.VISIBLE);
					        }
							// Uploaded items are unchecked, and the upload-selected button is
							// re-evaluated since that may leave nothing checked.
							if(backupManager.isUploaded(id))
							{
								holder.checkBox.setChecked(false);
								checkedItems.put(id, false);
								View view = getView();
								if(view != null)
								{
									Button buttonSelectUpl = (Button) view.findViewById(R.id.ButtonUploadSelect);
							        if(noneSelected()) {
							        	buttonSelectUpl.setEnabled(false);
							        }
							        else {
							        	buttonSelectUpl.setEnabled(true);
							        }			
								}
							}
							checkUploadFinish();
						}
					}
				}
			});
		}
	}

	public void finishForcibly() {
		Logger.debug("UploadMediaMenuFragment", "finishForcely" );
		// getActivity() must be non-null here, because unlike the other callbacks this one does not check
		// it.
		getActivity().runOnUiThread( new Runnable() {
			@Override
			public void run() {
				try
				{   
					// Exceptions from exitPane are only logged, at debug level when that level is
					// enabled.
					UploadMediaMenuFragment.this.exitPane();
				}
				catch(Exception ex) {
					if(Logger.isLoggable("UploadMediaMenuFragment", 3)){
						Logger.debug("UploadMediaMenuFragment", "Exception while finishing activity forcely ",ex);
					}
				}
			}
		});	
	}
}
