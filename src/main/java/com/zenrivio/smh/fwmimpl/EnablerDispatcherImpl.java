/*
 * Serves as the framework's EnablerDispatcher service, and getName returns the same key that
 * EnablerDispatcherDelegate looks up. getEnabler maps a capability number to the instance of a
 * newly built SDK delegate: 0 gives activation, 1 registration, 2 subscription and 3 profile.
 */
package com.zenrivio.smh.fwmimpl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.smh.fwmif.dispatcher.EnablerDispatcher;
import com.zenrivio.stp.enabler.activation.SdkActivationDelegate;
import com.zenrivio.stp.enabler.profile.SdkProfileDelegate;
import com.zenrivio.stp.enabler.registration.SdkRegistrationDelegate;
import com.zenrivio.stp.enabler.subscription.SdkSubscriptionDelegate;
import com.zenrivio.stp.framework.GenericDelegable;

public final class EnablerDispatcherImpl extends GenericDelegable implements EnablerDispatcher
{
    private static final String TAG = "EDI";
    private static final int USER_ACTIVATION = 1;
    private static final int USER_PROFILE = 3;
    private static final int SUBSCRIPTION_MANAGER = 2;
    private static final int USER_QUICK_ACTIVATION = 0;

    public EnablerDispatcherImpl(Context context)
    {
        this(context, null);
    }

    /**
     * The attrs argument is ignored; only the context reaches the base class.
     */
    public EnablerDispatcherImpl(Context context, AttributeSet attrs)
    {
        super(context);
    }

    @Override
    public final Object getEnabler(int capability) {
        McLog.INSTANCE.d(TAG, new StringBuilder().append("Get E = ").append(capability).toString());
        switch (capability) {
            case 0:
                // A new delegate is built on every call, and whatever its getInstance yields is
                // handed back.
                return new SdkActivationDelegate(getContext()).getInstance();
            case 1:
                return new SdkRegistrationDelegate(getContext()).getInstance();
            case 2:
                return new SdkSubscriptionDelegate(getContext()).getInstance();
            case 3:
                return new SdkProfileDelegate(getContext()).getInstance();
        }
        // Any other value, including a negative one, falls through to null.
        return null;
    }

    @Override
    @NonNull
    public final String getName()
    {
        return EnablerDispatcher.NAME;
    }

    /**
     * The class holds no mutable fields, so reset has nothing to clear.
     */
    @Override
    public final void reset()
    {
    }
}
