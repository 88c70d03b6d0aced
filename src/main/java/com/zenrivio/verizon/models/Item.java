/*
 * Parcelable catalog item built from a JSON object by populateFromJson and passed through a
 * Parcel, for example inside CheckEligibilityResponse's item list. It holds descriptive strings,
 * two prices as doubles and a formattedPrice string derived from the actual price. getDisplayPrice
 * returns that string. The Parcel constructor and writeToParcel must list the fields in the same
 * order.
 */
package com.zenrivio.verizon.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Item implements Parcelable {

    private String itemId;
    private String itemName;
    private String shortDesc;
    private String longDesc;
    /**
     * CheckEligibilityResponse compares this with configured ids to give the item a role level, so
     * it must be non-null there.
     */
    private String contentId;
    private String avgUserRating;
    private String extraText;
    private String pppId;
    private String pppDesc;
    private String discountPrice;
    private String nextRecurDate;
    private String purchaseStatus;
    private String catalogItem;
    /**
     * Derived from actualPrice only inside populateFromJson, so calling setActualPrice alone
     * leaves it unchanged.
     */
    private String formattedPrice;
    private String catalogText;

    /**
     * NaN when populateFromJson finds no valid PURCHASE_PRICE, because org.json's optDouble
     * defaults to NaN.
     */
    private double purchasePrice;
    private double actualPrice;

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public Item() {
        super();
    }

    /**
     * Reads seventeen values in exactly the order writeToParcel writes them, including both
     * doubles at their positions. Reordering either side shifts every later field.
     */
    protected Item(Parcel in) {
        this.itemId = in.readString();
        this.itemName = in.readString();
        this.shortDesc = in.readString();
        this.longDesc = in.readString();
        this.contentId = in.readString();
        this.avgUserRating = in.readString();
        this.extraText = in.readString();
        this.pppId = in.readString();
        this.pppDesc = in.readString();
        this.purchasePrice = in.readDouble();
        this.discountPrice = in.readString();
        this.nextRecurDate = in.readString();
        this.purchaseStatus = in.readString();
        this.catalogItem = in.readString();
        this.catalogText = in.readString();
        this.actualPrice = in.readDouble();
        this.formattedPrice = in.readString();
    }

    public String getItemId() {
        return itemId;
    }

    public void setPurchasePrice(double purchasePrice){
        this.purchasePrice = purchasePrice;
    }

    public void setItemId(String itemId){
        this.itemId = itemId;
    }

    /**
     * A null object leaves the item unchanged. optString returns an empty string for a missing
     * key, so absent text fields become "" rather than null.
     */
    public void populateFromJson(JSONObject jsonObject){
        if(jsonObject!=null){
            this.setItemId(jsonObject.optString("ITEM_ID"));
            this.setItemName(jsonObject.optString("ITEM_NAME"));
            this.setShortDesc(jsonObject.optString("SHORT_DESC"));
            this.setLongDesc(jsonObject.optString("LONG_DESC"));
            this.setContentId(jsonObject.optString("CONTENT_ID"));
            // JSON keys are case-sensitive, and their casing differs between fields, as with
            // AvgUserRating and ITEM_ID. Each key must match the service's spelling exactly.
            this.setAvgUserRating(jsonObject.optString("AvgUserRating"));
            this.setPppId(jsonObject.optString("PPP_ID"));
            this.setPppDesc(jsonObject.optString("PPP_DESC"));
            this.setPurchasePrice(jsonObject.optDouble("PURCHASE_PRICE"));
            this.setDiscountPrice(jsonObject.optString("DiscountPrice"));
            this.setNextRecurDate(jsonObject.optString("NextRecurDate"));
            this.setPurchaseStatus(jsonObject.optString("PurchaseStatus"));
            this.setCatalogItem(jsonObject.optString("CatalogItem"));
            this.setCatalogText(jsonObject.optString("CATALOG_TEXT"));
            // A missing ACTUAL_PRICE yields NaN, and the formatting below then stores "NaN"
            // because NaN % 1 is not 0. Example: 12.0 becomes "12", and 12.5 stays "12.5".
            this.setActualPrice(jsonObject.optDouble("ACTUAL_PRICE"));
            // Drop the fraction when the actual price is a whole number.
            this.setFormattedPrice(getActualPrice()%1 == 0 ? String.valueOf((int)getActualPrice()) : String.valueOf(getActualPrice()));

        }
    }

    public String getItemName() {
        return itemName;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getContentId() {
        return contentId;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getPppId() {
        return pppId;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCatalogText() {
        return catalogText;
    }

    public void setAvgUserRating(String avgUserRating) {
        this.avgUserRating = avgUserRating;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setPppId(String pppId) {
        this.pppId = pppId;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public void setPppDesc(String pppDesc) {
        this.pppDesc = pppDesc;
    }

    /**
     * Returns the stored text, so on an item built with the default constructor it stays null
     * until populateFromJson or setFormattedPrice runs.
     */
    public String getDisplayPrice() {
        return getFormattedPrice();
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setNextRecurDate(String nextRecurDate) {
        this.nextRecurDate = nextRecurDate;
    }

    public void setPurchaseStatus(String purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public void setCatalogItem(String catalogItem) {
        this.catalogItem = catalogItem;
    }

    public void setCatalogText(String catalogText) {
        this.catalogText = catalogText;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Item id: ").append(itemId)
                .append(", Item name: ").append(itemName)
                .append(", Purchase price: ").append(purchasePrice)
                .append(", Short description: ").append(shortDesc)
                .append(", Actual price: ").append(actualPrice);
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor: any new field must be added at the same position in
        // both.
        dest.writeString(itemId);
        dest.writeString(itemName);
        dest.writeString(shortDesc);
        dest.writeString(longDesc);
        dest.writeString(contentId);
        dest.writeString(avgUserRating);
        dest.writeString(extraText);
        dest.writeString(pppId);
        dest.writeString(pppDesc);
        dest.writeDouble(purchasePrice);
        dest.writeString(discountPrice);
        dest.writeString(nextRecurDate);
        dest.writeString(purchaseStatus);
        dest.writeString(catalogItem);
        dest.writeString(catalogText);
        dest.writeDouble(actualPrice);
        dest.writeString(formattedPrice);
    }
}
