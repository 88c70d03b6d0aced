package com.zenrivio.sdk.update;

import app.callback.UpdateManager.UpdateRequest;
import com.zenrivio.mcs.engine.McsEnv.McsProxy;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateProxy;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager.VSMUpdateRequest;

/**
 * Implementation of update request task
 *
 */
public final class McsUpdateRequestTask extends UpdateRequest {
	/**
	 * Request using which task is created
	 */
	private VSMUpdateRequest request;
	
	// ////////-->> helper methods : Update Manager Utilities - START <<--///////////
	/**
	 * Converts the request's proxy to an MCS proxy
	 * 
	 * @param aRequest
	 * @return MCS proxy, or null if the request has none
	 * @see VSMUpdateRequest
	 * @see VSMUpdateProxy
	 */
	private static McsProxy toMcsProxy(VSMUpdateRequest aRequest) {
		McsProxy proxy = null;
		
		if( aRequest != null ) {
			VSMUpdateProxy pProxy = aRequest.getProxy();
			
			if( pProxy != null ) {
				proxy = new McsProxy();
				// Any proxy type other than SOCKS is treated as HTTP.
				McsProxy.PROXY_TYPE type = 
					(VSMUpdateProxy.PROXY_TYPE.SOCKS == pProxy.getProxyType()) ? 
							McsProxy.PROXY_TYPE.SOCKS : 
							McsProxy.PROXY_TYPE.HTTP;
					
				proxy.mProxyType = type;
	            proxy.mAddress = pProxy.mProxyAddress;
	            
	            McsProxy.AUTH_TYPE authType;
	            
	            // SOCKS proxies always get no authentication, even if credentials are set; the
	            // user name and password are still copied.
	            if( McsProxy.PROXY_TYPE.SOCKS == type ) {
	            	authType = McsProxy.AUTH_TYPE.SOCKS_NONE;
	            } else {
	            	// Only BASIC maps to HTTP basic auth; every other HTTP auth type falls back to
	            	// none.
	            	authType = ( pProxy.mHttpProxyAuthType == 
	            				VSMUpdateProxy.HTTP_PROXY_AUTH_TYPE.BASIC) ? McsProxy.AUTH_TYPE.HTTP_BASIC : 
	            					McsProxy.AUTH_TYPE.HTTP_NONE;
	            }
	            proxy.mAuthType = authType;
	            proxy.mPort = pProxy.mProxyPort;
	            proxy.mUserName = pProxy.mProxyUserName;
	            proxy.mPassword = pProxy.mProxyPassword;
			}
		}
		return proxy;
	}
	// ////////-->> helper methods : Update Manager Utilities - END <<--///////////

	// /////////////////////-->> Public API - START <<--///////////////////////
	/**
	 * Constructor
	 * 
	 * @param aRequest
	 * @param aCmdId
	 * @param aEMUrl
	 * @param aSadsUrl
	 * @param aSadsLocale
	 * @param aConfigXml
	 * @param aProductName
	 * @param aSkipCatalog
	 * @param aReason
	 */
	public McsUpdateRequestTask(VSMUpdateRequest aRequest, int aCmdId, 
			String aEMUrl, String aSadsUrl, String aSadsLocale, 
			String aConfigXml, String aProductName, boolean aSkipCatalog, int aReason) {
		// The proxy is built before super runs because a constructor may call only static code
		// ahead of super. aCmdId, aSadsLocale and aProductName are accepted but not forwarded; the
		// third and sixth arguments are always null.
		super(2, aEMUrl, aSadsUrl, null, 
				aConfigXml, null, toMcsProxy(aRequest), 
				aSkipCatalog, aReason);
		// Kept so the state adapter can hand the original request back to observers.
		request = aRequest;
	}

	/**
	 * Returns the request associated with 
	 * current UpdateTask
	 * 
	 * @return VSMUpdateRequest
	 */
	public final VSMUpdateRequest getRequest() {
		return request;
	}
	// /////////////////////-->> Public API - END <<--///////////////////////
}
