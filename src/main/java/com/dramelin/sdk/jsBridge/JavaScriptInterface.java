/*
 * Receives calls from page JavaScript through Android's @JavascriptInterface methods and hands
 * them to the two invokers given at construction. API outcomes go to the CallbackInvoker with the
 * callback id the generated scripts pass as the second argument. Events go to the
 * EventsCallbackInvoker, and printLog only writes to the log.
 */
package com.dramelin.sdk.jsBridge;

import android.webkit.JavascriptInterface;

import com.dramelin.sdk.DramelinSDKLogger;

public class JavaScriptInterface {

    private static final String LOG_TAG = JavaScriptInterface.class.getSimpleName();
    private final CallbackInvoker mCallbackInvoker;
    private final EventsCallbackInvoker mEventsCallbackInvoker;

    public JavaScriptInterface(CallbackInvoker invoker, EventsCallbackInvoker eventsCallbackInvoker) {
        mCallbackInvoker = invoker;
        mEventsCallbackInvoker = eventsCallbackInvoker;
    }

    /**
     * Here type is the EventType constant name and data is the JSON-stringified event args, as
     * sent by the listeners FunctionBuilder injects.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void eventReceived(String type, String data) {
        DramelinSDKLogger.d(LOG_TAG, "result type = " + type + " data = " + data);
        mEventsCallbackInvoker.onEventReceived(type, data);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void failureApiCall(String error, String method) {
        DramelinSDKLogger.e(LOG_TAG, String.format("failure = %s", error));
        mCallbackInvoker.invokeErrorCallback(error, method);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void printLog(String text) {
        DramelinSDKLogger.v(LOG_TAG, String.format("printLog Got = %s", text));
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void successApiCall(String result, String method) {
        DramelinSDKLogger.v(LOG_TAG, String.format("success = %s", result));
        mCallbackInvoker.invokeSuccessCallback(result, method);
    }
}
