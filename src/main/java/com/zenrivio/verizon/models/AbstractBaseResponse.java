/*
 * Base for parcelable service responses. It holds a response code, a description and a success
 * flag, and writes them to a Parcel in a fixed order that subclasses continue after calling super.
 * A static block fills one shared ErrorCodeRegistry with every constant of the error-code enum
 * when the class loads.
 */
package com.zenrivio.verizon.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrivio.android.log.Logger;
import com.zenrivio.verizon.web.models.ErrorCodeRegistry;
import com.zenrivio.verizon.web.models.VerizonErrorCodes;

/**
 * Class for storing common data members
 */
public abstract class AbstractBaseResponse implements Parcelable {

    private int responseCode;
    private String responseDescription;
    private boolean transactionSuccessful;

    /**
     * Shared by all subclasses and filled once, at class load, by the static block below.
     */
    private static final ErrorCodeRegistry errorCodeRegistry =
            new ErrorCodeRegistry();

    static {
        // getEnumConstants returns null only for a non-enum class, hence the check. Each constant
        // is logged and registered in declaration order.
        VerizonErrorCodes[] errorCodes = VerizonErrorCodes.class.getEnumConstants();
        if(errorCodes!=null){
            for(VerizonErrorCodes errorCode : errorCodes){
                Logger.debug("Test", "Adding: " + errorCode.getCode());
                errorCodeRegistry.register(errorCode);
            }
        }
    }

    /**
     * Reads an int, a string and then a byte, matching writeToParcel. A subclass must read its own
     * fields after calling this.
     */
    public AbstractBaseResponse(Parcel in){
        this.responseCode = in.readInt();
        this.responseDescription = in.readString();
        // Any nonzero byte counts as true.
        this.transactionSuccessful = in.readByte()!=0x00;
    }

    public AbstractBaseResponse(){
        super();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseDescription(String responseDescription) {
        this.responseDescription = responseDescription;
    }

    public void setTransactionSuccessful(boolean transactionSuccessful) {
        this.transactionSuccessful = transactionSuccessful;
    }

    public String getResponseDescription() {
        return responseDescription;
    }

    public boolean isTransactionSuccessful() {
        return transactionSuccessful;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Response code: ").append(responseCode)
                .append(", Response description: ").append(responseDescription)
                .append(", Is transaction successful: ").append(transactionSuccessful);
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor. Changing one side alone shifts every
        // subclass field read after these.
        dest.writeInt(responseCode);
        dest.writeString(responseDescription);
        dest.writeByte((byte)(transactionSuccessful ? 0x01 : 0x00));
    }
}
