/*
 * Declares no members of its own and only narrows BaseCallback into a distinct named type.
 */
package com.telteno.ucf.accessibility.callback;

import com.telteno.ucf.pedestal.interfaces.BaseCallback;

public interface DisableRequestedCallback extends BaseCallback {
}
