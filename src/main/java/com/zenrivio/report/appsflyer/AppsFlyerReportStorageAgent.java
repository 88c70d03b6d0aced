package com.zenrivio.report.appsflyer;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.storage.Storage;
import com.zenrivio.android.storage.StorageAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * AppsFlyer report storage agent.
 */
public class AppsFlyerReportStorageAgent implements StorageAgent {

	public AppsFlyerReportStorageAgent(Context context, AttributeSet attrs) {
		super();
	}

	/**
	 * Returns the {@link Storage} list of the AppsFlyer report channel.
	 * 
	 * @param context the context of the application.
	 * @return the {@link Storage} list of the AppsFlyer report channel.
	 */
	public List<Storage> getStorageItems(Context context) {
        // Always a single storage: the AppsFlyer report settings.
        List<Storage> list = new ArrayList<Storage>(1);
        list.add(new AppsFlyerReportStorage(context));
        return list;
	}

	@Override
	public Collection<Storage> getStorages(Context context) {
        // Same list as getStorageItems; a fresh list is built on every call.
        return getStorageItems(context);
	}
}
