/*
 * Holds an error code and description for a backend error. They come either from a JSON string
 * with the keys "Error Code" and "Error Description" or from the setters, and toJSON writes them
 * back out under the same keys.
 */
package com.zenrivio.csp.internal.base.errorexception;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;

import org.json.JSONException;
import org.json.JSONObject;

public class CspBackendErrorInfoSerializer implements IErrorInfoSerializer
{
    private static final String TAG = CspBackendErrorInfoSerializer.class.getSimpleName();

    private String errorCode;
    private String errorDesc;

    private static final String ERROR_CODE = "Error Code";
    private static final String ERROR_DESC = "Error Description";

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorDescription() {
       return errorDesc;
    }

    /*
    Name : load
    Input : String jsonStr:
                Backend response json string
    Return : bool

    Return true for successfully  parsing data else false
    */
    public boolean load(String jsonStr)
    {
        CspJsonSerializer serializer = new CspJsonSerializer();
        boolean retValue = true;

        try {
            // If parsing or an extraction throws, the catch returns false; errorCode may already
            // hold its new value when only the description extraction fails.
            serializer.loadJSON(jsonStr, false);
            errorCode   = serializer.extractStringFromJSON(ERROR_CODE, true, false, false);
            errorDesc   = serializer.extractStringFromJSON(ERROR_DESC, true, false, false);

        } catch(Exception e)
        {
            retValue = false;
            Tracer.e(TAG,"Exception in load :" + e.getMessage());
        }

        return retValue;
    }

    public void setErrorCode(String errCode) {

        errorCode = errCode;
    }

    public void setErrorDescription(String errDesc) {
        errorDesc = errDesc;
    }

    public JSONObject toJSON()
    {
        JSONObject jObj = new JSONObject();

        try {

            // With org.json, put with a null value removes the key, so a field that was never set
            // is left out of the result instead of being written as null.
            jObj.put(ERROR_CODE,errorCode);
            jObj.put(ERROR_DESC,errorDesc);

        } catch(JSONException e)
        {
            Tracer.e(TAG,"Exception in toJSON " + e.getMessage());
        }

        return jObj;
    }

}
