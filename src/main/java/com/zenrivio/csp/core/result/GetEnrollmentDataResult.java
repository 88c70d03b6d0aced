package com.zenrivio.csp.core.result;

import com.zenrivio.csp.common.api.result.ApiResult;

/** Result of an enrollment data read: the stored enrollment data. */
public class GetEnrollmentDataResult extends ApiResult {
    private String enrollmentData;

    public GetEnrollmentDataResult() {
        super();
    }

    public String getEnrollmentData() {
        return enrollmentData;
    }

    public void setEnrollmentData(String enrollmentData) {
        this.enrollmentData = enrollmentData;
    }
}
