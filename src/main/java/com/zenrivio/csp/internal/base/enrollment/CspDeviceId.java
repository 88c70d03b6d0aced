package com.zenrivio.csp.internal.base.enrollment;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the client id, nonce and TTL that make up one device identity, with JSON round-tripping.
 */
public class CspDeviceId {

    /**
     * Client ID Json parameter constant
     */
    public static final String JSON_CLIENT_ID           = "client_id";
    /**
     * Nonce Json parameter constant
     */
    public static final String JSON_NONCE               = "nonce";
    /**
     * Expiration time Json parameter constant
     */
    public static final String JSON_TTL                 = "ttl";

    private static final String TAG = CspDeviceId.class.getSimpleName();

    private String clientID;
    private String nonce;
    private long ttl;

    /**
     * It returns instance of the CSP serializer
     *
     * @return CspJsonSerializer object
     *
     * Description : It returns instance of the CSP serializer
     */
    public CspJsonSerializer getCspJsonSerializer() {
        return new CspJsonSerializer();
    }

    /**
     * It returns client id of the device
     *
     * @return client id
     *
     * Description : It returns client id of the device
     */
    public String getDeviceId() {
        return clientID;
    }

    /**
     * Method to get JSON data
     *
     * @return Returns JSON data
     */
    public JSONObject getJsonObject() {
        return new JSONObject();
    }

    /**
     * It returns nonce of the device at that perticular instance
     *
     * @return device nonce
     */
    public String getNonce() {
        return nonce;
    }

    /**
     * It returns TTL string
     *
     * @return ttl for the device
     */
    public String getStringTTL() {
        // The TTL is written to JSON as a string, so a TTL of 0 becomes "0", not a number.
        return String.valueOf(ttl);
    }

    /**
     * It returns TTL of the device
     *
     * @return ttl for the device
     */
    public long getTTL() {
        return ttl;
    }

    /**
     * This loads the device fileds from the respective json string which was passed in.
     **/
    public boolean loadFromJson(String jsonStr) {
        // Returns false if any field fails to load. Fields set before the failure keep their new
        // values, so the object can be left partly loaded.
        boolean retVal = true;
        CspJsonSerializer cspJsonSerializer = getCspJsonSerializer();
        try {
            cspJsonSerializer.loadJSON(jsonStr,  false);
            setDeviceId(cspJsonSerializer.extractStringFromJSON(JSON_CLIENT_ID, true, false, false));
            // The nonce field is assigned directly and then again through the setter, so both
            // paths end with the same value.
            nonce = cspJsonSerializer.extractStringFromJSON(JSON_NONCE, true, false, false);
            setNonce(nonce);
            setTTL(cspJsonSerializer.extractLongFromJSON(JSON_TTL, true, false));
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in load :" + e.getMessage());
            retVal = false;
        }
        return retVal;
    }

    /**
     * Set Device ID in the context of current instance
     *
     * @param clientID device id
     *
     * Description : Set Device ID in the context of current instance
     */
    public void setDeviceId(String clientID) {
        this.clientID = clientID;
    }

    /**
     * Set Nonce in the context of current instance
     *
     * @param nonce string
     *
     * Description : Set Nonce in the context of current instance
     */
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * Set the Expiry/TTL in the context of current instance
     *
     * @param sTTL time to live.
     *
     * Description : Set the Expiry/TTL in the context of current instance
     */
    public void setTTL(long sTTL) {
        this.ttl = sTTL;
    }

    /**
     * Get JSON object built from the fields of this instance.
     *
     * @return JSON Object
     *
     * @see JSONObject
     */
    public JSONObject toJSON() {
        // Put failures are only logged. The returned object may then lack some keys.
        JSONObject jsonObj = getJsonObject();
        try {
            jsonObj.put(CspDeviceId.JSON_CLIENT_ID, getDeviceId());
            jsonObj.put(CspDeviceId.JSON_NONCE, getNonce());
            jsonObj.put(CspDeviceId.JSON_TTL, getStringTTL());

        } catch (JSONException e) {
            Tracer.e(TAG, "Exception in toJSON " + e.getMessage());
        }
        return jsonObj;
    }
}
