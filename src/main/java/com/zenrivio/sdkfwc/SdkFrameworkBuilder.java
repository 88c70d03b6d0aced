/*
 * Assembles, as one list of objects, the managers the framework is built from, each filled with
 * this SDK's items, followed by the dispatchers, activation, policy sync, onboarding and,
 * optionally, the caller's initialization observer. getServiceName maps short agent names onto
 * service names through a fixed static table. Every composite receives the application context
 * stored by the constructor. getComposites creates new instances on each call, so the observer is
 * the only object shared between two calls.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;
import android.content.res.Resources;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dwm.sdkfwc.DwmLicenseProcessor;
import com.zenrivio.onboarding.impl.OnboardingImpl;
import com.zenrivio.smh.fwmimpl.EnablerDispatcherImpl;
import com.zenrivio.smh.fwmimpl.PpDispatcherImpl;
import com.zenrivio.stp.alivelock.AliveLockManager;
import com.zenrivio.stp.alivelock.AliveLockManagerImpl;
import com.zenrivio.stp.capability.CapabilityManagerImpl;
import com.zenrivio.stp.component.ComponentManagerImpl;
import com.zenrivio.stp.framework.Framework;
import com.zenrivio.stp.framework.FrameworkBuilder;
import com.zenrivio.stp.license.LicenseManagerImpl;
import com.zenrivio.stp.lp.LicenseProcessorManagerImpl;
import com.zenrivio.stp.pp.PointProductMapImpl;
import com.zenrivio.stp.report.ReportManager;
import com.zenrivio.stp.report.ReportManagerImpl;
import com.zenrivio.stp.schedule.ScheduleManager;
import com.zenrivio.stp.schedule.ScheduleManagerImpl;
import com.zenrivio.stp.storage.StorageManager;
import com.zenrivio.stp.storage.StorageManagerImpl;
import com.zenrivio.usract.SdkActivationImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the SDK framework: its core services (storage, reporting, scheduling, license,
 * components, capabilities, point products, alive lock), the SDK's storages, license processors,
 * report channel and components, the dispatchers, activation, policy sync and onboarding, and the
 * observer told when initialization is done. The license comes from the raw resource given.
 */
public final class SdkFrameworkBuilder implements FrameworkBuilder {

    private static final String TAG = "SdkFrameworkBuilder";

    /**
     * Static and filled once at class load; its keys are short agent names and its values are
     * service names, four of them taken from the managers' NAME constants and the license one
     * written as a literal.
     */
    private static final Map<String, String> ALIAS_MAP = new HashMap<>();

    static {
        ALIAS_MAP.put("storage", StorageManager.NAME);
        ALIAS_MAP.put("reporting", ReportManager.NAME);
        ALIAS_MAP.put("schedule", ScheduleManager.NAME);
        ALIAS_MAP.put("license", "mfe.mls");
        ALIAS_MAP.put("alivelock", AliveLockManager.NAME);
    }

    private final Context mContext;
    private final int mLicenseId;
    private final Framework.InitializationObserver mInitializationObserver;

    public SdkFrameworkBuilder(Context context, int licenseId,
                               Framework.InitializationObserver initializationObserver) {
        // Keeps the application context rather than the one passed in, so a long-lived builder
        // does not hold an activity; context must not be null, because its application context is
        // read here.
        mContext = context.getApplicationContext();
        mLicenseId = licenseId;
        mInitializationObserver = initializationObserver;
    }

    @Override
    public Collection<Object> getComposites() {
        // 24 is only the initial capacity, and the list grows if more items are added; callers get
        // the composites back in the order they are added below.
        final List<Object> composites = new ArrayList<>(24);

        StorageManagerImpl storageManager = new StorageManagerImpl(mContext);
        storageManager.addItem(new SdkStorageAgent());
        composites.add(storageManager);

        ReportManagerImpl reportManager = new ReportManagerImpl(mContext);
        reportManager.addItem(new AnalyticsReportChannel(mContext, null));
        composites.add(reportManager);

        composites.add(new ScheduleManagerImpl(mContext));

        LicenseManagerImpl licenseManager = new LicenseManagerImpl(mContext);
        // 0 is never a valid Android resource id, so 0 means no license resource: no subscription
        // service is added and the license manager is added empty.
        if (mLicenseId != 0) {
            try {
                // openRawResource throws Resources.NotFoundException for an id with no resource;
                // it is caught below and logged as a warning, and the license manager is still
                // added without the service.
                licenseManager.addItem(new SubscriptionLicenseService(mContext,
                        mContext.getResources().openRawResource(mLicenseId)));
            } catch (Resources.NotFoundException e) {
                McLog.INSTANCE.w(TAG, "License resource not found", e);
            }
        }
        composites.add(licenseManager);

        // Nine license processors, added in this order.
        LicenseProcessorManagerImpl licenseProcessorManager = new LicenseProcessorManagerImpl(mContext);
        licenseProcessorManager.addItem(new ActivationLicenseProcessor(mContext));
        licenseProcessorManager.addItem(new AnalyticsLicenseProcessor(mContext));
        licenseProcessorManager.addItem(new CspLicenseProcessor(mContext));
        licenseProcessorManager.addItem(new HubLicenseProcessor(mContext));
        licenseProcessorManager.addItem(new PolicyLicenseProcessor(mContext));
        licenseProcessorManager.addItem(new OnboardingLicenseProcessor(mContext));
        licenseProcessorManager.addItem(new TokenLicenseProcessor(mContext));
        licenseProcessorManager.addItem(new VsmLicenseProcessor(mContext));
        licenseProcessorManager.addItem(new DwmLicenseProcessor(mContext));
        composites.add(licenseProcessorManager);

        // Four components are registered, with EncryptionInitComponent first.
        ComponentManagerImpl componentManager = new ComponentManagerImpl(mContext);
        componentManager.addItem(new EncryptionInitComponent(mContext));
        componentManager.addItem(new PlatformComponent(mContext));
        componentManager.addItem(new SdkComponent2(mContext));
        componentManager.addItem(new MmsActivationComponent(mContext));
        composites.add(componentManager);

        composites.add(new CapabilityManagerImpl(mContext));
        composites.add(new PointProductMapImpl(mContext));
        composites.add(new AliveLockManagerImpl(mContext));
        composites.add(new PpDispatcherImpl(mContext));
        composites.add(new EnablerDispatcherImpl(mContext));
        composites.add(new SdkActivationImpl(mContext));
        composites.add(new PolicySyncImpl(mContext));
        composites.add(new OnboardingImpl(mContext));

        // The observer is optional; when it is null it is left out, and the list then holds no
        // observer entry.
        if (mInitializationObserver != null) {
            composites.add(mInitializationObserver);
        }
        return composites;
    }

    @Override
    public String getServiceName(String agentName) {
        // Returns null for any name not in ALIAS_MAP; for example, "license" gives "mfe.mls" and
        // "other" gives null.
        return ALIAS_MAP.get(agentName);
    }
}
