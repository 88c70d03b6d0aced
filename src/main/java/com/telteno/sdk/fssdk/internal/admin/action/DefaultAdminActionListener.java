/*
 * Implements AdminActionListener with an empty body and adds no fields or methods.
 */
package com.telteno.sdk.fssdk.internal.admin.action;

public final class DefaultAdminActionListener implements AdminActionListener {
}
