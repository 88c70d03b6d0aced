/*
 * Warns about a package flagged by a scan before it is installed. The nested
 * `PreInstallScanListener` receives the scan result and clears the log entry when the result is
 * null. For a package that is not yet installed, it copies the package name, label and a Base64
 * PNG icon into the first threat's metadata and launches the activity with the threat as an extra.
 * The activity reads that metadata back in `onCreate`, falling back to the infected object name.
 * It then decodes the icon and fills the header and details, and the OK button only closes the
 * screen. If the package is already installed when the scan finishes, no alert is shown.
 */
package com.zenrivio.vsmandroid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.dsf.scan.core.ScanResult2;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.utils.AppIconLoader;
import com.zenrivio.utils.LogStoreAccess;
import com.zenrivio.vsm.core.scan.InstallScanMonitor;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.utils.ThreatUtils;
import com.zenrivio.vsmandroid.base.BaseAlertActivity;

import java.io.ByteArrayOutputStream;

public class AppPreInstallAlert extends BaseAlertActivity {
    private Threat threat = null;
    private String pkgName = null;
    private String appName = null;
    private Bitmap icon = null;

    /**
     * Any decoding failure is logged and yields null, which makes `showHeader` use the generic
     * threat icon instead.
     */
    private static Bitmap decodeIcon(String iconStream) {
        Bitmap res = null;
        try {
        	byte[] decodedString = Base64.decode(iconStream, Base64.DEFAULT);
            res = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception e) {
            Logger.error("AppPreInstallAlert", "OOPS", e);
        }
        return res;
    }

    public static void launch(Context context, Threat threat) {
        // The application context and `FLAG_ACTIVITY_NEW_TASK` let a listener without an activity
        // start the alert.
        Intent intent = IntentFactory.createIntent(context, AppPreInstallAlert.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_threat", threat);
        context.getApplicationContext().startActivity(intent);
    }

    /**
     * Draws the drawable at its intrinsic size, then scales it to a fixed 96x96 without filtering,
     * which keeps the encoded metadata small.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap mutableBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return Bitmap.createScaledBitmap(mutableBitmap, 96, 96, false);
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. The `DEFAULT` flag here matches the
     * one used in `decodeIcon`, so the string round-trips.
     */
    private static String encodeIcon(Bitmap icon) {
        String res = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            res = Base64.encodeToString(byteArray, Base64.DEFAULT);
        } catch (Exception e) {
            Logger.error("AppPreInstallAlert", "OOPS", e);
        }
        return res;
    }

    private void setupViews() {
        showHeader();
        showDetails();
    }

    private void showDetails() {
        LinearLayout threatDesc = (LinearLayout)findViewById(R.id.threat_desc_layout);
        threatDesc.setVisibility(View.VISIBLE);

        TextView fileTV = (TextView)findViewById(R.id.vsm_details_issues_prefix);
        // Fills the format with the app name and a localized threat-type string, with the
        // suspicious-type string as the fallback id.
        String fileInfo = String.format(
                    getString(R.string.threat_details_file_desc),
                            appName,
                            getString(ThreatUtils.getTypeStringId(threat.getType(), R.string.vsm_infection_type_suspicious)));
        fileTV.setText(fileInfo);
        fileTV.setVisibility(View.GONE);
        showIssues();
    }

    private void showHeader() {
        ImageView iconImg = (ImageView)findViewById(R.id.title_icon);
        if (icon != null) {
            iconImg.setImageBitmap(icon);
        }
        else {
            // Used when there is no decoded icon, for example when the metadata was missing or
            // could not be decoded.
            Drawable drawable = ThreatUtils.getThreatIcon(this, threat);
            iconImg.setImageDrawable(drawable);
        }
        TextView nameTV = (TextView)findViewById(R.id.title_name);
        nameTV.setText(appName);

        TextView descTV = (TextView)findViewById(R.id.title_desc);
        String description = ThreatUtils.getDescription(threat);

        descTV.setText(description);
    }

    private void showIssues() {
        TextView threatsInfoTV = (TextView)findViewById(R.id.vsm_details_issues);
        // The issues text is set only if the current layout contains that view.
        if (threatsInfoTV != null) {
            threatsInfoTV.setText(getString(R.string.vsm_str_alert_details_issues_desc));
            threatsInfoTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asf_preintsall_alert);

        final Button btnOK = (Button) this.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Resizes the logo view to its drawable's intrinsic width and height.
        View logo = findViewById(R.id.logo);
        if(logo != null && (logo instanceof ImageView)){
            Drawable d = ((ImageView)logo).getDrawable();
            ViewGroup.LayoutParams lp = logo.getLayoutParams();

            lp.height = d.getIntrinsicHeight();
            lp.width = d.getIntrinsicWidth();

            logo.setLayoutParams(lp);
        }
        Intent intent = this.getIntent();
        threat = intent.getParcelableExtra("extra_threat");
        // Without a threat extra the screen closes at once, and no views are filled.
        if (threat == null) {
            Logger.info("AppPreInstallAlert", "Why you woke me up for nothing?");
            finish();
        }
        else {
            // The metadata is written by `PreInstallScanListener`; the infected object name covers
            // threats launched without it.
            pkgName = threat.getMeta("ThreatMeta.PkgName");
            if (pkgName == null) {
                pkgName = threat.getInfectedObjName();
            }
            appName = threat.getMeta("ThreatMeta.AppName");
            if (appName == null) {
                appName = threat.getInfectedObjName();
            }
            icon = decodeIcon(threat.getMeta("ThreatMeta.Icon"));
            if (Logger.isLoggable("AppPreInstallAlert", 3)) {
                Logger.debug("AppPreInstallAlert", "PkgName=" + pkgName);
                Logger.debug("AppPreInstallAlert", "AppName=" + appName);
            }
            setupViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops references to the threat and bitmap once the screen is destroyed.
        threat = null;
        pkgName = null;
        appName = null;
        icon = null;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static class PreInstallScanListener implements InstallScanMonitor.ScanCallback {
        /**
         * Keeps only the application context, so the listener does not hold on to a caller
         * activity.
         */
        private final Context context;

        public PreInstallScanListener(Context ctx) {
            context = ctx.getApplicationContext();
        }

        @Override
        public void onScanFinished(String path, ScanResult2 result, ApplicationInfo appInfo) {
            // A null result counts as clean, so any log entry for the package is cleared.
            if (result == null) {
                LogStoreAccess.clear(context, appInfo.packageName);
            } else {
                // Only the first threat is recorded and, further down, alerted.
                LogStoreAccess.record(context, result.getInfectedObj().getThreats()[0].getName(), result.getInfectedObj().getScanObj().getDisplayName());
                PackageManager pm = context.getPackageManager();
                try {
                    // If the lookup succeeds, the package is already installed and the alert is
                    // dropped. `NameNotFoundException` or any other failure falls through to
                    // showing it.
                    pm.getPackageInfo(appInfo.packageName, PackageManager.GET_PERMISSIONS);
                    if (Logger.isLoggable("AppPreInstallAlert", 5)) {
                        Logger.info("AppPreInstallAlert", "Too late to finish scan. Cancel alert for " + path);
                    }
                    return;
                } catch (PackageManager.NameNotFoundException e) {
                    // not installed yet, the alert is still shown
                } catch (Exception e) {
                    // ignored, the alert is still shown
                }
                Threat threat = result.getInfectedObj().getThreats()[0];
                String pkgName = appInfo.packageName;
                String appName = (String)appInfo.loadLabel(pm);
                Bitmap icon = drawableToBitmap(AppIconLoader.load(context, appInfo.packageName));
                // These keys must match the ones `onCreate` reads back from the threat.
                threat.putMeta("ThreatMeta.PkgName", pkgName);
                threat.putMeta("ThreatMeta.AppName", appName);
                threat.putMeta("ThreatMeta.Icon", encodeIcon(icon));
                AppPreInstallAlert.launch(context, threat);
            }
        }
    }
}
