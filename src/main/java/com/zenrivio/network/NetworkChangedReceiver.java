/*
 * Forwards a network-change broadcast from the postponable base receiver to the framework
 * component registered as "mfe.network", provided that component implements NetworkChangeHandler.
 */
package com.zenrivio.network;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.framework.FrameworkComponent;
import com.zenrivio.android.framework.FrameworkHelper;
import com.zenrivio.framework.PostponableReceiver;

public class NetworkChangedReceiver extends PostponableReceiver {
	@Override
	protected void handleReceive(Context context, Intent intent) {
		final FrameworkHelper fwHelper = FrameworkHelper.getInstance(context);
		final FrameworkComponent compt = fwHelper.getComponent("mfe.network");
		// A missing component, or one of another type, means the intent is dropped without any
		// further action.
		if(null == compt || !(compt instanceof NetworkChangeHandler)) return;
		((NetworkChangeHandler) compt).handleNetworkChange(intent);
	}
}
