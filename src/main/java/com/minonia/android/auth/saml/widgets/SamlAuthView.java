/*
 * Wraps the login web view and a progress overlay in one layout, and relays response and error
 * events to a single SamlAuthListener. The presenter drives it: showProgress and hideProgress
 * follow page loads, while showError and samlResponse forward to the listener, which must be set
 * with setSamlAuthListener before either is used. The back key steps back through the web view
 * history while it has any.
 */
package com.minonia.android.auth.saml.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minonia.android.auth.R;
import com.minonia.android.auth.saml.listeners.SamlAuthListener;

/**
 * The widget for Saml Authentication
 */

public class SamlAuthView extends RelativeLayout implements View.OnKeyListener {
    protected static final String TAG="SamlAuthView" ;
    protected static final float KEYBOARD_DISPLAYED_HEIGHT_CHANGE_PIXELS = 200.0f;

    protected SamlAuthListener samlAuthListener;
    protected FrameLayout rootLayout;
    private WebView webView;
    protected RelativeLayout progressContainer;
    protected TextView infoTextView;
    protected ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    public SamlAuthView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Get the root layout (R.layout.saml_view) and get inflater for this
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the view layout to a View object value
        rootLayout = (FrameLayout) inflater.inflate(R.layout.saml_view, null);
        webView = (WebView) rootLayout.findViewById(R.id.saml_webview);
        webView.setOnKeyListener(this);
        progressContainer = (RelativeLayout) rootLayout.findViewById(R.id.container);
        infoTextView = (TextView) rootLayout.findViewById(R.id.text);
        progressBar = (ProgressBar) rootLayout.findViewById(R.id.progressBar);
        // Add the layout to this custom view
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The layout was inflated with no parent, so it gets full-size layout params here before
        // being added as this view's only child.
        rootLayout.setLayoutParams(layoutParams);
        addView(rootLayout);

    }

    public CookieManager getCookieManager() {
        return CookieManager.getInstance();
    }

    public WebView getWebView() {
        return webView;
    }

    public void goBack() {
        webView.goBack();
    }

    public void hideProgress() {
        progressContainer.setVisibility(View.GONE);
    }

    /**
     * Unlike hideProgress, the container itself stays visible; only the bar and its text are
     * hidden.
     */
    public void hideProgressBarOnError() {
        progressBar.setVisibility(View.GONE);
        infoTextView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;

        // Back is consumed only when the web view has a page to return to; otherwise false lets
        // the host handle the key, for example by closing the screen.
        if ((KeyEvent.KEYCODE_BACK == keyCode) && webView.canGoBack()) {
            goBack();
            ret = true;
        }
        return ret;
    }

    public void removeCookies() {
        // CookieManager is shared by every web view in the app, so this clears all of its cookies,
        // not only this view's; the null callback means the removal is not awaited.
        getCookieManager().removeAllCookies(null);
    }

    public void samlResponse(String samlResponse) {
        samlAuthListener.onSamlResponse(samlResponse);
    }
    public void setSamlAuthListener(SamlAuthListener samlAuthListener) {
        this.samlAuthListener = samlAuthListener;
    }

    public void showError(int Error) {
        samlAuthListener.onSamlError(Error);
    }

    public void showProgress() {
        progressContainer.setVisibility(View.VISIBLE);
    }

}
