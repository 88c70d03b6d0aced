/*
 * Contract for recording AnalyticsEvents and uploading per-app data. report and upload return
 * success flags, the getters return AppUploadInfo entries or unique app names, and getErrorInfo
 * supplies error details.
 */
package com.zenrivio.csp.internal.base.analytics;

import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;

import java.util.ArrayList;

public interface IAnalyticsModel {

    public boolean report(AnalyticsEvent eventObject);
    public boolean upload(AppUploadInfo appUploadInfo);
    public ArrayList<AppUploadInfo> getAllAppsToUpload();
    public ArrayList<String> getUniqueApps();
    public AppUploadInfo getNextAppToUpload();
    CspErrorInfo getErrorInfo();

}
