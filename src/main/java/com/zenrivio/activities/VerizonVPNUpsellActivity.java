/*
 * Shows a plan offer screen. On creation it runs an eligibility check, and once a success or a
 * described failure comes back it reveals the main layout and records a screen view. The user then
 * picks one of two plan radio buttons, and provisioning starts for the catalog item stored on that
 * button. Each manager returns a state at once, which handleEligibilityState or
 * handleProvisionState turns into a progress dialog or an error dialog. The final result arrives
 * later through the callback methods this class implements. The activity passes itself as the
 * click listener of every dialog it shows, and its onClick finishes the screen.
 */
package com.zenrivio.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.partner.web.models.request.CheckEligibilityRequest;
import com.zenrivio.partner.web.models.request.ProvisionRequest;
import com.zenrivio.partner.web.models.response.CatalogItem;
import com.zenrivio.partner.web.models.response.CheckEligibilityResponse;
import com.zenrivio.partner.web.models.response.ProvisionResponse;
import com.zenrivio.partner.web.ui.WebCommHelper;
import com.zenrivio.utils.DialogUtils;
import com.zenrivio.utils.StyleUtils;
import com.zenrivio.verizon.view.VZWButton;
import com.zenrivio.verizon.vpn.oobe.CheckEligibilityCallback;
import com.zenrivio.verizon.vpn.oobe.ProvisionCallback;
import com.zenrivio.verizon.vpn.oobe.VerizonVPNCheckEligibilityManager;
import com.zenrivio.verizon.vpn.oobe.VerizonVPNProvisionManager;
import com.zenrivio.app.BaseActivity;
import com.ixsarix.dataStorage.DataStorage;
import com.quavevex.suite.R;

public class VerizonVPNUpsellActivity extends BaseActivity implements DialogInterface.OnClickListener, RadioGroup.OnCheckedChangeListener, CheckEligibilityCallback, ProvisionCallback {

    private static final String LOG_TAG = VerizonVPNUpsellActivity.class.getSimpleName();

    private TextView subscriptionSummaryView;
    private TextView singleDevicePriceView;
    private TextView multiDevicePriceView;

    private VZWButton startSubscriptionButton;

    private RadioGroup planRadioGroup;

    /**
     * Created on the first showProgress call and reused afterwards, so its title and message are
     * fixed at that first creation.
     */
    private ProgressDialog progressDialog;

    /**
     * Set to this activity in onCreate before anything else runs; every helper that takes a
     * Context reads it, so no method here may run before onCreate.
     */
    private Context context;

    private RelativeLayout purchasePlanLayout;

    /**
     * Created in startEligibilityCheck; showDialog does nothing while this is null.
     */
    private WebCommHelper webUiHelper;

    private VerizonVPNCheckEligibilityManager checkEligibilityManager;
    private VerizonVPNProvisionManager provisionManager;

    private TextView screenSubtitleView;

    private VZWButton noThanksButton;

    private TextView warningMessageView;

    private RadioButton lineLevelRadioButton;

    private RadioButton accountLevelRadioButton;

    private LinearLayout mainLayout;

    /**
     * Null until a plan radio button is checked, then holds the CatalogItem taken from that
     * button's tag; startPromotion will not provision while it is null.
     */
    private CatalogItem selectedCatalogItem;

    private VZWButton closeUpsellButton;

    /**
     * Read from the launching intent's is_from_unsecure_wifi extra, defaulting to false; it only
     * changes the source label that trackUpsellShown reports.
     */
    private boolean fromUnsecureWifi = false;

    /**
     * Defaults to the multi-device event and switches to the single-device event only when the
     * line-level button is checked, so an account-level choice is reported as multi-device.
     */
    private void trackPackageSelected() {
        VZGAEvent eventToTrack;

        eventToTrack= VZGAEvent.SAFE_WIFI_MULTI_DEVICE_PACKAGE_SELECTED;

        if (lineLevelRadioButton.isChecked()) {
            eventToTrack= VZGAEvent.SAFE_WIFI_SINGLE_DEVICE_PACKAGE_SELECTED;
        }

        AnalyticsTracker.trackEvent(context, eventToTrack, null, null,
                getString(R.string.str_safe_wifi_upsell));
    }

    /**
     * Needs a non-null selectedCatalogItem, which startPromotion checks first. A fresh manager is
     * built on each call, and the request carries the device MDN and ID, the item's description,
     * currency, title and discount rate, and the platform "Android". The returned state is handled
     * at once, and the outcome comes back later through onProvisionSuccess or onProvisionFailure.
     */
    private void startProvisioning() {
        provisionManager = new VerizonVPNProvisionManager(context);
        String deviceId = StyleUtils.getDeviceId(context);
        String mdn = StyleUtils.getMdn(context);

        ProvisionRequest request = new ProvisionRequest(mdn, deviceId, selectedCatalogItem.getDescription(), selectedCatalogItem.getCurrency(), selectedCatalogItem.getTitle(), selectedCatalogItem.getDiscountRate(), "Android");

        handleProvisionState(provisionManager.provision(request, this));
    }

    /**
     * Reports the banner string as the source by default, or the unsecure Wi-Fi notification
     * string when the screen was opened with that intent extra.
     */
    private void trackUpsellShown() {
        String osVersion = getString(R.string.str_safe_wifi_banner);
        if (fromUnsecureWifi) {
            osVersion = getString(R.string.str_unsecure_wifi_notification);
        }

        AnalyticsTracker.trackScreen(context, getString(R.string.str_safe_wifi_upsell), osVersion);
    }

    private void showProgress() {
        String productName = DataStorage.getInstance(context).getProductName();
        String message = getString(R.string.ap_process_wait);
        if (progressDialog == null) {
            progressDialog = DialogUtils.showProgressDialog(context, productName, message);
        } else {
            progressDialog.show();
        }
    }

    /**
     * Does nothing if no dialog was ever created or it is already hidden, so every callback can
     * call it without checking.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The cast expects a CatalogItem tag; a null tag leaves the selection null, and startPromotion
     * keeps asking for a plan.
     */
    private void selectLineLevel() {
        Object tag = lineLevelRadioButton.getTag();

        selectedCatalogItem = (CatalogItem) tag;
    }

    private void selectAccountLevel() {
        Object tag = accountLevelRadioButton.getTag();

        selectedCatalogItem = (CatalogItem) tag;
    }

    private void handleEligibilityResponse(CheckEligibilityResponse checkEligibilityResponse) {

        showUpsellScreen(checkEligibilityResponse);

    }

    /**
     * Finishing after starting the next screen keeps back navigation from returning to the offer.
     */
    private void navigateToSubscriptionInfo(ProvisionResponse provisionResponse) {
        startActivity(new Intent(this, VerizonVPNSubscriptionInfoActivity.class));
        finish();
    }

    /**
     * Only two states get handling here. Already started shows progress until a callback hides it.
     * An invalid request hides progress and shows the no-SIM message, and dismissing that dialog
     * closes the activity. Any other state is only logged and is left to the callbacks.
     */
    private void handleEligibilityState(VerizonVPNCheckEligibilityManager.CheckEligibilityState checkEligibilityState) {
        Log.d(LOG_TAG, "Check Eligibility state: " + checkEligibilityState);
        switch (checkEligibilityState) {
            case CHECK_ELIGIBILITY_ALREADY_STARTED:
                onCheckEligibilityAlreadyStarted();
                break;
            case INVALID_CHECK_ELIGIBILITY_REQUEST:
                hideProgress();
                showDialog(webUiHelper.getDialogTitle(), getString(R.string.no_sim_on_device, getString(com.anchorfree.R.string.app_name)));
                break;
        }
    }

    /**
     * Same pattern as the eligibility states: already started shows progress, and an invalid
     * request hides it and shows an error dialog that closes the screen when dismissed.
     */
    private void handleProvisionState(VerizonVPNProvisionManager.ProvisionState provisionState) {
        Log.d(LOG_TAG, "Check Provision state: " + provisionState);
        switch (provisionState) {
            case PROVISION_ALREADY_STARTED:
                onProvisionAlreadyStarted();
                break;
            case INVALID_PROVISION_REQUEST:
                hideProgress();
                showDialog(webUiHelper.getDialogTitle(), "Invalid Request");
                break;
        }
    }

    private void showDialog(String title, String message) {
        if (null != webUiHelper && null != this) {
            webUiHelper.showDialog(title, message, this);
        }
    }

    /**
     * Reached both on eligibility success and on a failure that carries a description, so either
     * way the offer becomes visible and the screen view is recorded.
     */
    private void showUpsellScreen(CheckEligibilityResponse checkEligibilityResponse) {

        showMainLayout();

        trackUpsellShown();

    }

    /**
     * Prefers the server's description; a null response or an empty description falls back to the
     * generic error.
     */
    private void handleProvisionFailure(ProvisionResponse provisionResponse) {
        if (provisionResponse != null && !TextUtils.isEmpty(provisionResponse.getResponseDescription())) {
            showDialog(webUiHelper.getDialogTitle(), provisionResponse.getResponseDescription());
        } else {
            showGenericError();
        }
    }

    /**
     * Must run after setContentView. The group listener is attached here so that later checks
     * update selectedCatalogItem.
     */
    private void initViews() {
        mainLayout = (LinearLayout) findViewById(R.id.relMain);

        planRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        planRadioGroup.setOnCheckedChangeListener(this);

        lineLevelRadioButton = (RadioButton) planRadioGroup.findViewById(R.id.line_level_radio_button);
        accountLevelRadioButton = (RadioButton) planRadioGroup.findViewById(R.id.account_level_radio_button);

        startSubscriptionButton = (VZWButton) findViewById(R.id.button_start_subscription);
        multiDevicePriceView = (TextView) findViewById(R.id.txtMultiDevicePrice);
        singleDevicePriceView = (TextView) findViewById(R.id.txtSingleDevicePrice);
        subscriptionSummaryView = (TextView) findViewById(R.id.txtSubcriptionSummary);
        warningMessageView = (TextView) findViewById(R.id.warningMesaage);
        noThanksButton = (VZWButton) findViewById(R.id.button_no_thanks);
        closeUpsellButton = (VZWButton) findViewById(R.id.close_upsell);


        purchasePlanLayout = (RelativeLayout) findViewById(R.id.purchasePlan);
        screenSubtitleView = (TextView) findViewById(R.id.ScreenSubTitle);


    }

    private void showMainLayout() {
        mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * webUiHelper must be created before handleEligibilityState runs, because that method can show
     * a dialog right away.
     */
    private void startEligibilityCheck() {
        checkEligibilityManager = new VerizonVPNCheckEligibilityManager(context);
        webUiHelper = new WebCommHelper(this, null);

        String deviceId = StyleUtils.getDeviceId(context);
        String mdn = StyleUtils.getMdn(context);

        CheckEligibilityRequest request = new CheckEligibilityRequest(mdn, deviceId);

        handleEligibilityState(checkEligibilityManager.checkEligibility(request, this));
    }

    /**
     * A null response hides progress but leaves the main layout hidden.
     */
    @Override
    public void onCheckEligibilitySuccess(CheckEligibilityRequest request, CheckEligibilityResponse response) {
        Log.d(LOG_TAG, "CheckEligibility successful");
        hideProgress();
        if (response != null) {
            handleEligibilityResponse(response);
        }
    }

    @Override
    public void onProvisionSuccess(ProvisionRequest request, ProvisionResponse response) {
        Log.d(LOG_TAG, "Provision successful");
        hideProgress();
        if (response != null) {
            navigateToSubscriptionInfo(response);
        }
    }

    /**
     * Without a description, progress is hidden and the generic message is shown; dismissing that
     * dialog finishes the activity.
     */
    @Override
    public void onCheckEligibilityFailure(CheckEligibilityRequest request, CheckEligibilityResponse response) {
        Log.d(LOG_TAG, "CheckEligibility failed");

        if (response != null && !TextUtils.isEmpty(response.getResponseDescription())) {
            showUpsellScreen(response);
        } else {
            hideProgress();
            showDialog(webUiHelper.getDialogTitle(), getString(R.string.something_went_wrong));

        }
    }

    /**
     * A null response only hides progress and shows no dialog.
     */
    @Override
    public void onProvisionFailure(ProvisionRequest request, ProvisionResponse response) {
        Log.d(LOG_TAG, "Provision failed");
        hideProgress();
        if (response != null) {
            handleProvisionFailure(response);
        }
    }

    /**
     * Finishes first, also removing the task on API 21 and later. The tracking below still runs,
     * because finishing only schedules teardown. The no-package event is recorded only when the
     * clicked view, cast to TextView, shows exactly the no-thanks string.
     */
    public void handleNoThanks(View view) {

        if (Build.VERSION.SDK_INT >= 21) {
            finishAndRemoveTask();
        } else {
            finish();
        }

        TextView activity = (TextView) view;
        if (activity.getText().equals(getString(R.string.str_no_thanks))) {
            AnalyticsTracker.trackEvent(context, VZGAEvent.SAFE_WIFI_NO_PACKAGE_SELECTED, null, null,
                    getString(R.string.str_safe_wifi_upsell));

        }


    }

    public void onCheckEligibilityAlreadyStarted() {
        showProgress();
    }

    /**
     * Any other ID, including -1 when the group is cleared, leaves the earlier selection
     * unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.account_level_radio_button) {
            selectAccountLevel();
        } else if (checkedId == R.id.line_level_radio_button) {
            selectLineLevel();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (null != webUiHelper) {
            webUiHelper.dismissDialog();
        }
        finish();
    }

    /**
     * Order matters: context is set before initViews and the eligibility check, and setContentView
     * comes before initViews. The window is made transparent and full size, and a touch outside it
     * does not finish it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        setContentView(R.layout.alert_dialog_vpn_subcription);

        fromUnsecureWifi = getIntent().getBooleanExtra("is_from_unsecure_wifi", false);
        setFinishOnTouchOutside(false);
        initViews();

        startEligibilityCheck();
    }

    public void onProvisionAlreadyStarted() {
        showProgress();
    }

    protected void showGenericError() {
        showDialog(getString(com.anchorfree.R.string.app_name), getString(R.string.something_went_wrong));
    }

    /**
     * Shows a toast until a plan is picked; after that it tracks the choice and then starts
     * provisioning.
     */
    public void startPromotion(View view) {
        if (selectedCatalogItem == null) {
            Toast.makeText(context, "Please choose Protection Plan", Toast.LENGTH_LONG).show();
        } else {
            trackPackageSelected();
            startProvisioning();
        }

    }

}
