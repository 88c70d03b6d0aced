/*
 * Shows the subscription plans a user can buy and passes the chosen plan to the purchase screen.
 * When the network is up, onCreate loads the price points stored in DataStorage into a
 * RecyclerView adapter. If none are stored, it starts a PaymentModeChecker; its callbacks, on the
 * stateListener field, reparse the stored JSON on the UI thread and refresh the list. Tapping a
 * plan, the continue button or the buy-now button calls startPurchase, which opens the purchase
 * activity with the selected plan and the premium feature key, then finishes. Between onStart and
 * onStop, license changes relabel and show or hide the buy buttons, and the active flag, cleared
 * in onDestroy, keeps late callbacks off the views.
 */
package com.ixsarix.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.provider.Product;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.managers.BackupStateListener;
import com.ixsarix.managers.PaymentModeChecker;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.DialogUtils;
import com.ixsarix.utils.ODTUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.SubscriptionModel;
import com.ixsarix.utils.QuaveVexIntents;
import com.ixsarix.utils.features.FeatureListBuilder;

import java.util.ArrayList;

public class AvailableSubscriptionsActivity extends BaseActivity implements LicenseListener, SubscriptionAdapter.OnItemClickListener, BackupStateListener {
    private static final String LOG_TAG = AvailableSubscriptionsActivity.class.getCanonicalName();
    private ImageView progressView;
    /**
     * Holds the activity itself; startPurchase uses it as the context for the purchase intent.
     */
    private Context context = this;
    private RecyclerView plansList;
    private Button continueButton;
    private LinearLayout subscriptionsLayout;
    /**
     * Plans shown in the list. Each price-point update replaces the list, and instance-state saves
     * keep it under the "subs" key, so it may be null until the first load.
     */
    private ArrayList<SubscriptionModel> subscriptions;
    /**
     * Plan that startPurchase launches. A tap sets it, or a price-point update sets it to the
     * first plan; while it is null, startPurchase does nothing.
     */
    private SubscriptionModel selectedSubscription;
    private SubscriptionAdapter adapter;
    /**
     * Cleared in onDestroy; both state callbacks check it on the UI thread, so a callback that
     * runs after destruction changes no views.
     */
    private boolean active = true;
    /**
     * When set, onDestroy detaches its target, so states arriving later are buffered instead of
     * reaching this activity.
     */
    private DeferredStateListener deferredListener;
    /**
     * Read from the launch intent's "premium_feature_key" extra and passed on unchanged to the
     * purchase activity.
     */
    private String premiumFeatureKey;
    /**
     * Started only when onCreate finds no stored price points; it reports progress through
     * stateListener.
     */
    private PaymentModeChecker pricePointsChecker;
    /**
     * Read in onCreate from freemium feature 4. When false, the features pane and buy-now button
     * are hidden, and updateBuyButtons keeps buy-now hidden.
     */
    private boolean featuresEnabled = true;
    private Button buyNowButton;
    /**
     * Sends one screen report for this selection screen, and only when the report client says
     * reporting is enabled. It is called at the end of onCreate on the network-connected path.
     */
    private void trackUserSelectionScreen() {
        ReportClient reportClient = new ReportTrackerImpl(getApplicationContext());
        if (reportClient.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("feature", "General");
            report.putField("screen", "Payment - Options - User Selection");
            report.putField("userInitiated", "true");
            reportClient.report(report);
        }
    }

    /**
     * Each call with VISIBLE sets the animation drawable as the background again and starts it;
     * any other value only changes visibility.
     */
    private void setProgressVisibility(int visibility) {
        progressView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            progressView.setBackgroundResource(R.drawable.progress_dialog_animation);
            AnimationDrawable anim = (AnimationDrawable) progressView.getBackground();
            anim.start();
        }
    }

    /**
     * Non-cancelable alert whose single button finishes the activity, so without a network the
     * back key cannot dismiss it and the user can only leave this screen.
     */
    private void showNetworkError() {
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
        builder.setMessage(getText(R.string.ws_purchase_error_network)).setTitle(getText(R.string.ws_purchase_error_title)).setCancelable(false).setButton(R.string.ok_string,
                1, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        AvailableSubscriptionsActivity.this.finish();
                    }
                });
        builder.create().show();
    }

    /**
     * True when no plans are loaded, whether the list was never set or a parse gave an empty list.
     * Every index into subscriptions in this class is guarded by it.
     */
    private boolean isSubscriptionListEmpty() {
        return subscriptions == null || subscriptions.isEmpty();
        
    }

    /**
     * Opens the purchase activity in a new task, with the feature key and the selected plan as
     * extras, then finishes this screen. With no plan selected nothing happens, so both buttons do
     * nothing until a plan is tapped or preselected by a price-point update.
     */
    private void startPurchase() {
        if (selectedSubscription != null) {
            startActivity(QuaveVexIntents.SHOW_PURCHASE_ACTIVITY.createIntent(context).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("premium_feature_key", premiumFeatureKey).putExtra("subscription_selected", selectedSubscription));
            finish();
        }
    }

    /**
     * Position indexes subscriptions directly, so the adapter must show this same list. The
     * previously selected row is repainted white, the tapped row gets the selection colour, and
     * the purchase starts at once.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (!isSubscriptionListEmpty()) {
            selectedSubscription = subscriptions.get(position);
            if (adapter != null) {
                View selectedView = adapter.getSelectedView();
                if (selectedView != null) {
                    selectedView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                }
            }
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.selected_payment_plan));
            startPurchase();
        }
    }

    /**
     * Buffers backup states while no target is attached. Only the latest state is kept: if states
     * 2 then 4 arrive with no target, only 4 is delivered, once, when setTarget receives a
     * non-null target. Both methods lock on the instance, so a state arriving while the target
     * changes is neither lost nor delivered twice.
     */
    private static class DeferredStateListener implements BackupStateListener {
        private BackupStateListener target;

        private Integer pendingState;

        public void setTarget(BackupStateListener target) {
            synchronized (this) {
                this.target = target;

                // Setting a null target keeps any pending state for the next non-null target.
                if (target != null && pendingState != null) {
                    target.onStateChanged(pendingState);
                    pendingState = null;
                }
            }
        }

        @Override
        public void onStateChanged(int state) {
            synchronized (this) {
                if (target != null) {
                    target.onStateChanged(state);
                    pendingState = null;
                } else {
                    pendingState = Integer.valueOf(state);
                }
            }
        }
    }

    /**
     * Handles backup states on the UI thread, and only while active. States 3 and 5 hide the
     * progress image. State 4 also reparses the stored price-point JSON, and when an adapter
     * exists and plans were found it fills the adapter and preselects the first plan. States 1, 2
     * and unknown ones only log or do nothing.
     */
    @Override
    public void onStateChanged(final int state) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (active) {
                    switch (state) {
                        case 1:
                            Logger.debug(LOG_TAG, "State idle"); //$NON-NLS-1$
                            break;
                        case 2:
                            Logger.debug(LOG_TAG, "State CHECKING for UPDATE"); //$NON-NLS-1$
                            break;
                        case 3:
                            Logger.debug(LOG_TAG, "network error");
                            setProgressVisibility(View.GONE);
                            break;
                        case 4:
                            Logger.debug(LOG_TAG, "State AVAILABLE"); //$NON-NLS-1$
                            setProgressVisibility(View.GONE);
                            // subscriptions is replaced even when no adapter exists or the parse
                            // is empty, so isSubscriptionListEmpty reflects the latest parse.
                            subscriptions = ODTUtils.parseJson(DataStorage.getInstance(AvailableSubscriptionsActivity.this).getPricePointsJson());
                            if (null != adapter && !isSubscriptionListEmpty()) {
                                adapter.setItems(subscriptions);
                                adapter.refresh();
                                // Preselecting the first plan lets the continue and buy-now
                                // buttons start a purchase without a tap.
                                selectedSubscription = subscriptions.get(0);
                            }
                            Logger.debug(LOG_TAG, "State AVAILABLE - json parsed"); //$NON-NLS-1$
                            break;
                        case 5:
                            setProgressVisibility(View.GONE);
                            Logger.debug(LOG_TAG, "State Cancel"); //$NON-NLS-1$
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Picks how the user pays. It first sets the scheduled SQ command config to "false". If
     * configured, it opens the buy page in a browser. Otherwise, with ODT enabled, payment method
     * 0 shows dialog 4 from onCreateDialog and any other method runs ODTUtils.checkPaymentMode;
     * with ODT disabled it starts ODT.
     */
    protected void checkPaymentMode() {
        StringBuffer sb = new StringBuffer();
        sb.append(CommonPhoneUtils.getVersionSkuString(getApplicationContext(), false));
        try {
            // A failure writing this config is only logged, so the payment choice below still
            // runs.
            ConfigManager.getInstance(getApplicationContext()).setConfigString(ConfigManager.Configuration.SCHEDULE_SQ_COMMAND, "false");
        } catch (Exception e) {
            Logger.error(LOG_TAG, "Exception thrown in checkPaymentMode", e);
        }
        if (ConfigManager.getInstance(getApplicationContext()).isShowBuyNowPageInBrowser()) {
            ODTUtils.startBuyCommandInBrowser(this);
        } else {
            if (ODTUtils.isODTEnabled(this)) {
                if (ODTUtils.getPaymentMethod(this) == 0) {
                    showDialog(4);
                } else {
                    ODTUtils.checkPaymentMode(this, null, true);
                }
            } else {

                ODTUtils.startODT(this);
            }
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.google_subscriptions);
        plansList = (RecyclerView) findViewById(R.id.payment_subscription_plans_list);
        progressView = (ImageView) findViewById(R.id.progress);
        subscriptionsLayout = (LinearLayout) findViewById(R.id.google_subscriptions_layout);
        continueButton = (Button) findViewById(R.id.button_continue);
        buyNowButton = (Button) findViewById(R.id.buyNowBottom);
        // Without a network the plan layout is hidden and only the error dialog shows. None of the
        // setup below runs, so the buttons get no listeners and no report is sent.
        if (!CommonPhoneUtils.isNetworkConnected(this)) {
            subscriptionsLayout.setVisibility(View.GONE);
            showNetworkError();
        } else {
            LicenseManager licenseManager = new LicenseManagerDelegate(this);
            // Plans are loaded only when the license status is anything other than 4.
            if (new LicenseStatus(this).getStatus() != 4) {
                // Plans restored from saved state are taken first, but the pricing branch below
                // overwrites them with the stored JSON whenever pricing info is shown.
                if (savedInstanceState != null && savedInstanceState.containsKey("subs")) {
                    subscriptions = (ArrayList<SubscriptionModel>) savedInstanceState.getSerializable("subs");
                }
                if (ConfigManager.getInstance(this).isShowPricingInfoOnUpsellScreen()) {
                    // Show the stored price points, fetching them when none are stored yet
                    subscriptions = ODTUtils.parseJson(DataStorage.getInstance(this).getPricePointsJson());
                    adapter = new SubscriptionAdapter(this, subscriptions, this);
                    plansList.setAdapter(adapter);
                    // With no stored price points, the checker is started; its state 4 callback
                    // later parses the fetched JSON into the adapter.
                    if (isSubscriptionListEmpty()) {
                        pricePointsChecker = new PaymentModeChecker(this.getApplicationContext(), stateListener, null);
                        pricePointsChecker.start();
                    } else {
                        adapter = new SubscriptionAdapter(this, subscriptions, this);
                        adapter.refresh();
                    }
                }
            }

            Intent launchIntent = getIntent();
            premiumFeatureKey = launchIntent.getStringExtra("premium_feature_key");

            if (Logger.isLoggable(LOG_TAG, 3)) {
                Logger.debug(LOG_TAG, "onCreate() premiumFeatureKey : " + premiumFeatureKey);
            }
            // A launch with the buy action goes straight to the payment-mode choice, before the
            // list is laid out.
            if (QuaveVexIntents.SHOW_PAYMENT_ACTIVITY_BUY.matchesAction(launchIntent)) {
                checkPaymentMode();
            }
            LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            plansList.setLayoutManager(llm);
         
            // The progress image shows only while no plans are loaded; the checker callbacks hide
            // it on states 3, 4 and 5.
            setProgressVisibility(isSubscriptionListEmpty() ? View.VISIBLE : View.GONE);
            // This adapter replaces any created above and is the one attached to the list when
            // onCreate ends.
            if (ConfigManager.getInstance(this).isShowPricingInfoOnUpsellScreen()) {
                adapter = new SubscriptionAdapter(this, subscriptions, this);
                plansList.setAdapter(adapter);
            }
            
            featuresEnabled = ConfigManager.getInstance(this).isFreemiumFeatureEnabled(4);
            
            View featuresPane = findViewById(R.id.featuresPane);
            // With features enabled, FeatureListBuilder fills the pane and the buy-now button also
            // starts the purchase; otherwise both the pane and the button are hidden.
            if (featuresEnabled) {
                FeatureListBuilder
                    .build(getApplicationContext(), (LinearLayout)featuresPane);
                buyNowButton.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        startPurchase();
                    }
                });
            } else {
                featuresPane.setVisibility(View.GONE);
                buyNowButton.setVisibility(View.GONE);
            }
            
            continueButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startPurchase();
                }
            });
            trackUserSelectionScreen();
        }
    }

    /**
     * Builds the managed dialogs by id. Id 4 shows the payment message with the configured server
     * login URL, and 1 a non-cancelable CheckingUpdateDialog. Ids 2 and 3 show update error and
     * success notes, whose OK buttons only close them. Any other id falls back to the base class,
     * and checkPaymentMode asks only for id 4.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog result;

        if (4 == id) {
            String[] msgArgs = new String[1];
            msgArgs[0] = ConfigManager.getInstance(this).getConfigString(ConfigManager.Configuration.SERVER_LOGIN_URL);
            // The server login URL is the single argument formatted into the message.
            String strMessage = StringFormatter.format(this.getString(R.string.ws_payment_go_to_pc), msgArgs);
            result = new AppAlertDialog.Builder(this).setMessage(strMessage).setTitle(Product.getString(this, "product_name"))
                    .setButton(R.string.ok_string, 1,

                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing.
                        }
                    }).create();
            result.setOnKeyListener(DialogUtils.dismissKeyListener);
        } else if (1 == id) {
            CheckingUpdateDialog cud = CheckingUpdateDialog.create(this, Product.getString(this,
                    "product_name"), this.getString(R.string.ws_payment_check_for_update));
            cud.setCancelable(false);
            cud.setOnKeyListener(DialogUtils.dismissKeyListener);
            result = cud;
        } else if (2 == id) {
            result = new AppAlertDialog.Builder(this).setMessage(this.getString(R.string.ws_payment_update_error))
                    .setTitle(Product.getString(this, "product_name")).setButton(R.string.ok_string, 1,

            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // do nothing.
                }
            }).create();
            result.setOnKeyListener(DialogUtils.dismissKeyListener);
        } else if (3 == id) {
            result = new AppAlertDialog.Builder(this).setMessage(this.getString(R.string.ws_payment_update_success))
                    .setTitle(Product.getString(this, "product_name")).setButton(R.string.ok_string, 1,

            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // do nothing.
                }
            }).create();
            result.setOnKeyListener(DialogUtils.dismissKeyListener);
        } else {
            result = super.onCreateDialog(id);
        }
        return result;
    }

    /**
     * Detaching the deferred listener stops later states reaching this activity. Clearing active
     * makes UI-thread callbacks already queued skip their work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != deferredListener) {
            deferredListener.setTarget(null);
        }
        active = false;
    }

    /**
     * Posts the button update to the UI thread, because it changes views.
     */
    @Override
    public void onLicenseChanged() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                updateBuyButtons();
            }

        });
    }

    /**
     * Reads the plans back before the base class restores the views.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        subscriptions = (ArrayList<SubscriptionModel>) savedInstanceState.getSerializable("subs");
        if (Logger.isLoggable(LOG_TAG, 3)) {
            Logger.debug(LOG_TAG, "getting saved instance " + subscriptions);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current plans, possibly null, under the same "subs" key that onCreate and
        // onRestoreInstanceState read.
        outState.putSerializable("subs", subscriptions);
    }

    /**
     * Registering here and unregistering in onStop means license changes update the buttons only
     * while the activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        new LicenseManagerDelegate(this).registerLicenseObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        new LicenseManagerDelegate(this).unregisterLicenseObserver(this);

    }

    /**
     * Sets the label and visibility of both buy buttons from the license, which counts only for a
     * registered user. Status 2 makes the license valid; then subscription type 1 marks a trial
     * and type 2 a purchase. For example, an unregistered user gets isTrial and isPurchased false,
     * so buy is false, the label reads renew-now and, with isValid false, both buttons are hidden.
     */
    protected void updateBuyButtons() {
        LicenseManager license = new LicenseManagerDelegate(this);
        boolean isValid = false;
        boolean isTrial = false;
        boolean isPurchased = false;

        StorageSettings.refresh(getApplicationContext());
        if (PreferenceHelper.getBoolean(this, "user_registered")) {
            int licStatus = new LicenseStatus(this).getStatus();

            // Time left is rounded up to whole days: 1 ms gives 1, exactly 86400000 ms gives 1,
            // and 86400001 ms gives 2.
            long timeLeft = license.getSubscriptionExpiryTime() - System.currentTimeMillis();
            if (0L < timeLeft) {
                long expiresIn = ((timeLeft + 86400000L - 1L) / 86400000L);
            }
            isValid = (2 == licStatus);

            if (isValid) {
                int subscriptionType = license.getSubscriptionType();
                isTrial = (1 == subscriptionType);
                isPurchased = (2 == subscriptionType);
            }
        }

        boolean buy = true;

        // buy ends true for a trial, or for a purchase unless force_registration is set; every
        // other case gets the renew-now label.
        if (!isTrial && (!isPurchased || Product.getBoolean(getApplicationContext(), "force_registration"))) {
            buy = false;
        }

        continueButton.setText(buy ? R.string.buy_button : R.string.ws_payment_renew_now);
        
        buyNowButton.setText(buy ? R.string.buy_button : R.string.ws_payment_renew_now);
        Boolean paymentsEnabled = ConfigManager.getInstance(this.getApplicationContext()).isConfigTrue(
                ConfigManager.Configuration.ENABLE_PURCHASE_AND_PROMOTION_CONTROLS);
        // Hidden unless the license is valid or buy holds; even then it shows only when purchase
        // and promotion controls are enabled.
        continueButton.setVisibility(((isValid | buy) ? paymentsEnabled ? View.VISIBLE : View.GONE : View.GONE));
        buyNowButton.setVisibility(
                featuresEnabled && (buy | isValid) && paymentsEnabled ? View.VISIBLE : View.GONE);
        if ( ConfigManager.getInstance(getApplicationContext()).isConfigTrue(ConfigManager.Configuration.IS_FREE_UNLIMITED_PRODUCT) && new LicenseStatus(this).getStatus() == 2 && !paymentsEnabled ) {
        }
        if ( ConfigManager.getInstance(getApplicationContext()).isConfigTrue(ConfigManager.Configuration.IS_FREE_UNLIMITED_PRODUCT) && new LicenseStatus(this).getStatus() == 2) {
        }
    }

    /**
     * Receives the PaymentModeChecker states started in onCreate and handles them on the UI thread
     * like onStateChanged, except that for state 4 it parses the JSON before hiding the progress
     * image.
     */
    private final BackupStateListener stateListener = new BackupStateListener() {
        @Override
        public void onStateChanged(final int state) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        switch (state) {
                            case 1:
                                Logger.debug(LOG_TAG, "getting price points::State idle"); //$NON-NLS-1$
                                break;
                            case 2:
                                Logger.debug(LOG_TAG, "getting price points::State CHECKING for UPDATE"); //$NON-NLS-1$
                                break;
                            case 3:
                                setProgressVisibility(View.GONE);
                                Logger.debug(LOG_TAG, "getting price points::network error");
                                break;
                            case 4:
                                Logger.debug(LOG_TAG, "State AVAILABLE"); //$NON-NLS-1$
                                subscriptions = ODTUtils.parseJson(DataStorage.getInstance(AvailableSubscriptionsActivity.this).getPricePointsJson());
                                setProgressVisibility(View.GONE);
                                if (null != adapter && !isSubscriptionListEmpty()) {
                                    adapter.setItems(subscriptions);
                                    adapter.refresh();
                                    selectedSubscription = subscriptions.get(0);
                                }
                                Logger.debug(LOG_TAG, "State AVAILABLE - json parsed"); //$NON-NLS-1$
                                break;
                            case 5:
                                setProgressVisibility(View.GONE);
                                Logger.debug(LOG_TAG, "getting price points::State Cancel"); //$NON-NLS-1$
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    };
}
