/*
 * Tracks, for one application and event type, when events were last uploaded and how often they
 * may be uploaded. isExpired tells whether an upload is due, and the shared comparator orders
 * entries so that due entries can be chosen.
 */
package com.zenrivio.csp.internal.base.analytics;

import com.zenrivio.csp.internal.base.utils.DeviceUtils;

import java.util.Comparator;

public class AppUploadInfo {
    String appid;
    String eventType;

    long lastUploadTime = 0;
    int uploadFrequency = 0;

    public static Comparator<AppUploadInfo> appUploadInfoComparator = new Comparator<AppUploadInfo>()
    {
        @Override
        public int compare(AppUploadInfo appUploadInfo1, AppUploadInfo appUploadInfo2)
        {
            long currentTime = DeviceUtils.getCurrentTime();
            // When both entries are due, the shorter frequency sorts first. Otherwise entries sort
            // by next due time, lastUploadTime plus uploadFrequency. For example, 1000+60=1060
            // sorts after 1020+30=1050.
            if (appUploadInfo1.isExpired(currentTime) && appUploadInfo2.isExpired(currentTime)) {
                return appUploadInfo1.getUploadFrequency() - appUploadInfo2.getUploadFrequency();
            }
            return (int) ((appUploadInfo1.getLastUploadTime() + appUploadInfo1.getUploadFrequency())
                    - (appUploadInfo2.getLastUploadTime() + appUploadInfo2.getUploadFrequency()));
        }
    };

    public String getAppid() {
        return this.appid;
    }

    public String getEventType() {
        return this.eventType;
    }

    public long getLastUploadTime() {
        return this.lastUploadTime;
    }

    public int getUploadFrequency() {
        return this.uploadFrequency;
    }

    public boolean isExpired(long currentTime) {
        // Strictly greater, so with lastUploadTime 100 and uploadFrequency 50, the time 150 is not
        // expired but 151 is.
        return currentTime > this.lastUploadTime + ((long) this.uploadFrequency);
    }

    public void setAppid(String value) {
        this.appid = value;
    }

    public void setEventType(String eventType2) {
        this.eventType = eventType2;
    }

    public void setLastUploadTime(long time) {
        this.lastUploadTime = time;
    }

    public void setUploadFrequency(int time) {
        this.uploadFrequency = time;
    }
}
