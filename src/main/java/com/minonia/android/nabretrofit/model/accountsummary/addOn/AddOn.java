/*
 * Holds one add-on record with a code, a description and a feature. It is filled either by Gson
 * from JSON through the serialized names or by the setters. It is passed between Android
 * components as a Parcelable, and its constructor and writeToParcel exchange the three strings in
 * a fixed order.
 */
package com.minonia.android.nabretrofit.model.accountsummary.addOn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("PMD.DefaultPackage")
public class AddOn implements Parcelable {

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    @SerializedName("feature")
    private String feature;

    /**
     * Reads the strings in the same order writeToParcel writes them: feature, code, description.
     * Changing one order without the other swaps the field values.
     */
    public AddOn(Parcel in) {
        feature = in.readString();
        code = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feature);
        dest.writeString(code);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<AddOn> CREATOR = new Creator<AddOn>() {
        @Override
        public AddOn createFromParcel(Parcel in) {
            return new AddOn(in);
        }

        @Override
        public AddOn[] newArray(int size) {
            return new AddOn[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getFeature() {
        return feature;
    }

    public AddOn() {
        // Default constructor
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

}
