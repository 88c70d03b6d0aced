/*
 * Gson binds the vdrive, default and unlimited JSON keys straight to these fields, each false when
 * its key is missing. The default key is bound to isDefault, since default is a Java keyword and
 * cannot name a field; Gson reads fields, so the accessor names play no part in parsing.
 */
package com.minonia.android.nabretrofit.model.accountsummary.planDetails;

import com.google.gson.annotations.SerializedName;

/**
 * Plan details carried as JSON text inside a feature attribute.
 */
public class PlanDetails {

    @SerializedName("vdrive")
    private boolean vdrive;

    @SerializedName("default")
    private boolean isDefault;

    @SerializedName("unlimited")
    private boolean unlimited;

    public boolean getVdrive() {
        return vdrive;
    }

    public void setVdrive(boolean vdrive) {
        this.vdrive = vdrive;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean getUnlimited() {
        return unlimited;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }
}
