/*
 * Jackson XML model of a plan feature with a name, code, quota, charge and a list of free-form
 * name/value featureAttribute entries, which is Parcelable and ordered by quota. Most UI strings
 * and flags sit in cached fields that are null after XML parsing; each getter then searches
 * featureAttributes for a fixed key, and the Boolean getters apply a default when the entry is
 * missing. featureAttributes itself is not parcelled, so writeToParcel writes the resolved getter
 * values and the Parcel constructor reads them back into the cached fields in the same order. Any
 * field added to one side must be added at the same position on the other.
 */
package com.minonia.android.nabretrofit.model.accountsummary;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.nabretrofit.model.accountsummary.addOn.AddOn;
import com.minonia.android.nabretrofit.model.getendpoint.AttributeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@JacksonXmlRootElement(localName = "Feature")
public class Feature implements Parcelable, Comparable<Feature> {

    @JacksonXmlProperty(localName = "name")
    private String name;

    @JacksonXmlProperty(localName = "featurecode")
    private String featureCode;

    @JacksonXmlProperty(localName = "quota")
    private long quota;

    @JacksonXmlProperty(localName = "charge")
    private String charge;

    @JacksonXmlProperty(localName = "chargefrequency")
    private String chargeFrequency;

    /**
     * Nullable; writeToParcel turns null into 0, so it comes back from a parcel as false rather
     * than null.
     */
    @JacksonXmlProperty(isAttribute = true, localName = "default")
    private Boolean isDefault;

    /**
     * Read unwrapped, each featureAttribute element becoming one entry; the lookup source for
     * every getter that goes through getFeatureAttributeIfNeeded.
     */
    @JacksonXmlProperty(localName = "featureAttribute")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<AttributeType> featureAttributes;

    /**
     * These three flags have no XML mapping; they change only through their setters or a parcel.
     */
    private boolean vDrive;
    private boolean isVDriveDefault;
    private boolean unlimited;

    /**
     * Cached values: null means "look up in featureAttributes", anything else is returned as is.
     * They are filled only by the full constructor or the Parcel constructor.
     */
    private String uiName;
    private String uiNameStrikethrough;
    private String uiChargeStrikethrough;
    private String uiCharge;
    private String uiDescription;
    private String uiCurrentName;
    private String promoName;
    private Boolean contactsOnly;
    private Boolean passwordManagerEnabled;
    private Boolean premium;
    private String subtype;
    private Boolean shareable;
    private String addOn;
    private String trialPeriod;
    private List<AddOn> addOnList;
    private String planDetails;
    private String analyticsName;

    /**
     * Lookup keys compared with case-sensitive equals against attribute names, so "uiname" does
     * not match "UIName"; the last five use camelCase.
     */
    private static final String UI_NAME = "uiname";
    private static final String UI_NAME_STRIKE_THROUGH = "uinamestrikethrough";
    private static final String UI_CHARGE_STRIKE_THROUGH = "uichargestrikethrough";
    private static final String UI_CHARGE = "uicharge";
    private static final String UI_DESCRIPTION = "uidescription";
    private static final String UI_CURRENT_NAME = "uicurrentname";
    private static final String PROMO_NAME = "promoname";
    private static final String CONTACTS_ONLY = "contactsonly";
    private static final String PASSWORD_MANAGER_ENABLED = "passwordmanagerenabled";
    private static final String PREMIUM = "premium";
    private static final String SUBTYPE = "subtype";
    private static final String SHAREABLE = "shareable";
    private static final String ADD_ON = "addOn";
    private static final String TRIAL_PERIOD = "trialPeriod";
    private static final String PLAN_DETAILS = "planDetails";
    private static final String ANALYTICS_NAME = "analyticsName";

    /**
     * An attribute whose name is null or empty never matches, even when name is also empty;
     * StringMatchPredicate kind 0 reuses this test.
     */
    public static boolean matchesAttributeName(final String name, final AttributeType attribute) {
        return !TextUtils.isEmpty(attribute.getName()) && attribute.getName().equals(name);
    }

    /**
     * Only null triggers the lookup; a cached "" is returned as is, and a missing attribute gives
     * null.
     */
    public String getFeatureAttributeIfNeeded(final String name, final String cachedValue) {
        return cachedValue == null ? getFeatureAttribute(name) : cachedValue;
    }

    /**
     * Null cache leads to the lookup; a missing or empty attribute gives defaultValue, otherwise
     * Boolean.parseBoolean, which is true only for "true" in any case, so "yes" gives false. The
     * list is searched twice when the attribute exists.
     */
    public Boolean getFeatureAttributeIfNeeded(final String name, final Boolean cachedValue, final Boolean defaultValue) {
        return cachedValue == null ? TextUtils.isEmpty(getFeatureAttribute(name)) ? defaultValue :
                Boolean.valueOf(Boolean.parseBoolean(getFeatureAttribute(name))) : cachedValue;

    }

    /**
     * Adds nothing unless both name and value are non-empty; used by setAttributeMap and by
     * AttributeEntryConsumer kind 0.
     */
    public static void addNameValuePair(ArrayList< AttributeType > attributeArrayList, String name, String value) {
        addNamePairIfValid(attributeArrayList, name, value);
    }

    private static void addNamePairIfValid(final List< AttributeType > attributeList, final String name,
                                           final String value) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            final AttributeType attribute = new AttributeType();
            attribute.setName(name);
            attribute.setValue(value);
            attributeList.add(attribute);
        }
    }

    public Feature() {
    }

    /**
     * Reads must mirror writeToParcel field for field, since Parcel has no keys. Booleans come
     * back through parseBoolean, which turns a null string into false, so after a round trip these
     * Boolean fields are never null and the getters stop consulting the now-absent
     * featureAttributes.
     */
    public Feature(Parcel in) {
        name = in.readString();
        featureCode = in.readString();
        quota = in.readLong();
        charge = in.readString();
        chargeFrequency = in.readString();
        isDefault = 1 == in.readInt();
        uiName = in.readString();
        uiNameStrikethrough = in.readString();
        uiChargeStrikethrough = in.readString();
        uiCharge = in.readString();
        uiDescription = in.readString();
        uiCurrentName = in.readString();
        promoName = in.readString();
        contactsOnly = Boolean.parseBoolean(in.readString());
        passwordManagerEnabled = Boolean.parseBoolean(in.readString());
        premium = Boolean.parseBoolean(in.readString());
        subtype = in.readString();
        shareable = Boolean.parseBoolean(in.readString());
        addOn = in.readString();
        trialPeriod = in.readString();
        // readList fills an existing list, so one must exist before the call.
        if (addOnList == null) {
            addOnList = new ArrayList<>();
        }
        in.readList(addOnList, AddOn.class.getClassLoader());
        planDetails = in.readString();
        vDrive = Boolean.parseBoolean(in.readString());
        isVDriveDefault = Boolean.parseBoolean(in.readString());
        unlimited = Boolean.parseBoolean(in.readString());
        analyticsName = in.readString();
    }

    /**
     * Fills the cached fields directly and leaves featureAttributes null, so any Boolean passed as
     * null resolves to its getter default, for example passwordManagerEnabled null gives true.
     * vDrive, unlimited and addOnList keep their defaults.
     */
    public Feature(final String name,
                   final String featureCode,
                   final long quota,
                   final String charge,
                   final String chargeFrequency,
                   final boolean isDefault,
                   final String uiName,
                   final String uiNameStrikethrough,
                   final String uiChargeStrikethrough,
                   final String uiCharge,
                   final String uiDescription,
                   final String uiCurrentName,
                   final String promoName,
                   final String subtype,
                   final Boolean contactsOnly,
                   final Boolean passwordManagerEnabled,
                   final Boolean premium,
                   final Boolean shareable,
                   final String addOn,
                   final String trialPeriod,
                   final String planDetails,
                   final String analyticsName){
        this.name = name;
        this.featureCode = featureCode;
        this.quota = quota;
        this.charge = charge;
        this.chargeFrequency = chargeFrequency;
        this.isDefault = isDefault;
        this.uiName = uiName;
        this.uiNameStrikethrough = uiNameStrikethrough;
        this.uiChargeStrikethrough = uiChargeStrikethrough;
        this.uiCharge = uiCharge;
        this.uiDescription = uiDescription ;
        this.promoName = promoName;
        this.uiCurrentName = uiCurrentName;
        this.subtype = subtype;
        this.contactsOnly = contactsOnly;
        this.passwordManagerEnabled = passwordManagerEnabled;
        this.premium = premium;
        this.shareable = shareable;
        this.addOn = addOn;
        this.trialPeriod = trialPeriod;
        this.planDetails = planDetails;
        this.analyticsName = analyticsName;
    }

    /**
     * Allows sorting by the quota along with a possibility to compare two
     * instances of this class.
     */
    @Override
    public int compareTo(Feature another) {
        // Sign of the quota difference gives ascending order; quota 5 against 3 yields 2, so the 3
        // sorts first.
        return (int) (this.quota - another.quota);
    }

    @Override
    public int describeContents() {
        return 0; // has to be implemented when using 'Parcelable'
    }

    public String getAddOn() {
        return getFeatureAttributeIfNeeded(ADD_ON, addOn);
    }

    public List<AddOn> getAddOnList() {
        return addOnList;
    }

    public String getAnalyticsName() {
        return getFeatureAttributeIfNeeded(ANALYTICS_NAME, analyticsName);
    }

    public String getCharge() {
        return charge;
    }

    /**
     * Double.parseDouble throws NumberFormatException for non-numeric text and
     * NullPointerException when charge is null.
     */
    public double getChargeDouble(){
        return Double.parseDouble(charge);
    }

    public String getChargefrequency() {
        return chargeFrequency;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    /**
     * First entry with a matching name wins among duplicates; returns null for a null list, a null
     * name or no match, and also passes through a null value stored in a match.
     */
    public String getFeatureAttribute(String attributeName) {
        if (featureAttributes != null && attributeName != null) {
            AttributeType entry = featureAttributes.stream().filter(
                    x -> matchesAttributeName(attributeName, x)).findFirst().orElse(null);
            if (entry != null) {
                return entry.getValue();
            }
        }
        return null;
    }

    public String getFeaturecode() {
        return featureCode;
    }

    public String getName() {
        return name;
    }

    public String getPlanDetails() {
        return getFeatureAttributeIfNeeded(PLAN_DETAILS, planDetails);

    }

    public String getPromoName() {
        return getFeatureAttributeIfNeeded(PROMO_NAME, promoName);
    }

    public long getQuota() {
        return quota;
    }

    public String getSubtype() {
        return getFeatureAttributeIfNeeded(SUBTYPE, subtype);
    }

    public String getTrialPeriod() {
        return getFeatureAttributeIfNeeded(TRIAL_PERIOD, trialPeriod);
    }

    public String getUiCharge() {
        return getFeatureAttributeIfNeeded(UI_CHARGE, uiCharge);
    }

    public String getUiChargeStrikethrough() {
        return getFeatureAttributeIfNeeded(UI_CHARGE_STRIKE_THROUGH, uiChargeStrikethrough);
    }

    public String getUiCurrentName() {
        return getFeatureAttributeIfNeeded(UI_CURRENT_NAME, uiCurrentName);
    }

    public String getUiDescription() {
        return getFeatureAttributeIfNeeded(UI_DESCRIPTION, uiDescription);
    }

    public String getUiName() {
        return getFeatureAttributeIfNeeded(UI_NAME, uiName);
    }

    public String getUiNameStrikethrough() {
        return getFeatureAttributeIfNeeded(UI_NAME_STRIKE_THROUGH, uiNameStrikethrough);
    }

    public Boolean isContactsOnly() {
        // Defaults when neither cache nor attribute is set: contactsOnly, premium and shareable
        // false, passwordManagerEnabled true.
        return getFeatureAttributeIfNeeded(CONTACTS_ONLY, contactsOnly, false);
    }

    public Boolean isPasswordManagerEnabled() {
        return getFeatureAttributeIfNeeded(PASSWORD_MANAGER_ENABLED, passwordManagerEnabled, true);
    }

    public Boolean isPremium() {
        return getFeatureAttributeIfNeeded(PREMIUM, premium, false);
    }

    public Boolean isShareable() {
        return getFeatureAttributeIfNeeded(SHAREABLE, shareable, false);
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public boolean isVDrive() {
        return vDrive;
    }

    public boolean isVDriveDefault() {
        return isVDriveDefault;
    }

    public void setAddOnList(List<AddOn> addOnList) {
        this.addOnList = addOnList;
    }

    /**
     * Replaces featureAttributes wholesale: a null map leaves an empty list, and pairs with empty
     * names or values are skipped. The cast holds because the list is built as an ArrayList just
     * above.
     */
    public void setAttributeMap(Map<String, String> attributeMap) {
        List< AttributeType > attributeList = new ArrayList<>();
        if (attributeMap != null) {
            attributeMap.forEach((name, value) ->
                    addNameValuePair(
                            (ArrayList< AttributeType >) attributeList, name, value));
        }
        featureAttributes = attributeList;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setChargefrequency(String chargeFrequency) {
        this.chargeFrequency = chargeFrequency;
    }

    public void setDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Stores the given list reference; later changes by the caller affect every attribute-backed
     * getter.
     */
    public void setFeatureAttribute(List< AttributeType > entries) {
        this.featureAttributes = entries;
    }

    public void setFeaturecode(String featureCode) {
        this.featureCode = featureCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuota(long quota) {
        this.quota = quota;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public void setVDrive(boolean vDrive) {
        this.vDrive = vDrive;
    }

    public void setVDriveDefault(boolean isVDriveDefault) {
        this.isVDriveDefault = isVDriveDefault;
    }

    /**
     * Used by Android to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Feature createFromParcel(Parcel in) {
            return new Feature(in);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    /**
     * Order here defines the parcel layout read by the Parcel constructor. Booleans travel as
     * "true"/"false" strings and isDefault as an int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(featureCode);
        dest.writeLong(quota);
        dest.writeString(charge);
        dest.writeString(chargeFrequency);
        dest.writeInt(isDefault != null && isDefault ? 1 : 0);
        // Getters are used so values that came from featureAttributes are carried as plain
        // strings, since that list is not written.
        dest.writeString(getUiName());
        dest.writeString(getUiNameStrikethrough());
        dest.writeString(getUiChargeStrikethrough());
        dest.writeString(getUiCharge());
        dest.writeString(getUiDescription());
        dest.writeString(getUiCurrentName());
        dest.writeString(getPromoName());
        if (isContactsOnly() == null) {
            dest.writeString(Boolean.toString(false));
        } else {
            dest.writeString(Boolean.toString(isContactsOnly()));
        }
        // Each Boolean getter returns its non-null default at worst, so unboxing inside
        // Boolean.toString has a value to work with.
        dest.writeString(Boolean.toString(isPasswordManagerEnabled()));
        dest.writeString(Boolean.toString(isPremium()));
        dest.writeString(getSubtype());
        dest.writeString(Boolean.toString(isShareable()));
        // addOn, trialPeriod, planDetails and analyticsName are written from their fields, not
        // their getters, so only values already held in those fields travel.
        dest.writeString(addOn);
        dest.writeString(trialPeriod);
        dest.writeList(addOnList);
        dest.writeString(planDetails);
        dest.writeString(Boolean.toString(isVDrive()));
        dest.writeString(Boolean.toString(isVDriveDefault()));
        dest.writeString(Boolean.toString(isUnlimited()));
        dest.writeString(analyticsName);
    }
}
