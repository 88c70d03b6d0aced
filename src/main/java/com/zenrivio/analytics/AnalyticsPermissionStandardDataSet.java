/*
 * Reports whether six runtime permissions are held (camera, contacts, fine location, phone state,
 * SMS and storage) as a map from analytics key to status string. prepareData builds the map
 * synchronously on the calling thread through getLatestPermissionStatus, which checks each
 * permission with getPermissionStatus.
 */
package com.zenrivio.analytics;

import android.content.Context;
import android.os.Process;

import com.elmetor.analytics.enrichment.datasets.DataSet;
import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.zenrivio.utils.PermissionUtils;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsPermissionStandardDataSet extends DataSet {
    private final String NOT_APPLICABLE = "Not applicable";
    private final String PERMISSION_NOT_GRANTED = "No";
    private final String PERMISSION_GRANTED = "Yes";
    private Context mContext;

    public AnalyticsPermissionStandardDataSet(Context context, IConfiguration configuration) {
        super(context, configuration);
        mContext = context;
    }

    private Map<String, String> getLatestPermissionStatus(){
        HashMap map;
        map = new HashMap();
        map.put("Product_Permission_Camera", getPermissionStatus(mContext, "android.permission.CAMERA"));
        map.put("Product_Permission_Contacts", getPermissionStatus(mContext, "android.permission.READ_CONTACTS"));
        map.put("Product_Permission_Location", getPermissionStatus(mContext, "android.permission.ACCESS_FINE_LOCATION"));
        map.put("Product_Permission_Phone", getPermissionStatus(mContext, "android.permission.READ_PHONE_STATE"));
        map.put("Product_Permission_SMS", getPermissionStatus(mContext, "android.permission.READ_SMS"));
        map.put("Product_Permission_Storage", getPermissionStatus(mContext, "android.permission.READ_EXTERNAL_STORAGE"));

        return map;
    }

    /**
     * Returns "Not applicable" when PermissionUtils says runtime permissions are unsupported.
     * Otherwise it checks the permission for this process's pid and uid; any result other than
     * PackageManager.PERMISSION_GRANTED (0), such as PERMISSION_DENIED (-1), maps to "No".
     */
    private String getPermissionStatus(Context context, String permission) {
        if (!PermissionUtils.isRuntimePermissionSupported()) {
            return NOT_APPLICABLE;
        } else {
            return (context.checkPermission(permission, Process.myPid(), Process.myUid()) != 0)?PERMISSION_NOT_GRANTED:this.PERMISSION_GRANTED.toLowerCase();
        }
    }

    @Override
    protected  Map<String, String> prepareData() {
        return getLatestPermissionStatus();
    }
}
