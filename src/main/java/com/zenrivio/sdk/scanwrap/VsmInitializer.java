/*
 * Forwards scan engine initialization events to an SDKVSMInitializerCallBack and attaches a
 * file-scan policy to the realtime scan service. setCallback must come before initMcsEngine or
 * notifyInitSuccess, otherwise those notifications are skipped.
 */
package com.zenrivio.sdk.scanwrap;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.mcs.engine.McsScanEngine;
import com.zenrivio.sdk.oas.ExtendedOasScanStrategy;
import com.zenrivio.sdk.vsm.SDKVSMInitializerCallBack;

import app.callback.FileScanner;
import app.callback.ScanEventListener;
import app.callback.SdkComponent2;

public class VsmInitializer implements ScanEventListener {

	private Context context;
	private SDKVSMInitializerCallBack callback;
	
	public VsmInitializer(Context context) {
		this.context = context;
	}

	@Override
	public final void initMcsEngine() {
		McLog.INSTANCE.d("DefaultVsmInitBuilder", "initMcsEngine: init Mcs Engine");
		// The engine environment is set up before the callback hears that initialization began.
		McsScanEngine.initEnv(context);
		if (callback != null) {
			callback.onInitializationBegin();
		}
	}

	public final void setCallback(SDKVSMInitializerCallBack callback) {
		this.callback = callback;
	}

	@Override
	public final void registerService(String serviceName, SdkComponent2 service) {
		// Only the service registered under this name gets the policy; it must be a FileScanner or
		// the cast throws.
		if("sdk:RealtimeScanMgr".equals(serviceName)) {
			((FileScanner) service).setPolicyProvider(new ExtendedOasScanStrategy(context));
		}
	}

	public final void notifyInitSuccess() {
		if(callback != null) {
			callback.onInitializationSuccess();
		}
	}

}
