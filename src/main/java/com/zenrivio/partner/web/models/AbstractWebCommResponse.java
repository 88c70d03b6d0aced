package com.zenrivio.partner.web.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base for web responses. Subclasses must call the Parcel constructor and super.writeToParcel
 * first, so these three fields always lead the parcel.
 */
public abstract class AbstractWebCommResponse implements Parcelable, TransactionResult {
	
	private int responseCode;
	
	private String responseDescription;
	
	private boolean transactionSuccessful;
	
	public AbstractWebCommResponse(){
		
	}
	
	/**
	 * Read order must match writeToParcel: int code, string description, then one byte for the
	 * success flag.
	 */
	public AbstractWebCommResponse(Parcel in) {
		responseCode = in.readInt();
		responseDescription = in.readString();
		// Any non-zero byte counts as true. writeToParcel only ever writes 0 or 1.
		transactionSuccessful = in.readByte() != 0;
	}
	
	/**
	 * Returns responseDescription
	 * @return the responseDescription
	 */
	public String getResponseDescription() {
		return responseDescription;
	}

	/**
	 * Sets responseCode
	 * @param responseCode the responseCode to set
	 */
	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * Sets responseDescription
	 * @param responseDescription the responseDescription to set
	 */
	public void setResponseDescription(String responseDescription) {
		this.responseDescription = responseDescription;
	}

	/**
	 * Sets transactionSuccessful
	 * @param transactionSuccessful the transactionSuccessful to set
	 */
	public void setTransactionSuccessful(boolean transactionSuccessful) {
		this.transactionSuccessful = transactionSuccessful;
	}

	/* (non-Javadoc)
	 * @see com.zenrivio.partner.web.models.TransactionResult#isTransactionSuccessful()
	 */
	@Override
	public boolean isTransactionSuccessful() {
		return transactionSuccessful;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "Response code: " + responseCode + ", " + 
				"Response description: " + responseDescription + ", " +
				"Is transaction successful: " + transactionSuccessful;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here is the parcel format. Reordering breaks every subclass that reads
		// after these fields.
		dest.writeInt(responseCode);
		dest.writeString(responseDescription);
		dest.writeByte((byte) (transactionSuccessful ? 1 : 0));
	}

}
