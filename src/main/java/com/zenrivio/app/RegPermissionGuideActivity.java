/*
 * Shows a guide screen that lists the permission groups not yet granted, then asks for the
 * required permissions and, once they are granted, launches the intent passed in the "intent"
 * extra and finishes with RESULT_OK. refreshGuide recomputes the missing groups, picks title and
 * description text, and wires both buttons. redirectToOnboardingIfNeeded then renders that state
 * into the views. A permission result goes through handlePermissionResult to ResultCallback, where
 * success forwards and retry calls refreshGuide(true) to redraw the guide with retry wording. If
 * no group is missing, the activity forwards straight away and the guide is not rendered.
 */
package com.zenrivio.app;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.android.log.Logger;
import com.zenrivio.mms.resources.R;
import com.zenrivio.registration.storage.PermissionConfig;
import com.zenrivio.utils.PermissionUtils;

import java.util.HashMap;

public class RegPermissionGuideActivity extends BaseActivity implements ActionBarCallback {

    /**
     * Both maps are keyed by platform permission-group names; a group with no entry still gets a
     * row, which keeps the item layout's default label or icon.
     */
    private static final HashMap<String, Integer> permissionTitles = new HashMap<String, Integer>();
    /**
     * Every group currently maps to the same drawable, so the rows differ only by their title.
     */
    private static final HashMap<String, Integer> permissionIcons = new HashMap<String, Integer>();

    static{
        permissionTitles.put("android.permission-group.CONTACTS", R.string.permission_contacts);
        permissionTitles.put("android.permission-group.CAMERA", R.string.permission_camera);
        permissionTitles.put("android.permission-group.LOCATION", R.string.permission_location);
        permissionTitles.put("android.permission-group.SMS", R.string.permission_SMS);
        permissionTitles.put("android.permission-group.STORAGE", R.string.permission_storage);
        permissionTitles.put("android.permission-group.PHONE", R.string.permission_phone);

        permissionIcons.put("android.permission-group.CONTACTS", R.drawable.bg_screen_grain);
        permissionIcons.put("android.permission-group.CAMERA", R.drawable.bg_screen_grain);
        permissionIcons.put("android.permission-group.LOCATION", R.drawable.bg_screen_grain);
        permissionIcons.put("android.permission-group.SMS", R.drawable.bg_screen_grain);
        permissionIcons.put("android.permission-group.STORAGE", R.drawable.bg_screen_grain);
        permissionIcons.put("android.permission-group.PHONE", R.drawable.bg_screen_grain);
    }

    private String flowLabel;

    private String titleText;
    private String descriptionText;
    private String summaryText;

    private Button centerButton = null;
    private TextView cancelButton = null;
    private TextView titleView = null;
    private TextView descView = null;
    private TextView summaryView = null;

    private ViewGroup permissionsContainer = null;

    private ViewGroup guideContainer = null;
    private View contentView = null;

    /**
     * The follow-up intent from the "intent" extra; it is started on success and also when nothing
     * is missing.
     */
    private Intent pendingIntent = null;
    private int triggerId = -1;
    private ResultCallback resultCallback;
    /**
     * Set by each refreshGuide call and read by redirectToOnboardingIfNeeded to build one row per
     * group.
     */
    private String[] missingPermissions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The result defaults to cancelled, so leaving by back or any early finish reports
        // RESULT_CANCELED until a success path overwrites it with RESULT_OK.
        setResult(RESULT_CANCELED, getIntent());
        // On recreation the activity re-sends its own intent with CLEAR_TOP and SINGLE_TOP, which
        // delivers it to the existing instance instead of stacking a new one.
        if (savedInstanceState != null) {
            Intent intent = getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

        pendingIntent = getIntent().getParcelableExtra("intent");
        // The extra defaults to 0 when absent, replacing the field's initial -1.
        triggerId = getIntent().getIntExtra("trigger_id", 0);

        setContentView(R.layout.permission_guide);

        permissionsContainer = (ViewGroup)findViewById(R.id.permissions);

        centerButton = (Button)findViewById(R.id.permission_centerBtn);
        centerButton.setText(R.string.allow_permission);

        cancelButton = (TextView)findViewById(R.id.permission_cancelBtn);

        titleView = (TextView)findViewById(R.id.permission_title);
        descView = (TextView)findViewById(R.id.permission_desc);
        summaryView = (TextView)findViewById(R.id.permission_summary);

        contentView = findViewById(R.id.permission_guide_content_view);
        guideContainer = (ViewGroup)findViewById(R.id.permission_guide);

        // Consume clicks on the guide views
        if(contentView != null){
            // The empty listeners make these containers consume taps, so touches do not fall
            // through to views underneath.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /*do nothing */
                }
            });
        }

        if(guideContainer != null){
            guideContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /*do nothing */
                }
            });
        }

        // onSuccess starts the follow-up intent before setting RESULT_OK and finishing; onRetry
        // rebuilds the same screen in retry mode.
        resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(int grantCount) {
                startActivity(pendingIntent);
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onRetry() {
                refreshGuide(true);
            }
        };

        // refreshGuide runs before the notifications below because it assigns flowLabel.
        refreshGuide(false);

        PermissionUtils.notifyPermissionGuideShown(getApplicationContext(), (flowLabel != null ? flowLabel : ""));

        String trigger = pendingIntent.getStringExtra("Trigger");
        PermissionUtils.notifyPermissionGuideShown(getApplicationContext(), (trigger != null ? trigger : ""));
    }

    /**
     * With retry true, the retry title and description are used. Otherwise the text depends on
     * triggerId and on whether individual permissions, not just groups, are still ungranted.
     * Listeners are reassigned on each call, so a retry replaces rather than adds handlers.
     */
    private void refreshGuide(boolean retry)
    {
        missingPermissions = PermissionConfig.getUngrantedGroups(this);
        if(missingPermissions != null && missingPermissions.length != 0) {

            if(retry){
                titleText = getString(R.string.ws_activation_permission_retry_title);
                descriptionText = getString(R.string.ws_activation_permission_retry_description);
            }else{

                // A trigger id of 4 selects the premium title; any other value, including the
                // default 0, gets the activation title.
                if(triggerId == 4 || triggerId == 4){
                    titleText = getString(R.string.ws_premium_permission_title);
                }else {
                    titleText = getString(R.string.ws_activation_permission_title);
                }

                String[] ungrantedPermissions = PermissionConfig.getUngrantedPermissions(this);
                // Any ungranted individual permission labels the flow "Force Registration" with
                // the activation description. Otherwise it is labelled "Frictionless FTUE" and the
                // description follows the same trigger rule as the title.
                if(ungrantedPermissions.length > 0){
                    flowLabel = "Force Registration";
                    descriptionText = getString(R.string.ws_activation_permission_description);
                }else{
                    flowLabel = "Frictionless FTUE";
                    if(triggerId == 4 || triggerId == 4){
                        descriptionText = getString(R.string.ws_premium_permission_description);
                    }else {
                        descriptionText = getString(R.string.ws_activation_permission_description);
                    }
                }
            }


            if (centerButton != null) {
                centerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The permission list and content are hidden before the request is made,
                        // and then the whole guide is made invisible, so the system dialog appears
                        // over an empty screen.
                        permissionsContainer.setVisibility(View.GONE);
                        contentView.setVisibility(View.GONE);

                        requestPermissions(resultCallback);
                        initRebuildTask();
                    }
                });
            }

            if (cancelButton != null) {
                // add underline
                cancelButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                // If permissions are still ungranted, cancel finishes with RESULT_CANCELED.
                // Otherwise it fakes a result where every required permission is reported denied.
                // That routes to onRetry unless no listed permission is required, in which case it
                // reaches onSuccess with a grant count of 0.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String[] ungrantedPermissions = PermissionConfig.getUngrantedPermissions(RegPermissionGuideActivity.this);
                            if(ungrantedPermissions.length > 0){

                                setResult(RESULT_CANCELED, getIntent());
                                finish();
                            }else{
                                String[] requiredPemissions = PermissionConfig.getRequiredPermissions(RegPermissionGuideActivity.this);
                                handlePermissionResult(resultCallback, requiredPemissions,
                                        new boolean[requiredPemissions.length], new String[0], new boolean[0]);
                            }
                        }catch (Exception e){
                            Logger.warn("RegPermissionGuideActivity", "error", e);
                            setResult(RESULT_CANCELED, getIntent());
                            finish();
                        }
                    }
                });
            }
            onReady();

            redirectToOnboardingIfNeeded();
        }else{
            // With nothing missing, the activity forwards immediately, which can happen inside
            // onCreate before the guide is shown.
            startActivity(pendingIntent);
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }


    private void requestPermissions(final ResultCallback callback)
    {
        // The report covers only the filtered subset, while the request itself covers the full
        // required list.
        final String[] permissions = PermissionConfig.getRequiredPermissions(this);

        PermissionUtils.reportPermissions(getApplicationContext(), "Registration", PermissionUtils.filterPermissions(getApplicationContext(), permissions), null);

        requestPermissionsWithCallback(permissions, new PermissionCallback() {
            @Override
            public void onPermissionsResult(String[] permissions, boolean[] grantResults, String[] grantedPermissions, boolean[] grantedResults) {

                handlePermissionResult(callback, permissions, grantResults, grantedPermissions, grantedResults);

            }
        });
    }

    private void handlePermissionResult(ResultCallback callback, String[] permissions, boolean[] grantResults, String[] grantedPermissions, boolean[] grantedResults) {
        PermissionUtils.reportPermissions(getApplicationContext(), "Registration", grantedPermissions, grantedResults);

        boolean success = true;
        // Only indexes present in both arrays are checked; for example, with permissions [A, B]
        // and grants [true], only A is examined and B cannot cause a failure. A denied permission
        // that is not required leaves success true.
        for(int i = 0; i< permissions.length && i < grantResults.length; i++){
            boolean required = PermissionConfig.fromPermission(permissions[i]).isRequired(RegPermissionGuideActivity.this);
            if(required && !grantResults[i]){
                success = false;
            }
        }

        // A null callback means the result is reported but no navigation happens.
        if (callback != null) {
            if(success){
                callback.onSuccess(grantedPermissions.length);
            }else{
                callback.onRetry();
            }
        }
    }

    /**
     * The title and description views are hidden when their text is empty. The list is cleared
     * first so that a retry does not duplicate rows. Then one row is added per missing group,
     * followed by a fixed email row that is always appended last. The summary view shows only when
     * summaryText is non-empty.
     */
    private void redirectToOnboardingIfNeeded()
    {
        if(!TextUtils.isEmpty(titleText)){
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(descriptionText)){
            descView.setText(descriptionText);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }

        LayoutInflater inflate = LayoutInflater.from(RegPermissionGuideActivity.this);
        permissionsContainer.removeAllViews();
        for(String group : missingPermissions) {
            Integer permissionLabel = permissionTitles.get(group);
            Integer permissionIcon = permissionIcons.get(group);
            View item = inflate.inflate(R.layout.permission_guide_item, permissionsContainer, false);
            permissionsContainer.addView(item);
            TextView lable = (TextView)item.findViewById(R.id.lable);
            if(permissionLabel != null)
                lable.setText(permissionLabel);
            ImageView image = (ImageView)item.findViewById(R.id.image);
            if(permissionIcon != null)
                image.setImageResource(permissionIcon);
        }

        View item = inflate.inflate(R.layout.permission_guide_item, permissionsContainer, false);
        permissionsContainer.addView(item);
        ((TextView)item.findViewById(R.id.lable)).setText(R.string.permission_email);
        ((ImageView)item.findViewById(R.id.image)).setImageResource(R.drawable.ic_email);

        if(!TextUtils.isEmpty(summaryText)){
            summaryView.setText(summaryText);
            summaryView.setVisibility(View.VISIBLE);
        } else {
            summaryView.setVisibility(View.GONE);
        }
    }


    private void onReady()
    {
    }

    /**
     * INVISIBLE hides the guide but keeps its layout space, unlike GONE.
     */
    private void initRebuildTask() {
        guideContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * onSuccess receives the number of granted permissions reported with the result.
     */
    private interface ResultCallback {
        void onRetry();
        void onSuccess(int grantCount);
    }

}
