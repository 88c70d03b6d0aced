/*
 * Holds the answer to an eligibility check, which is two flags (eligible, trial available) and a
 * list of catalog items, and carries it across Android Parcel boundaries. CREATOR rebuilds the
 * object through the private Parcel constructor. That constructor must read the fields in exactly
 * the order writeToParcel writes them: the parent's fields first, then the two flags, then the
 * list.
 */
package com.zenrivio.partner.web.models.response;

import android.os.Parcel;

import com.zenrivio.partner.web.models.AbstractWebCommResponse;

import java.util.ArrayList;
import java.util.List;

public class CheckEligibilityResponse extends AbstractWebCommResponse {

	private boolean eligible;
	
	private boolean trialAvailable;
	
	private List<CatalogItem> catalogItems;
	
	public CheckEligibilityResponse() {
		
	}
	
	/**
	 * Reads the parent's fields first through super(in), so the stream lines up with what the
	 * parent's writeToParcel wrote.
	 */
	private CheckEligibilityResponse(Parcel in) {
		super(in);
		// Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
		// reads back as true.
		eligible = in.readByte() != 0;
		trialAvailable = in.readByte() != 0;
		// readList only fills an existing list, so a new one is created here before the read.
		catalogItems = new ArrayList<CatalogItem>();
		// The class loader of this class is used to resolve the list's elements.
		in.readList(catalogItems, getClass().getClassLoader());
	}
	
	public static final Creator<AbstractWebCommResponse> CREATOR = new Creator<AbstractWebCommResponse>() {
		
		@Override
		public CheckEligibilityResponse[] newArray(int size) {
			return new CheckEligibilityResponse[size];
		}
		
		@Override
		public CheckEligibilityResponse createFromParcel(Parcel in) {
			return new CheckEligibilityResponse(in);
		}
	};
	
	/**
	 * Sets catalogItems
	 * @param catalogItems the catalogItems to set
	 */
	public void setCatalogItems(List<CatalogItem> catalogItems) {
		this.catalogItems = catalogItems;
	}

	/**
	 * Sets eligible
	 * @param eligible the eligible to set
	 */
	public void setEligible(boolean eligible) {
		this.eligible = eligible;
	}

	/**
	 * Returns eligible
	 * @return the eligible
	 */
	public boolean isEligible() {
		return eligible;
	}

	/**
	 * Sets trialAvailable
	 * @param trialAvailable the trialAvailable to set
	 */
	public void setTrialAvailable(boolean trialAvailable) {
		this.trialAvailable = trialAvailable;
	}

	/**
	 * Returns trialAvailable
	 * @return the trialAvailable
	 */
	public boolean isTrialAvailable() {
		return trialAvailable;
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.partner.web.models.AbstractWebCommResponse#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeByte((byte) (eligible ? 1 : 0));
		dest.writeByte((byte)(trialAvailable ? 1 : 0)); 
		// The list is written last, matching its read position in the Parcel constructor.
		dest.writeList(catalogItems);
	}

}
