/*
 * Holds the four parts of a context enrollment request and writes them as one JSON object under
 * the keys enroll_request, channels, key_types and apps. Each part comes in through a setter, and
 * the getters put a new empty instance in place of a null field, so toJSON can call toJson on
 * every part without null checks and always writes all four keys.
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import com.zenrivio.csp.internal.base.logging.Tracer;

import org.json.JSONObject;

/**
 * Context enrollment request serialized as JSON with the enroll request,
 * registered channels, key types and apps.
 */
public class CspContextEnrollRequest {
    private static final String JSON_ENROLL_REQUEST = "enroll_request";
    private static final String JSON_CHANNELS = "channels";
    private static final String JSON_KEY_TYPES = "key_types";
    private static final String JSON_APPS = "apps";

    private static final String TAG = "CspContextEnrollRequest";

    private EnrollmentClientInfo enrollmentReqInternal;
    private EnrollmentStringMap channels;
    private EnrollmentKeyTypes appKeyTypes;
    private EnrollmentProductMap apps;

    /**
     * A null field gives a fresh instance that is not kept, so changes made to it are lost; use
     * the setter to keep a value. The other three getters follow the same rule.
     */
    public EnrollmentKeyTypes getAppKeyTypes(){
    	return appKeyTypes != null? appKeyTypes: new EnrollmentKeyTypes();
    }

    public EnrollmentProductMap getApps(){
    	return apps != null? apps: new EnrollmentProductMap();
    }

    public EnrollmentClientInfo getEnrollmentReqInternal(){
    	return enrollmentReqInternal != null ? enrollmentReqInternal: new EnrollmentClientInfo();
    }

    public EnrollmentStringMap getRegisteredChannels(){
    	return channels != null ? channels: new  EnrollmentStringMap();
    }
    
    public void setAppKeyTypes(EnrollmentKeyTypes keytypes){
    	appKeyTypes = keytypes;
    }
    
    public void setApps(EnrollmentProductMap apps){
    	this.apps = apps;
    }
    
    public void setEnrollmentReqInternal(EnrollmentClientInfo enrollReqInternal){
    	this.enrollmentReqInternal = enrollReqInternal;
    }
    
    public void setRegisteredChannels(EnrollmentStringMap registeredChannels){
    	channels = registeredChannels;
    }

    public String toJSON(){
        // Any exception raised while building a part or putting it into the object is logged and
        // ends as an empty string instead of being thrown, so callers must treat "" as a failed
        // serialization.
        try{
            JSONObject j = new JSONObject();
            j.put(JSON_ENROLL_REQUEST, getEnrollmentReqInternal().toJson());
            j.put(JSON_CHANNELS, getRegisteredChannels().toJson());
            j.put(JSON_KEY_TYPES, getAppKeyTypes().toJson());
            j.put(JSON_APPS, getApps().toJson());

            return j.toString();
        }catch(Exception ex){
            Tracer.e(TAG, "Exception in toJSON" + ex.getMessage());
            return "";
        }
    }
        
}
