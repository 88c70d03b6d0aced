/*
 * Sends GET and POST requests through HttpURLConnection with a standing set of default, tracking,
 * PP-version and security-token headers, and records each call as a telemetry session. The
 * constructor fills the headers map once per instance. doHttpGet and doHttpPost add security
 * tokens, and a content type for POST, to that same map, run doHttpCall, then accept only 2xx or
 * 304 codes and throw CspHttpException otherwise. doHttpCall replaces the response field, sends
 * stored cookies, and reads the body or the error body. It keeps returned cookies in a static
 * persistent CookieManager and always reports the telemetry session.
 */
package com.zenrivio.csp.internal.base.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.instabug.apm.networkinterception.URLConnectionHandler;
import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.CspTelemetrySessionWrap;
import com.zenrivio.csp.internal.base.CspTokenKeyStore;
import com.zenrivio.csp.internal.base.McCSPClientImpl;
import com.zenrivio.csp.sdk.CspHttpException;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.metering.CspPPInfoClient;
import com.zenrivio.csp.internal.base.security.CspSecurityContext;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.constants.SecurityToken;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CspHttpClient extends CspComponent {
	
	private static final String TAG = "CspHttpClient";
	public static final String HTTP_HEADER_IF_NONE_MATCH = "If-None-Match";	
	public static final String HTTP_CONTENT_TYPE_KEY = "Content-Type";
	public static final String HTTP_CONTENT_TYPE_APPLICATION_JSON = "application/json";
	public static final String HTTP_CONTENT_TYPE_APPLICATION_TEXT = "application/text";
	public static final String HTTP_HEADER_PACKAGE_NAME = "PP-PackageName";
	public static final String HTTP_HEADER_PACKAGE_VERSION = "PP-Version";
	private static final String COOKIE = "Cookie";
	private static final String COOKIES_HEADER = "Set-Cookie";
	private static CookieManager mCookieManager;
	/**
	 * Package name and version are resolved once per process and reused. The lookup repeats only
	 * while the version is still null, for example after a failed lookup.
	 */
	private static String packageName=null;
	private static String packageVersion=null;
	/**
	 * Passed to setConnectTimeout, which takes milliseconds, so a connect waits up to 30 seconds.
	 */
	public static final int CONNECTION_TIMEOUT_SEC=30000;
	
	private Context mContext;
	private String trackAppId;
	private CspHttpResponse response;
	/**
	 * Headers last for the life of the instance: tokens and content types added by one call stay
	 * for the next.
	 */
	private HashMap<String, String> headers;
	private ArrayList<Integer> errorsToIgnore;
	private String serviceName;
    private boolean addSecurityTokens = true;
	private boolean disableTelemetryLogging = false;

	
	public CspHttpClient(Context context, String trackAppId, String serviceName) {
		mContext=context;
		this.trackAppId = trackAppId;
		this.serviceName = serviceName;
	    name = "http = ";
		headers = new HashMap<String, String>();
		headers.put("CSP-Version", "android - " + CoreUtils.getVersionName());
		headers.put("CSP-DeviceTime", String.valueOf(DeviceUtils.getCurrentTime()));
		headers.put("CSP-Locale", DeviceUtils.getDeviceLocale());
		
		if(packageVersion==null)
		{
			packageName= mContext.getPackageName();
			try {
				PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
				packageVersion = packageInfo.versionName;

			} catch (Exception e) {
				Tracer.e(TAG, e.getMessage());
			}
		}
		headers.put(HTTP_HEADER_PACKAGE_NAME, packageName);
		headers.put(HTTP_HEADER_PACKAGE_VERSION, packageVersion);
		// With a track app id, each entry of the cached PP version map is sent as its own header
		// and may overwrite a default header of the same name.
		if (null != this.trackAppId) {
			headers.put("CSP-TrackAppId", this.trackAppId);
			HashMap<String, String> ppInfo = CspPPInfoClient.getInstance (mContext).getPPVersion (this.trackAppId);
			if ((ppInfo != null) && (ppInfo.size() != 0)) {
				headers.putAll(ppInfo);
			}
		}
		
		// Created once and shared by every instance through the static field; the persistent store
		// keeps cookies beyond this object.
		if (mCookieManager == null) {
			mCookieManager = new CookieManager(new PersistentCookieStore(mContext), CookiePolicy.ACCEPT_ALL);
		}
	}
	
	/**
	 * Returns false for a null key or value or an empty key. An existing header with the same key
	 * is overwritten.
	 */
	public boolean addHTTPHeader(String key, String value) {
		if (key == null || value == null || key.isEmpty()) {
			return false;
		}
		
		headers.put(key, value);
		return true;
	}

	/**
	 * Status codes in this list still fail the request but skip the REST FAILURE error push. A
	 * null or empty list pushes for every code.
	 */
	public void disableReportingForErrors( ArrayList<Integer> errCodes) {
		errorsToIgnore = errCodes;
	}
	
	public void disableTelemetryLogging() {
		disableTelemetryLogging = true;
	}

	public CspHttpResponse doHttpGet(String url, String storeId) throws CspHttpException {
		// A missing store id skips the request and returns the previous response, which is null
		// before any call.
		if (storeId == null || storeId.isEmpty()) {
			return response;
		}

		// Adding CSP Security tokens to the Header
        if (addSecurityTokens) {
            addSecurityTokens("GET", "", storeId);
        }
		
		doHttpCall(url, "GET", "");
		
		if (isValidResponse()) {
			return response;
		}
		
		Tracer.e(TAG, "Error in doHttpGet Response is :" + response.getResponse()+ ", response code :" + response.getResponseCode());
		throw new CspHttpException("Network Error : Not Valid Response from Server",
		        response.getResponse(), response.getResponseCode());
	}

	public CspHttpResponse doHttpPost(String url, String jsonData, String contentType, String storeId) throws CspHttpException {
		if (url == null || url.isEmpty() || storeId == null || storeId.isEmpty()) {
			return response;
		}

		// Adding CSP Security tokens to the Header
        if (addSecurityTokens) {
            addSecurityTokens("POST", jsonData, storeId);
        }
		
		// The content type stays in the headers map, so a later GET on this instance also sends
		// it.
		if (contentType != null) {
			headers.put(HTTP_CONTENT_TYPE_KEY, contentType);
		}
		
		doHttpCall(url, "POST", jsonData);
		
		if (isValidResponse()) {
			return response;
		}
		
		Tracer.e(TAG, "Error in doHttPost Response is :" + response.getResponse()+ ", response code :" + response.getResponseCode());
		throw new CspHttpException("Network Error : Not Valid Response from Server",
				response.getResponse(), response.getResponseCode());
	}
	
	public CspHttpResponse getCspHttpResponse() {
		return response;
	}
	
	/**
	 * Example: 200, 204 and 304 are accepted, while 301 or 404 makes the caller throw with the
	 * body and code.
	 */
	private boolean isValidResponse() {
		if ((response.responsecode >= 200 && response.responsecode < 300) || response.responsecode == 304) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Example: with an ignore list of [404], a 404 failure is not pushed and a 500 failure is.
	 */
	private boolean isCloudLoggingEnabled(int errCode) {
		if (errorsToIgnore == null) {
			return true;
		}
		
		if (errorsToIgnore.isEmpty()) {
			return true;
		}
		
		return !(errorsToIgnore.contains(errCode));
	}
	
	private void doHttpCall(String url, String method, String body) {
		String URL=null;
		 DataOutputStream dos = null;
		 InputStream is = null;
         InputStreamReader instr = null;
         BufferedReader bufferReader = null;
         
         try {
        	 // Normalizing removes dot segments, so a path /a/../b becomes /b. A URL that URI
        	 // rejects is used as given.
        	 URL = URI.create(url).normalize().toString();
         } catch (IllegalArgumentException e)
         {
        	 Tracer.e(TAG, e.getMessage());
        	 URL=url;
         }
         
         Tracer.i(TAG, "URL is :"+URL);
         Tracer.i(TAG, "body is :"+body);
         // Each call builds a new response, so nothing from an earlier request is carried over.
         response = new CspHttpResponse();
         CspTelemetrySessionWrap wrap = new CspTelemetrySessionWrap();
		if (this.disableTelemetryLogging) {
			wrap.DISABLE_TELEMETRY_SESSION();
		}
         try {
			 // Telemetry falls back to a placeholder app id. The hit key uses the service name, or
			 // else the full URL.
			 String reportTargerAppId = (this.trackAppId != null && !this.trackAppId.isEmpty()) ? this.trackAppId : "<TRACK_APP_ID>";
			 String httpHit = (this.serviceName != null && !this.serviceName.isEmpty()) ? this.serviceName : URL;
			 wrap.setOrigin(reportTargerAppId, module, getParentComponent(), "CspHttpClient.doHttpCall");

			 URL url1=new URL(URL);
			 HttpURLConnection connection = (HttpURLConnection)URLConnectionHandler.openConnection(url1);
			 // Only POST opens an output stream; GET sends no body.
			 if(method.compareTo("POST")==0)
			 {
				 connection.setDoInput(true);                
				 connection.setDoOutput(true);
			 }
			 connection.setRequestMethod(method);
			 connection.setConnectTimeout(CONNECTION_TIMEOUT_SEC);
			 for (String headerKey : headers.keySet()) {
				 Tracer.i(TAG, "Header is :"+headerKey);
				 connection.setRequestProperty(headerKey, headers.get(headerKey));

			 }
			 // The cookies the store holds for this URI are joined with ";" into one Cookie
			 // header.
			 if(mCookieManager.getCookieStore().get(url1.toURI()).size()>0)
			 {
				 connection.setRequestProperty(COOKIE,
						 TextUtils.join(";", mCookieManager.getCookieStore().get(url1.toURI())));
			 }
			 if(method.compareTo("POST")==0)
			 {
				 dos = new DataOutputStream(connection.getOutputStream());
				 dos.write(body.getBytes("UTF-8"));
				 dos.flush();
			 }
			
		     // For codes of 400 and above getInputStream throws, so the catch reads the error
		     // stream instead and records the hit as failed.
		     int code = connection.getResponseCode();
		     String errorMessage = null;

		     try {
			     wrap.PUSH_BINARY("Hit." + httpHit, true);

			     is = connection.getInputStream();
			     instr = new InputStreamReader(is);
	       
			     bufferReader = new BufferedReader(instr);
		     } catch (Exception ex) {
		    	 // read the error body instead of the regular response
		    	 errorMessage = ex.getMessage();
		    	 wrap.PUSH_BINARY("Hit." + httpHit, false);
		    	 bufferReader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
		    	 Tracer.d(TAG, "Exception in  doHttpCall() :" + ex.getMessage());
		     }
       
		     StringBuilder sb = new StringBuilder();
		     String line = null; 
		     
		     // readLine drops line breaks, so a body of several lines is joined into one string.
		     while ((line = bufferReader.readLine()) != null) {
		    	 sb.append(line);
		     }

		     String RouterName = sb.toString();
		     // An error is pushed only when the body came from the error stream and the code is
		     // not ignored.
		     if(null != errorMessage && isCloudLoggingEnabled(code))
		     {
		    	 HashMap<String, String> detailedInfoMap = new HashMap<String, String>();
		    	 detailedInfoMap.put("response", RouterName);
		    	 detailedInfoMap.put("error", errorMessage);
		    	 wrap.PUSH_ERROR("REST FAILURE:service:=" +this.serviceName+"|httpstatus:"+code,
		    			 detailedInfoMap);
		     }
		     // Every literal "<BR>" is stripped from the stored body.
		     response.setResponse(RouterName.replaceAll("\\<BR>", ""));
		     response.setResponseCode(code);
		     Tracer.i(TAG, "URL is :"+URL);
		     Tracer.i(TAG, "Response code  is :"+response.getResponseCode());
		     Tracer.i(TAG, "Response  is :"+response.getResponse());
		     
		     try {
		         Map<String, List<String>> responseHeaders = connection.getHeaderFields();
		         response.setResponseHeaders(responseHeaders);
		         List<String> cookieList = responseHeaders.get(COOKIES_HEADER);
		         if (null != cookieList)
		         {
		        	 for (String cookieTemp : cookieList)
		        	 {
		        		 // Only the first cookie parsed from each Set-Cookie value is stored.
		        		 mCookieManager.getCookieStore().add(url1.toURI(), HttpCookie.parse(cookieTemp).get(0));
		        	 }
		         }
			}catch (Exception ex) {
				// A header failure replaces the body already stored with the exception message,
				// while the status code stays set.
				response.setResponse(ex.getMessage());
				Tracer.e(TAG, "Exception while reading response headers : " + ex.getMessage());
			}
				
		} catch(Exception e) {
	        	// Any earlier failure, such as a malformed URL or a refused connection, leaves the
	        	// exception message as the response text.
	        	response.setResponse(e.getMessage());
	        	Tracer.d(TAG, "Exception in  doHttpCall() :"+e.getMessage());
		} finally {
			if (null != dos)
				try {
					dos.close();
				} catch(Exception e) {}
			// Closing the BufferedReader also closes the reader and stream beneath it.
			if (null != bufferReader)
				try {
					bufferReader.close();
				} catch(Exception e) {}
			if (null != is)
				try {
					is.close();
				} catch(Exception e) {}

			// The session is reported on every path, failures included.
			wrap.report();
		}
   }
    
    /**
     * Tokens are built from the method, the body, and the current device date, name and IP. Each
     * is written into the headers map, overwriting any earlier token with the same key. A missing
     * device id becomes an empty string, and a missing key store adds no tokens. Any exception is
     * logged, and the request still goes out without tokens.
     */
    private void addSecurityTokens(String method, String content, String storeId) {
		try {
			// Adding CSP Security tokens to the Header
			CspTokenKeyStore tokenKeyStore =  CspTokenKeyStore.getTokenKeyStore(mContext, storeId);
			String deviceId = McCSPClientImpl.getInstance(mContext).getCachedDeviceId();
			if (deviceId == null || deviceId.isEmpty()) {
				deviceId = "";
			} 

			if (tokenKeyStore != null) {
				CspSecurityContext ctx = new CspSecurityContext(tokenKeyStore.getAppKey(), tokenKeyStore.getSharedKey(),deviceId,tokenKeyStore.getSecurityVersion(),
						tokenKeyStore.getSecurityType(), tokenKeyStore.getSecureHashIterationCount(), tokenKeyStore.getSecurePaddingLength());
				for (SecurityToken t : ctx.getTokens(method, content, DeviceUtils.getDeviceDate(0L),
						DeviceUtils.getMachineName(), DeviceUtils.getMachineIp(),true)) {
					headers.put(t.getKey(), t.getValue());
				}
			}
		} catch (Exception e) {
			Tracer.e(TAG, "Exception in addSecurityTokens() : " + e.getMessage());
		}
    }

    /**
     * Passing false makes later GET and POST calls send no security tokens.
     */
    public void setAddSecurityTokens(boolean addSecurityTokens) {
        this.addSecurityTokens = addSecurityTokens;
    }
}
