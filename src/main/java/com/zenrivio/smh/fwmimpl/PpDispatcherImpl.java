/*
 * Serves as the framework's PpDispatcher service. A lookup by name first works out the entitled
 * feature list. It takes that list from saved onboarding preferences when they are not empty and
 * from the basic plan otherwise. It then builds the class mapped to that product by reflection and
 * returns the result of its getInstance(Context). A lookup by capability first runs every
 * validator in order and returns null on the first one that fails; only after all of them pass
 * does it reach instantiatePointProductObj.
 */
package com.zenrivio.smh.fwmimpl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.CAPABILITYInternal;
import com.zenrivio.sdkfwc.OnboardingConfig;
import com.zenrivio.sdkfwc.OnboardingPreferences;
import com.zenrivio.smh.fwmif.dispatcher.PpDispatcher;
import com.zenrivio.smh.fwmimpl.validators.EulaValidator;
import com.zenrivio.stp.framework.GenericDelegable;
import com.zenrivio.stp.util.Validator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PpDispatcherImpl extends GenericDelegable implements PpDispatcher {
    private static final String TAG = "PDI";
    private static final String MSADP = "MSADP";
    private static final String SITE_ADVISOR = "SITE_ADVISOR";
    private final Context mContext;
    /**
     * Checked in list order by the capability lookup, and the first false result stops the loop.
     */
    private final List<Validator> mValidators = new ArrayList();

    public PpDispatcherImpl(Context context) {
        this(context, null);
    }

    public PpDispatcherImpl(Context context, AttributeSet attrs) {
        super(context);
        this.mContext = context;
        // The EULA check is the only validator added here, so a capability lookup needs an
        // activated SDK.
        this.mValidators.add(new EulaValidator(this.mContext));
    }

    @Override
    public final Object getPointProductObj(int capability) {
        for (int i = 0; i < this.mValidators.size(); i++) {
            if (!((Validator) this.mValidators.get(i)).validate()) {
                return null;
            }
        }
        return instantiatePointProductObj(capability);
    }

    @Override
    public final Object getPointProductObj(String pointProduct) {
        return instantiatePointProduct(pointProduct);
    }

    private Object instantiatePointProduct(String pointProduct) {

        ArrayList<String> entitledProducts;
        // getFeatureList is called twice: the first call only tests for emptiness, and the second
        // supplies the list.
        if (OnboardingPreferences.Companion.getFeatureList(mContext).size() > 0)
            entitledProducts = OnboardingPreferences.Companion.getFeatureList(mContext);
        else
            entitledProducts = OnboardingConfig.INSTANCE.getBasicPlanFeatures(mContext);

        // An MSADP entitlement also grants SITE_ADVISOR: for example, [MSADP] becomes [MSADP,
        // SITE_ADVISOR], so a lookup of SITE_ADVISOR then succeeds.
        if (entitledProducts.contains(MSADP)) {
            McLog.INSTANCE.d(TAG, "Adding site advisor");
            entitledProducts.add(SITE_ADVISOR);
        }

        // Names outside the entitled list give null without any reflection.
        if (entitledProducts.contains(pointProduct)) {
            String className = CAPABILITYInternal.getPointProductInstance(pointProduct);

            McLog.INSTANCE.d(TAG, new StringBuilder().append("classname= ").append(className).toString());
            // Without a class mapped to this product name there is nothing to build.
            if (className == null) {
                return null;
            }

            try {
                Class<?> pointProductClass = Class.forName(className);
                // Needs a no-argument constructor that is reachable without setAccessible;
                // otherwise an IllegalAccessException or NoSuchMethodException lands in the catch
                // below.
                Object instance = pointProductClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                // getDeclaredMethod ignores inherited methods, so getInstance(Context) must be
                // declared on this exact class. Its return value, not the newly built object, is
                // what the caller receives.
                Method getInstanceMethod = pointProductClass.getDeclaredMethod("getInstance", new Class[]{Context.class});
                instance = getInstanceMethod.invoke(instance, new Object[]{getContext()});
                return instance;
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                McLog.INSTANCE.e(TAG, "Get P = " + pointProduct, e);
                return null;
            }
        }
        return null;
    }

    private Object instantiatePointProductObj(int nproduct) {
        return null;
    }

    @Override
    @NonNull
    public final String getName() {
        return PpDispatcher.NAME;
    }

    @Override
    public final void reset() {
    }
}
