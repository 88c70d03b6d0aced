/*
 * Specializes the scan page for the user-data storage tab. It registers the user-data scan
 * categories under the category id "jfs" and sends analytics reports when the screen is shown and
 * when a clean runs. While the empty panel is attached, an inner Observer watches the cleaner's
 * FileInfoMap and the "jfs" and "app" file info objects, and refreshes the panel's label when any
 * of them changes. Attach and detach are driven by the base class's content attach and detach
 * hooks.
 */
package com.zenrivio.sc.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.cleaner.storage.StorageCleaner2;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.sc.CleanerProvider;
import com.zenrivio.sc.util.ScanCategories;
import com.zenrivio.sc.fileinfo.AppFileInfoService;
import com.zenrivio.sc.fileinfo.FileInfoMap;
import com.zenrivio.sc.fileinfo.JunkFileInfo;
import com.zenrivio.sc.resources.R;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SCUserDataFragment extends SCFileScanBaseFragment {
	private DataObserver dataObserver;
	private final String logTag = "SCUserDataFragment";

	// builds the report action text from the cleaned category keys
	private String startDelete(HashMap<String, List<StorageCleaner2.CleanItem>> cleanItems){
		// For example, keys ext.bigfile and ext.sysdownload give "Bigfile Sys-download",
		// ext.bigfile alone gives "Bigfile", and null or empty input gives an empty string.
		String deleteString = "";
		if (cleanItems == null || cleanItems.size() <= 0)
			return deleteString;
		StringBuffer sb = new StringBuffer();
		if (cleanItems.containsKey("ext.bigfile")) {
			sb.append("Bigfile ");
		}
		if (cleanItems.containsKey("ext.sysdownload")) {
			sb.append("Sys-download ");
		}
		deleteString = sb.toString().trim();
		return deleteString;
	}

	@Override
	public void onViewCreated(View contentView, Bundle savedInstanceState) {
		super.onViewCreated(contentView, savedInstanceState);
		Activity activity = getActivity();
		if(activity!=null) {
			ReportFactory.report(activity.getApplicationContext(), "Performance - Storage - User Data",
					"Performance", null, true, null);
		}
	}

	@Override
	void applyCategories(HashMap<String, List<StorageCleaner2.CleanItem>> cleanItems) {
		Activity activity = getActivity();
		if(activity != null) {
			Context context = activity.getApplicationContext();

			ReportClient reportClient = new ReportTrackerImpl(context);
			if (!reportClient.isEnabled()) {
				return;
			}
			int numberOfItems = cleanItems.size();
			if (Logger.isLoggable(logTag, 3))
				Logger.debug(logTag, "numberOfItems: " + numberOfItems);
			Report report = ReportFactory.create("event");
			report.putField("event", "performance_storage_clean");
			report.putField("category", "Storage");
			report.putField("action", startDelete(cleanItems));
			report.putField("value", String.valueOf(numberOfItems));
			report.putField("feature", "Performance");
			report.putField("screen", "Performance - Storage - User Data");
			report.putField("interactive", String.valueOf(true));
			report.putField("userInitiated", String.valueOf(true));
			report.putField("desired", String.valueOf(true));
			reportClient.report(report);
		}
	}

	@Override
	protected void showLoading(){

		// Appends each user-data category key to the inherited categoryKeys and sets the tab name,
		// which refresh later puts into the label.
		for (String category : ScanCategories.USER_DATA_CATEGORIES) {
			categoryKeys.add(category);
		}

		categoryName = getString(R.string.sc_space_indicator_tab_name_user_data);
	}

	@Override
	protected void onInitialize(Context appContext) {
		super.onInitialize(appContext);
		// Matches the "jfs" key that DataObserver.refresh reads from the FileInfoMap.
		categoryId = "jfs";
	}

	@Override
	protected void onContentDetached(View contentView) {
		if (dataObserver != null) {
			dataObserver.detach();
			dataObserver = null;
		}
	}

	@Override
	protected void onContentAttached(View contentView) {
		super.onContentAttached(contentView);
		Activity activity = getActivity();
		// The null check keeps one observer per attached content view; onContentDetached clears
		// the field so a later attach creates a new one.
		if (activity != null && dataObserver == null) {
			dataObserver = new DataObserver(activity, contentView);
			dataObserver.attach();
		}
	}

	/**
	 * Watches the FileInfoMap plus the "jfs" and "app" file info objects for as long as the empty
	 * panel is attached. Any change triggers a refresh of the panel's label.
	 */
	private class DataObserver implements Observer {
		private boolean attached;
		private Context context;
		private View view;
		private AppFileInfoService appInfo;
		private JunkFileInfo fileInfo;

		private DataObserver(Context context, View view) {
			this.context = context;
			this.view = view;
		}

		/**
		 * Idempotent through the attached flag. It subscribes to the map first, then refresh
		 * subscribes to the current file info objects.
		 */
		private void attach() {
			if (!attached) {
				attached = true;
				FileInfoMap fileInfoMap = CleanerProvider.getInstance(context).getCleaner().getFileInfoMap();
				fileInfoMap.addObserver(this);
				refresh(view);
			}
		}

		/**
		 * Looks up the current file info objects each time, so a replaced object in the map gets
		 * picked up and observed.
		 */
		private void refresh(View actionView) {

			Activity activity = getActivity();
			if(activity != null) {
				Context context1 = activity.getApplicationContext();

				FileInfoMap fileInfoMap = CleanerProvider.getInstance(context1).getCleaner().getFileInfoMap();
				if (fileInfoMap != null) {
					setFileInfo((JunkFileInfo) fileInfoMap.getFileInfo("jfs"));
					setAppInfo((AppFileInfoService) fileInfoMap.getFileInfo("app"));
				}
				setLabelText(context1, actionView, R.string.sc_space_indicator_no_files_to_delete, categoryName);
			}

		}

		private void setAppInfo(AppFileInfoService appFileInfo) {
			// Compares by identity: the same object is not registered twice, and a new one is
			// registered when it arrives.
			if (appInfo != appFileInfo) {
				appInfo = appFileInfo;
				if (appInfo != null)
					appInfo.addObserver(this);
			}
		}

		private void setFileInfo(JunkFileInfo fileInfo) {
			if (this.fileInfo != fileInfo) {
				this.fileInfo = fileInfo;
				if (this.fileInfo != null)
					this.fileInfo.addObserver(this);
			}
		}

		/**
		 * Unsubscribes from all three observables and drops the references.
		 */
		private void detach() {
			if (attached) {
				attached = false;
				FileInfoMap fileInfoMap = CleanerProvider.getInstance(context).getCleaner().getFileInfoMap();
				fileInfoMap.deleteObserver(this);
				if (fileInfo != null) {
					fileInfo.deleteObserver(this);
					fileInfo = null;
				}
				if (appInfo != null) {
					appInfo.deleteObserver(this);
					appInfo = null;
				}
			}
		}

		/**
		 * Refresh is posted through TaskRunner and checks attached when it runs, so an update
		 * arriving just before detach does not touch the released view.
		 */
		public void update(Observable observable, Object data) {
			TaskRunner.post(new Runnable() {
				public void run() {
					if (attached) {
						refresh(view);
					}
				}
			});
		}
	}
}
