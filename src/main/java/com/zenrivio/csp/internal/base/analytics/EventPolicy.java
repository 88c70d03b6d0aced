/*
 * Holds the settings that a policy defines for one event type. They cover whether the event is
 * enabled and how often it uploads, filtering by blocked source ids, modules and regex rules,
 * raw-format support and raw columns, size limits and sampling of rejected events, plus url lists,
 * metering nodes and batch size. AnalyticsPolicy returns instances from
 * CspPolicySerializer.getEventPolicy, and the rest of the class is plain storage. The setters keep
 * the list references they receive without copying them, and the getters hand back those same
 * lists, so changes made through either side are visible in the policy.
 */
package com.zenrivio.csp.internal.base.analytics;

import java.util.ArrayList;

public class EventPolicy {
    private static final String TAG = EventPolicy.class.getSimpleName();
    boolean areFiltersBlackList;
    ArrayList<String> blockedSourceIds;
    int eventUploadInterval;
    boolean isEventEnabled;
    boolean isJsonToRawEnabled;
    boolean isRawSupportEnabled;
    boolean isSamplingEnabledForRejectedEvent;
    boolean isSizeRestrictionEnabled;
    int maxBatchUploadSize;
    int maxEventSize;
    ArrayList<String> meteringNodes;
    ArrayList<String> modulesList;
    String policyId;
    ArrayList<String> rawColumnsList;
    /**
     * Unlike the plain lists, this can also be created on demand by loadRegExList.
     */
    RegexRulesList regExList;
    boolean reportSizeRejectedEvent;
    int samplingSize;
    ArrayList<String> sdUrlList;

    public boolean areFiltersBlackList() {
        return this.areFiltersBlackList;
    }

    public ArrayList<String> getBlockedSourceIds() {
        return this.blockedSourceIds;
    }

    public int getEventUploadInterval() {
        return this.eventUploadInterval;
    }

    public int getMaxBatchUploadSize() {
        return this.maxBatchUploadSize;
    }

    public int getMaxEventSize() {
        return this.maxEventSize;
    }

    public ArrayList<String> getMeteringNodes() {
        return this.meteringNodes;
    }

    public ArrayList<String> getModulesList() {
        return this.modulesList;
    }

    public String getPolicyId() {
        return this.policyId;
    }

    public ArrayList<String> getRawColumnsList() {
        return this.rawColumnsList;
    }

    public RegexRulesList getRegExList() {
        return this.regExList;
    }

    public int getSamplingSize() {
        return this.samplingSize;
    }

    public ArrayList<String> getSdUrlList() {
        return this.sdUrlList;
    }

    public boolean isEventEnabled() {
        return this.isEventEnabled;
    }

    public boolean isJsonToRawEnabled() {
        return this.isJsonToRawEnabled;
    }

    public boolean isRawSupportEnabled() {
        return this.isRawSupportEnabled;
    }

    public boolean isReportSizeRejectedEvent() {
        return this.reportSizeRejectedEvent;
    }

    public boolean isSamplingEnabledForRejectedEvent() {
        return this.isSamplingEnabledForRejectedEvent;
    }

    public boolean isSizeRestrictionEnabled() {
        return this.isSizeRestrictionEnabled;
    }

    public void loadRegExList(String rules) {
        // Creates the rule list on first use, then passes the rules text to RegexRulesList.load
        // for that same instance.
        if (this.regExList == null) {
            this.regExList = new RegexRulesList();
        }
        this.regExList.load(rules);
    }

    /**
     * Sets every flag and number back to false or 0 and leaves policyId unchanged. The lists and
     * the regex rules are cleared in place rather than replaced, so a list passed in through a
     * setter is emptied for its other holders too, and all of them must already be set before this
     * runs.
     */
    public void reset() {
        this.isEventEnabled = false;
        this.eventUploadInterval = 0;
        this.areFiltersBlackList = false;
        this.isRawSupportEnabled = false;
        this.isJsonToRawEnabled = false;
        this.blockedSourceIds.clear();
        this.modulesList.clear();
        this.regExList.clear();
        this.rawColumnsList.clear();
        this.isSizeRestrictionEnabled = false;
        this.reportSizeRejectedEvent = false;
        this.maxEventSize = 0;
        this.isSamplingEnabledForRejectedEvent = false;
        this.samplingSize = 0;
        this.sdUrlList.clear();
        this.meteringNodes.clear();
        this.maxBatchUploadSize = 0;
    }

    public void setAreFiltersBlackList(boolean areFiltersBlackList2) {
        this.areFiltersBlackList = areFiltersBlackList2;
    }

    public void setBlockedSourceIds(ArrayList<String> blockedSourceIds2) {
        // Stores the caller's list itself, so later edits to that list change this policy.
        this.blockedSourceIds = blockedSourceIds2;
    }

    public void setEventEnabled(boolean eventEnabled) {
        this.isEventEnabled = eventEnabled;
    }

    public void setEventUploadInterval(int eventUploadInterval2) {
        this.eventUploadInterval = eventUploadInterval2;
    }

    public void setJsonToRawEnabled(boolean jsonToRawEnabled) {
        this.isJsonToRawEnabled = jsonToRawEnabled;
    }

    public void setMaxBatchUploadSize(int maxBatchUploadSize2) {
        this.maxBatchUploadSize = maxBatchUploadSize2;
    }

    public void setMaxEventSize(int maxEventSize2) {
        this.maxEventSize = maxEventSize2;
    }

    public void setMeteringNodes(ArrayList<String> nodes) {
        this.meteringNodes = nodes;
    }

    public void setModulesList(ArrayList<String> modulesList2) {
        this.modulesList = modulesList2;
    }

    public void setPolicyId(String policyId2) {
        this.policyId = policyId2;
    }

    public void setRawColumnsList(ArrayList<String> rawColumnsList2) {
        this.rawColumnsList = rawColumnsList2;
    }

    public void setRawSupportEnabled(boolean rawSupportEnabled) {
        this.isRawSupportEnabled = rawSupportEnabled;
    }

    public void setRegExList(RegexRulesList regExList2) {
        this.regExList = regExList2;
    }

    public void setReportSizeRejectedEvent(boolean reportSizeRejectedEvent2) {
        this.reportSizeRejectedEvent = reportSizeRejectedEvent2;
    }

    public void setSamplingEnabledForRejectedEvent(boolean samplingEnabledForRejectedEvent) {
        this.isSamplingEnabledForRejectedEvent = samplingEnabledForRejectedEvent;
    }

    public void setSamplingSize(int samplingSize2) {
        this.samplingSize = samplingSize2;
    }

    public void setSdUrlList(ArrayList<String> sdUrlList2) {
        this.sdUrlList = sdUrlList2;
    }

    public void setSizeRestrictionEnabled(boolean sizeRestrictionEnabled) {
        this.isSizeRestrictionEnabled = sizeRestrictionEnabled;
    }
}
