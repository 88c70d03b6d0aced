/*
 * Shows the end-user agreement screen with its agreement and privacy links and records acceptance
 * when the next button is pressed. On acceptance it saves the accepted and welcome-finished flags
 * and returns RESULT_OK. It also reports success to a running OOBE registration and sends the
 * analytics report and referrer off the main thread before finishing. Pressing back instead
 * restarts the activation activity group, reports the not-accepted error to a running registration
 * and ends the process.
 */
package com.zenrivio.activation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activation.fragments.LegalUrlProvider;
import com.zenrivio.activitystack.ActivityGroup;
import com.zenrivio.activitystack.ActivityStackLauncher;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.dynamicbranding.GPReferrerHandler;
import com.zenrivio.oobe.BackgroundRegistrationError;
import com.zenrivio.oobe.OOBEService;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.unifiedregistration.resources.R;
import com.zenrivio.wsstorage.StorageSettings;

public class WelcomeActivity extends BaseActivity implements ActionBarCallback , ActivityPluginCallback{

    private Button nextButton;

    /**
     * Sends one lifecycle event report for the acceptance; nothing is built or sent when the
     * report client is disabled.
     */
    private static void reportEulaAccepted(Context context) {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "lifecycle_eulaAccepted");
            report.putField("category", "Lifecycle");
            report.putField("action", "Eula Accepted");
            report.putField("interactive", String.valueOf(true));
            report.putField("feature", "General");
            reportClient.report(report);
        }
    }

    protected void onEulaAccepted(){
        // Storage is updated first, so the flags are written even though the reporting runs later
        // on a background thread.
        RegistrationStorage.getInstance(this).setEulaAccepted(true);

        RegistrationStorage.getInstance(this).setWelcomeFinished(true);

        setResult(RESULT_OK);
        if(OOBEService.isRegistrationRunning()){
            OOBEService.notifyResult(BackgroundRegistrationError.ResultCode.SUCCESS);
        }

        // The application context is captured for the background task so that task does not keep
        // this finishing activity alive.
        final Context context = getApplicationContext();
        BackgroundExecutor.submit(new Runnable(){

            @Override
            public void run() {
                reportEulaAccepted(context);
                GPReferrerHandler.reportReferrer(context);
            }

        });

        finish();
    }

    private View.OnClickListener nextClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            onEulaAccepted();
        }

    };

    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            Button nextButton = (Button)findViewById(R.id.btn_next);
            nextButton.setEnabled(isChecked);
        }
    };

    @Override
    public void onBackPressed() {
        // Skips the default back handling. It relaunches the activation group, publishes the
        // EULA-not-accepted error only if an OOBE registration is running, then kills the process.
        ActivityStackLauncher activityStackLauncher = new ActivityStackLauncher(this.getApplicationContext());
        activityStackLauncher.launch(ActivityGroup.ACTIVATION);

        if(OOBEService.isRegistrationRunning()){
            OOBEService.publishResult(BackgroundRegistrationError.ResultCode.ERROR_MMS_EULA_NOT_ACCEPTED);
        }

        Process.killProcess(Process.myPid());

        return;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before content is set, so the no-title request is made
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_screen);

        // Links come from the "eulaurl" and "privacyurl" extras. If either is missing or empty,
        // both are taken from LegalUrlProvider, so a supplied link is never paired with a default
        // one.
        String eulaurl = (String)getIntent().getStringExtra("eulaurl");
        String privacyurl = (String)getIntent().getStringExtra("privacyurl");

        //when intent extras have no extra added
        if (TextUtils.isEmpty(eulaurl) || TextUtils.isEmpty(privacyurl))
        {
            eulaurl = LegalUrlProvider.getEulaUrl(this);
            privacyurl = LegalUrlProvider.getPrivacyUrl(this);
        }

        StorageSettings.getInstance(getApplicationContext()).setPrivacyUrl(privacyurl);

        // The first text gets the privacy link in both of its format slots, and the second gets
        // the agreement link then the privacy link. Html.fromHtml with LinkMovementMethod makes
        // the anchors clickable.
        String eula_text_first = String.format(getString(R.string.eula_text), privacyurl, privacyurl);
        TextView textView = (TextView)findViewById(R.id.eula_text);
        textView.setText(Html.fromHtml(eula_text_first));
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        String eula_text_second = String.format(getString(R.string.eula_text_second), eulaurl, privacyurl);
        TextView textView_second = (TextView)findViewById(R.id.eula_text_second);
        textView_second.setText(Html.fromHtml(eula_text_second));
        textView_second.setMovementMethod(LinkMovementMethod.getInstance());

        nextButton = (Button)findViewById(R.id.btn_next);
        nextButton.setOnClickListener(nextClickListener);

        final PackageManager pm = getPackageManager();
        final boolean telephonySupported = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

        // The data charge warning stays only where the device reports telephony support.
        if (!telephonySupported) {
            View view = findViewById(R.id.data_charge_warn);
            view.setVisibility(View.GONE);
        }

        final ScrollView content = (ScrollView) findViewById(R.id.scrollParent);
        // Scrolling to the top is posted rather than done at once, so it runs after the view has
        // been laid out.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 0);
    }
}
