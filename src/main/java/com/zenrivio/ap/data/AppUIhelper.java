package com.zenrivio.ap.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zenrivio.ap.resources.R;

/**
 * App UI desc related helper class
 *
 */
public class AppUIhelper {
    /**
     * Input parameters describing the risk state of an app.
     */
    public static class AppRiskInfo {
        /**
         * Input flags used to derive OutParams. riskRating ranges over 0..4, where 0 means not
         * rated.
         */
        public boolean isTrusted;
        public int riskRating;
        public boolean isFlagged;
        public boolean isNotable;
        public String notableDesc;
        public boolean isSystemApp;
        public boolean isKept;
        public String extraText;
    }

    /**
     * App UI related desc out parameters.
     *
     */
    public static class OutParams implements Parcelable {
        public boolean highRisk;
        public int textColor;
        public int descType;
        public String description;
        public int notableType;
        public String notableText;
        public String extraDesc;
        public int riskLevel;
        public boolean noDescription;
        public boolean highRating;
        
        public OutParams() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match the Parcel constructor exactly. Booleans are written as 1 or
         * 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.highRisk ? 1 : 0);
            dest.writeInt(textColor);
            dest.writeInt(descType);
            dest.writeString(description);
            dest.writeInt(notableType);
            dest.writeString(notableText);
            dest.writeString(extraDesc);
            dest.writeInt(riskLevel);
            dest.writeInt(noDescription ? 1 : 0);
            dest.writeInt(highRating ? 1 : 0);
        }
        
        public static final Parcelable.Creator<OutParams> CREATOR
                = new Parcelable.Creator<OutParams>() {
            @Override
            public OutParams createFromParcel(Parcel in) {
                return new OutParams(in);
            }

            @Override
            public OutParams[] newArray(int size) {
                return new OutParams[size];
            }
        };
        
        /**
         * Reads in the same order as writeToParcel.
         */
        private OutParams(Parcel src) {
            highRisk = src.readInt() != 0;
            textColor = src.readInt();
            descType = src.readInt();
            description = src.readString();
            notableType = src.readInt();
            notableText = src.readString();
            extraDesc = src.readString();
            riskLevel = src.readInt();
            noDescription = src.readInt() != 0;
            highRating = src.readInt() != 0;
        }
    }

    /**
     * Get risk rating hint text of flagged apps.
     *
     * @param context
     * @param rating
     * @return
     */
    public static String getRiskRatingText(Context context, int rating) {
        int resId = 0;
        // 1..4 map to safe, low, medium and high. 0 or any other value gives "not rated".
        switch (rating) {
            case 1:
                resId = R.string.ap_risk_rating_safe;
                break;
            case 2:
                resId = R.string.ap_risk_rating_low;
                break;
            case 3:
                resId = R.string.ap_risk_rating_medium;
                break;
            case 4:
                resId = R.string.ap_risk_rating_high;
                break;
            default:
                resId = R.string.ap_risk_rating_not_rated;
                break;
        }
        return context.getResources().getString(resId);
    }

    /**
     * Check if the app is a high risk screen.
     *
     * @param param
     * @return
     */
    public static boolean isHighRisk(AppRiskInfo param) {
        // Trusted overrides flagged. A flagged app that is kept is not high risk.
        if (param.isTrusted) {
            return false;
        }

        if (param.isFlagged && !param.isKept) {
            return true;
        }

        return false;
    }

    /**
     * Get text color according to flagged or risk level.
     *
     * @param context
     * @param param
     * @return
     */
    public static int getTextColor(Context context, AppRiskInfo param) {
        // Orange is used for high risk. A non-notable app with rating 4 is grey. Everything else
        // stays black.
        int color = context.getResources().getColor(R.color.text_black);
        if (isHighRisk(param)) {
            color = context.getResources().getColor(R.color.text_orange);
        } else if (!param.isNotable) {
            if (param.riskRating == 4) { // High risk rating.
                color = context.getResources().getColor(R.color.text_grey);
            }
        }
        return color;
    }

    /**
     * Get description text.
     *
     * @param context
     * @param param
     *        riskRating has value range of [0,4] where 0 indicates that rating is disabled or
     *        not-rated.
     */
    public static String getDescription(Context context, AppRiskInfo param, boolean isHomeViewList) {
        // Returns "type-text", e.g. "3-<rating text>". The text part is "null" for type 1, for
        // trusted apps and for an absent notable description.
        String description = null;
        int descType = getDescType(param);
        switch (descType) {
            case 1:
                // Type 1 never gets a rating text: for a flagged app the rating is 0, otherwise
                // the type would not be 1.
                if (!(param.isTrusted)) { // hide for trusted app
                    description = getRiskRatingText(context, param.riskRating);
                }
                break;

            case 2:
                description = param.notableDesc;
                break;

            case 3:
                description = getRiskRatingText(context, param.riskRating);
                break;

            case 4:
                description = context.getResources().getString(
                        R.string.ap_risk_rating_high_with_category);
                break;

            case 5:
                if (isHomeViewList) {
                    description = context.getResources().getString(
                            R.string.privacy_info_desc);
                } else {
                    description = context.getResources().getString(
                            R.string.ap_notable_desc_default);
                }
                break;
        }

        return descType + "-"+description;
    }

    /**
     * Description types: 1. none. 2. notable desc. 3. risk rating only. 4. risk rating and
     * privacy category. 5. privacy category only.
     *
     * @param param
     * @return
     */
    public static int getDescType(AppRiskInfo param) {
        // A flagged app prefers its notable text, then the category, then the rating. An unflagged
        // app with a rating shows it with or without the category. Otherwise type 1 is used.
        int descType = 1;
        if (param.isFlagged) { // notable type
            if (TextUtils.isEmpty(param.notableDesc)) { // no notable desc
                if (param.isNotable) { // has privacy category
                    descType = 5;
                } else if (param.riskRating != 0) { // has risk rating
                    descType = 3;
                }
            } else { // has notable desc
                descType = 2;
            }
        } else {
            if (param.riskRating != 0) { // has risk rating
                descType = param.isNotable ? 4 : 3;
            } // else, none-type
        }

        return descType;
    }

    /**
     * Notable types: 0. none. 1. system app. 2. kept app. 3. trusted app.
     */
    public static int getNotableType(AppRiskInfo param) {
        // Priority runs trusted, then kept, then system, so a trusted system app reports 3.
        int notableType = 0;
        if (param.isTrusted) {
            notableType = 3;
        } else if (param.isKept) {
            notableType = 2;
        } else if (param.isSystemApp) {
            notableType = 1;
        }
        return notableType;
    }

    /**
     * Get notable text.
     *
     * @param context
     * @param param
     * @return
     */
    public static String getNotableText(Context context, AppRiskInfo param) {
        // Empty for type 0, never null.
        String notableText = "";
        switch (getNotableType(param)) {
            case 1:
                notableText = context.getResources().getString(
                        R.string.ap_notable_desc_system_app);
                break;
            case 2:
                notableText = context.getResources().getString(
                        R.string.ap_notable_desc_kept);
                break;
            case 3:
                notableText = context.getResources().getString(
                        R.string.ap_notable_desc_whitelist);
                break;
        }
        return notableText;
    }


    public static String getExtraDesc(AppRiskInfo param) {
        // extraText is shown only for notable apps.
        return param.isNotable ? param.extraText : null;
    }

    /**
     * Risk level: 1 for trusted, system or not highly rated apps, 4 for kept flagged or
     * highly rated apps, 6 for flagged apps that are not kept.
     *
     * Higher priority, larger risk level.
     */
    public static int getRiskLevel(AppRiskInfo param) {
        // Default 4 applies to a kept flagged app or an unflagged app with rating above 2, when it
        // is neither trusted nor system. Flagged and not kept gives 6.
        int riskLevel = 4;
        if (!param.isTrusted && !param.isSystemApp) {
            if (param.isFlagged) {
                if (!param.isKept) {
                    riskLevel = 6;
                }
            } else if (!isHighRating(param)) {
                riskLevel = 1;
            }
        } else {
            riskLevel = 1;
        }
        return riskLevel;
    }

    public static boolean isHighRating(AppRiskInfo param) {
        // Ratings 3 (medium) and 4 (high) count as high.
        return param.riskRating > 2;
    }

    public static boolean isNoDescription(AppRiskInfo param) {
        return getDescType(param) == 1;
    }

    /**
     * Build app UI desc output params from input params.
     *
     * @param context
     * @param param
     * @return
     */
    public static OutParams buildOutParams(Context context, AppRiskInfo param) {
        // Each field is derived independently from the same input. getDescType is evaluated
        // several times and must stay side-effect free.
        OutParams out = new OutParams();
        out.highRisk = isHighRisk(param);
        out.textColor = getTextColor(context, param);
        out.description = getDescription(context, param, false);
        out.notableText = getNotableText(context, param);
        out.extraDesc = getExtraDesc(param);
        out.riskLevel = getRiskLevel(param);
        out.noDescription = isNoDescription(param);
        out.descType = getDescType(param);
        out.notableType = getNotableType(param);
        out.highRating = isHighRating(param);
        return out;
    }
}
