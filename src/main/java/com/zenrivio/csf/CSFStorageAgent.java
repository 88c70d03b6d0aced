/*
 * Storage agent that lists the call filter's five storages: settings, white list, black list,
 * keywords and rejecter data, each under its own name. The constructor first initializes PhoneData
 * with the given context.
 */
package com.zenrivio.csf;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.storage.Storage;
import com.zenrivio.android.storage.StorageAgent;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.utils.phone.data.PhoneData;

import java.util.Collection;
import java.util.LinkedList;

public class CSFStorageAgent implements StorageAgent {
	public CSFStorageAgent(Context context, AttributeSet attrs) {
		PhoneData.init(context);
	}

	@Override
	public Collection<Storage> getStorage(Context context) {
		// Each call builds a new list in the same fixed order.
		Collection<Storage> storages = new LinkedList<Storage>();
		storages.add(new SettingsStorage(context, "csf.settings"));
		storages.add(new ListStorage(context, FirewallFrame.Service.WhiteList, "csf.white"));
		storages.add(new ListStorage(context, FirewallFrame.Service.BlackList, "csf.black"));
		storages.add(new KeywordStorage(context, "csf.keyword"));
		storages.add(new RejecterStorage(context, "csf.rejecter"));
		return storages;
	}
}
