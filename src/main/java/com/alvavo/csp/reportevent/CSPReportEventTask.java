/*
 * Background CSP task that sends one prepared event string through CoreAPI.SERVICES.reportEvent
 * and only logs whether the call succeeded. EventType lists the event type names used in payloads.
 */
package com.alvavo.csp.reportevent;

import android.content.Context;

import com.alvavo.csp.CSPTask;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.core.CoreAPI;
import com.zenrivio.csp.core.ICore;
import com.zenrivio.csp.core.result.ReportEventResult;

public class CSPReportEventTask extends
    CSPTask<ReportEventResult> {

    private static final String TAG = "CSPReportEventTask";
    String mParams = null;

    public CSPReportEventTask(Context mContext, String params) {
        super(mContext);
        mParams = params;
    }

    @Override
	protected ReportEventResult doAction(CspApiClient callcontext) {
        ICore core = CoreAPI.SERVICES;
        return (ReportEventResult) core.reportEvent(callcontext, mParams);
    }

    public enum EventType {
        /**
         * toString gives the wire name, which differs from name() only for instrumentation
         * ("instru" versus "instrumentation").
         */
        log("log"), warning("warning"), exception("exception"), instrumentation(
            "instru"), genappevent("genappevent");

        private final String name;

        EventType(String name) {
            this.name = name;
        }

        public boolean equalsName(String otherName) {
            return otherName == null ? false : otherName.equals(this.name);
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    @Override
	protected void onTaskFinished(ReportEventResult returnValue) {

        boolean status = false;
        // A null result counts as failure; the status only feeds the debug log below.
        if (returnValue != null && returnValue.getStatus().isSuccess()) {
            status = true;
        }

        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "onTaskFinished() = " + status);
        }

    }

}
