/*
 * Static helpers that read and enrich account summary data. They check the terms-of-service flag
 * in a map of extras. They fill each Feature's add-on list and plan details by parsing JSON
 * strings that the Feature already holds. They pick a feature code either by lowest charge or by
 * the default flag. Both JSON helpers go through parseJson with a new Gson, and parse failures are
 * logged rather than thrown.
 */
package com.minonia.vzauthentication.dependencies;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minonia.android.nabretrofit.model.accountsummary.Feature;
import com.minonia.android.nabretrofit.model.accountsummary.addOn.AddOn;
import com.minonia.android.nabretrofit.model.accountsummary.planDetails.PlanDetails;
import com.minonia.android.nabretrofit.model.common.UserEvent;
import com.minonia.android.util.Log;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class AccountSummaryUtils
{
    private static final String TAG = AccountSummaryUtils.class.getSimpleName();

    private static final String SNCR_FEATURE_PREFIX = "sncr";

    public static boolean isTOSAccepted(final Map<String, Object> extras)
    {
        // Only the first UserEvent counts, and a missing key or an empty list gives false. A key
        // mapped to null throws NullPointerException at the isEmpty check.
        boolean isTOSAccepted = false;
        if (extras.containsKey(NabConstants.USER_EVENTS))
        {
            final List<UserEvent> userEventList = (List<UserEvent>) extras.get(NabConstants.USER_EVENTS);
            if (!userEventList.isEmpty())
            {
                isTOSAccepted = userEventList.get(0).isTOSAccepted();
            }
        }
        return isTOSAccepted;
    }

    public static void updateAddOnValues(final Log log, final List<Feature> featureList)
    {
        if (featureList != null)
        {
            for (final Feature feature : featureList)
            {
                // Every feature's add-on list is overwritten, including with null when its JSON
                // fails to parse.
                feature.setAddOnList(getAddOnList(log, feature));
            }
        }
    }

    public static void updatePlanDetails(final Log log, final List<Feature> featureList)
    {
        if (featureList != null)
        {
            for (final Feature feature : featureList)
            {
                final PlanDetails planDetails = getPlanDetails(log, feature);
                // Features whose plan details are absent or fail as JSON syntax keep their
                // existing vDrive, default and unlimited values.
                if (planDetails != null)
                {
                    feature.setVDrive(planDetails.getVdrive());
                    feature.setVDriveDefault(planDetails.isDefault());
                    feature.setUnlimited(planDetails.getUnlimited());
                }
            }
        }
    }

    private static List<AddOn> getAddOnList(final Log log, final Feature feature)
    {
        try
        {
            final String addOnJson = feature.getAddOn();
            // The anonymous TypeToken subclass keeps the generic List<AddOn> type, which a plain
            // class literal cannot express.
            return parseJson(addOnJson, new TypeToken<List<AddOn>>()
            {
            }.getType());
        }
        catch (Exception ex)
        {
            // Any exception, not only a JSON syntax error, is logged here and turned into a null
            // list.
            log.e(TAG, "getAddOnList exception ", ex, new Object[0]);
            return null;
        }
    }

    private static PlanDetails getPlanDetails(final Log log, final Feature feature)
    {
        PlanDetails planDetails = null;
        try
        {
            final String planDetailsJson = feature.getPlanDetails();
            planDetails = (PlanDetails) parseJson(planDetailsJson, PlanDetails.class);
        }
        catch (JsonSyntaxException ex)
        {
            // Only JsonSyntaxException is caught, so other runtime exceptions from reading or
            // parsing the plan details reach the caller.
            log.e(TAG, "getPlanDetails exception ", ex, new Object[0]);
        }
        return planDetails;
    }

    public static String getTheLowestChargeFeature(final List<Feature> features, String featureForUpgrade)
    {
        // Sorts the caller's list in place by ascending charge, so the list order changes as a
        // side effect. A null or non-numeric charge throws from Float.parseFloat.
        Collections.sort(features, new Comparator<Feature>()
        {
            @Override
            public int compare(final Feature feature1, final Feature feature2)
            {
                final float feature1Charge = Float.parseFloat(feature1.getCharge());
                final float feature2Charge = Float.parseFloat(feature2.getCharge());
                return Float.compare(feature1Charge, feature2Charge);
            }
        });

        for(final Feature feature : features)
        {
            // The first, cheapest code that does not start with sncr in any letter case wins, but
            // only when featureForUpgrade came in empty. A non-empty argument is returned
            // unchanged. Example: sncr50 at 0.99 and plan200 at 2.99 with an empty argument
            // returns plan200.
            if(!feature.getFeaturecode().toLowerCase().startsWith(SNCR_FEATURE_PREFIX)
                    && TextUtils.isEmpty(featureForUpgrade))
            {
                featureForUpgrade = feature.getFeaturecode();
                break;
            }
        }

        return featureForUpgrade;
    }

    public static String getDefaultFeature(final List<Feature> featureList)
    {
        if (featureList != null)
        {
            for (final Feature feature : featureList)
            {
                // Returns the first feature flagged as default, or null for a null list or when
                // none is flagged.
                if (feature.getDefault())
                {
                    return feature.getFeaturecode();
                }
            }
        }
        return null;
    }

    private static <T> T parseJson(final String json, final Type type)
    {
        final Gson gson = new Gson();
        // The unchecked cast means a type mismatch shows up where the caller assigns the result,
        // not here.
        return (T) gson.fromJson(json, type);
    }

}
