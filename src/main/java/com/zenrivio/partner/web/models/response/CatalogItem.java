package com.zenrivio.partner.web.models.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable catalog entry. Both doubles come first, then eight strings, in the same order for
 * reading and writing.
 */
public class CatalogItem implements Parcelable {

	private double priceAmount;
	
	private double discountRate;
	
	private String sku;
	
	private String title;
	
	private String description;
	
	private String imageUrl;
	
	private String category;
	
	private String region;
	
	private String currency;
	
	private String link;
	
	public CatalogItem(){
		
	}
	
	/**
	 * Sets fields through the setters, in the exact order writeToParcel writes them. A swapped
	 * pair of strings would silently land in the wrong fields.
	 */
	private CatalogItem(Parcel in){
		setPriceAmount(in.readDouble());
		setDiscountRate(in.readDouble());
		setSku(in.readString());
		setTitle(in.readString());
		setDescription(in.readString());
		setImageUrl(in.readString());
		setCategory(in.readString());
		setRegion(in.readString());
		setCurrency(in.readString());
		setLink(in.readString());
	}
	
	/**
	 * Required by Parcelable. Platform code finds the creator through this static field name.
	 */
	public static final Creator<CatalogItem> CREATOR = new Creator<CatalogItem>() {
		
		@Override
		public CatalogItem[] newArray(int size) {
			return new CatalogItem[size];
		}
		
		@Override
		public CatalogItem createFromParcel(Parcel in) {
			return new CatalogItem(in);
		}
	};
	
	/**
	 * Returns priceAmount
	 * @return the priceAmount
	 */
	public double getPriceAmount() {
		return priceAmount;
	}

	/**
	 * Sets priceAmount
	 * @param priceAmount the priceAmount to set
	 */
	public void setPriceAmount(double priceAmount) {
		this.priceAmount = priceAmount;
	}

	/**
	 * Sets sku
	 * @param sku the sku to set
	 */
	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * Returns discountRate
	 * @return the discountRate
	 */
	public double getDiscountRate() {
		return discountRate;
	}

	/**
	 * Sets discountRate
	 * @param discountRate the discountRate to set
	 */
	public void setDiscountRate(double discountRate) {
		this.discountRate = discountRate;
	}

	/**
	 * Sets title
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns sku
	 * @return the sku
	 */
	public String getSku() {
		return sku;
	}

	/**
	 * Sets description
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns title
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets imageUrl
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Returns description
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets category
	 * @param category the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Returns imageUrl
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Sets region
	 * @param region the region to set
	 */
	public void setRegion(String region) {
		this.region = region;
	}

	/**
	 * Returns category
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * Sets currency
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Returns region
	 * @return the region
	 */
	public String getRegion() {
		return region;
	}

	/**
	 * Sets link
	 * @param link the link to set
	 */
	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * Returns currency
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * Returns link
	 * @return the link
	 */
	public String getLink() {
		return link;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes through the getters. This order (price, discount, sku, title, description, image,
		// category, region, currency, link) must stay aligned with the Parcel constructor.
		dest.writeDouble(getPriceAmount());
		dest.writeDouble(getDiscountRate());
		dest.writeString(getSku());
		dest.writeString(getTitle());
		dest.writeString(getDescription());
		dest.writeString(getImageUrl());
		dest.writeString(getCategory());
		dest.writeString(getRegion());
		dest.writeString(getCurrency());
		dest.writeString(getLink());
	}

}
