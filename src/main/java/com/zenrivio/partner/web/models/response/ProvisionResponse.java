/*
 * Provisioning response that inherits all fields and behavior of GetSubscriptionResponse
 * unchanged.
 */
package com.zenrivio.partner.web.models.response;

public class ProvisionResponse extends GetSubscriptionResponse {

}
