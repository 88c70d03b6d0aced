/*
 * Carries one message through the event service: a topic, an optional data payload or an int
 * service action, a table of named properties, an int operation result, an optional linked result
 * Event, and two untyped objects, a progress listener and an API handle. The listener and API
 * handle are set only by the constructors and have no setters; the other fields can be changed
 * later. Property access tolerates a missing table: reads return null and the first write creates
 * it.
 */
package com.torsavio.dsp.service.event;

import java.util.Hashtable;

public class Event {

    public static final String RETRY_AFTER_TIME = "RETRY_AFTER_TIME";

    public static final String OPERATION_UNIQUE_TOKEN = "id";//the operation unique token

    public static final String OPERATION_RESULT_CODE = "resultCode";

    //this indicate there is some exception on this event
    public static final String OPERATION_EXCEPTION = "exception";

    public static final String OPERATION_ACCOUNT_NAME = "accountName";

    /**
     * These are the result codes kept in operationResult; 0 is also the int default, so an Event
     * built without an explicit state reads as RESULT_SUCCEEDED.
     */
    public static final int RESULT_SUCCEEDED = 0;

    public static final int RESULT_NOT_COMPLETED = 1;

    public static final int RESULT_CANCELLED = 2;

    public static final int RESULT_FAILED = 3;

    private String topic;
    /**
     * 
     * this object can be any parameter with need to be passed into Service to process
     */
    private Object data;
    private Hashtable<String, Object> properties;

    private int operationResult;
    private Event result;
    private Object progressListener;
    private int serviceAction;

    private Object nabRetrofitApi;

    public Event() {
    }

    public Event(String topic, Object data, Hashtable<String, Object> properties, Object listener,
            Object mApi) {
        // Delegates with RESULT_NOT_COMPLETED, so a new data event starts as not completed.
        this(topic, data, properties, RESULT_NOT_COMPLETED, listener, mApi);
    }

    public Event(String topic, Object data, Hashtable<String, Object> properties, int state,
            Object listener, Object mApi) {
        this.topic = topic;
        this.data = data;
        this.properties = properties;
        this.operationResult = state;
        progressListener = listener;
        nabRetrofitApi = mApi;
    }

    /**
     * Unlike the data constructors, this leaves data null and operationResult at 0, which equals
     * RESULT_SUCCEEDED.
     */
    public Event(String topic, int action, Hashtable<String, Object> properties, Object listener,
            Object mApi) {
        this.topic = topic;
        this.serviceAction = action;
        this.properties = properties;
        progressListener = listener;
        nabRetrofitApi = mApi;
    }

    public Object getData() {
        return data;
    }

    public Object getNabRetrofitApi() {
        return nabRetrofitApi;
    }

    public int getOperationResult() {
        return operationResult;
    }

    public Object getProgressListener() {
        return progressListener;
    }

    public Hashtable<String, Object> getProperties() {
        // Returns the table itself, so a caller's changes to it show up in this Event.
        return properties;
    }

    public Object getPropertyByName(String key) {
        return (properties == null ? null : properties.get(key));
    }

    public Event getResult() {
        return result;
    }

    public int getServiceAction() {
        return serviceAction;
    }

    public String getTopic() {
        return topic;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setOperationResult(int operationResult) {
        this.operationResult = operationResult;
    }

    public void setProperties(Hashtable<String, Object> properties) {
        this.properties = properties;
    }

    public void setProperty(String key, Object value) {
        // The first write creates the table, so an Event built with null properties can still
        // collect them.
        if (properties == null) {
            properties = new Hashtable<String, Object>();
        }
        properties.put(key, value);
    }

    public void setResult(Event result) {
        this.result = result;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

}
