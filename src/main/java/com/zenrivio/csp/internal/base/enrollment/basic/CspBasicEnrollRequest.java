package com.zenrivio.csp.internal.base.enrollment.basic;

import com.zenrivio.csp.internal.base.logging.Tracer;

import org.json.JSONObject;

/**
  \cond CSPInternalDoc
 */
/**
 * <pre>
 * Class that represents request issued during enrollment process.
 * Example Json string of object
 * {
 * "client_id":"9BDF8CEE-0EDE-44D2-A81A-44E27CFC2A5F",
 * "next_nonce":"1a712aa2-53b9-4cf3-b1ad-b8c29d74831a",
 * "prev_nonce":"87d7e2e9-0463-4fb4-a5a0-d8fbeb83f547"
 * }
 * </pre>
 */
public class CspBasicEnrollRequest
{
    private static final String TAG = CspBasicEnrollRequest.class.getSimpleName();

    /**
     * Client id
     */

    private String clientId;
    /**
     * Next nonce
     */

    private String newNonce;
    /**
     * Previous nonce
     */

    private String prevNonce;



    /**
     * Json key for client id
     */
    private static final String JSON_CLIENT_ID = "client_id";
    /**
     * Json key for next nonce
     */
    private static final String JSON_NEW_NONCE = "next_nonce";
    /**
     * Json key for previous nonce
     */
    private static final String JSON_PREV_NONCE = "prev_nonce";


    public JSONObject getJSONObject()
    {
        return new JSONObject();
    }

    /**
     * Sets last seen client id.
     *
     * @param strCiId
     *            Last seen client id.
     */
    public void setClientId(String strCiId)
    {
        this.clientId = strCiId;
    }


    /**
     * Set nonce currently in use by client
     *
     * @param strPrevNonce
     *            Previous nonce last used
     */
    public void setPrevNonce(String strPrevNonce)
    {
        this.prevNonce = strPrevNonce;
    }


    /**
     * Set a new nonce to be used by client
     *
     * @param strNewNonce
     *            New nonce to be used by client.
     */
    public void setNewNonce(String strNewNonce)
    {
        this.newNonce = strNewNonce;

    }

    /**
     * Gets last seen client id.
     *
     * @return Last seen client id.
     */
    public String getClientId()
    {
        // Unset fields go out as empty strings, never as JSON null, so every key is always
        // present.
        return (this.clientId == null) ? "" : this.clientId;
    }

    /**
     * Gets nonce currently in use by client
     *
     * @return Previous nonce last used
     */
    public String getPrevNonce()
    {
        return (this.prevNonce == null) ? "" : this.prevNonce;
    }

    /**
     * Gets a new nonce to be used by client
     *
     * @return New nonce to be used by client.
     */
    public String getNewNonce()
    {

        return (this.newNonce == null) ? "" : this.newNonce;
    }


    /**
     * Returns converted json in string using generic json serializer
     *
     * @return JSONObject
     */
    public String toJSON()
    {
        String strJson = "";
        // A fresh empty object is built on each call, so nothing stays from an earlier toJSON
        // call.
        JSONObject jsonObj = getJSONObject();

        try {
            jsonObj.put(JSON_CLIENT_ID, getClientId());
            jsonObj.put(JSON_NEW_NONCE, getNewNonce());
            jsonObj.put(JSON_PREV_NONCE, getPrevNonce());
            strJson = jsonObj.toString();
        }
        catch (Exception e)
        {
            Tracer.e(TAG, "Exception in toJSON()" + e);
        }

        return strJson;
    }
}
/**
  \endcond
 */
