/*
 * Holds one function call's telemetry: name, timestamp, type, success flag, time taken, input size
 * and a string map of extra data. CspAggregationModel.postFunctionCall reads it to build the
 * aggregation key and update the counters.
 */
package com.zenrivio.csp.internal.base.telemetry;

import java.util.HashMap;

public class CspTelemetryFunctionCall {
    private String functionName;
    /**
     * Zero unless set, and postFunctionCall averages it only for successful calls.
     */
    private long timeTakenms = 0;
    private long inputSize = 0;
    private boolean isSuccess;
    private String timestamp;
    private HashMap<String,String> data;
    private String type;

    // getters
    public HashMap<String, String> getData() {
        // Returns the held map itself, so changes made through it affect this object. It is null
        // until setData or setMapData is called.
        return data;
    }
    public String getDataValue(String key) {
        if( data != null )
        {
            return data.get(key);
        }
        return null;
    }
    public String getFunctionName() {
        return functionName;
    }
    public long getInputSize() {
        return inputSize;
    }
    public long getTimeTakenms() {
        return timeTakenms;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public String getType() {
        return type;
    }
    public boolean isSuccess() {
        return isSuccess;
    }

    // setters
    public void setData(HashMap<String, String> data) {
        this.data = data;
    }
    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
    public void setInputSize(long inputSize) {
        this.inputSize = inputSize;
    }
    public void setMapData(String key, String value) {
        // Creates the map on first use, so single entries can be added without calling setData.
        if( this.data == null ) {
            this.data = new HashMap<String,String>();
        }
        this.data.put(key,value);
    }
    public void setSuccess(boolean success) {
        isSuccess = success;
    }
    public void setTimeTakenms(long timeTaken) {
        this.timeTakenms = timeTaken;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    public void setType(String type) {
        this.type = type;
    }
}
