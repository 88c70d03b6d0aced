/*
 * Shared key names for sync parameter maps. PARAM_ACCOUNT_NAME matches the "accountName" key used
 * for queue routing.
 */
package com.torsavio.android.sync.rpc;

public interface ConfigurationParams {
    String PARAM_ACCOUNT_NAME = "accountName";
    String PARAM_FORCED_SYNC = "FORCEFULL_SYNC";
    String PARAM_FULL_SYNC = "FULL_SYNC";
    String PARAM_OPERATION_TRIGGER = "OP_TRIGGER";
    String PARAM_PROVIDER_URI = "PROVIDER_URI";
}
