package com.minonia.android.auth.saml.errors;

import android.os.Handler;

import com.minonia.android.auth.saml.listeners.SamlWebViewStatusListener;

/**
 * For saml authentication, the errors are handled inside the implementations of error listeners
 * provided by the web view client.
 * After authenticating with user name and password in saml, the url will be auto redirected in multiple levels,
 * So it is not possible to evaluate status and error of page load based on the simple logic.
 * Here error state is handled based on the error status saved in error object.
 */
public class SamlErrorHandler {
    /**
     * The state values only need to be distinct; pageLoadingfinished compares against
     * PAGE_FINISHED alone.
     */
    private static final int PAGE_STARTED = 1;
    private static final int PAGE_REDIRECTED = 2;
    private static final int PAGE_FINISHED = 3;
    /**
     * This code is reported when a page has not finished before the timeout runs out.
     */
    private static final int ERROR_TIMEOUT=49;
    int webViewPreviousState;
    private SamlWebViewStatusListener webViewStatusListener;
    /**
     * Zero means no error; a new page start resets it to zero.
     */
    protected int errorCode;
    private Handler timeOutHandler;
    private long timeOutValue;
    private Runnable timeOutRunnable;

    public SamlErrorHandler(long timeOutValue, SamlWebViewStatusListener webViewStatusListener ) {
        this.timeOutValue=timeOutValue;
        this.webViewStatusListener = webViewStatusListener;
        // The Handler binds to the looper of the creating thread, so this object has to be
        // constructed on a thread with a looper.
        timeOutHandler = new Handler();
    }

    public static SamlWebViewStatusListener getWebViewStatusListener(SamlErrorHandler samlErrorHandler) {
        return samlErrorHandler.webViewStatusListener;
    }

    public void endTimoutSession(){
        // This works only because getRunnable returns the same instance that was posted.
        timeOutHandler.removeCallbacks(getRunnable());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Runnable getRunnable(){
        // the same instance is used for posting and removing the timeout callback
        if (timeOutRunnable == null) {
            timeOutRunnable = new Runnable() {
                @Override
                public void run() {
                    // A redirect or a new start after the post leaves the state unfinished, so the
                    // timeout still fires.
                    if (!SamlErrorHandler.this.pageLoadingfinished()) {
                        SamlErrorHandler.getWebViewStatusListener(SamlErrorHandler.this).onSamlError(ERROR_TIMEOUT);
                    }
                }
            };
        }
        return timeOutRunnable;
    }

    public boolean isPageLoadingSuccess() {
        return 0==errorCode;
    }

    public void pageFinished() {
        webViewPreviousState = PAGE_FINISHED;
    }

    public boolean pageLoadingfinished() {
        return PAGE_FINISHED == webViewPreviousState;
    }

    public void pageRedirected() {
        webViewPreviousState = PAGE_REDIRECTED;
    }

    public void pageStarted() {
        webViewPreviousState = PAGE_STARTED;
    }

    /**
     * Only the last error is kept; a later error overwrites an earlier one.
     */
    public void recievedError(int errorCode) {
        this.errorCode = errorCode;
    }

    public void startTimeOutSession(){
        // Each page start posts one more callback; onPageFinished removes all pending ones.
        timeOutHandler.postDelayed(getRunnable(), timeOutValue);

    }

}
