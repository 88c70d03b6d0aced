/*
 * Declares the entry points of the sync manager. Each do* method takes an untyped parameter map
 * and returns an IOperation handle for one account or service action. processEvent posts a named
 * event and returns nothing. The remaining methods set up registration services and report how
 * many contacts are not backed up.
 */
package com.torsavio.android.sync.rpc;

import java.util.Map;

public interface ISyncManager {
    IOperation doApplySettings(Map params);

    IOperation doCheckAccountStatus(Map params);

    IOperation doCreateGroupCloudMembers(Map params);

    IOperation doDeleteFamilyCloud(Map params);

    IOperation doDeleteGroupCloud(Map params);

    IOperation doDeleteGroupCloudMembers(Map params);

    IOperation doGetAccountInfo(Map params);

    IOperation doGetAccountProperties(Map params);

    IOperation doGetAccountSummary(Map params);

    IOperation doGetAccountSummaryV4(Map params);

    IOperation doGetFamilyCloudMembers(Map params);

    IOperation doGetGroupCloudMembers(Map params);

    IOperation doGetLastSyncStatus(Map params);

    IOperation doGetTokens(Map params);

    IOperation doGetTvTokens(Map params);

    IOperation doLinkAccounts(Map params);

    IOperation doModifyEndpoints(Map params);

    IOperation doProvision(Map params);

    IOperation doReferFriendMdnValidation(Map params);

    IOperation doReferFriendUpdateReferral(Map params);

    IOperation doResetApp(Map params);

    /**
     * The only action that also takes a listener for state changes while it runs.
     */
    IOperation doSynchronize(Map params, ISyncProgressListener progressListener);

    IOperation doUpdateAccount(Map params);

    IOperation doUpdateFamilyCloudMember(Map params);

    IOperation doUpdateGroupCloudMembers(Map params);

    int getContactsNotBackedUpCount();

    void initSystemRegistrationServices();

    /**
     * Returns no handle, so the caller cannot join or cancel the resulting work.
     */
    void processEvent(String eventName, Map<String, Object> parameters);

    IOperation sendUserEvent(Map params);
}
