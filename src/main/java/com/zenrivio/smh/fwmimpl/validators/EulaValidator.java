/*
 * Validator that passes only when the SDK reports itself activated. The check runs afresh on each
 * validate call through a new activation delegate.
 */
package com.zenrivio.smh.fwmimpl.validators;

import android.content.Context;

import com.zenrivio.stp.enabler.activation.SdkActivationDelegate;
import com.zenrivio.stp.util.Validator;

public class EulaValidator implements Validator {

    private final Context mContext;

    public EulaValidator(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public boolean validate() {
        return new SdkActivationDelegate(mContext).isActivated();
    }

}
