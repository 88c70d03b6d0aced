/*
 * Builds a map of device attributes that a policy asks for, keyed by the policy's own parameter
 * tokens. getFTParams loads a serialized policy through the client from getPolicyClientV2 and
 * reads two comma-separated token lists from its general settings. It merges the lists and passes
 * them to generateFTAliasMap, which pairs each token with its last dot-separated segment. Each
 * segment is then resolved by getDataForKey into a string from DeviceUtils, the shared-ID store or
 * CspSHPContextDataClient. Values that fail StringUtils.isValidString or equal "NA" are left out.
 * A null result means the policy gave no tokens at all or an exception was raised while
 * collecting.
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import android.content.Context;

import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.internal.constants.PolicyLookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CspFTParams {
    /**
     * Tag for every Tracer line this class writes.
     */
    private static final String TAG = CspFTParams.class.getSimpleName();

    /**
     * These constants are the segment names that getDataForKey switches on, so a policy token such
     * as "a.b.os" resolves through FT_PARAMS_OS. A name with no case, such as FT_PARAMS_ACTIVATED,
     * falls through to the default and yields "NA".
     */
    public static final String FT_PARAMS_OS = "os";
    public static final String FT_PARAMS_DEV_TYPE = "dev_type";
    public static final String FT_PARAMS_PC_SYSTEM_TYPE = "pc_system_type";
    public static final String FT_PARAMS_OS_MAJOR_VERSION = "os_major_ver";
    public static final String FT_PARAMS_OS_MINOR_VERSION = "os_minor_ver";
    public static final String FT_PARAMS_OS_BUILD_NUM = "os_build_num";
    public static final String FT_PARAMS_CHASSIS_TYPE = "chassis_type";
    public static final String FT_PARAMS_LOCALE = "locale";
    public static final String FT_PARAMS_COUNTRY_CODE = "country_code";
    public static final String FT_PARAMS_FIPS_CODE = "fips_code";
    public static final String FT_PARAMS_SERVICE_PACK = "service_pack";
    public static final String FT_PARAMS_SERVICE_PACK_VER = "svc_pack_ver";
    public static final String FT_PARAMS_TIMEZONE = "timezone";
    public static final String FT_PARAMS_UTCDIFF_SECONDS = "utcdiff_seconds";
    public static final String FT_PARAMS_ANTI_MALWARE_PROVIDER = "anti_malware_provider";
    public static final String FT_PARAMS_OEM_MANUFACTURER = "oem_manufacturer";
    public static final String FT_PARAMS_OEM_MODEL = "oem_model";
    public static final String FT_PARAMS_MACHINE_NAME = "machine_name";
    public static final String FT_PARAMS_CONNECTION_TYPE = "connection_type";
    public static final String FT_PARAMS_MAC_ADDRESS_V2 = "mac_address_v2";
    public static final String FT_PARAMS_TOTAL_HD_SPACE = "total_hd_space";
    public static final String FT_PARAMS_FREE_HD_SPACE = "free_hd_space";
    public static final String FT_PARAMS_PHYSICAL_MEM = "physical_mem";
    public static final String FT_PARAMS_AVL_PHYSICAL_MEM = "avl_physical_mem";
    public static final String FT_PARAMS_SCREEN_SIZE = "screen_size";
    public static final String FT_PARAMS_DATA_RESTRICTION = "data_restriction";
    public static final String FT_PARAMS_BATTERY_STATUS = "battery_status";
    public static final String FT_PARAMS_BATTERY_LEVEL = "battery_level";
    public static final String FT_PARAMS_PROTECTION_STATUS = "protection_status";
    public static final String FT_PARAMS_LOCATION_ENABLED = "loc_enabled";
    public static final String FT_PARAMS_BROWSER = "default_browser";
    public static final String FT_PARAMS_BROWSER_DETAIL = "browser_detail";
    public static final String FT_PARAMS_MACHINE_STATUS = "machine_status";
    public static final String FT_PARAMS_BIOS_VER = "bios_ver";
    public static final String FT_PARAMS_BIOS_SERIAL_NUM = "bios_serial_num";
    public static final String FT_PARAMS_ANDROID_ID = "android_id";
    public static final String FT_PARAMS_AD_ID = "ad_id";
    public static final String FT_PARAMS_SHARED_CID = "shared_cid";
    public static final String FT_PARAMS_ACCESIBILITY_SERVICE_STATUS = "acc_svc";
    public static final String FT_PARAMS_HW_ID = "hw_id";
    public static final String FT_PARAMS_SW_ID = "sw_id";
    public static final String FT_PARAMS_PACKAGE_ID = "package_id";
    public static final String FT_PARAMS_MCC_MNC = "mcc_mnc";
    public static final String FT_PARAMS_OS_TELCO = "os_telco";
    public static final String FT_PARAMS_ACTIVATED = "activated";
    public static final String FT_PARAMS_IMEI_NO = "imei";
    public static final String FT_PARAMS_IP_ADDRESS = "ip_address";
    public static final String FT_PARAMS_PROC_NUMS = "proc_nums";
    public static final String FT_PARAMS_PROC_TYPE = "proc_type";
    public static final String FT_PARAMS_PROC_LEVEL = "proc_level";
    public static final String FT_PARAMS_LOCATION = "location";
    public static final String FT_PARAMS_RESOLUTION = "resolution";
    public static final String FT_PARAMS_SHP_DEVICE_ID = "d_id";
    public static final String FT_PARAMS_SHP_ROUTER_ID = "r_id";
    public static final String FT_PARAMS_IS_CDMA = "is_cdma";
    public static final String FT_PARAMS_IS_TABLET = "is_tablet";
    public static final String FT_PARAMS_NETWORK_ID = "network_id";

    /**
     * Pairs each full token (the key) with the text after its last dot (the value). For example,
     * "general.device.os" maps to "os", and a token with no dot, such as "os", maps to itself.
     * Tokens that fail isValidString are skipped, and a repeated token collapses into one entry
     * because it is a HashMap key.
     */
    private HashMap<String, String> generateFTAliasMap(List<String> ftParamList) {
        HashMap<String , String> ftParamMap = new HashMap<>();

        for (String param : ftParamList
        ) {
            if(StringUtils.isValidString(param)) {
                // String.split takes a regular expression, so the dot is escaped; an unescaped "."
                // would match every character. Trailing empty pieces are dropped, so "device."
                // gives the single piece "device".
                String[] ftDividers = param.split("\\.");
                String ftItem = ftDividers[ftDividers.length - 1];
                if (StringUtils.isValidString(ftItem)) {
                    ftParamMap.put(param, ftItem);
                }
            }
        }
        return ftParamMap;
    }

    /**
     * Resolves one segment name to a collected string. strVal starts as "NA", and the cases below
     * that do not assign it, along with the default, return that marker. getFTParams treats "NA"
     * as "not collected" and drops the entry.
     */
    private String getDataForKey(Context context, String param) {
        String strVal = "NA";
        switch (param) {
            case FT_PARAMS_OS:
                strVal = DeviceUtils.getDeviceOSType();
                break;
            case FT_PARAMS_DEV_TYPE:
                strVal = DeviceUtils.getDeviceType(context);
                break;
            case FT_PARAMS_OS_MAJOR_VERSION:
                strVal = DeviceUtils.getOSMajorVer();
                break;
            case FT_PARAMS_OS_MINOR_VERSION:
                strVal = DeviceUtils.getOSMinorVer();
                break;
            case FT_PARAMS_CHASSIS_TYPE:
                strVal = DeviceUtils.getChasisType();
                break;
            case FT_PARAMS_LOCALE:
                strVal = DeviceUtils.getDeviceLocale();
                break;
            case FT_PARAMS_COUNTRY_CODE:
                strVal = DeviceUtils.getCountry();
                break;
            case FT_PARAMS_ANDROID_ID:
                strVal = DeviceUtils.getAndroidId(context);
                break;
            case FT_PARAMS_AD_ID:
                strVal = DeviceUtils.getAdvertisementId(context);
                break;
            case FT_PARAMS_SHARED_CID:
                strVal = getSharedClientIds(context);
                break;
            case FT_PARAMS_HW_ID:
                strVal = DeviceUtils.getHardwareId(context);
                break;
            case FT_PARAMS_SW_ID:
                strVal = DeviceUtils.getSoftwareId(context);
                break;
            case FT_PARAMS_PACKAGE_ID:
                strVal = DeviceUtils.getPackageId(context);
                break;
            case FT_PARAMS_PROC_NUMS:
                strVal = DeviceUtils.getNoOfProc();
                break;
            case FT_PARAMS_PROC_TYPE:
                strVal = DeviceUtils.getProcType();
                break;
            case FT_PARAMS_PROC_LEVEL:
                strVal = DeviceUtils.getProcLevel();
                break;
            case FT_PARAMS_BIOS_VER:
                strVal = DeviceUtils.getBiosVersion();
                break;
            case FT_PARAMS_BIOS_SERIAL_NUM:
                strVal = DeviceUtils.getBiosSerialNumber();
                break;
            case FT_PARAMS_OEM_MANUFACTURER:
                strVal = DeviceUtils.getOEMManufacturer();
                break;
            case FT_PARAMS_OEM_MODEL:
                strVal = DeviceUtils.getOEMModel();
                break;
            case FT_PARAMS_SERVICE_PACK_VER:
                // not collected, stays "NA"
                break;
            case FT_PARAMS_ACCESIBILITY_SERVICE_STATUS:
                strVal = DeviceUtils.getAccessibilityService(context);
                break;
            // fips_code is filled with the same country value as country_code.
            case FT_PARAMS_FIPS_CODE:
                strVal = DeviceUtils.getCountry();
                break;
            case FT_PARAMS_TIMEZONE:
                strVal = DeviceUtils.getTimeZone();
                break;
            case FT_PARAMS_ANTI_MALWARE_PROVIDER:
                // not collected, stays "NA"
                break;
            case FT_PARAMS_OS_BUILD_NUM:
                strVal = DeviceUtils.getOSBuildNo();
                break;
            case FT_PARAMS_SERVICE_PACK:
                // not collected, stays "NA"
                break;
            case FT_PARAMS_UTCDIFF_SECONDS:
                strVal = DeviceUtils.getUTCDiff();
                break;
            case FT_PARAMS_MACHINE_NAME:
                strVal = DeviceUtils.getMachineName();
                break;
            case FT_PARAMS_CONNECTION_TYPE:
                // The connection type is the string form of the type object that the current
                // network reports.
                strVal = DeviceUtils.getCspNetwork(context).getType().toString();
                break;
            case FT_PARAMS_MAC_ADDRESS_V2:
                strVal = DeviceUtils.getHashedMacId(context);
                break;
            case FT_PARAMS_IP_ADDRESS:
                strVal = DeviceUtils.getIPAddress();
                break;
            case FT_PARAMS_TOTAL_HD_SPACE:
                strVal = String.valueOf(DeviceUtils.getTotalInternalMemorySize() + DeviceUtils.getTotalInternalMemorySize());
                break;
            case FT_PARAMS_FREE_HD_SPACE:
                // Free space is the sum of available internal and external storage, written as a
                // decimal string.
                strVal = String.valueOf(DeviceUtils.getAvailableInternalMemorySize() + DeviceUtils.getAvailableExternalMemorySize());
                break;
            case FT_PARAMS_PHYSICAL_MEM:
                strVal = DeviceUtils.getTotalPhysicalMem();
                break;
            case FT_PARAMS_AVL_PHYSICAL_MEM:
                strVal = DeviceUtils.getAvailablePhysicalMem();
                break;
            case FT_PARAMS_SCREEN_SIZE:
                strVal = DeviceUtils.getScreenSize(context);
                break;
            case FT_PARAMS_DATA_RESTRICTION:
                strVal = DeviceUtils.getDataRestrictionStatus(context);
                break;
            case FT_PARAMS_BATTERY_STATUS:
                strVal = DeviceUtils.getBatteryStatus(context);
                break;
            case FT_PARAMS_BATTERY_LEVEL:
                strVal = String.valueOf(DeviceUtils.getBatteryLevel(context));
                break;
            case FT_PARAMS_PROTECTION_STATUS:
                // not collected, stays "NA"
                break;
            case FT_PARAMS_LOCATION_ENABLED:
                strVal = DeviceUtils.getLocationServiceStatus(context);
                break;
            case FT_PARAMS_BROWSER:
                strVal = DeviceUtils.getDefaultBrowserWithVersion(context);
                break;
            case FT_PARAMS_BROWSER_DETAIL:
                strVal = DeviceUtils.getBrowsersName(context);
                break;
            case FT_PARAMS_MACHINE_STATUS:
                // machine_status is always the constant "1", with no lookup.
                strVal = "1";
                break;
            case FT_PARAMS_MCC_MNC:
                strVal = DeviceUtils.getMCCAndMNC(context);
                break;
            case FT_PARAMS_IMEI_NO:
                strVal = DeviceUtils.getIMEI(context);
                break;
            case FT_PARAMS_OS_TELCO:
                strVal = DeviceUtils.getTelephonyCarrier(context);
                break;
            // pc_system_type reports the same device type as dev_type.
            case FT_PARAMS_PC_SYSTEM_TYPE:
                strVal = DeviceUtils.getDeviceType(context);
                break;
            case FT_PARAMS_NETWORK_ID:
                strVal =  DeviceUtils.getCspNetwork(context).getNetworkID();
                break;
            case FT_PARAMS_IS_TABLET:
                // The tablet flag is written as "1" or "0", not as "true" or "false".
                strVal = DeviceUtils.isTablet(context)?"1":"0";
                break;
            case FT_PARAMS_LOCATION:
                strVal = DeviceUtils.getLocation(context);
                break;
            case FT_PARAMS_RESOLUTION:
                strVal = DeviceUtils.getResolution(context);
                break;
            case FT_PARAMS_SHP_DEVICE_ID:
                // A new SHP client is created for each lookup and given the current network ID. It
                // returns a cached ID, an ID fetched from the server, or "NA", and "NA" causes the
                // entry to be dropped.
                CspSHPContextDataClient contextDataClient =  new CspSHPContextDataClient(context);
                strVal =  contextDataClient.getDeviceId(DeviceUtils.getCspNetwork(context).getNetworkID());
                break;
            case FT_PARAMS_IS_CDMA:
                strVal = String.valueOf(DeviceUtils.isCDMA(context));
                break;
            case FT_PARAMS_SHP_ROUTER_ID:
                // This case reuses the variable declared in the d_id case, because all cases of a
                // switch share one scope and declaring it again would not compile.
                contextDataClient =  new CspSHPContextDataClient(context);
                strVal =  contextDataClient.getRouterId(DeviceUtils.getCspNetwork(context).getNetworkID());
                break;
                default:
                    strVal = "NA";
        }
        return  strVal;
    }

    /**
     * Returns the collected values keyed by the original policy tokens, not by the short names.
     * fileName chooses which serialized policy is read, and the lookup mode is
     * PolicyLookup.cacheServerThenDefault. The result is null when no tokens exist or when any
     * exception occurs.
     */
    public HashMap<String , String> getFTParams(Context context,String fileName) {
        HashMap<String , String> inputFTParams = new HashMap<>();
        CspPolicyClientV2 data = getPolicyClientV2(context);
        CspPolicyInfo policyInfo =  data.getSerializedPolicy(fileName, PolicyLookup.cacheServerThenDefault);
        try {
            String ftParametersString = null, ftParametersExtendedString = null;
            // With no policy, both strings stay null, become empty arrays below, and lead to the
            // null return.
            if (policyInfo != null) {
                ftParametersString = policyInfo.getPolicy().getGeneralSettings()
                        .getFtParameters();
                ftParametersExtendedString = policyInfo.getPolicy().getGeneralSettings()
                        .getFtParametersExtended();
            }
            // A null list becomes an empty array so that the two lists can be merged without null
            // checks. An empty string still splits into one empty token: "".split(",") gives [""].
            String[] ftParametersStringSplittedArray = (ftParametersString == null) ? new String[0] : ftParametersString.split(",");
            String[] ftParametersExtendedStringSplittedArray = (ftParametersExtendedString == null) ? new String[0] : ftParametersExtendedString.split(",");
            List<String> extractedTokensList = new ArrayList<>(Arrays.asList(ftParametersStringSplittedArray));
            extractedTokensList.addAll(Arrays.asList(ftParametersExtendedStringSplittedArray));

            // Only both lists being null (or no policy) makes the merged list empty. If a list is
            // "", it gives one empty token, passes this check, is then skipped by
            // generateFTAliasMap, and the method returns an empty map instead of null.
            if (extractedTokensList.isEmpty()) {
                Tracer.e(TAG, "FT Policy cannot be empty");
                return null;
            }
            HashMap<String , String> ftParamMap = generateFTAliasMap(extractedTokensList);
            // HashMap iteration order is unspecified, so the order in which tokens are resolved is
            // not the order in the policy.
            for(String ftParamKey:ftParamMap.keySet()) {
                String ftValue = ftParamMap.get(ftParamKey);
                // If the result already holds an entry keyed by the short name itself (for
                // example, a bare "os" token resolved earlier), that value is copied rather than
                // collected again. Whether this happens depends on iteration order.
                if(inputFTParams.containsKey(ftValue)) {
                    inputFTParams.put(ftParamKey, inputFTParams.get(ftValue));
                } else {
                    String strValue = getDataForKey(context,ftValue);
                    // The comparison with "NA" ignores case, so "na" from a collector is dropped
                    // too. Dropped tokens are absent from the map rather than present with a
                    // placeholder.
                    if(StringUtils.isValidString(strValue) && !"NA".equalsIgnoreCase(strValue)) {
                        inputFTParams.put(ftParamKey, getDataForKey(context,ftValue));
                    }
                }
            }
            return inputFTParams;
        } catch (Exception e) {
            Tracer.e(TAG, "Exception while getting policy to collect ftParams :" + e);
        }
        return null;
    }

    /**
     * Creates a new policy client on every call, in default mode, with its parent set to a
     * component named "contextenroll". The caller owns the returned client.
     */
    public CspPolicyClientV2 getPolicyClientV2(Context context) {
        boolean defaultModePolicyClient = true;
        CspPolicyClientV2 mPolicyClient = new CspPolicyClientV2(context, defaultModePolicyClient);
        CspComponent component = new CspComponent();
        component.setName("contextenroll");
        mPolicyClient.setParent(component);
        return mPolicyClient;
    }

    /**
     * Joins the stored shared client IDs with commas. A null join result is turned into an empty
     * string, so this never returns null.
     */
    public String getSharedClientIds(Context context) {
        String strLst = StringUtils.ArrayListToString(new CspSharedCIDStore(context).getSharedIds(), ",");
        return strLst != null ? strLst : "";
    }

}
