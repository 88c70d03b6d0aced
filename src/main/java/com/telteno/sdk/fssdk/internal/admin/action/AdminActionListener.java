/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.telteno.sdk.fssdk.internal.admin.action;

public interface AdminActionListener {

}
