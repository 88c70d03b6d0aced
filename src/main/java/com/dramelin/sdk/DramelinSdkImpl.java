/*
 * Drives a web-hosted SDK from native code: each API call becomes a JavaScript snippet evaluated
 * in the WebView, and answers return through the JavaScript interface to CallbackInvoker, which
 * matches them to callbacks by generated id. initialize must come first: it registers the init
 * callback, installs a WebViewClient and loads the SDK page, and the initialize script runs when
 * the page finishes loading. Scripts from calls made before onSDKInitialized are held in
 * pendingScripts and released there. That list is also the lock that guards the initialized flag.
 */
package com.dramelin.sdk;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dramelin.sdk.callbacks.GetAreExpertsAvailableCallback;
import com.dramelin.sdk.callbacks.InitializeSDKCallback;
import com.dramelin.sdk.callbacks.SDKCallback;
import com.dramelin.sdk.callbacks.SDKOperationCallback;
import com.dramelin.sdk.callbacks.SignInSDKCallback;
import com.dramelin.sdk.callbacks.StatusCallback;
import com.dramelin.sdk.events.OnSDKEvents;
import com.dramelin.sdk.jsBridge.CallbackInvoker;
import com.dramelin.sdk.jsBridge.EventsCallbackInvoker;
import com.dramelin.sdk.jsBridge.FunctionBuilder;
import com.dramelin.sdk.jsBridge.JavaScriptInterface;
import com.dramelin.sdk.jsBridge.OnSDKInitialized;
import com.dramelin.sdk.objects.ExpertOptions;
import com.dramelin.sdk.objects.LoginData;
import com.dramelin.sdk.objects.NotificationsTokenOptions;
import com.dramelin.sdk.objects.messages.MessagePayload;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The SDK inside its web view: each call becomes a script ({@link FunctionBuilder}) run in the
 * page, and the page answers through the "jsInterface" bridge under the call's callback id. Calls
 * made before the page finished initializing wait and run once it has.
 */
class DramelinSdkImpl implements DramelinSDK, OnSDKInitialized {
    private final WebView webView;
    private final CallbackInvoker callbackInvoker;
    private final EventsCallbackInvoker eventsInvoker;
    /**
     * Holds queued scripts in call order. Also serves as the monitor for initialized, which is
     * read and written only inside synchronized (pendingScripts).
     */
    private final List<String> pendingScripts = new ArrayList<String>();
    /**
     * Set only by onSDKInitialized and never reset by this class, so a later initialize call does
     * not bring queuing back.
     */
    private boolean initialized = false;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    DramelinSdkImpl(WebView webView) {
        this.webView = webView;
        Gson gson = new Gson();
        // CallbackInvoker gets this object as its OnSDKInitialized; that is how onSDKInitialized
        // can be reached from the page's answers.
        this.callbackInvoker = new CallbackInvoker(gson, this);
        this.eventsInvoker = new EventsCallbackInvoker(gson);
        // JavaScript must be enabled for both evaluateJavascript and the bridge to work; DOM
        // storage gives the page its web storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The bridge object is visible to the page under the global name jsInterface.
        webView.addJavascriptInterface(new JavaScriptInterface(callbackInvoker, eventsInvoker), "jsInterface");
    }

    @Override
    public void initialize(@NonNull final DramelinSDKConfig sdkConfig, @Nullable final InitializeSDKCallback initCallback) {
        // The wrapper is registered even when initCallback is null, so the page always has an id
        // to answer under. Each method forwards only when the caller gave a callback.
        final String callbackId = callbackInvoker.generateUDIDForCallback(new InitializeSDKCallback() {
            @Override
            public void onLoadSDKError() {
                if (initCallback != null) {
                    initCallback.onLoadSDKError();
                }
            }

            @Override
            public void onSuccess(Void payload) {
                if (initCallback != null) {
                    initCallback.onSuccess(payload);
                }
            }

            @Override
            public void onSDKError(Map<String, Object> error) {
                if (initCallback != null) {
                    initCallback.onSDKError(error);
                }
            }
        });
        // Replaces any WebViewClient set earlier on this view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Uses run, not call, because call would queue this script until initialization,
                // which this script itself starts. The script runs each time a page in this view
                // finishes loading, always with the same callback id.
                run(FunctionBuilder.buildInitializeFunction(sdkConfig, callbackId));
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (initCallback != null) {
                    initCallback.onLoadSDKError();
                }
            }
        });
        // Loading is asynchronous, so initialize returns before the page is up; the outcome
        // arrives only through the callbacks.
        webView.loadUrl(sdkConfig.getUrl());
    }

    @Override
    public void onSDKInitialized() {
        // The queue is copied and cleared under the lock, and the scripts run outside it. The flag
        // is set in the same block, so call() can never add to a list that was already drained.
        List<String> scripts;
        synchronized (pendingScripts) {
            initialized = true;
            scripts = new ArrayList<String>(pendingScripts);
            pendingScripts.clear();
        }
        // run posts each script to the UI thread in list order, so queued scripts execute in the
        // order they were called.
        for (String script : scripts) {
            run(script);
        }
    }

    @Override
    public void getStatus(@Nullable StatusCallback statusCallback) {
        // Every API method has the same shape: register the callback to get an id, build the
        // script with that id, and hand it to call.
        call(FunctionBuilder.buildStatusFunction(id(statusCallback)));
    }

    @Override
    public void getAreExpertsAvailable(@Nullable ExpertOptions expertOptions, @Nullable GetAreExpertsAvailableCallback callback) {
        call(FunctionBuilder.buildGetExpertsAreAvailableFunction(expertOptions, id(callback)));
    }

    @Override
    public void triggerMessagingOverlay(@Nullable String title, @Nullable SDKOperationCallback<Void> overlayCallback) {
        call(FunctionBuilder.buildTriggerMessagingOverlayFunction(title, id(overlayCallback)));
    }

    @Override
    public void sendMessage(@NonNull MessagePayload payload, @Nullable SDKOperationCallback<Void> messageCallback) {
        call(FunctionBuilder.buildTriggerSendMessageFunction(payload, id(messageCallback)));
    }

    @Override
    public void login(@NonNull LoginData loginData, @Nullable SignInSDKCallback loginCallback) {
        call(FunctionBuilder.buildLogInFunction(loginData, id(loginCallback)));
    }

    @Override
    public void login(@Nullable SignInSDKCallback loginCallback) {
        call(FunctionBuilder.buildLogInFunction(id(loginCallback)));
    }

    @Override
    public void logout(@Nullable SDKOperationCallback<Void> logoutCallback) {
        call(FunctionBuilder.buildSignOutFunction(id(logoutCallback)));
    }

    @Override
    public void appendSettings(@NonNull Map<String, Object> settings, @Nullable SDKOperationCallback<Void> callback) {
        call(FunctionBuilder.buildAppendSettingsFunction(settings, id(callback)));
    }

    @Override
    public void setNotificationToken(@NonNull NotificationsTokenOptions options, @Nullable SDKOperationCallback<Void> callback) {
        call(FunctionBuilder.buildSetNotificationTokenFunction(options, id(callback)));
    }

    @Override
    public void setSDKEventsListener(@Nullable OnSDKEvents eventsListener) {
        // The listener goes straight to the invoker and skips the script queue, so it can be set
        // before initialization.
        eventsInvoker.setSDKEventsListener(eventsListener);
    }

    /** The id the page answers under; a call without a callback gets an id that nothing is waiting for. */
    private String id(@Nullable SDKCallback<?> callback) {
        return callback != null ? callbackInvoker.generateUDIDForCallback(callback) : "";
    }

    private void call(String script) {
        // Checking the flag and adding to the queue under one lock makes them atomic with respect
        // to onSDKInitialized.
        synchronized (pendingScripts) {
            if (!initialized) {
                pendingScripts.add(script);
                return;
            }
        }
        run(script);
    }

    private void run(final String script) {
        // evaluateJavascript must run on the UI thread; posting to the view lets the API methods
        // be called from any thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The null result callback discards the script's return value; answers arrive only
                // through the bridge.
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
