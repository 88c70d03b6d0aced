package com.torsavio.android.sync.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Operation result object. It is return object by operation.join() method.
 */

public class OperationResult implements Parcelable {

    /**
     * Indicates success (operation completed without errors) as the 
     * {@link #getCode() result code}.
     */
    public static final int RESULT_SUCCEEDED = 0; 

    /**
     * Indicates that operation did not complete. 
     */
    public static final int RESULT_NOT_COMPLETED = 1; 

    /**
     * Indicates a cancelled operation. 
     */
    public static final int RESULT_CANCELLED = 2; 

    /**
     * Indicates a failed operation. 
     */
    public static final int RESULT_FAILED = 3; 
    
    /**
     * Operation result code.
     * 
     * @see OperationResult#RESULT_SUCCEEDED
     * @see OperationResult#RESULT_NOT_COMPLETED
     * @see OperationResult#RESULT_CANCELLED
     * @see OperationResult#RESULT_FAILED
     */
    private int fCode;
    
    /**
     * Optional operation result data. 
     */
    private Object fData;
    
    /**
     * Optional operation result extra parameters. 
     */
    private Map<String, Object> fExtras;
    
    @Override
    public int describeContents() {
        /**
         * Return a bitmask code to describe special content of your Parcelable 
         * implementation. It must not be confused with the contents of the 
         * parcel. In most implementations, you should simply return 0.
         */
        return 0;
    }

    /**
     * Get the operation result code.
     * 
     * @see OperationResult#RESULT_SUCCEEDED
     * @see OperationResult#RESULT_NOT_COMPLETED
     * @see OperationResult#RESULT_CANCELLED
     * @see OperationResult#RESULT_FAILED
     * 
     * @return result code
     */
    public int getCode() { 
        return fCode; 
    }

    /**
     * Retrieve data object from operation result object. 
     * 
     * @return data object from operation result object
     */
    public Object getData() { 
        return fData; 
    }
    
    /**
     * Retrieve extra parameters from operation result object. 
     * 
     * @return extra parameters from operation result object
     */
    public Map<String, Object> getExtras() { 
        return fExtras; 
    }

    /**
     * Reads the layout written by writeToParcel: code, data, extras count, then key/value pairs.
     * On any error the fields read so far are kept and the rest stay as they were, so a broken
     * parcel gives a partial result and no exception.
     */
    public void readFromParcel(Parcel parcel) {
        try {
            /**
             * Fields has to be read in the same order it was written. Not all fields of object has to be restored. But some fields of object restored from 
             * parcel will not be equal to those fields in the original object. To restore correctly type of internal object use 
             * parcel.readValue(this.getClass().getClassLoader()).
             */

            fCode = parcel.readInt();
            // The class's own loader lets custom Parcelable or Serializable values be rebuilt as
            // their real types.
            fData = parcel.readValue(this.getClass().getClassLoader());
            int size = 0;
            fExtras = null;
            // A count of zero or less leaves extras null, so an empty map that was written comes
            // back as null.
            if ((size = parcel.readInt()) > 0) {
                fExtras = new HashMap<String, Object>();
                // The put in the update clause runs after each pass, so size entries are read; the
                // key is read before its value, matching the write order.
                for (int i = 0; i < size; i++, fExtras.put(parcel.readString(), parcel.readValue(this.getClass().getClassLoader()))) {
                    /* nothing */
                }
            }
            
        } catch (Throwable thr) {
            /** 
             * Errors are ignored. Do not throw exceptions. 
             */
        }
    }
    
    /**
     * Set the operation result code.
     * 
     * @param code result code
     * 
     * @see OperationResult#RESULT_SUCCEEDED
     * @see OperationResult#RESULT_NOT_COMPLETED
     * @see OperationResult#RESULT_CANCELLED
     * @see OperationResult#RESULT_FAILED
     */
    public void setCode(int code) { 
        fCode = code;
    }
    
    /**
     * Set data associated with operation result.
     * 
     * @param data data appropriate for operation
     */    
    public void setData(Object data) { 
        fData = data;
    }
    
    /**
     * Set extras data for operation.
     * 
     * @param extras extras data appropriate for operation
     */
    public void setExtras(Map<String, Object> extras) { 
        fExtras = extras;
    }
    
    /**
     * Any change to the field order here must be matched in readFromParcel, or every later field
     * is misread.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        try {
            /**
             * Fields has to be written in the same order it is read. Only under this condition validity of data will be guaranteed.
             */
            parcel.writeInt(fCode);
            // writeValue throws for values the parcel cannot hold; the catch then leaves the
            // parcel half written.
            parcel.writeValue(fData);
            if (fExtras != null) {
                parcel.writeInt(fExtras.size());
                for (Map.Entry<String, Object> e : fExtras.entrySet()) {
                    parcel.writeString(e.getKey());
                    parcel.writeValue(e.getValue());
                }
            } else {
                // Null extras are written as a zero count, which reads back as null.
                parcel.writeInt(0);
            }
        } catch (Throwable thr) {
            /** 
             * Errors are ignored. Do not throw exceptions. 
             */
        }
    }

    /**
     * The factory object used to generate content objects.
     */
    public static final Parcelable.Creator<OperationResult> CREATOR = 
        new Parcelable.Creator<OperationResult>() {
            // The result is built field by field, so a failed read still yields an object rather
            // than null.
            public OperationResult createFromParcel(Parcel parcel) {
                OperationResult result = new OperationResult();
                result.readFromParcel(parcel);
                return result;
            }
            public OperationResult[] newArray(int size) {
                return new OperationResult[size];
            }
        };
    
}
