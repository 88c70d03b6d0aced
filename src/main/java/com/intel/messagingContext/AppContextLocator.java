/*
 * Answers typed key lookups for a messaging context: boolean, int and long keys go to
 * TrivialDeviceContext, and getObject returns one of four helper objects built once in the
 * constructor. Unknown keys fall back to false, -1 or null instead of throwing.
 */
package com.intel.messagingContext;

import android.content.Context;

import com.intel.messaging.context.AppContext;
import com.intel.messagingContext.objects.AppMonitorHelper;
import com.intel.messagingContext.objects.ThirdPartyAppHelper;
import com.intel.messagingContext.objects.TrueKeyTeaserHelper;
import com.intel.messagingContext.objects.URLMonitorHelper;

public class AppContextLocator implements AppContext {
	
	private Context mContext;
	/**
	 * Used only for its contains check; the values themselves come from TrivialDeviceContext's
	 * static getters with mContext.
	 */
	private TrivialDeviceContext mDevice;
	
	private AppMonitorHelper appMonitorHelper;
	private URLMonitorHelper urlMonitorHelper;
	private TrueKeyTeaserHelper trueKeyTeaserHelper;
	private ThirdPartyAppHelper thirdPartyAppHelper;
	
	/**
	 * The app and URL monitor helpers come from getInstance, while the teaser and third-party
	 * helpers are created fresh for each locator.
	 */
	public AppContextLocator(Context context) { 
		mContext = context;
		mDevice = new TrivialDeviceContext();
		appMonitorHelper = AppMonitorHelper.getInstance(context);
		urlMonitorHelper = URLMonitorHelper.getInstance(context);
		trueKeyTeaserHelper = new TrueKeyTeaserHelper(context);
		thirdPartyAppHelper = new ThirdPartyAppHelper(context);
	}

	@Override
	public boolean getBoolean(String key) {		
		boolean result = false;
		if(mDevice.contains(key)) {
			result = TrivialDeviceContext.getBoolean(mContext, key);
		}
		return result;
	}

	@Override
	public int getInt(String key) {
		// -1 is returned both for an unknown key and for a failed device lookup, so a caller
		// cannot tell these apart from a real -1.
		int result = -1;
		if(mDevice.contains(key)) {
			result = TrivialDeviceContext.getInt(mContext, key);
		}
		return result;
	}

	@Override
	public long getLong(String key) {
		long result = -1;
		if(mDevice.contains(key)) {
			result = TrivialDeviceContext.getLong(mContext, key);
		}
		return result;
	}

	@Override
	public Object getObject(String key) {
		Object obj = null;
		// Keys match case-insensitively, and a null key throws here, unlike the numeric getters.
		if(key.equalsIgnoreCase("Object.AppMonitorHelper")) { 
			obj = appMonitorHelper; 
		}
		else if(key.equalsIgnoreCase("Object.URLMonitorHelper")) { 
			obj = urlMonitorHelper; 
		}
		else if(key.equalsIgnoreCase("Object.TrueKeyTeaserHelper")) { 
			obj = trueKeyTeaserHelper; 
		}
		else if(key.equalsIgnoreCase("Object.ThirdPartyAppHelper")) { 
			obj = thirdPartyAppHelper; 
		}

		return obj;
	}
}
