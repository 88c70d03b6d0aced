/*
 * Declares no members and only gives BaseCallback another distinct named subtype.
 */
package com.telteno.ucf.status.callback;

import com.telteno.ucf.pedestal.interfaces.BaseCallback;

public interface StatusCallback extends BaseCallback {
}
