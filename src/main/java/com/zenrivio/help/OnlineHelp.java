package com.zenrivio.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.webkit.WebView;

import com.zenrivio.actionbar.ActionBarHost;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.framework.resources.R;

public class OnlineHelp extends BaseActivity implements ActionBarHost {
    protected String helpContext;
    protected String anchor;
    protected WebView webView;
    protected String helpUrl;
    private AppAlertDialog dialog = null;
    private Context context;
    private ActionMode actionMode;

    /**
     * Same context codes as the remote help, but mapped to this file's fragment names, e.g. "WS"
     * gives "#backup"; unknown codes return null, so the file opens at the top.
     */
    private String anchorFor(final String context) {
        String anchor = null;
        if (context.equals("VSM")) {
            anchor = "#vsm";
        } else if (context.equals("AA")) {
            anchor = "#privacy";
        } else if (context.equals("SA")) {
            anchor = "#ws";
        } else if (context.equals("WS")) {
            anchor = "#backup";
        } else if (context.equals("OPTIMIZE")) {
            anchor = "#optimize";
        } else if (context.equals("CSF")) {
            anchor = "#aa-trustnumber";
        } else if (context.equals("LOCK")) {
            anchor = "#find";
        } else if (context.equals("SUB")) {
            anchor = "#find-wipe";
        } else if (context.equals("APLOCK")) {
            anchor = "#aa-lock";
        } else if (context.equals("WSUP")) {
            anchor = "#bu-media";
        } else if (context.equals("WSRE")) {
            anchor = "#bu-restore";
        } else if (context.equals("WSWI")) {
            anchor = "#bu-localwipe";
        } else if (context.equals("CSFBL")) {
            anchor = "#aa-blocknumber";
        } else if (context.equals("CSFLO")) {
            anchor = "#aa-viewblockedcontent";
        } else if (context.equals("CSFKE")) {
            anchor = "#aa-keywordblacklist";
        } else if (context.equals("MM")) {
            anchor = "#aa-setprofile";
        } else if (context.equals("IOT")) {
            anchor = "#wearables";
        }
        return anchor;
    }

    private void redirectToOnboardingIfNeeded() {
        helpUrl = "file://" + new HelpFileLocator(context).getHelpFilePath();
        if (anchor != null) {
            helpUrl += anchor;
        }
        webView.loadUrl(helpUrl);
    }

    /**
     * Ends any active text-selection action mode so that it does not stay open while the activity
     * is paused.
     */
    private void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        actionMode = null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        actionMode = mode;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
            helpContext = extras.getString("HELP_CONTEXT");

        if (helpContext != null)
            anchor = anchorFor(helpContext);

        // Uses the application context, which HelpFileLocator receives when the URL is built.
        context = getApplicationContext();

        setContentView(R.layout.help_view);

        // initialize web view
        webView = (WebView) findViewById(R.id.helpWebView);

        redirectToOnboardingIfNeeded();
    }

    public void onDestroy() {
        super.onDestroy();
        helpUrl = null;
        helpContext = null;
        anchor = null;
    }

    /**
     * Unlike onCreate, missing extras keep the previous helpContext and anchor, so the same
     * section is loaded again.
     */
    public void onNewIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null)
            helpContext = extras.getString("HELP_CONTEXT");

        if (helpContext != null)
            anchor = anchorFor(helpContext);

        redirectToOnboardingIfNeeded();
    }

    public void onPause() {
        super.onPause();

        finishActionMode();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        if (webView == null) {
            // initialize web view
            webView = (WebView) findViewById(R.id.helpWebView);
        }
        // helpUrl is null only after onDestroy, which also clears the anchor, so the file then
        // reloads without a fragment.
        if (helpUrl == null) {
            redirectToOnboardingIfNeeded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dialog != null) {
            dialog.show();
        }
    }


}
