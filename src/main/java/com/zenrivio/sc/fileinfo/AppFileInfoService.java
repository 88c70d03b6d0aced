/*
 * Keeps a list of installed, non-system apps with their usage data, label and icon, and tells
 * observers when that list changes. onStart registers this service with the usage manager and
 * queues a full LoadTask. Later app-added, app-removed and refresh events queue LoadTask,
 * RemoveTask or RefreshTask through execute. Every task calls back into the single listener field,
 * which changes items only while holding the lock on items and then notifies observers. Status
 * moves from Idle to Initializing to Initilized only through full loads, and most listener
 * callbacks do nothing while it is still Idle.
 */
package com.zenrivio.sc.fileinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.cleaner.app.AppUsageInfo2;
import com.zenrivio.cleaner.app.AppUsageListener;
import com.zenrivio.cleaner.app.AppUsageManager;
import com.zenrivio.sc.CleanerProvider;
import com.zenrivio.utils.AppIconLoader;

import java.util.ArrayList;
import java.util.List;

public class AppFileInfoService extends BaseFileInfoService implements AppUsageListener{
	/**
	 * One row of the list; isValid accepts it only when it has a non-empty label, an icon, usage
	 * info and usage stats.
	 */
	public static class AppItem{
		public AppUsageInfo2 usage;
		public Drawable icon;
		public String label;
		public boolean isValid(){
			return !TextUtils.isEmpty(label) && icon != null && usage != null && usage.usageStats != null; 
		}
	}
	
	public static enum Status{
		Idle,
		Initializing,
		Initilized
	}
	
	/**
	 * Runs a refresh: a null list asks the listener to drop cached apps that are no longer
	 * installed, while a non-null list goes to onItemsRefreshed.
	 */
	private static class RefreshTask implements Runnable {
		private List<String> packageNames = null;
		/**
		 * Set once before the task is handed to execute; the volatile field and the lock on the
		 * task let run see that value.
		 */
		private volatile Listener listener;
		private RefreshTask(List<String> packageNames){
			this.packageNames = packageNames;
		}
		private Listener getListener() {
			synchronized (this) {
				return listener;
			}
		}
		private void setListener(Listener listener) {
			synchronized (this) {
				this.listener = listener;
			}
		}	
		@Override
		public void run() {
			Listener l = getListener();
			if(l != null){
				if(packageNames == null){
					l.onCheckExisting();
				}else{
					l.onItemsRefreshed(packageNames);
				}
			}
		}
	}
	private class RemoveTask implements Runnable{
		private List<String> packageNames ;
		private volatile Listener listener;	
		
		RemoveTask(List<String> packageNames){
			this.packageNames = packageNames;
		}
		private Listener getListener() {
			synchronized (this) {
				return listener;
			}
		}
		private void setListener(Listener listener) {
			synchronized (this) {
				this.listener = listener;
			}
		}
		@Override
		public void run() {
			Listener l = getListener();
			if(l != null){
				l.onItemsRemoved(packageNames);
			}						
		}		
	}
	
	/**
	 * Builds AppItems for the given packages, or for every installed user package when none are
	 * given, and hands them to the listener.
	 */
	private class LoadTask implements Runnable {
		private volatile Listener listener;
		/**
		 * Only a full load moves the service status; a partial load only triggers observer
		 * notifications.
		 */
		private boolean fullLoad = true;
		List<AppItem> results;
		private Context context;
		private List<String> packageNames;
		LoadTask(Context context,List<String> packageNames,boolean fullLoad){
			this.context = context;
			this.packageNames = packageNames;
			this.fullLoad = fullLoad;
		}
		LoadTask(Context context, boolean fullLoad){
			this.context = context;
			this.packageNames = null;
			this.fullLoad = fullLoad;
		}
		private Listener getListener() {
			synchronized (this) {
				return listener;
			}
		}
		private void setListener(Listener listener) {
			synchronized (this) {
				this.listener = listener;
			}
		}		
		@Override
		public void run() {
			// Read once so that the same listener is used at the start and in the finally block.
			Listener listener = getListener();
			if(listener != null){
				listener.onLoadStateChanged(fullLoad);
			}		
			try {
				PackageManager pm = context.getPackageManager();
				results = new ArrayList<AppItem>();
				AppUsageManager usageManager = CleanerProvider.get(context).getAppUsageManager();
				// A null list means a full scan of the installed non-system, non-security
				// packages.
				if(packageNames == null){
					packageNames = getInstalledPackageNames();
				}
				List<AppUsageInfo2> infos = usageManager.getAppUsageInfos(packageNames);
				if(Logger.isLoggable(TAG, 3)){
					if(infos != null){
						Logger.d(TAG, "the ap infos is " + infos.size());
					}else{
						Logger.d(TAG, "the ap infos is " + infos);
					}
				}
				if (null != infos) {
					for (AppUsageInfo2 info : infos) {
						if(Logger.isLoggable(TAG, 3)){
							Logger.d(TAG,"the ap usage info is " + info);
						}
						if (info != null) {
							AppItem item = new AppItem();
							item.usage = info;
							if (info.packageInfo != null) {
								// Label and icon failures are caught per item, so one bad package
								// does not stop the loop; that item then fails isValid and is
								// skipped.
								try {
									if(info.packageInfo.applicationInfo != null){
										CharSequence name = info.packageInfo.applicationInfo.loadLabel(pm);
										if (name != null) {						
											item.label = name.toString();
										}
									}
									item.icon = AppIconLoader.loadIcon(context, info.packageInfo.packageName);
								} catch (Exception e) {
									if(Logger.isLoggable(TAG, 3)){
										Logger.d(TAG,"exception happended when get app info!" + info.packageInfo.packageName, e);
									}
								}	
							}							
							//ignore the not exist apps
							if(item.isValid())
							{
								// Usage info can still describe a package that has been
								// uninstalled, so each item is checked against the PackageManager
								// before it is kept.
								if(isAppInstalled(context,info.packageName)){
									results.add(item);
								}
							}								
						}
					}
				}
			} catch (Exception e) {
				if(Logger.isLoggable(TAG, 3)){
					Logger.d(TAG, "exception happended!",e);
				}
			}finally{
				// Runs even after an exception, so observers are still notified and a full load
				// still ends in Initilized.
				if(listener != null){
					listener.onItemsUpdated(results);
					listener.onInitialized(fullLoad);
				}
			}
		}	
	}
	private static final String TAG = "AppFileInfoService";

	/**
	 * Used as the kind of every ChangeSet this service sends.
	 */
	public static int defaultLevel = 1;
	private volatile Status status = Status.Idle;
	private Object statusLock = new Object();
	private List<AppItem> items = new ArrayList<AppItem>();
	
	/**
	 * The one callback that all tasks share; every change to items goes through it.
	 */
	private Listener listener = new Listener(){

		@Override
		public void onItemsUpdated(List<AppItem> results) {
			// Results are dropped while Idle; for example, a partial load queued by onAppsAdded
			// before any full load has started is thrown away.
			if(status == Status.Idle){
				return;
			}
			synchronized (items) {
				for (AppItem newItem : results) {
					if(Logger.isLoggable(TAG, 3)){
						Logger.d(TAG, "updateData!" + newItem.usage.packageName + ", " + newItem.label);
					}	
					// Removes any cached item with the same package name before appending the new
					// one; walking backwards keeps indices valid during removal. Updating "a" in
					// [a, b] gives [b, a].
					for(int i= items.size() -1; i >= 0; i--){
						AppItem exist = items.get(i);
						if(exist != null && newItem != null){
							if(exist.usage != null && newItem.usage != null && TextUtils.equals(exist.usage.packageName, newItem.usage.packageName)){
								items.remove(exist);
							}
						}
					}
					items.add(newItem);
				}
			}
		}

		@Override
		public void onLoadStateChanged(boolean initializing) {
			// A partial load passes false here, so the status stays as it is but observers are
			// still notified.
			if(initializing){
				status  = Status.Initializing;
			}		
			setChanged();
			notifyObservers();
		}

		@Override
		public void onInitialized(boolean fullLoad) {
			if(fullLoad){
				status = Status.Initilized;
			}	
			setChanged();
			notifyObservers();
		}

		@Override
		public void onItemsRemoved(List<String> packageNames) {
			if(status == Status.Idle){
				return;
			}
			// Observers are notified only if at least one item was removed.
			int changed = 0;
			synchronized (items) {
				for(int i = items.size() - 1; i >=0; i--){
					AppItem item = items.get(i);
					if(item.usage != null && item.usage.packageName != null && packageNames.contains(item.usage.packageName)){
						items.remove(item);
						changed = 1;
					}
				}
			}
			if(changed == 1){
				setChanged();
				notifyObservers();
			}					
		}

		@Override
		public void onItemsRefreshed(List<String> packageNames) {
			if(status == Status.Idle){
				return;
			}
			// Drops cached items that are no longer installed and strikes cached, installed names
			// out of the caller's list, which is changed in place. Requesting [a, b, c] with "a"
			// cached and installed and "b" cached but gone removes "b" from items and sends a
			// payload of [b, c].
			int hasCached = 0;
			synchronized (items) {
				for(int i = items.size() -1; i >= 0; i--){
					AppItem item = items.get(i);
					if(item.usage != null && item.usage.packageName != null){
						String pkg = item.usage.packageName;
						if(!isAppInstalled(activationNotifier,pkg)){							
							items.remove(item);
							hasCached = 1;
						}else{
							packageNames.remove(pkg);
						}
					}					
				}
			}
			if(hasCached == 1){
				setChanged();
				notifyObservers();
			}
			// Sent on every call, even when the payload is empty.
			ChangeSet changes = new ChangeSet();
			changes.kind = defaultLevel;
			changes.payload = packageNames;
			setChanged();
			notifyObservers(changes);
		}

		@Override
		public void onCheckExisting() {
			if(status == Status.Idle){
				return;
			}
			int hasCached = 0;
			// Holds the packages dropped from the cache; this list becomes the ChangeSet payload.
			List<String> removedPackages = new ArrayList<String>();
			synchronized (items) {
				for(int i = items.size() -1; i >= 0; i--){
					AppItem item = items.get(i);
					if(item.usage != null){
						String pkg = item.usage.packageName;
						if(pkg != null && !isAppInstalled(activationNotifier,pkg)){							
							hasCached = 1;
							items.remove(item);
							removedPackages.add(pkg);
						}				
					}					
				}
			}
			if(hasCached == 1){
				setChanged();
				notifyObservers();
			}
			ChangeSet changes = new ChangeSet();
			changes.kind = defaultLevel;
			changes.payload = removedPackages;
			setChanged();
			notifyObservers(changes);
		}
	};

	/**
	 * Sets this service's level to 1 on top of the base constructor.
	 */
	AppFileInfoService(Context context, String name) {
		super(context, name);
		this.level = 1;
	}

	private void startLoading(Context context){
		LoadTask task = new LoadTask(context,true);
		task.setListener(listener);
		execute(task);
		
	}
	
	private void startLoadingPackages(Context context,List<String> packageNames,boolean fullLoad){
		LoadTask task = new LoadTask(context, packageNames, fullLoad);
		task.setListener(listener);
		execute(task);
	}
	/**
	 * getApplicationInfo throws when the package is unknown, and any exception counts as not
	 * installed; an empty name or a missing PackageManager also gives false.
	 */
	private static boolean isAppInstalled(Context context,String packageName){
	    PackageManager pm = context.getPackageManager();
	    boolean installed = true;
	    try{
	    	if(TextUtils.isEmpty(packageName) || pm == null){
	    		return false;
	    	}
	        pm.getApplicationInfo(packageName, 0);
	    }catch(Exception e) {
	    	Logger.d("AppFileInfoService", "isAppExist false", e);
	        installed = false;
	    }
	    return installed;
	}
	
	/**
	 * Returns an empty list when there is no PackageManager or the query fails; an entry whose
	 * check throws is skipped, and the rest are still added.
	 */
	private List<String> getInstalledPackageNames(){
		List<String> packages = null;
		if(activationNotifier.getPackageManager() == null){
			if(Logger.isLoggable(TAG, 3)){
				Logger.d(TAG, "package manager is null" );
			}
			packages = new ArrayList<String>();
		}else{
			packages = new ArrayList<String>();
			try{
				List<ApplicationInfo> infos = activationNotifier.getPackageManager().getInstalledApplications(0);
				if(Logger.isLoggable(TAG, 3)){
					Logger.d(TAG, "the installed package size is !" + infos.size());
				}
				for(int i = 0; i < infos.size(); i++){
						ApplicationInfo info = infos.get(i);
						if(info != null){
							try{
								if(!isSecurityPackage(info.packageName) && !isSystemApp(info)){ 
									packages.add(info.packageName);
								}
							}catch(Exception e){
								if(Logger.isLoggable(TAG, 3)){
									Logger.d(TAG, "exception happened!",e);
								}							
							}
						}
				}
			}catch(Exception e){
				if(Logger.isLoggable(TAG, 3)){
					Logger.d(TAG, "exception happened!",e);
				}
				packages = new ArrayList<String>();
			}			
		}
		return packages;		
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration comes before the first load so that add and remove events during the load
		// can queue their own tasks.
		CleanerProvider.get(activationNotifier).getAppUsageManager().registerListener(this);	
		startLoading(activationNotifier);
	}

	@Override
	public void onAppsAdded(List<AppUsageInfo2> infos) {
		List<String> pkgs = new ArrayList<String>();
		for(AppUsageInfo2 item: infos){
			try{
				if(!isSystemPackage(item.packageName) && !isSecurityPackage(item.packageName)){
					pkgs.add(item.packageName);
				}		
			}catch(Exception e){
				Logger.d(TAG, "onAdd get pkg info failed", e);
			}	 			
		}
		if(Logger.isLoggable(TAG, 3)){
			for(AppUsageInfo2 item: infos){
				Logger.d(TAG, "onAdd!" + item.packageName);
			}
		}
		if(pkgs.size() > 0){
			startLoadingPackages(activationNotifier,pkgs,false);
		}
		
	}	

	/**
	 * Counts both preinstalled system apps and updated system apps as system.
	 */
	boolean isSystemApp(ApplicationInfo appinfo){
		return (appinfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (appinfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
	}

	/**
	 * Filters by package-name prefix; an empty or null name is never a security package.
	 */
	boolean isSecurityPackage(String pkg){
		return !TextUtils.isEmpty(pkg) && (pkg.startsWith("com.zenrivio") || pkg.startsWith("com.quavevex") || pkg.startsWith("com.intel"));
	}
	
	/**
	 * Throws instead of returning false, so callers must treat a failed lookup as a separate case.
	 */
	boolean isSystemPackage(String packageName) throws Exception{
		ApplicationInfo appinfo = null;
		PackageManager pm = activationNotifier.getPackageManager();
		if(pm == null){
			throw new Exception("the packageManager is die!");
		}
		appinfo = pm.getApplicationInfo(packageName, 0);
		if(appinfo == null){
			throw new Exception("the appinfo cannot be getted!" + packageName);
		}
		return isSystemApp(appinfo);
	}

	@Override
	public void onStop() {
		super.onStop();
		CleanerProvider.get(activationNotifier).getAppUsageManager().unregisterListener(this);
		
	}

	/**
	 * Removed packages are filtered only by name prefix; there is no PackageManager lookup here.
	 */
	@Override
	public void onAppsRemoved(List<String> arg0) {
		if(Logger.isLoggable(TAG, 3)){
			for(String removed: arg0){
				Logger.d(TAG, "onRemove!" + removed );
			}
		}

		if(arg0 == null || arg0.size() == 0){
			return;
		}
		List<String> pkgs = new ArrayList<String>();
		for(String item: arg0){
			try{
				if(!isSecurityPackage(item)){
					pkgs.add(item);
				}		
			}catch(Exception e){
				Logger.d(TAG, "onAdd get pkg info failed", e);
			}	 			
		}		
		if(pkgs.size() > 0){
			startRemoveTask(pkgs);
		}
	}
	
	private void startRemoveTask(List<String> pkgs){
		RemoveTask task = new RemoveTask(pkgs);
		task.setListener(listener);
		execute(task);
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		refreshAll();
	}
	
	public void refreshPackages(List<String> packageNames){
		RefreshTask task = new RefreshTask(packageNames);
		task.setListener(listener);
		execute(task);
	}
	
	public void refreshAll(){
		RefreshTask task = new RefreshTask(null);
		task.setListener(listener);
		execute(task);
	}
	
	/**
	 * Returns a copy made under the lock, so callers can iterate it without holding the lock or
	 * seeing later changes.
	 */
	public List<AppItem> getItems(){
		synchronized (items) {		
			return new ArrayList<AppItem>(items);
		}
	}
	
	/**
	 * Adds getSize for every cached item that has a package name, under the same lock that the
	 * listener uses for changes.
	 */
	public long getTotalSize(){
		long size = 0;
		if(items != null){
			synchronized (items) {
				for(int i= items.size()-1; i >= 0; i--){
					AppItem item = items.get(i);
					if(item.usage != null && item.usage.packageName != null){
						size += item.usage.getSize();
					}
				}		
			}			
		}
		
		return size;
	}
	
	public Status getStatus(){
		synchronized (statusLock) {		
			return status;
		}
	}

	// Callbacks from the background tasks into the service's item list.
	interface Listener{
		void onCheckExisting();

		void onItemsUpdated(List<AppItem> results);

		void onLoadStateChanged(boolean initializing);

		void onItemsRemoved(List<String> packageNames);

		void onInitialized(boolean fullLoad);

		void onItemsRefreshed(List<String> packageNames);
	}

	/**
	 * Extra observer payload: kind carries defaultLevel and payload carries a list of package
	 * names.
	 */
	public static class ChangeSet{
		public int kind;
		public Object payload; 
	}
}
