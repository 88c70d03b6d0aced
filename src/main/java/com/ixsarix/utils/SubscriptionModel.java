/*
 * Carries one subscription plan's string fields across an Android Parcel. writeToParcel writes the
 * eight fields in a fixed order, and the private constructor, reached through CREATOR, reads them
 * back in that same order. Most getters return an empty string for a null field.
 */
package com.ixsarix.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/*
 * @description    Subscription model that can be passed through a Parcel.
*/

public class SubscriptionModel implements Parcelable {
	
	private String Duration;
	private String Price;
	private String PlanId;
	private String Currency;
	private String Discount;
	private String ASP;
	private String AutoRenewflag;
	private String PricePlanVersion;
	

	/**
	 * Reads in exactly the order writeToParcel writes; changing one side alone shifts every value
	 * into the wrong field.
	 */
	private SubscriptionModel(Parcel in) {
		Duration = in.readString();
		Price = in.readString();
		PlanId = in.readString();
		Currency = in.readString();
		Discount = in.readString();
		ASP = in.readString();
		AutoRenewflag = in.readString();
		PricePlanVersion = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Duration);
		dest.writeString(Price);
		dest.writeString(PlanId);
		dest.writeString(Currency);
		dest.writeString(Discount);
		dest.writeString(ASP);
		dest.writeString(AutoRenewflag);
		dest.writeString(PricePlanVersion);
	}
	
	public String getASP() {
		return ASP != null ? ASP :"";
	}
	
	public String getCurrency() {
		return Currency != null ? Currency :"";
	}
	
	public String getDiscountPercentage() {
		return Discount != null ? Discount :"";
	}
	
	public String getDuration() {
		return Duration != null ? Duration :"";
	}
	
	/**
	 * Unlike the other string getters, this returns the stored value unchanged, so it may be null.
	 */
	public String getPlanVersion() {
		return PricePlanVersion;
	}

	public String getPrice() {
		return Price != null ? Price :"";
	}
	
	/**
	 * Only the exact string "true" counts; "TRUE", "yes" or null all give false.
	 */
	public boolean isAutoRenew() {
		return (TextUtils.equals("true", AutoRenewflag)) ? true : false;
	}

	/**
	 * Raw Creator whose overrides pass to typed helpers, so unparcelling yields SubscriptionModel
	 * objects.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public SubscriptionModel createSubscriptionModel(Parcel p) {
            return new SubscriptionModel(p);
        }
        public SubscriptionModel[] newSubscriptionModelArray(int size) {
        	return new SubscriptionModel[size];
        }

		@Override
		public Object createFromParcel(Parcel source) {
			return createSubscriptionModel(source);
		}

		@Override
		public Object[] newArray(int size) {
			return newSubscriptionModelArray(size);
		}
    };

}
