/*
 * Tracks each main-frame page load of the SAML login in a SamlErrorHandler and reports the outcome
 * to a SamlWebViewStatusListener. A load start resets the error code and starts a time-out, errors
 * for the loading url record a code, and a finished load cancels the time-out and reports either
 * success or the stored error. When the finished url's path equals the configured response path,
 * it instead runs a script handing that page's XML to the HtmlViewer bridge, marking the load so
 * the bridge accepts it once. setSamlErrorHandler must be called before the web view raises any
 * event.
 */
package com.minonia.android.auth.saml.widgets;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minonia.android.auth.saml.errors.SamlErrorHandler;
import com.minonia.android.auth.saml.listeners.SamlWebViewStatusListener;
import com.minonia.android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This is the webview client which handles the web view behaviour along with the error handling.
 *
 */
public class SamlWebViewClient extends WebViewClient {


    private final static String ERROR_STRING = "Error";

    public final static String LOG_TAG = SamlWebViewClient.class.getSimpleName();

    /**
     * Set on start and cleared on finish, so errors arriving after a finish are treated as
     * resource errors and ignored.
     */
    protected String currentMainUrlLoading;

    private SamlErrorHandler samlErrorHandler;

    private SamlWebViewStatusListener samlWebViewStatusListener;
    private final String responseUrlPath;
    private final Log log;
    /**
     * Atomic because it is set on the UI thread and read and cleared by takeResponsePageLoaded
     * from the thread the JavaScript bridge calls on.
     */
    private final AtomicBoolean responsePageLoaded = new AtomicBoolean(false);

    public SamlWebViewClient(SamlWebViewStatusListener samlWebViewStatusListener ,String provisionedResponseUrlPath, Log log) {
        this.samlWebViewStatusListener = samlWebViewStatusListener;
        responseUrlPath = provisionedResponseUrlPath;
        this.log = log;
    }

    private void handleReceivedError(String failingUrl, int errorCode, CharSequence description) {
        // Only a failure of the main url marks the load as failed; the passed error code and
        // description are just logged, while the handler always gets the same code.
        if (isItCurrentMainUrlLoading(failingUrl)) {
            samlErrorHandler.recievedError(50);
            log.d(LOG_TAG,"handleReceivedError code: %d; description: %s; url: %s", errorCode, description, failingUrl);
        } else {
            // error for one of urls from the page (icon, frame, etc.) - ignore
            log.d(LOG_TAG,"handleReceivedError ignore - error from page resource loading: %s; main url is different: %s; description: %s",failingUrl, currentMainUrlLoading, description);
        }
    }

    private boolean isItCurrentMainUrlLoading(String url) {
        return currentMainUrlLoading != null && currentMainUrlLoading.equals(url);
    }

    public String getUrlPath(String urlString) {
        String urlPath = null;
        URL url;
        try {
            // A malformed url yields null, which isServiceProviderUrl treats as no match; the path
            // leaves out the query, so urls differing only in their query compare equal.
            url = new URL(urlString);
            urlPath = url.getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return urlPath;
    }

    public boolean isServiceProviderUrl(String urlPath) {
        return urlPath != null && responseUrlPath.equals(urlPath);
    }

    /**
     * Returns whether the response page is currently loaded and resets that state,
     * so that the response is accepted once per load of the response page.
     */
    public boolean takeResponsePageLoaded() {
        return responsePageLoaded.getAndSet(false);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        currentMainUrlLoading = null;
        samlErrorHandler.pageFinished();
        // Removes every pending posting of the time-out runnable, including those left by earlier
        // starts in a redirect chain.
        samlErrorHandler.endTimoutSession();
        if (samlErrorHandler.pageLoadingfinished()) {
            String responseUrlPath = getUrlPath(url);
            // A match on the configured response path decides between extracting the response and
            // a normal finish.
            if (isServiceProviderUrl(responseUrlPath)){
                if (samlErrorHandler.isPageLoadingSuccess() || isServiceProviderUrl(responseUrlPath)) {
                    responsePageLoaded.set(true);
                    // Reads the inner HTML of the element with id webkit-xml-viewer-source-xml and
                    // passes it to retrieveXML on the bridge registered as HtmlViewer.
                    view.loadUrl("javascript:HtmlViewer.retrieveXML(document.getElementById('webkit-xml-viewer-source-xml').innerHTML);");
                } else {
                    samlWebViewStatusListener.onSamlError(samlErrorHandler.getErrorCode());
                }
            }else{
                if (samlErrorHandler.isPageLoadingSuccess()) {
                    samlWebViewStatusListener.onPageLoadFinished();
                } else {
                    samlWebViewStatusListener.onSamlError(samlErrorHandler.getErrorCode());
                }
            }
        }
        super.onPageFinished(view, url);
    }

    /**
     * Resets the error state, records the url as the main url being loaded and starts the timeout session.
     *
     * @param view
     * @param url
     * @param favicon
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Clearing the flag here keeps a bridge call arriving during a new load from being
        // accepted as the response.
        responsePageLoaded.set(false);
        samlErrorHandler.recievedError(0);
        currentMainUrlLoading = url;
        samlErrorHandler.pageStarted();
        samlErrorHandler.startTimeOutSession();
        samlWebViewStatusListener.onPageLoadStarted();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError resourceError) {
        handleReceivedError(request.getUrl().toString(), resourceError.getErrorCode(), resourceError.getDescription());
        super.onReceivedError(view, request, resourceError);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        handleReceivedError(failingUrl, errorCode, description);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse resourceResponse) {
        handleReceivedError(request.getUrl().toString(), resourceResponse.getStatusCode(), resourceResponse.getReasonPhrase());
        super.onReceivedHttpError(view, request, resourceResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Marks the load as failed whatever url raised it; the default handling in super cancels
        // the request.
        samlErrorHandler.recievedError(53);
        log.d(LOG_TAG,"onReceivedSslError: %s", error.toString());
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Records a redirect; returning super's result, false, lets the web view load the new url
        // itself.
        samlErrorHandler.pageRedirected();
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        samlErrorHandler.pageRedirected();
        return super.shouldOverrideUrlLoading(view, url);
    }

    public void setSamlErrorHandler(SamlErrorHandler samlErrorHandler) {
        this.samlErrorHandler = samlErrorHandler;
    }
}
