/*
 * Requests an SnsAuthToken through a GuiCallback; the two overloads differ only by an extra
 * boolean action flag.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;

public interface UserEndPoint {
    void authUserToLifeServer(GuiCallback<SnsAuthToken> callback, boolean fullRegistration);

    void authUserToLifeServer(GuiCallback<SnsAuthToken> callback, boolean fullRegistration, boolean action);
}
