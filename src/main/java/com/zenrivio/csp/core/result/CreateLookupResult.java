package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;
import com.zenrivio.csp.internal.base.smartLookup.ISmartLookup;

/**
 * ApiResult that also carries an ISmartLookup, named for the create-lookup call.
 */
public class CreateLookupResult extends ApiResult {

    /**
     * The public field and the accessors reach the same reference, so writing the field directly
     * bypasses nothing, because the setter only assigns.
     */
    public ISmartLookup iSmartLookup;

    public ISmartLookup getISmartLookup() {
        return iSmartLookup;
    }

    public void setISmartLookup(ISmartLookup iSmartLookup) {
        this.iSmartLookup = iSmartLookup;
    }
}
