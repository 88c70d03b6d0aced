/*
 * Maps integer action ids to the WSG task objects that carry them out. provideWsgTask switches on
 * the id and builds a fresh task for each call, handing it the calling WsgService and the last
 * posted fields unchanged; ids without a case give null. The class is final with a private
 * constructor, so it is used only through its constants and that static method.
 */
package com.torsavio.android.wsg;

import com.torsavio.android.wsgTasks.WsgAbstractTask;
import com.torsavio.android.wsgTasks.WsgAccountSummaryTask;
import com.torsavio.android.wsgTasks.WsgAccountSummaryV4Task;
import com.torsavio.android.wsgTasks.WsgAddAccountTask;
import com.torsavio.android.wsgTasks.WsgAddEndPointsTask;
import com.torsavio.android.wsgTasks.WsgDeleteFamilyTask;
import com.torsavio.android.wsgTasks.WsgGetAccountPropertiesTask;
import com.torsavio.android.wsgTasks.WsgGetEndPointsTask;
import com.torsavio.android.wsgTasks.WsgGetMembersTask;
import com.torsavio.android.wsgTasks.WsgGetTokensTask;
import com.torsavio.android.wsgTasks.WsgGetTvTokensTask;
import com.torsavio.android.wsgTasks.WsgLinkAccountsTask;
import com.torsavio.android.wsgTasks.WsgModifyEndPointsTask;
import com.torsavio.android.wsgTasks.WsgPostReferralTask;
import com.torsavio.android.wsgTasks.WsgSendUserEventTask;
import com.torsavio.android.wsgTasks.WsgUpdateAccountTask;
import com.torsavio.android.wsgTasks.WsgUpdateMemberTask;
import com.torsavio.android.wsgTasks.WsgUpdateReferralTask;
import com.torsavio.android.wsgTasks.groupCloud.WsgCreateMembersTask;
import com.torsavio.android.wsgTasks.groupCloud.WsgDeleteGroupTask;
import com.torsavio.android.wsgTasks.groupCloud.WsgDeleteMembersTask;
import com.torsavio.android.wsgTasks.groupCloud.WsgUpdateMembersTask;

import java.util.Hashtable;

/**
 * The Actions that can be handled by the WSGServices
 * 
 */
public final class WsgActions {

    /** Default Constructor */
    private WsgActions() {
    }

    /** Perform a Get Token. */
    public static final int WSG_GET_TOKEN = 1;

    /** Perform an Account Summary. */
    public static final int WSG_GET_ACCOUNT_SUMMARY = 2;

    /** Perform an Add Account. */
    public static final int WSG_TASK_ADD_ACCOUNT = 3;

    /** Perform an Update Account. */
    public static final int WSG_TASK_UPDATE_ACCOUNT = 4;

    /** Perform a Get Endpoints. */
    public static final int WSG_TASK_GET_ENDPOINTS = 5;

    /** Perform an Add Endpoints. */
    public static final int WSG_TASK_ADD_ENDPOINTS = 6;

    /** Perform a Modify Endpoints. */
    public static final int WSG_TASK_MODIFY_ENDPOINTS = 7;

    /**
     * Ids jump from 7 to 20 here; 14 and 18, declared below, sit in that gap, so every id in this
     * class is distinct and no two cases of the switch clash.
     */
    public static final int WSG_LINK_ACCOUNTS = 20;

    public static final int WSG_GET_ACCOUNT_PROPERTIES = 21;

    /**
     * Id 22 builds the WsgGetMembersTask of the wsgTasks package, while WSG_GET_ALL_MEMBERS (26)
     * builds the class of the same simple name from the groupCloud package.
     */
    public static final int WSG_GET_MEMBERS = 22;

    public static final int WSG_UPDATE_MEMBER = 23;

    public static final int WSG_DELETE_FAMILY_CLOUD = 24;

    public static final int WSG_CREATE_MEMBERS = 25;

    public static final int WSG_GET_ALL_MEMBERS = 26;

    public static final int WSG_UPDATE_MEMBERS = 27;

    public static final int WSG_DELETE_MEMBERS = 28;

    public static final int WSG_DELETE_GROUP_CLOUD = 29;

    /**
     * Kept apart from WSG_GET_TOKEN (1): id 30 builds WsgGetTvTokensTask, not WsgGetTokensTask,
     * although both receive the same arguments.
     */
    public static final int WSG_TV_GET_TOKEN = 30;

    /**
     * Id 31 builds WsgPostReferralTask, and id 32 on the next line builds WsgUpdateReferralTask.
     */
    public static final int WSG_REFER_A_FRIEND_MDN_VALIDATION = 31;
    public static final int WSG_REFER_A_FRIEND_UPDATE_REFERRAL = 32;
    /**
     * Id 33 builds WsgAccountSummaryV4Task, whereas WSG_GET_ACCOUNT_SUMMARY (2) builds
     * WsgAccountSummaryTask.
     */
    public static final int WSG_GET_ACCOUNT_SUMMARY_V4 = 33;

    /**
     * No case in provideWsgTask handles 14, so asking for this action returns null rather than a
     * task.
     */
    public static final int WSG_GET_ALERTS = 14;
    /**
     * Id 18 builds WsgSendUserEventTask in provideWsgTask.
     */
    public static final int WSG_SEND_EVENT_TOS_UPDATE = 18;


    /**
     * Provides the task for the specified WSGAction.
     * 
     * @param wsgActionID
     *            one of the Constant WSG Actions, ie: Get Token
     * @param caller
     *            the WSGService that called and will be notified when the WSG
     *            Task completes.
     * @return The corresponding WsgAction object, or null if the
     *         WSGServiceActionID is invalid.
     */
    public static WsgAbstractTask provideWsgTask(
            int wsgActionID, WsgService caller, Hashtable<String, Object> lastPostedFields) {
        // Stays null when no case matches, which is the documented signal for an unknown id;
        // callers must check the result before using it.
        WsgAbstractTask requestedWsgAction = null;

        // The switch has no default branch. For example, id 8, id 0 or WSG_GET_ALERTS (14) matches
        // nothing, and control falls to the return with null.
        switch (wsgActionID) {
            case WSG_GET_TOKEN:
                // Every case creates a new task object, so two calls with the same id never share
                // a task, and each task gets the same caller and field table references that were
                // passed in.
                requestedWsgAction = new WsgGetTokensTask(caller, lastPostedFields);
                break;
            case WSG_TV_GET_TOKEN:
                requestedWsgAction = new WsgGetTvTokensTask(caller, lastPostedFields);
                break;
            case WSG_GET_ACCOUNT_SUMMARY:
                requestedWsgAction = new WsgAccountSummaryTask(caller, lastPostedFields);
                break;            
            case WSG_GET_ACCOUNT_SUMMARY_V4:
                requestedWsgAction = new WsgAccountSummaryV4Task(caller, lastPostedFields);
                break;            
            case WSG_TASK_ADD_ACCOUNT:
                requestedWsgAction = new WsgAddAccountTask(caller, lastPostedFields);
                break;
            case WSG_TASK_UPDATE_ACCOUNT:
                requestedWsgAction = new WsgUpdateAccountTask(caller, lastPostedFields);
                break;
            case WSG_TASK_GET_ENDPOINTS:
                requestedWsgAction = new WsgGetEndPointsTask(caller, lastPostedFields);
                break;
            case WSG_TASK_ADD_ENDPOINTS:
                requestedWsgAction = new WsgAddEndPointsTask(caller, lastPostedFields);
                break;
            case WSG_TASK_MODIFY_ENDPOINTS:
                requestedWsgAction = new WsgModifyEndPointsTask(caller, lastPostedFields);
                break;
            case WSG_SEND_EVENT_TOS_UPDATE:
                requestedWsgAction = new WsgSendUserEventTask(caller, lastPostedFields);
                break;
            case WSG_LINK_ACCOUNTS:
                requestedWsgAction = new WsgLinkAccountsTask(caller, lastPostedFields);
                break;
            case WSG_GET_ACCOUNT_PROPERTIES:
                requestedWsgAction = new WsgGetAccountPropertiesTask(caller, lastPostedFields);
                break;
            case WSG_GET_MEMBERS:
                requestedWsgAction = new WsgGetMembersTask(caller, lastPostedFields);
                break;
            case WSG_UPDATE_MEMBER:
                requestedWsgAction = new WsgUpdateMemberTask(caller, lastPostedFields);
                break;
            case WSG_DELETE_FAMILY_CLOUD:
                requestedWsgAction = new WsgDeleteFamilyTask(caller, lastPostedFields);
                break;
            case WSG_CREATE_MEMBERS:
                requestedWsgAction = new WsgCreateMembersTask(caller, lastPostedFields);
                break;
            case WSG_GET_ALL_MEMBERS:
                // Fully qualified because the simple name WsgGetMembersTask is already imported
                // from the wsgTasks package for WSG_GET_MEMBERS; dropping the package here would
                // build that other class.
                requestedWsgAction = new com.torsavio.android.wsgTasks.groupCloud.WsgGetMembersTask(caller, lastPostedFields);
                break;
            case WSG_UPDATE_MEMBERS:
                requestedWsgAction = new WsgUpdateMembersTask(caller, lastPostedFields);
                break;
            case WSG_DELETE_MEMBERS:
                requestedWsgAction = new WsgDeleteMembersTask(caller, lastPostedFields);
                break;
            case WSG_DELETE_GROUP_CLOUD:
                requestedWsgAction = new WsgDeleteGroupTask(caller, lastPostedFields);
                break;
            case WSG_REFER_A_FRIEND_MDN_VALIDATION:
                requestedWsgAction = new WsgPostReferralTask(caller, lastPostedFields);
                break;
            case WSG_REFER_A_FRIEND_UPDATE_REFERRAL:
                requestedWsgAction = new WsgUpdateReferralTask(caller, lastPostedFields);
                break;
        }

        // Returns either a new task matched to the id or null; nothing is cached between calls.
        return requestedWsgAction;
    }
}
