/*
 * Builds the JSON text for a "genappevent" report. It gathers the account id and product key from
 * PolicyManager, the package id and culture from CSPUtility and the affiliate id from
 * CommonPhoneUtils. These are nested as event_data inside an event object that carries the
 * application id, the event type and a timestamp. The same five values appear twice in event_data:
 * once joined as a query-style string under applicationinfo, and once as separate keys with
 * different spellings.
 */
package com.alvavo.csp.reportevent;

import android.content.Context;

import com.alvavo.core.policy.PolicyManager;
import com.alvavo.csp.CSPUtility;
import com.zenrivio.android.logging.Logger;
import com.ixsarix.utils.CommonPhoneUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAppEvent {
	
	private static final String TAG = "GenAppEvent";
	public static final String CSP_REPORT_EVENT = "event";
	public static final String CSP_REPORT_EVENT_APPID = "ApplicationID";
	public static final String CSP_REPORT_EVENT_TYPE = "EventType";
	public static final String CSP_REPORT_EVENT_TIMESTAMP = "timestamp";
	public static final String CSP_REPORT_EVENT_DATA = "event_data";
    public static final String CSP_REPORT_EVENT_SEVERITY = "EventSeverity";
    public static final String CSP_REPORT_EVENT_METHODNAME = "MethodName";
    public static final String CSP_REPORT_EVENT_CALLERTYPE_KEY = "callertype";
    public static final String CSP_REPORT_EVENT_CALLERTYPE_VALUE = "mms";
    public static final String CSP_REPORT_EVENT_EVENT_VALUE = "1";
    public static final String CSP_REPORT_EVENT_OPENCDCDRAWER = "opendevicedrawer";
    public static final String CSP_REPORT_EVENT_CLOSECDCDRAWER = "closedevicedrawer";
    public static final String CSP_REPORT_EVENT_SHOWCDCDRAWER = "showdevicedrawer";
    public static final String CSP_REPORT_EVENT_APPLICATION_INFO = "applicationinfo";
    public static final String CSP_REPORT_EVENT_ACCTID_KEY = "acctid";
    public static final String CSP_REPORT_EVENT_PRODUCT_KEY = "productkey";
    public static final String CSP_REPORT_EVENT_PKGID_KEY = "pkgid";
    public static final String CSP_REPORT_EVENT_AFFID_KEY = "affid";
    public static final String CSP_REPORT_EVENT_CULTURE_KEY = "culture";
    public static final String CSP_REPORT_EVENT_APPINFO_ACCTID_KEY = "acctId";
    public static final String CSP_REPORT_EVENT_APPINFO_AFFID_KEY = "affID";
    public static final String CSP_REPORT_EVENT_APPINFO_CULTURE_KEY = "culture";
    public static final String CSP_REPORT_EVENT_APPINFO_PKGID_KEY = "pkgid";
    public static final String CSP_REPORT_EVENT_APPINFO_PRODUCT_KEY = "prodKey";


    /**
     * key is written into event_data with the value "1"; any string is accepted.
     */
    public String toJSONString(Context context, String appID, String key) {
		JSONObject jsonObj = new JSONObject();
        String accountId = PolicyManager.getInstance(context).getAccountId();
        String productKey = PolicyManager.getInstance(context).getProductKey();
        String packageId = CSPUtility.getPackageId(context);
        String affID = CommonPhoneUtils.getAffId(context);
        String culture = CSPUtility.getCulture();
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(CSP_REPORT_EVENT_CALLERTYPE_KEY, CSP_REPORT_EVENT_CALLERTYPE_VALUE);
			// If key matches a key written later, such as acctid, that later put overwrites it.
			jsonObject.put(key, CSP_REPORT_EVENT_EVENT_VALUE);
			// Values are joined without encoding, e.g.
			// acctId=A&prodKey=P&pkgid=K&culture=en-US&affID=F; a null value becomes the text
			// "null".
			jsonObject.put(CSP_REPORT_EVENT_APPLICATION_INFO,
                    CSP_REPORT_EVENT_APPINFO_ACCTID_KEY + "=" + accountId + "&"
                    + CSP_REPORT_EVENT_APPINFO_PRODUCT_KEY + "=" + productKey + "&"
                    + CSP_REPORT_EVENT_APPINFO_PKGID_KEY + "=" + packageId + "&"
                    + CSP_REPORT_EVENT_APPINFO_CULTURE_KEY + "=" + culture + "&"
                    + CSP_REPORT_EVENT_APPINFO_AFFID_KEY + "=" + affID);
            // org.json's put removes the mapping for a null value, so a null account id drops this
            // key while the string above still holds "null".
            jsonObject.put(CSP_REPORT_EVENT_ACCTID_KEY, accountId);
            jsonObject.put(CSP_REPORT_EVENT_PRODUCT_KEY, productKey);
            jsonObject.put(CSP_REPORT_EVENT_PKGID_KEY, packageId);
            jsonObject.put(CSP_REPORT_EVENT_AFFID_KEY, affID);
            jsonObject.put(CSP_REPORT_EVENT_CULTURE_KEY, culture);
	        
			JSONObject eventObj = new JSONObject();
			eventObj.put(CSP_REPORT_EVENT_APPID, appID);
			eventObj.put(CSP_REPORT_EVENT_TYPE,
					CSPReportEventTask.EventType.genappevent.name());
			// Seconds since the epoch as a string; for example, 12345678 ms becomes "12345".
			eventObj.put(CSP_REPORT_EVENT_TIMESTAMP, String.valueOf(System
					.currentTimeMillis() / 1000));
			eventObj.put(CSP_REPORT_EVENT_DATA, jsonObject);

			jsonObj.put(CSP_REPORT_EVENT, eventObj);
			
			Logger.info(TAG, "genapp json: " + jsonObj.toString());

		}catch (JSONException e) {
			Logger.error(TAG, "JSON Exception: " + e);
		}
		return jsonObj.toString();
	}
}
