/*
 * Kinds of UAF intent exchange, sent as the constant's name in an extra.
 */
package com.dorrotro.android.client.fidoagentapi;

public enum UAFIntentType {
    DISCOVER,
    DISCOVER_RESULT,
    CHECK_POLICY,
    CHECK_POLICY_RESULT,
    UAF_OPERATION,
    UAF_OPERATION_RESULT,
    UAF_OPERATION_COMPLETION_STATUS
}
