/*
 * Shows the two paid subscription levels listed in an eligibility response carried by the host
 * activity's intent, lets the user pick one, and purchases it through the inherited
 * web-communication request. Items are keyed by lowercased content id, and configured item ids
 * pick the line-level (60) and account-level (65) entries; a level with no matching item has its
 * row hidden. onCreate must create the license delegate and onCreateView must bind the views
 * before onStart calls refreshLevelViews, which fills titles and prices and preselects a level.
 * Subscribe stores the chosen type and item, then starts the loader; processRequest performs the
 * purchase with them, and the success and failure callbacks move on to the subscription start
 * screen or show an alert. Skip records a remind-me-later choice and returns to the dashboard.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.activities.BaseFlowActivity;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.purchase.PurchaseManager;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.verizon.models.AbstractBaseResponse;
import com.zenrivio.verizon.models.CheckEligibilityResponse;
import com.zenrivio.verizon.models.Item;
import com.zenrivio.verizon.notifications.RemindMeLaterNotifier;
import com.zenrivio.verizon.notifications.TileStatusProvider;
import com.zenrivio.verizon.web.ui.VZWWebCommFragment;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.activities.WSProgressDialog;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatalogScreenFragment extends VZWWebCommFragment implements DialogInterface.OnClickListener, View.OnClickListener {

    private final static String TAG = CatalogScreenFragment.class.getSimpleName();
    private TextView accountLevelTitle;
    private TextView accountLevelDesc;
    private ImageView accountLevelCheck;
    private TextView lineLevelDesc;
    private ImageView lineLevelCheck;
    private TextView lineLevelTitle;
    private TextView catalogTncText;
    private RelativeLayout lineLevelLayout;
    private RelativeLayout accountLevelLayout;
    private Button skipButton;
    private Button subscribeButton;
    private TextView currentSubTypeText;

    /**
     * Sentinel meaning no level chosen yet; selectedSubType starts here, subscribe stays disabled,
     * and startSubscription only shows a toast while it is still -1.
     */
    private final int initialSubType = -1;
    /**
     * Holds -1, 60 or 65: selectSubType is the only writer, and its callers pass only 60 or 65.
     */
    private int selectedSubType = initialSubType;

    /**
     * Set in startSubscription just before startLoader and read by processRequest; it is null when
     * the configured id matches no eligible item.
     */
    private Item selectedItem;

    /**
     * Cached in onCreate and used for storage, intents, analytics and finishing the host.
     */
    private Activity activity;

    /**
     * Created in onCreate; updateCurrentSubType reads the current subscription type from it.
     */
    private LicenseManager subscriptionStatus;
    /**
     * Set by selectSubType to the analytics label of the chosen level and reported when subscribe
     * is pressed; null until a level is selected.
     */
    private String packageTypeLabel;
    /**
     * Reset to 1 in onCreateView, and onStart refreshes the level views only while it is 1.
     */
    private int loadState = 1;

    /**
     * Gets the item by subscription type.
     *
     * @param subs the subscription type (60: line level, 65: account level)
     * @param itemMap the item map
     * @return the items by type
     */
    private Item getItemByType(int subs, Map<String, Item> itemMap) {
        // The configured id is lowercased so it matches the keys toItemMap builds, e.g. a
        // configured "Line_Item" is looked up as "line_item"; any type other than 60 or 65 returns
        // null.
        Item retItem = null;
        switch (subs) {
            case 60:
                final String lineLevelViewItem = ConfigManager.getInstance(getActivity()).getConfigString(
                        ConfigManager.Configuration.LINE_LEVEL_VIEW_ITEM).toLowerCase();
                retItem = itemMap.get(lineLevelViewItem);
                break;
            case 65:
                final String accountLevelGetViewItem = ConfigManager.getInstance(getActivity()).getConfigString(
                        ConfigManager.Configuration.ACCOUNT_LEVEL_GET_VIEW_ITEM)
                        .toLowerCase();
                retItem = itemMap.get(accountLevelGetViewItem);
                break;
            default:
                break;
        }
        return retItem;
    }

    /**
     * Keys each non-null item by its lowercased content id, so an item with a duplicate id
     * replaces the earlier one; a null or empty list gives an empty map, so every lookup then
     * returns null.
     */
    private Map<String, Item> toItemMap(List<Item> items) {
        HashMap<String, Item> itemMap = new HashMap<String, Item>();
        if (items != null && items.size() > 0) {
            for (Item itemListItem : items) {
                Logger.d(TAG, "Adding item to map: " + itemListItem);
                if (itemListItem != null) {
                    itemMap.put(itemListItem.getContentId().toLowerCase(), itemListItem);
                }
            }
        } else {
            Logger.d(TAG, "Catalog screen item list NULL");
        }
        return itemMap;
    }

    /**
     * In the registration flow a BaseFlowActivity host may take over navigation, so the dashboard
     * is opened only when handlesNavigation is false; every other launch always returns to the
     * dashboard.
     */
    private void returnToDashboardIfNeeded() {
        // If Catalog was opened in Registration flow.
        if (isRegistrationTrigger() && getActivity() instanceof BaseFlowActivity) {
            if (!BaseFlowActivity.handlesNavigation(getActivity())) {
                returnToDashboard();
            }
        } else {
            returnToDashboard();
        }
    }

    private void returnToDashboard() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing dashboard instance and removes the
        // activities above it instead of stacking a new copy.
        Intent showDbIntent = IntentFactory.createIntent(activity, "mcafee.vzwmms.intent.action.dashboard")
                .setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_NO_ANIMATION
                );
        startActivity(showDbIntent);
        // Finish current activity.
        getActivity().finish();
    }

    private boolean isRegistrationTrigger() {
        // True only when the intent carries the last-trigger-action extra and its value equals the
        // registration string; the hasExtra check stops equals being called on a missing extra.
        if (getActivity() != null && getActivity().getIntent() != null
                && getActivity().getIntent().hasExtra(getString(R.string.last_trigger_action))
                && getActivity().getIntent().getStringExtra(getString(R.string.last_trigger_action))
                .equals(getString(R.string.registration))) {
            return true;
        }
        return false;
    }

    private void onRemindMeLater() {
        // Scheduling runs first because it reads the notification-shown flag; the catalog flags,
        // analytics and navigation follow.
        scheduleReminderIfNotShown();
        StorageSettings.getInstance(activity).setCatalogActionTaken(true);
        StorageSettings.getInstance(activity).setCatalogScreenPending(false);

        StorageSettings.getInstance(getActivity()).setCatalogScreenVisited(true);
        reportPackageSelected(getString(R.string.str_catalog_pkg_type_remind_me_later));
        returnToDashboardIfNeeded();
    }

    private void scheduleReminderIfNotShown() {
        // A reminder is scheduled only when one has not yet been shown, and the first click time
        // is recorded before scheduling.
        if (!StorageSettings.getInstance(getActivity()).isRemindMeLaterNotificationShown()) {
            Logger.d(TAG, "Remind me later clicked, notification not shown, setting clicked time");
            recordRemindClickTime();
            Logger.d(TAG, "Scheduling remind me later notification");
            RemindMeLaterNotifier finalNotifier = new RemindMeLaterNotifier(getActivity());
            finalNotifier.schedule();
        }
    }

    private void recordRemindClickTime() {
        // Don't update Remind click time if already set.
        // The first remind me later click counts
        if (StorageSettings.getInstance(getActivity()).getRemindMeLaterClickTime() == 0) {
            long curTime = System.currentTimeMillis();
            StorageSettings.getInstance(getActivity()).setRemindMeLaterClickTime(curTime);
        }
    }

    private void startSubscription() {
        //Check if Subscribe Button clicked when a process is running
        if (isLoading()) {
            Logger.d(TAG, "Already processing other request");
        } else {
            // These flags are set even when no level is selected and only the toast follows.
            StorageSettings.getInstance(activity).setCatalogActionTaken(true);
            StorageSettings.getInstance(getActivity()).setCatalogScreenVisited(true);
            if (selectedSubType == -1) {
                Toast.makeText(activity, getString(R.string.select_subscription), Toast.LENGTH_LONG).show();
            } else {
                reportPackageSelected(packageTypeLabel);
                Logger.d(TAG, "Subscription type: " + selectedSubType);
                switch (selectedSubType) {
                    case 60:
                    case 65:
                        // The item is looked up again from the intent's response, so selectedItem
                        // always matches the type selected at the moment of the press.
                        final Map<String, Item> itemMap = toItemMap(getEligibleItems());
                        selectedItem = getItemByType(selectedSubType, itemMap);

                        /* Check for mcafee Tiles if exists on device */
                        if (StorageSettings.getInstance(activity).isTileInstalled()) {
                            TileStatusProvider tileStatusProvider = new TileStatusProvider(getContext());
                            tileStatusProvider.refresh();
                        }

                        Intent intent = getActivity().getIntent();
                        String action = null;
                        if (intent != null) {
                            action = intent.getStringExtra(getString(R.string.last_trigger_action));
                        }
                        AnalyticsTracker.trackEvent(getActivity().getApplicationContext(),VZGAEvent.PURCHASE_INITIATED
                                ,action,null,getString(R.string.application_catalog_screen));
                        // processRequest reads selectedSubType and selectedItem, so both must be
                        // set before the loader starts.
                        startLoader();
                        break;
                    default:
                        StorageSettings.getInstance(activity).setCatalogScreenPending(false);
                        returnToDashboardIfNeeded();
                        activity.finishFromChild(activity);
                        break;
                }
            }
        }
    }

    /**
     * Formats the account-level item's display price with price_format; when no account item is
     * eligible, null is passed as the format argument.
     */
    private String getAccountPriceText() {
        final Map<String, Item> itemMap = toItemMap(getEligibleItems());
        final Item accountLevelItem = getItemByType(65, itemMap);
        String accountPrice = null;
        if (accountLevelItem != null) {
            accountPrice = accountLevelItem.getDisplayPrice();
        }
        return getString(R.string.price_format, accountPrice);
    }

    /**
     * Same as the account price text, but for the line-level item (60).
     */
    private String getLinePriceText() {
        final Map<String, Item> itemMap = toItemMap(getEligibleItems());
        final Item lineLevelItem = getItemByType(60, itemMap);
        String linePrice = null;
        if (lineLevelItem != null) {
            linePrice = lineLevelItem.getDisplayPrice();
        }
        return getString(R.string.price_format, linePrice);
    }

    private void launchSubscriptionStart() {
        // SINGLE_TOP avoids a second copy if the start screen is already on top.
        final Intent intent = QuaveVexIntents.SUBSCRIPTION_START_ACTIVITY.createIntent(activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Always passes the account-level price text under this key, whichever level was selected.
        intent.putExtra("VZWDisplayPrice", getAccountPriceText());
        // Forwards the registration trigger so the next screen sees the same flow; the host is
        // finished afterwards.
        if (isRegistrationTrigger()) {
            intent.putExtra(getString(R.string.last_trigger_action),
                    getString(R.string.registration));
        }
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Called from onStart, so the views bound in onCreateView and the delegate from onCreate must
     * already exist; both titles embed the app name.
     */
    private void refreshLevelViews() {
        reportUpsellNotification();
        accountLevelTitle.setText(getString(R.string.account_level, getString(com.anchorfree.R.string.app_name)));
        lineLevelTitle.setText(getString(R.string.line_level, getString(com.anchorfree.R.string.app_name)));
        updatePriceViews(getEligibleItems());
        updateCurrentSubType();
    }

    /**
     * The account level shows only its title, while the other cases append a description after a
     * newline; any unlisted type falls through to the basic level text.
     */
    private void updateCurrentSubType() {
        String currentLevelTxt;
        // 3: basic trial, 4: basic premium, 60: line level, 65: account level
        switch (subscriptionStatus.getSubscriptionType()) {
            case 65:
                currentLevelTxt = getString(R.string.account_level, getString(com.anchorfree.R.string.app_name));
                break;
            case 4:
                currentLevelTxt = getString(R.string.current_basic_premium_level) + "\n" + getString(R.string.current_basic_premium_level_desc);
                break;
            case 60:
                currentLevelTxt = getString(R.string.line_level, getString(com.anchorfree.R.string.app_name)) + "\n" + getString(R.string.current_line_level_desc);
                break;
            case 3:
                currentLevelTxt = getString(R.string.current_basic_trial_level) + "\n" + getString(R.string.current_basic_premium_level_desc);
                break;
            default:
                currentLevelTxt = getString(R.string.basic_level, getString(com.anchorfree.R.string.app_name)) + "\n" + getString(R.string.current_basic_level_desc);
                break;
        }
        currentSubTypeText.setText(currentLevelTxt);
    }

    /**
     * Reports only when the launching intent carries the upsell-notification flag; it runs on each
     * refresh, so every onStart while loadState is 1 reports again.
     */
    private void reportUpsellNotification() {
        Intent intent = getActivity().getIntent();
        boolean isUpsellRequest = false;
        if (intent != null) {
            isUpsellRequest = intent.getBooleanExtra("isUpsellToPaidNotification", false);
        }
        if (isUpsellRequest) {
            Logger.d(TAG, "reporting upsell system notification to GA");
            AnalyticsTracker.trackEvent(activity, VZGAEvent.UPSELL_SYSTEM_NOTIFICATION_SELECTED,
                    getString(R.string.upsell_system_notification_trigger_type), null, getString(R.string.str_catalog_screen));

        }
    }

    /**
     * Reads the parcelable eligibility response from the host intent on each call and returns null
     * when there is no intent; a refresh reads it several times.
     */
    private List<Item> getEligibleItems() {
        final Intent intent = getActivity().getIntent();
        List<Item> items = null;
        if (intent != null) {
            final CheckEligibilityResponse response = intent
                    .getParcelableExtra("CheckEligibilityResult");
            items = response.getItems();
        }
        return items;
    }

    private void reportPackageSelected(String pkgType) {
        AnalyticsTracker.trackEvent(activity, VZGAEvent.CATALOG_SCREEN_PACKAGE_SELECTED, null, pkgType, getString(R.string.str_catalog_screen));
    }

    /**
     * A level with no eligible item has its whole row hidden.
     */
    private void updatePriceViews(List<Item> items) {
        final Map<String, Item> itemMap = toItemMap(items);
        final Item lineLevelItem = getItemByType(60, itemMap);
        final Item accountLevelItem = getItemByType(65, itemMap);

        if (lineLevelItem != null) {
            lineLevelDesc.setText(getString(R.string.line_level_desc, getLinePriceText()));
        } else {
            lineLevelLayout.setVisibility(View.GONE);
        }

        if (accountLevelItem != null) {
            accountLevelDesc.setText(getString(R.string.account_level_desc, getAccountPriceText()));
        } else {
            accountLevelLayout.setVisibility(View.GONE);
        }

        // Preselection happens only while nothing is chosen, so a user's pick survives later
        // refreshes; account level wins when both exist, line level is used only when account is
        // missing, and with neither nothing is selected and subscribe stays disabled.
        if (selectedSubType == initialSubType) {
            if (accountLevelItem != null) {
                selectSubType(65);
            } else if (lineLevelItem != null) {
                selectSubType(60);
            }
        }
    }

    private void selectSubType(int subType) {
        // Selecting the current type again does nothing; for 60 or 65 the check marks swap, the
        // analytics label changes and subscribe is enabled.
        if (selectedSubType != subType) {
            selectedSubType = subType;
            if (subType == 65) {
                lineLevelCheck.setVisibility(View.GONE);
                accountLevelCheck.setVisibility(View.VISIBLE);
                packageTypeLabel = getString(R.string.str_catalog_pkg_type_account_level);
            } else if (subType == 60) {
                lineLevelCheck.setVisibility(View.VISIBLE);
                accountLevelCheck.setVisibility(View.GONE);
                packageTypeLabel = getString(R.string.str_catalog_pkg_type_line_level);
            }
            subscribeButton.setEnabled(subType != initialSubType);
        }
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused while the inherited field is non-null.
        if (progressDialog == null) {
            final Context context = getActivity();
            progressDialog = WSProgressDialog.create(context,
                    context.getString(R.string.subscriptionProgressDialogTitle),
                    context.getString(R.string.subscriptionProgressDialogMessage));

            progressDialog.setIndeterminateDrawable(getContext()
                    .getResources().getDrawable(R.drawable.progress_icon));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Reset on each view creation so onStart refreshes the newly inflated views.
        loadState = 1;
        final View v = inflater.inflate(R.layout.catalog_screen, container, false);
        currentSubTypeText = (TextView) v.findViewById(R.id.current_sub_type);
        skipButton = (Button) v.findViewById(R.id.skip);
        skipButton.setOnClickListener(this);
        skipButton.setEnabled(true);

        subscribeButton = (Button) v.findViewById(R.id.subscribe);
        subscribeButton.setOnClickListener(this);
        // Stays disabled until selectSubType picks a level.
        subscribeButton.setEnabled(false);

        accountLevelTitle = (TextView) v.findViewById(R.id.account_level_title);
        accountLevelLayout = (RelativeLayout) v.findViewById(R.id.account_level_layout);
        accountLevelDesc = (TextView) v.findViewById(R.id.account_level_desc);
        accountLevelCheck = (ImageView) v.findViewById(R.id.account_level_check);

        lineLevelTitle = (TextView) v.findViewById(R.id.line_level_title);
        lineLevelLayout = (RelativeLayout) v.findViewById(R.id.line_level_layout);
        lineLevelDesc = (TextView) v.findViewById(R.id.line_level_desc);
        lineLevelCheck = (ImageView) v.findViewById(R.id.line_level_check);
        catalogTncText = (TextView) v.findViewById(R.id.catalog_tnc);

        // The terms text is HTML whose two format arguments are the configured terms and privacy
        // policy URLs; each link gets an extra underline span over its range.
        String text = getString(R.string.catalog_tnc, ConfigManager.getInstance(getActivity()).getConfigString(ConfigManager.Configuration.EULA_TERMS_CONDITIONS_URL), ConfigManager.getInstance(getActivity()).getConfigString(ConfigManager.Configuration.EULA_PRIVACY_POLICY_URL));
        Spannable strBuilder = new SpannableString(Html.fromHtml(text));
        URLSpan[] spans = strBuilder.getSpans(0, strBuilder.length(), URLSpan.class);
        for (URLSpan span : spans) {
            UnderlineSpan under = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint textPaint) {
                    textPaint.setUnderlineText(true);
                }
            };
            strBuilder.setSpan(under, strBuilder.getSpanStart(span), strBuilder.getSpanEnd(span), 0);
        }

        catalogTncText.setText(strBuilder);
        // LinkMovementMethod makes the links tappable, a transparent highlight removes the tap
        // color, and the link color is black.
        catalogTncText.setMovementMethod(LinkMovementMethod.getInstance());
        catalogTncText.setHighlightColor(Color.TRANSPARENT);
        catalogTncText.setLinkTextColor(Color.BLACK);

        // Terms are shown only before registration is activated.
        boolean isActivated = RegistrationStorage.getInstance(getActivity()).isActivated();
        catalogTncText.setVisibility(isActivated ? View.GONE : View.VISIBLE);
        accountLevelLayout.setOnClickListener(this);
        lineLevelLayout.setOnClickListener(this);

        return v;
    }

    @Override
    public AbstractBaseResponse processRequest(Object requestData) {
        Logger.d(TAG, "Process request");
        // Purchases with the type and item stored by startSubscription and returns the purchase
        // manager's response.
        return PurchaseManager.getInstance(getActivity()).purchase(selectedSubType, selectedItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the host and creates the license delegate before onStart needs them; the screen
        // view is tracked once per fragment creation.
        activity = getActivity();

        this.subscriptionStatus = new LicenseManagerDelegate(getActivity());
        AnalyticsTracker.trackScreen(activity, getString(R.string.str_catalog_screen), null);
    }

    @Override
    public void onRequestFailed(Object requestData, AbstractBaseResponse response) {
        // Reports the failure together with the launch trigger action, which is null when the host
        // has no intent.
        Logger.d(TAG, "Transaction failed: " + response);
        Intent intent = getActivity().getIntent();
        String action = null;
        if (intent != null) {
            action = intent.getStringExtra(getString(R.string.last_trigger_action));
        }
        AnalyticsTracker.trackEvent(getActivity().getApplicationContext(), VZGAEvent.PURCHASE_FAIL, action, null, getString(R.string.application_catalog_screen));
        // The server's description is shown when present; a null response or empty description
        // falls back to the generic error.
        if ((response != null) && !TextUtils.isEmpty(response.getResponseDescription())) {
            final String title = getString(com.anchorfree.R.string.app_name);
            final String message = response.getResponseDescription();
            Logger.d(TAG, "Response msg: " + message);
            showAlertDialog(title, message);
        } else {
            Logger.d(TAG, "Response NULL. Show generic error message");
            // need to show generic error
            showGenericError();
        }
    }

    @Override
    public void onRequestSucceeded(Object requestData, AbstractBaseResponse response) {
        // The start screen is opened before the success event is tracked and the host is finished.
        launchSubscriptionStart();
        Intent intent = getActivity().getIntent();
        String action = null;
        if (intent != null) {
            action = intent.getStringExtra(getString(R.string.last_trigger_action));
        }
        AnalyticsTracker.trackEvent(getActivity().getApplicationContext(), VZGAEvent.PURCHASE_SUCCESS, action, null, getString(R.string.application_catalog_screen));
        activity.finishFromChild(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes only while loadState is 1.
        if (loadState == 1) {
            refreshLevelViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Tapping a level row selects it, skip takes the remind-me-later path, subscribe starts
        // the purchase, and close returns to the dashboard.
        switch (view.getId()) {
            case com.zenrivio.csp.mms.R.id.close:
                returnToDashboardIfNeeded();
                break;
            case R.id.account_level_layout:
                selectSubType(65);
                break;
            case R.id.line_level_layout:
                selectSubType(60);
                break;
            case R.id.skip:
                onRemindMeLater();
                break;
            case R.id.subscribe:
                startSubscription();
                break;
            default:
                break;
        }
    }
}
