// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
package com.moengage.core.listeners;

import com.moengage.core.model.LogoutData;

public interface OnLogoutCompleteListener {
    void logoutComplete(LogoutData logoutData);
}
