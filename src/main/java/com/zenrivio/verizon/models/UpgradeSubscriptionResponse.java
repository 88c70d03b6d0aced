/*
 * Upgrade response that reuses every field and mapping of CreateBasicSubscriptionResponse
 * unchanged.
 */
package com.zenrivio.verizon.models;

public class UpgradeSubscriptionResponse extends CreateBasicSubscriptionResponse {

}
