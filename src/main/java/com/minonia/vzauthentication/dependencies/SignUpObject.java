/*
 * Holds an account's sign-up and plan state and carries it between Android components as a
 * Parcelable. The parcel constructor and writeToParcel handle the same fields in the same order,
 * so a new field must go at the same position in both. The static parser turns an account-summary
 * response map into an instance. Along the way it stores archive data, account type,
 * cloud-for-life id and the chosen feature code in shared preferences, reads user name, lcid and
 * email back from preferences, and caches the result in the JsonStore under a fixed key. When the
 * response has no features, that cached object is returned instead.
 */
package com.minonia.vzauthentication.dependencies;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.android.nabretrofit.model.accountsummary.Feature;
import com.minonia.android.util.Log;
import com.minonia.vzauthentication.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignUpObject implements Parcelable {
    public String syncType;
    public long sizeSelected;
    /**
     * Defaults to true in each constructor; the parser overrides it only when the response carries
     * allow_feature_change.
     */
    public boolean allowFeatureChange;
    public boolean needProvision;
    public boolean isTermsAccepted;
    public String deactivateCloudType;
    public String featureCode;
    public List<Feature> features;
    public String lcid;
    /**
     * Null unless passed to the constructor; after a parcel round trip it is always a map, empty
     * if nothing was stored, because writeToParcel always writes a bundle.
     */
    Map<String, String> attributes;

    public boolean hasCalls;
    public boolean hasMessages;
    public boolean hasContacts;
    private String email;
    private String nabUserId;
    public String accountType;

    public SignUpObject() {
        allowFeatureChange = true;
        features = new ArrayList<>();
    }

    public SignUpObject(String userId, String lcid, boolean needProvision,
                        String featureCode, List<Feature> features, Map<String, String> attributes, boolean isTermsAccepted) {
        allowFeatureChange = true;
        this.features = new ArrayList<>();
        this.nabUserId = userId;
        this.needProvision = needProvision;
        this.featureCode = featureCode;
        // The caller's list is held by reference, not copied.
        this.features = features;
        this.lcid = lcid;
        this.attributes = attributes;
        this.isTermsAccepted = isTermsAccepted;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; booleans travel as ints, where
     * 1 means true and any other value false.
     */
    public SignUpObject(Parcel in) {
        allowFeatureChange = true;
        features = new ArrayList<>();
        needProvision = in.readInt() == 1;
        featureCode = in.readString();
        lcid = in.readString();
        // readTypedList fills the empty list created just above, building each element with
        // Feature.CREATOR.
        in.readTypedList(features, Feature.CREATOR);
        syncType = in.readString();
        allowFeatureChange = in.readInt() == 1;
        deactivateCloudType = in.readString();
        sizeSelected = in.readLong();
        hasCalls = in.readInt() == 1;
        hasMessages = in.readInt() == 1;
        hasContacts = in.readInt() == 1;
        isTermsAccepted = in.readInt() == 1;
        nabUserId = in.readString();
        // Loaded with this class's loader; values are read back as strings, matching the putString
        // calls on the write side.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        if (bundle != null) {
            attributes = new HashMap<>();
            Set<String> keys = getBundleKeySet(bundle);
            for (String key : keys) {
                attributes.put(key, bundle.getString(key));
            }
        }
        email = in.readString();
    }

    /**
     * Supplies the keys that the parcel constructor copies into attributes.
     */
    public Set<String> getBundleKeySet(Bundle bundle) {
        return bundle.keySet();
    }

    public static final Creator CREATOR = new Creator() {
        public SignUpObject createFromParcel(Parcel in) {
            return new SignUpObject(in);
        }

        public SignUpObject[] newArray(int size) {
            return new SignUpObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the wire format the parcel constructor reads back; moving a write on
        // either side shifts every later field.
        out.writeInt(needProvision ? 1 : 0);
        out.writeString(featureCode);
        out.writeString(lcid);
        out.writeTypedList(features);
        out.writeString(syncType);
        out.writeInt(allowFeatureChange ? 1 : 0);
        out.writeString(deactivateCloudType);
        out.writeLong(sizeSelected);
        out.writeInt(hasCalls ? 1 : 0);
        out.writeInt(hasMessages ? 1 : 0);
        out.writeInt(hasContacts ? 1 : 0);
        out.writeInt(isTermsAccepted ? 1 : 0);
        out.writeString(nabUserId);
        // A bundle is written even when attributes is null, so the reader always gets a non-null
        // one.
        final Bundle bundle = new Bundle();
        if (attributes != null) {
            final Set<Map.Entry<String, String>> entries = attributes.entrySet();
            for (Map.Entry<String, String> mapEntry : entries) {
                bundle.putString(mapEntry.getKey(), mapEntry.getValue());
            }
        }
        out.writeBundle(bundle);
        out.writeString(email);
    }

    /**
     * Builds a SignUpObject from an account-summary response map and persists several response
     * values on the way. Keys are checked with containsKey before casting, but a present key
     * holding a value of another type throws ClassCastException.
     */
    public static SignUpObject parseSignUpGetAccountSummaryResponse(Context applicationContext,
                                                                    final Map<String, Object> response,
                                                                    final JsonStore mJsonStore,
                                                                    final Log log) {

        final SharedPreferences preferences =
                applicationContext.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        List<Feature> availableFeatures = (List<Feature>)
                (response.containsKey("available_feature_codes") ? response
                        .get("available_feature_codes") : null);

        Map<String, String> attributes = (Map<String, String>)
                (response.containsKey("attributes") ? response
                        .get("attributes") : null);

        // populate default feature code
        String featureCode;

        // Archive values are saved before the feature check, so they persist even when the cached
        // object is returned below.
        saveArchiveData(response, editor);

        // Feature code choice: existing_feature_code wins; otherwise the default feature; if there
        // is none, the lowest-charge feature. For example, features with no default and no
        // existing code yield the cheapest one.
        if (availableFeatures != null && !availableFeatures.isEmpty()) {
            if (response.containsKey("existing_feature_code")) {
                featureCode = (String) response.get("existing_feature_code");
            } else {
                featureCode = AccountSummaryUtils.getDefaultFeature(
                        availableFeatures);
                if (featureCode == null) {
                    featureCode = AccountSummaryUtils.getTheLowestChargeFeature(
                            availableFeatures, null);
                }
            }
        } else {
            log.e("SignUpObject",
                    "parseSignUpGetAccountSummaryResponse got null or empty features object, " +
                            "returning!");
            // Falls back to the object that an earlier successful parse cached under this key.
            return mJsonStore.getObject("sign_up_object_13_5",
                    SignUpObject.class);
        }

        AccountSummaryUtils.updateAddOnValues(log, availableFeatures);

        AccountSummaryUtils.updatePlanDetails(log, availableFeatures);

        if (response.containsKey("account-type")) {
            String accountType = (String) response.get("account-type");
            editor.putString("account-type", accountType).apply();
        }

        // The chosen feature code goes to a separate preferences file named by a string resource,
        // not to ch_prefs.
        applicationContext.getSharedPreferences(
                applicationContext.getString(R.string.cloud_preference_name),
                Context.MODE_PRIVATE).edit()
                .putString("existing_feature_code",
                        featureCode).apply();

        if (response.containsKey("cloud_for_life_user_id")) {
            String cloudForLifeUserId = (String)
                    response
                            .get("cloud_for_life_user_id");
            editor.putString("cloud_for_life_user_id",
                    cloudForLifeUserId).apply();
        }

        // User name and, further down, email come from system_session preferences; lcid comes from
        // ch_prefs.
        final String mUserId =
                getSystemPreferences(applicationContext).getString(
                        "userName", null);

        final String mLcId = preferences.getString("lcid", null);

        final boolean isTOSAccepted = AccountSummaryUtils.isTOSAccepted(response);

        // Boolean.parseBoolean gives true only for the text "true" in any letter case, so a
        // missing needProvision (null) or a value such as "yes" gives false.
        SignUpObject signUpObject =
                new SignUpObject(mUserId, mLcId,
                        Boolean.parseBoolean(
                                (String) response.get("needProvision")),
                        featureCode, availableFeatures, attributes, isTOSAccepted);

        // The value must be a Boolean object; a string such as "false" would throw here.
        if (response.containsKey("allow_feature_change")) {
            signUpObject.allowFeatureChange =
                    (Boolean) response.get(
                            "allow_feature_change");
        }
        if (response.containsKey("deactivateCloudType")) {
            signUpObject.deactivateCloudType = (String)
                    response.get("deactivateCloudType");
        }
        signUpObject.email = getSystemPreferences(applicationContext).getString(
                "userEmail", null);

        // This is the cache that the empty-features path above reads back.
        if (mJsonStore != null) {
            mJsonStore.putObject("sign_up_object_13_5", signUpObject);
        }
        return signUpObject;
    }

    /**
     * Writes dvusage and plannedArchivePurgeTime only when archive_response is present; each put
     * is applied at once with apply, which writes asynchronously.
     */
    public static void saveArchiveData(Map<String, Object> response,
                                       SharedPreferences.Editor editor) {
        if (response.containsKey("archive_response")) {

            if (response.containsKey("dvusage")) {
                editor.
                        putString("dvusage",
                                (String) response.get("dvusage"))
                        .apply();
            }

            if (response.containsKey("plannedArchivePurgeTime")) {
                editor.putString("plannedArchivePurgeTime",
                        (String) response.get("plannedArchivePurgeTime"))
                        .apply();
            }
        }
    }

    private static SharedPreferences getSystemPreferences(final Context context) {
        return context.getSharedPreferences("system_session",
                Context.MODE_PRIVATE);
    }
}
