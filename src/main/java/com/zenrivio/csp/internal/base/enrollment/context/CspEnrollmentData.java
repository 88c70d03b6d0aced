/*
 * Turns enrollment JSON into a map of root keys plus a separate additional-info object built from
 * the "user_info" entry, and writes both back into one JSON object. load replaces the map with the
 * parsed content and pulls "user_info" out of it into the nested object. toJSON then writes every
 * root member and adds "user_info" back from the nested object. Callers can read the map, replace
 * it whole or add one key at a time.
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * The enrollment data passed by the user: key-value pairs kept in a HashMap,
 * plus additional user info stored under "user_info".
 */
public class CspEnrollmentData{

    private static final String TAG = "CspEnrollmentDataSerializer";

    private HashMap<String,String> members = new HashMap<String,String>();
    private CspEnrollmentDataAdditionalInfo cspAdditionalEnrollmentInfo;

    public CspEnrollmentDataAdditionalInfo getCspAdditionalEnrollmentInfo() {
        // Before the first successful load this field is null, and each call returns a new empty
        // object that is not stored, so edits made to it are lost.
        return (this.cspAdditionalEnrollmentInfo != null) ? this.cspAdditionalEnrollmentInfo : new CspEnrollmentDataAdditionalInfo();
    }
    
    public HashMap<String, String> getMembers() {
        return (this.members != null) ? this.members : new HashMap<String, String>();
    }
    
    /**
     * Returns false on any parse exception. Fields already assigned before the exception keep
     * their new values.
     */
    public boolean load(String strJson){
        String strAdditionalItems = null;
        CspJsonSerializer serializer = new CspJsonSerializer ();
        try{
            serializer.loadJSON(strJson, false);
            members = serializer.extractHashmapFromJSONInLowerCase();

            cspAdditionalEnrollmentInfo = new CspEnrollmentDataAdditionalInfo();
            // "user_info" is taken out of the root map so that root members do not carry the
            // nested JSON. When it is missing or empty, the additional info stays an empty object.
            strAdditionalItems = members.get("user_info");

            if((strAdditionalItems != null) && (!strAdditionalItems.isEmpty()))
            {
                members.remove("user_info");
                CspJsonSerializer userinfoSerializer = new  CspJsonSerializer();
                userinfoSerializer.loadJSON(strAdditionalItems, false);
                cspAdditionalEnrollmentInfo.setAdditionalMembers(userinfoSerializer.extractHashmapFromJSONInLowerCase());
            }

            return true;
        }
        catch(Exception e){
            Tracer.e(TAG, "Exception in load :" + e.getMessage());
            return false;
        }
    }
    //Setters
    public void setCspAdditionalEnrollmentInfo(CspEnrollmentDataAdditionalInfo cspAdditionalEnrollmentInfo) {
        this.cspAdditionalEnrollmentInfo = cspAdditionalEnrollmentInfo;
    }

   public void setMembers(HashMap<String, String> members) {
       this.members = members;
   }

   /**
    * Does nothing when members is null, which can happen after setMembers(null).
    */
   public void setMembersData(String key,String value){
       if(members != null){
           members.put(key,value);
       }
   }

   public String toJSON() {
       try{
           JSONObject j = new JSONObject();

           HashMap<String,String> map = getMembers();
           if(map.size() > 0){
               Iterator<String> keys = map.keySet().iterator();
               while(keys.hasNext()){
                   String key = keys.next();
                   j.put(key,map.get(key));
               }
           }

           // "user_info" is always written, even with no additional members, so loading this
           // output again sends it back through the nested-info path in load.
           j.put("user_info", getCspAdditionalEnrollmentInfo().toJSON());
           return j.toString();
       }
       catch(JSONException e) {
           Tracer.e(TAG, "Exception in toJSON " + e.getMessage());
           return "";
       }
   }
}
