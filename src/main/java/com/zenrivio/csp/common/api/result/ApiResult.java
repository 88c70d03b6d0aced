/*
 * Holds the outcome of an API call: a completion flag, a success status, error info and an
 * optional callback. A callback set after setApiCompleted(true) is called at once with this
 * result. setApiCompleted itself calls nothing, so a callback set before completion is only
 * stored.
 */
package com.zenrivio.csp.common.api.result;

import com.zenrivio.csp.common.interfaces.IErrorInfo;
import com.zenrivio.csp.common.interfaces.IResult;
import com.zenrivio.csp.common.interfaces.IResultCallback;
import com.zenrivio.csp.common.interfaces.IResultStatus;

public class ApiResult implements IResult{

    protected IErrorInfo errorInfo;
    protected boolean apiCompleted;
    protected IResultCallback resultCb;
    protected IResultStatus resultStatus;

    @Override
    public IErrorInfo getErrorInfo() {

        return this.errorInfo;
    }

    @Override
    public IResultCallback getResultCallback() {
        return this.resultCb;
    }

    @Override
    public IResultStatus getStatus() {

        // With no status set, failure is reported, and a new status object is created on each such
        // call.
        if(this.resultStatus == null){
            return new ApiResultStatus(false);
        }

        return this.resultStatus;
    }

    @Override
    public boolean isApiCompleted() {
        return this.apiCompleted;
    }

    @Override
    public boolean isResultCallback() {
        if(this.resultCb != null){
            return true;
        }

        return false;
    }

    public void setApiCompleted(boolean completed) {

        this.apiCompleted = completed;
    }

    public void setErrorInfo(IErrorInfo errorInfo) {

        this.errorInfo = errorInfo;
    }

    @Override
    public void setResultCallback(IResultCallback cb) {

        this.resultCb = cb;

        // This path fires only if completion was marked first; a null callback on a completed
        // result throws NullPointerException here.
        if(isApiCompleted()){
            getResultCallback().onResult(this);
        }
    }

    public void setStatus(boolean status){
        this.resultStatus = new ApiResultStatus(status);
    }

    /**
     * A fixed success flag returned by getStatus; setStatus builds a new one each time instead of
     * changing an existing one.
     */
    public final class ApiResultStatus implements IResultStatus{

        private boolean success;
        private ApiResult owner = ApiResult.this;

        public ApiResultStatus(boolean status){

            this.success = status;
        }

        @Override
        public final boolean isSuccess(){
            return this.success;
        }
    }
}
