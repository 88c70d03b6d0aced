/*
 * Carries an error's type and description plus two lazily created maps: string key/value extras,
 * and serializers keyed by ErrorInfoSerializerType.
 */
package com.zenrivio.csp.internal.base.errorexception;

import com.zenrivio.csp.common.constants.CspErrorType;
import com.zenrivio.csp.common.interfaces.IErrorInfo;

import java.util.HashMap;

public class CspErrorInfo implements IErrorInfo
{
    private String errorDescription;
    private HashMap<String, String> extendedInfo;

    private CspErrorType errorType;
    private HashMap<ErrorInfoSerializerType, IErrorInfoSerializer> errorInfoSerializerMap;

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Returns null both when the map was never created and when the key is absent; a key stored
     * with a null serializer also yields null.
     */
    public IErrorInfoSerializer getErrorInfoSerializerMapForKey(ErrorInfoSerializerType key) {
        return (errorInfoSerializerMap != null && errorInfoSerializerMap.containsKey(key)) ?
                errorInfoSerializerMap.get(key) :
                null;
    }

    public CspErrorType getErrorType() {
        return errorType;
    }

    /**
     * Follows the same null rules as the serializer lookup.
     */
    public String getExtendedInfoForKey(String key) {
        return (extendedInfo != null && extendedInfo.containsKey(key))?
            extendedInfo.get(key):
            null;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorInfoSerializerMapForKey(ErrorInfoSerializerType key, IErrorInfoSerializer errorInfoSerializer) {

        // The map is created on the first put, so an error without serializers holds no map at
        // all.
        if (null == errorInfoSerializerMap)
            errorInfoSerializerMap = new HashMap<ErrorInfoSerializerType, IErrorInfoSerializer>();

        errorInfoSerializerMap.put(key, errorInfoSerializer);


    }

    public void setErrorType(CspErrorType errorType) {
        this.errorType = errorType;
    }

    /**
     * A repeated key replaces the earlier value, because HashMap.put overwrites.
     */
    public void setExtendedInfo(String key, String value) {
        if(extendedInfo == null)
            extendedInfo = new HashMap<String,String>();
        extendedInfo.put(key, value);
    }

}
