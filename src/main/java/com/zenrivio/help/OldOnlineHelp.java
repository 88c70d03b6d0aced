/*
 * Displays remote online help in a WebView. onCreate reads the HELP_CONTEXT extra, configures the
 * WebView, may fetch a provisioning id, takes the help URL from ConfigManager and resolves a
 * section anchor from attributes. Loading waits for onResume, which does one of three things:
 * shows an error dialog when no URL is configured, shows a no-connection dialog when offline, or
 * localizes the URL and installs a WebViewClient that runs a progress dialog and appends the
 * anchor once the first page finishes. The static reloadOnResume flag, set in onPause, decides
 * whether onResume reloads or only re-shows the last alert dialog.
 */
package com.zenrivio.help;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarHost;
import com.zenrivio.android.attributes.AttributeGroup;
import com.zenrivio.android.attributes.AttributeStore;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.provider.Product;
import com.zenrivio.framework.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OldOnlineHelp extends BaseActivity implements ActionBarHost {
    /**
     * Static, so it is shared by every instance; when true, onResume runs the full load sequence
     * through initDecorView.
     */
    protected static boolean reloadOnResume = true;
    protected String helpContext;
    protected String anchor;
    protected WebView webView;
    protected String helpUrl;
    protected com.zenrivio.android.attributes.AttributeStore attributeManager;
    protected AttributeGroup attributes;
    protected boolean supportTutorial = false;
    /**
     * Holds the most recent alert dialog, so onPause can dismiss it and onResume can show it again
     * when no reload happens.
     */
    protected com.zenrivio.app.AppAlertDialog dialog = null;
    protected ProgressDialog progressDialog = null;
    private Context context;
    /**
     * Set after the first matching onPageFinished, so the anchor is appended at most once and the
     * anchored reload does not trigger another reload.
     */
    private boolean pageLoaded = false;
    /**
     * The last URL the WebView navigated to on its own; onPageFinished ignores finish events for
     * other URLs until this one completes.
     */
    private String pendingUrl = null;
    private String provisioningId = null;

    /**
     * Must run after helpUrl has been localized by initDecorView; installs the client before
     * starting the load so that the first page's start and finish events reach the progress and
     * anchor logic.
     */
    private void initWebView() {
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                pendingUrl = url;
                // The default WebViewClient returns false here, so the WebView itself still loads
                // the link; only the URL is recorded.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    // Shows a dialog only if none is visible, so redirects during one load do not
                    // stack dialogs; any exception from showing it is swallowed and the load
                    // continues.
                    if ( progressDialog == null ||
                         !progressDialog.isShowing() ) {
                        progressDialog = ProgressDialog.show( OldOnlineHelp.this,
                                "",
                                getString(R.string.help_wait), true, true, new DialogInterface.OnCancelListener() {
                                    // Cancelling (back key) stops the load, drops the WebView
                                    // reference and closes the activity; onRestart later finds the
                                    // view again if webView is null.
                                    public void onCancel(DialogInterface dialog) {
                                        dialog.dismiss();
                                        if ( webView != null ) {
                                            webView.stopLoading();
                                            webView = null;
                                        }
                                        finish();
                                    }
                                } );
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                } catch ( Exception ex ) {
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if ( progressDialog != null ) {
                    try {
                        progressDialog.dismiss();
                        progressDialog = null;
                    } catch ( Exception ignored ) {
                    }
                }
                // Proceeds when no in-page navigation is pending or when the finished URL is the
                // pending one, e.g. pending "x.html" finishing as "x.html".
                if ( ( pendingUrl == null ) || url.contentEquals( pendingUrl ) ) {
                    pendingUrl = null;
                    if  ( anchor != null && webView != null && ( pageLoaded == false ) ) {
                        // For an anchor "#unique_2", loads url + "#unique_2" directly on the
                        // WebView, without the pid header that the loadUrl helper adds.
                        webView.loadUrl(url + anchor);
                    }
                    pageLoaded = true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if ( progressDialog != null ) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // Passing false keeps the activity open after OK, so the user can still see
                // whatever partial content the WebView shows.
                showErrorDialog( R.string.help_error_title,
                        R.string.help_error_text,
                        false );
            }
        });
        try {
            Logger.debug("OnlineHelp", "loading url in initWebview:" + helpUrl);
            loadUrl(helpUrl);
        } catch ( Exception ex ) {
            Logger.debug( "OnlineHelp", "initWebview()", ex );
        }
    }

    /**
     * Maps a short help-context code to a fixed fragment, e.g. "VSM" gives "#unique_2"; unknown
     * codes return null, and context must be non-null because equals is called on it.
     */
    private String anchorFor(final String context) {
        String anchor = null;
        Logger.debug("OnlineHelp", "loading url ac:" + context);
        if (context.equals("VSM")) {
            anchor = "#unique_2";
        } else if (context.equals("AA")) {
            anchor = "#unique_6";
        } else if (context.equals("SA")) {
            anchor = "#unique_47";
        } else if (context.equals("WS")) {
            anchor = "#unique_39";
        } else if (context.equals("OPTIMIZE")) {
            anchor = "#unique_24";
        } else if (context.equals("CSF")) {
            anchor = "#unique_17";
        } else if (context.equals("LOCK")) {
            anchor = "#unique_30";
        } else if (context.equals("SUB")) {
            anchor = "#unique_36";
        } else if (context.equals("APLOCK")) {
            anchor = "#unique_13";
        } else if (context.equals("WSUP")) {
            anchor = "#unique_42";
        } else if (context.equals("WSRE")) {
            anchor = "#unique_43";
        } else if (context.equals("WSWI")) {
            anchor = "#unique_44";
        } else if (context.equals("CSFBL")) {
            anchor = "#unique_18";
        } else if (context.equals("CSFLO")) {
            anchor = "#unique_23";
        } else if (context.equals("CSFKE")) {
            anchor = "#unique_20";
        } else if (context.equals("MM")) {
            anchor = "#unique_14";
        } else if (context.equals("IOT")) {
            anchor = "#unique_46";
        }
        return anchor;
    }

    /**
     * Stores the dialog in the dialog field so pause and resume handling covers it; with doFinish
     * true, pressing OK also closes the activity.
     */
    private void showErrorDialog( int title, int text, final boolean doFinish ) {
        dialog = new AlertDialogBuilder.Builder( context )
                .setMessage( text )
                .setTitle( title )
                .setPositiveButton(
                        android.R.string.ok,
                        1,
                        new DialogInterface.OnClickListener() {
                            public void onClick( DialogInterface dialog, int which ) {
                                dialog.dismiss();
                                if ( doFinish == true ) {
                                    finish();
                                }
                            }
                        }
                )
                .create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void loadUrl(String fUrl) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The pid header is sent only when onCreate found a provisioning id; otherwise the map
        // stays empty and the URL loads without extra headers.
        if (provisioningId != null) {
            extraHeaders.put("pid", provisioningId);
        }
        Logger.debug("OnlineHelp", "loading url :" + fUrl);
        webView.loadUrl(fUrl, extraHeaders);
    }

    /**
     * Called from onResume when a reload is required, and picks exactly one of three outcomes:
     * config error, offline dialog or page load.
     */
    private void initDecorView() {

        if ( helpUrl == null ) {
            showErrorDialog( R.string.help_error_title,
                    R.string.help_error_no_config,
                    true );
        } else if ( isNetworkAvailable() == false ) {
            rebuildOptionMenu2();
        } else {
            // Turns a locale such as en_US into "en-US", which is passed as the single argument
            // when StringFormatter.format fills in helpUrl.
            String locale = Locale.getDefault().toString().replace('_', '-' );
            helpUrl = StringFormatter.format( helpUrl, new String[]{locale} );

            if ( Logger.isLoggable("OnlineHelp", Log.DEBUG ) ) {
                Logger.debug("OnlineHelp", "mHelpUrl: " + helpUrl );
            }

            initWebView();
        }
    }

    /**
     * Calls super.onCreate itself, so onCreate must call this first and must not call
     * super.onCreate again.
     */
    protected void initialize( Bundle b ) {
        super.onCreate(b);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
            helpContext = extras.getString("HELP_CONTEXT");

        context = this;
        setContentView(R.layout.help_view);
        webView = (WebView) findViewById(R.id.helpWebView);

        // Applies the WebView settings (images, JavaScript, wide viewport, overview mode) before
        // any page is loaded.
        redirectToOnboardingIfNeeded();

        // Forces the first onResume after creation to load the page.
        reloadOnResume = true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void redirectToOnboardingIfNeeded() {
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    public void onCreate( Bundle b ) {
        initialize( b );

        StorageSettings caw = StorageSettings.getInstance(context);

        // The provisioning id is read only for configurations that use it or when isMssb is true,
        // and it then goes into every loadUrl request.
        if (  caw.usesProvisioningId() || ConfigManager.getInstance(context).isMssb() ) {
            provisioningId = Product.getString(context, "provisioning_id" );
        }
        // Reads helpUrl and the anchor now, before onResume needs them.
        initRebuildTask();
    }

    public void onDestroy() {
        super.onDestroy();
        helpUrl = null;
        helpContext = null;
        anchor = null;
        attributes = null;
        attributeManager = null;
    }

    /**
     * When the extras lack HELP_CONTEXT, helpContext becomes null, the anchor is left unchanged
     * and the current helpUrl is simply reloaded.
     */
    public void onNewIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null)
            helpContext = extras.getString("HELP_CONTEXT");
        else
            helpContext = null;

        if (helpContext != null) {
            // Looks up "HelpAnchor_<context>", e.g. "HelpAnchor_VSM", with anchorFor's value as
            // the second argument, in whichever group readAttributes last stored in attributes.
            anchor = attributes.getString("HelpAnchor_" + helpContext, anchorFor(helpContext) );
            Logger.debug("OnlineHelp", "loading url anchor name onNewIntent:" + anchor);
            // build full URL with anchor
            if (anchor != null && anchor.length() > 0) {
                // Appends the anchor to helpUrl itself, e.g. "help.html" becomes
                // "help.html#unique_2", before the page is reloaded with headers.
                helpUrl += anchor;
            }
        }

        try {
            Logger.debug("OnlineHelp", "loading url in onNewIntent:" + helpUrl);
            loadUrl(helpUrl);
        } catch (Exception e1) {
            Logger.debug("OnlineHelp", "onNewIntent()", e1);
        }

    }

    public void onPause() {
        super.onPause();
        // A progress dialog still present means a load was interrupted, so the next onResume must
        // reload; otherwise onResume only re-shows the saved alert dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            reloadOnResume = true;
        } else {
            reloadOnResume = false;
        }
        if ( dialog != null ) {
            dialog.dismiss();
        }
        if ( webView != null ) {
            webView.stopLoading();
        }
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        // webView is null after the progress dialog was cancelled; it is looked up again and its
        // settings are reapplied.
        if ( webView == null ) {
            webView = (WebView) findViewById(R.id.helpWebView);
            redirectToOnboardingIfNeeded();
        }
        // onDestroy clears helpUrl, so configuration and attributes are read again when it is
        // null.
        if ( helpUrl == null ) initRebuildTask();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (true == reloadOnResume) {
            initDecorView();
        } else if ( dialog != null ) {
            dialog.show();
        }
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * SupportTutorial is read from the base group; with a help context set, attributes switches to
     * the framework group, which is then used for the anchor here and in onNewIntent.
     */
    protected void readAttributes() {
        attributeManager = new AttributeStore(context);
        attributes = attributeManager.getGroup("com.zenrivio.android.attributes");
        supportTutorial = attributes.getBoolean("SupportTutorial", false);
        if (helpContext != null) {
            attributes = attributeManager.getGroup("com.zenrivio.android.attributes/framework");
            anchor = attributes.getString("HelpAnchor_" + helpContext, anchorFor(helpContext) );
            Logger.debug("OnlineHelp", "loading url anchor name readAttributes:" + anchor);
        }
    }

    /**
     * Must run after initialize has set context, since ConfigManager and AttributeStore are both
     * built from it.
     */
    protected void initRebuildTask() {
        ConfigManager config = ConfigManager.getInstance(context);
        helpUrl = config.getOnlineHelpFile();
        if ( Logger.isLoggable("OnlineHelp",Log.DEBUG) ) {
            Logger.debug("OnlineHelp", "Get help URL from ConfigManager: " + helpUrl);
        }
        readAttributes();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if it is available
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * Builds and shows the offline dialog; closing or cancelling it finishes the activity. The
     * tutorial link appears only when both SupportTutorial and the config's tutorial option are
     * enabled.
     */
    protected boolean rebuildOptionMenu2() {
        AlertDialogBuilder.Builder adb = new AlertDialogBuilder.Builder(this);
        adb.setTitle(R.string.help_no_connection);
        adb.setNegativeButton(
                R.string.btn_close,
                1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        OldOnlineHelp.this.dialog.dismiss();
                        finish();
                    }
                }
        );

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.no_connection, null);
        if (dialogLayout != null) {
            adb.setView(dialogLayout);
        }

        TextView dialogTextView = (TextView) dialogLayout.findViewById(R.id.NoConnectionText);
        if ( supportTutorial && ConfigManager.getInstance(context).isShowTutorialOption()) {
            String message = context.getResources().getString(R.string.help_no_connection_msg_with_tutorial);
            message = StringFormatter.format(message, new String[]{getString(R.string.help_no_connection_msg_tutorial_link)});
            // BufferType.SPANNABLE makes getText return a Spannable, which the cast below relies
            // on; LinkMovementMethod lets the ClickableSpan receive taps.
            dialogTextView.setText(message, TextView.BufferType.SPANNABLE);
            dialogTextView.setMovementMethod(LinkMovementMethod.getInstance());
            Spannable spantable = (Spannable) dialogTextView.getText();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    OldOnlineHelp.this.dialog.dismiss();
                    startActivity(QuaveVexIntents.SHOW_TUTORIAL.createIntent(OldOnlineHelp.this)
                            .putExtra("TUTORIAL_CONTEXT", "TUTORIAL"));
                    finish();
                }
            };
            String str = getString(R.string.help_no_connection_msg_tutorial_link);
            // The span covers the link text inside the formatted message, e.g. a link starting at
            // index 20 with length 8 spans 20 to 28.
            int k = message.indexOf(str);
            spantable.setSpan(clickableSpan, k, k + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            dialogTextView.setText(R.string.help_no_connection_msg_without_tutorial);
        }

        dialog = adb.create();
        dialog.setCancelable(true);
        // Touches outside the dialog are ignored, while the back key still cancels it, and the
        // cancel listener below then finishes the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(	new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                OldOnlineHelp.this.dialog.dismiss();
                finish();
            }
        }
        );
        dialog.show();
        return true;
    }
}
