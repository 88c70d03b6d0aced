/*
 * Forwards product link generation to the framework service named "mfe:PrLkMngr", and reports
 * itself unavailable when that lookup yields null.
 */
package com.zenrivio.stp.prlk;

import android.content.Context;

import com.zenrivio.stp.framework.Framework;
import com.zenrivio.stp.util.Utility;

public final class ProductLinkManagerDelegate implements ProductLinkManager, Utility {
	
	private final ProductLinkManager mImpl;
	
	public ProductLinkManagerDelegate(Context context) {

		//sets the instance
		mImpl = (ProductLinkManager) Framework.getInstance(context).getService("mfe:PrLkMngr");
	}
	
	@Override
	public final boolean generate(int referer, ProductLinkRPCResponseListener listener) {
		// When unavailable it returns false without calling the service, so the listener is never
		// passed on.
		return isAvailable() ? mImpl.generate(referer, listener) : false;
	}
	
	@Override
	public final boolean isAvailable() {
		return mImpl != null;
	}
}
