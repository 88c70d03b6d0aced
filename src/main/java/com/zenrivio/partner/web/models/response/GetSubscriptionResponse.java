/*
 * Subscription response that adds product, status, expiry and identifier details to the base
 * response fields. Parceling writes the base fields first and then four strings, and the private
 * constructor reads them back in the same order: subscriptionId, subscriptionStatus, expiryDate,
 * productName.
 */
package com.zenrivio.partner.web.models.response;

import android.os.Parcel;

import com.zenrivio.partner.web.models.AbstractWebCommResponse;

public class GetSubscriptionResponse extends AbstractWebCommResponse {
	
	private boolean active;
	
	private String productName;
	
	private boolean renewable;
	
	private String subscriptionId;
	
	private String subscriptionStatus;
	
	private String expiryDate;
		
	public GetSubscriptionResponse() {
		
	}
	
	/**
	 * Changing the order of these reads without making the same change in writeToParcel would
	 * shift values between fields; for example, the status would land in subscriptionId.
	 */
	private GetSubscriptionResponse(Parcel in) {
		super(in);
		subscriptionId = in.readString();
		subscriptionStatus = in.readString();
		expiryDate = in.readString();
		productName = in.readString();
	}
	
	/**
	 * The creator is typed to the base class while producing this subclass, so callers receive
	 * AbstractWebCommResponse references.
	 */
	public static final Creator<AbstractWebCommResponse> CREATOR = new Creator<AbstractWebCommResponse>() {
		
		@Override
		public GetSubscriptionResponse[] newArray(int size) {
			return new GetSubscriptionResponse[size];
		}
		
		@Override
		public GetSubscriptionResponse createFromParcel(Parcel in) {
			return new GetSubscriptionResponse(in);
		}
	};
	
	/**
	 * Sets subscriptionStatus
	 * @param subscriptionStatus the subscriptionStatus to set
	 */
	public void setSubscriptionStatus(String subscriptionStatus) {
		this.subscriptionStatus = subscriptionStatus;
	}

	/**
	 * Returns active
	 * @return the active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Returns subscriptionStatus
	 * @return the subscriptionStatus
	 */
	public String getSubscriptionStatus() {
		return subscriptionStatus;
	}

	/**
	 * Returns expiryDate
	 * @return the expiryDate
	 */
	public String getExpiryDate() {
		return expiryDate;
	}

	/**
	 * Returns productName
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * Returns renewable
	 * @return the renewable
	 */
	public boolean isRenewable() {
		return renewable;
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.partner.web.models.AbstractWebCommResponse#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base fields must be written first, because the Parcel constructor calls super(in)
		// before it reads these strings.
		super.writeToParcel(dest, flags);
		dest.writeString(subscriptionId);
		dest.writeString(subscriptionStatus);
		dest.writeString(expiryDate);
		dest.writeString(productName);
	}

}
