/*
 * Sends a lifecycle branding event when branding ends with result 0, and does nothing on loading,
 * failure or reset callbacks. reportBranding builds the event only when reporting is enabled. It
 * fills the activation flow, affiliate, package, license and branding channel fields from the
 * referrer branding store, ConfigManager and LicenseStatus.
 */
package com.zenrivio.framework;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zenrivio.android.debug.Logger;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.dynamicbranding.BrandingObserver;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.wsstorage.ConfigManager;

public class DummyDynamicBrandingObserver implements BrandingObserver
{

    /**
     * Only the application context is kept; the AttributeSet argument is not used.
     */
    private Context appContext;

    public DummyDynamicBrandingObserver(Context context, AttributeSet attr)
    {
        appContext = context.getApplicationContext();
    }

    private void reportBranding()
    {
        ReportClient report = new ReportTrackerImpl(appContext);
        if (report.isEnabled())
        {
            Report data = ReportFactory.create("event");
            data.putField("event", "lifecycle_branding");
            data.putField("category", "Lifecycle");
            data.putField("action", "Branding Determined");
            data.putField("feature", "General");
            data.putField("interactive", "false");

            // The referrer store may be null; in that case the install ID check and the branding
            // channel are both skipped.
            BrandingStore brandingStore = (BrandingStore) new BrandingStoreLoader(appContext).getStorage("branding.referrer");
            String key = null;
            if (brandingStore != null)
            {
                key = brandingStore.getString("iid", "");
                if (!TextUtils.isEmpty(key))
                {
                    data.putField("Product_Channel_ActivationFlow", "Install ID");
                }
            }
            // With no install ID (no store, or an empty "iid"), the flow comes from config as
            // forced registration or frictionless; if ConfigManager returns null, no flow field is
            // set.
            if (TextUtils.isEmpty(key))
            {
                ConfigManager config = ConfigManager.getInstance(appContext);
                if (config != null)
                {
                    if (config.isConfigTrue(ConfigManager.Configuration.FORCE_REGISTRATION))
                    {
                        data.putField("Product_Channel_ActivationFlow", "Forced Registration");
                    } else
                    {
                        data.putField("Product_Channel_ActivationFlow", "Frictionless");
                    }
                }
            }
            // The affiliate and package fields are added only when their values are non-empty.
            String affid = ConfigManager.getInstance(appContext).getFirstSkuToken(ConfigManager.Configuration.AFFID_SKU_PAIR);
            if (!TextUtils.isEmpty(affid))
            {
                data.putField("Product_Affiliate", affid);
                Logger.debug("report lifecycle_branding", "affid: " + affid);
            } else
            {
                Logger.debug("report lifecycle_branding", "Can't get affid.");
            }
            String affiliateSku = ConfigManager.getInstance(appContext).getAffidSkuId();
            if (!TextUtils.isEmpty(affiliateSku))
            {
                data.putField("Product_Package", affiliateSku);
            }

            LicenseStatus licenseStatus = new LicenseStatus(appContext);
            int licenseType = licenseStatus.getLicenseType();
            // Types 3 and 4 both count as paid; a type that is not 0 to 4 adds no license field.
            if (licenseType == 2)
            {
                data.putField("Product_License", "Free");
            } else if (licenseType == 1)
            {
                data.putField("Product_License", "Trail");
            } else if (licenseType == 3 || licenseType == 4)
            {
                data.putField("Product_License", "Paid");
            } else if (licenseType == 0)
            {
                data.putField("Product_License", "Not Set");
            }

            if (brandingStore != null)
            {
                String channel = brandingStore.getString("bid", "");
                if (!TextUtils.isEmpty(channel))
                {
                    data.putField("Product_Channel_Branding", channel);
                }
            }

            report.report(data);
        }
    }

    @Override
    public void onBrandingLoading(int percent)
    {
        return;
    }

    @Override
    public void onBrandingFailed(int reason)
    {
    }

    @Override
    public void onBrandingResult(int result)
    {
        // Only result 0 triggers the report; any other result does nothing.
        if (result == 0)
        {
            reportBranding();
        }
    }

    @Override
    public void onBrandingReset()
    {

    }

}
