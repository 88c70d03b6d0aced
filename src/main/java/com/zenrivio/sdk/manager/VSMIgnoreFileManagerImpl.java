/*
 * Lets SDK callers manage the ignore list through the manager registered as "sdk:IgnoreFileMgr" in
 * the VirusScanManager singleton. Every method looks that manager up on each call and returns
 * false, null or nothing when it is missing. IgnoreFileConverter turns VSMIgnoredFile values into
 * the manager's records and back. Change observers are wrapped in IgnoreFileChangeObserverAdapter
 * instances kept in observerMap, so unregistering can hand the same adapter back.
 */
package com.zenrivio.sdk.manager;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.ignore.IgnoreFileChangeObserverAdapter;
import com.zenrivio.sdk.ignore.IgnoreFileConverter;
import com.zenrivio.sdk.vsm.manager.VSMIgnoreFileManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.callback.IgnoreManager;
import app.callback.IgnoreManager.IgnoredFileInfo;
import app.callback.VirusScanManager;

public final class VSMIgnoreFileManagerImpl implements VSMIgnoreFileManager {

	private Context appContext;
	/**
	 * Maps each caller observer to its adapter; an entry is added only together with
	 * addIgnoreListener and removed only after removeIgnoreListener.
	 */
	private HashMap observerMap;
	
	public VSMIgnoreFileManagerImpl(final Context context){
		appContext = context.getApplicationContext();
		observerMap = new HashMap();
	}	
	
	@Override
	public final boolean add(VSMIgnoredFile ignored) {
		final String TAG="VSMIgnoreFileMgrImpl";
		IgnoreManager iMgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			iMgr = (IgnoreManager) virusMgr.getManager("sdk:IgnoreFileMgr");
		}	
		if(iMgr == null){
			McLog.INSTANCE.e(TAG, "VSM IgnoreFile Mgr is null");
			return false;
		}
		return iMgr.addIgnoredFile(IgnoreFileConverter.toIgnoreFileRecord(ignored));
	}

	@Override
	public final void clearData() {
		final String TAG="VSMIgnoreFileMgrImpl";
		IgnoreManager iMgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			iMgr = (IgnoreManager) virusMgr.getManager("sdk:IgnoreFileMgr");
		}	
		if(iMgr == null){
			McLog.INSTANCE.e(TAG, "VSM IgnoreFile Mgr is null");
			return;
		}
		// Clears the ignore list held by the manager; observerMap is left alone, so registered
		// observers stay attached.
		iMgr.clearIgnoredFiles();
	}

	@Override
	public final boolean delete(VSMIgnoredFile ignored) {
		final String TAG="VSMIgnoreFileMgrImpl";
		IgnoreManager iMgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			iMgr = (IgnoreManager) virusMgr.getManager("sdk:IgnoreFileMgr");
		}	
		if(iMgr == null){
			McLog.INSTANCE.e(TAG, "VSM IgnoreFile Mgr is null");
			return false;
		}
		return iMgr.removeIgnoredFile(IgnoreFileConverter.toIgnoreFileRecord(ignored));
	}

	@Override
	public final List getAllIgnored() {
		final String TAG="VSMIgnoreFileMgrImpl";
		IgnoreManager iMgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			iMgr = (IgnoreManager) virusMgr.getManager("sdk:IgnoreFileMgr");
		}	
		if(iMgr == null){
			McLog.INSTANCE.e(TAG, "VSM IgnoreFile Mgr is null");
			return null;
		}
		// An empty list from the manager becomes null, so callers must check for null. A non-empty
		// one is converted entry by entry into a new list of the same size; for example, two
		// IgnoredFileInfo items give two VSMIgnoredFile results.
		List ignored = iMgr.getIgnoredFiles();
		final int size = ignored.size();
		if(size != 0){
			final ArrayList result = new ArrayList(size);
			Iterator i = ignored.iterator();
			while(i.hasNext()){
				result.add(IgnoreFileConverter.toIgnoredFile((IgnoredFileInfo) i.next()));
			}
			ignored = result;
			McLog.INSTANCE.d(TAG, "VSM getAllIgnored returns with size:"+ignored.size());
		}
		else{
			McLog.INSTANCE.d(TAG, "VSM getAllIgnored list is empty");
			ignored = null;
		}
		return ignored;
	}

	@Override
	public final boolean isIgnored(String path) {
		final String TAG="VSMIgnoreFileMgrImpl";
		IgnoreManager iMgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			iMgr = (IgnoreManager) virusMgr.getManager("sdk:IgnoreFileMgr");
		}		
		if(iMgr == null){
			McLog.INSTANCE.e(TAG, "VSM IgnoreFile Mgr is null");
			return false;
		}
		// The path is handed over unchanged; a missing manager counts as not ignored.
		return iMgr.isFileIgnored(path);
	}

	@Override
	public final void registerIgnoredChangeObserver(VSMIgnoreFileChangeObserver observer) {
		final String TAG="VSMIgnoreFileMgrImpl";
		IgnoreManager iMgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			iMgr = (IgnoreManager) virusMgr.getManager("sdk:IgnoreFileMgr");
		}
		if(iMgr == null){
			McLog.INSTANCE.e(TAG, "VSM IgnoreFile Mgr is null");
			return;
		}
		// Only the first registration of an observer creates and attaches an adapter; repeated
		// calls change nothing.
		if(!observerMap.containsKey(observer)){
			IgnoreFileChangeObserverAdapter ignoreAdapter = new IgnoreFileChangeObserverAdapter(observer);
			observerMap.put(observer, ignoreAdapter);
			iMgr.addIgnoreListener(ignoreAdapter);
		}
	}

	@Override
	public final void unregisterIgnoredChangeObserver(VSMIgnoreFileChangeObserver observer) {
		final String TAG="VSMIgnoreFileMgrImpl";
		IgnoreManager iMgr = null;
		final VirusScanManager virusMgr = VirusScanManager.getInstance(appContext);
		if(virusMgr != null){
			iMgr = (IgnoreManager) virusMgr.getManager("sdk:IgnoreFileMgr");
		}
		if(iMgr == null){
			McLog.INSTANCE.e(TAG, "VSM IgnoreFile Mgr is null");
			return;
		}
		// Observers that were never registered are ignored. For known ones the listener is
		// detached before the entry is removed, so registering again later attaches a fresh
		// adapter.
		IgnoreFileChangeObserverAdapter ignoreAdapter = (IgnoreFileChangeObserverAdapter) observerMap.get(observer);
		if(ignoreAdapter != null){
			iMgr.removeIgnoreListener(ignoreAdapter);
			observerMap.remove(observer);
		}
	}
}
