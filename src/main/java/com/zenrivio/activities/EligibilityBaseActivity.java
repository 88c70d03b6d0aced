package com.zenrivio.activities;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.verizon.models.AbstractBaseResponse;
import com.zenrivio.verizon.models.Item;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.activities.WSProgressDialog;
import com.quavevex.suite.R;

import java.util.Map;

/**
 * Base of the screens that ask the carrier which offers the user is eligible for: shows the
 * screen's wait dialog while the eligibility request runs and an error dialog when it fails.
 */
public abstract class EligibilityBaseActivity extends VZWBaseActivity {

    protected WSProgressDialog progressDialog;

    /** Creates the screen's wait dialog in {@link #progressDialog}. */
    public abstract void showProgress();

    /** Sends the eligibility request; runs off the main thread. */
    public abstract AbstractBaseResponse performRequest(Object param);

    protected void startEligibilityRequest() {
        showProgress();
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        startRequest(null);
    }

    @Override
    public AbstractBaseResponse executeRequest(Object request) {
        return performRequest(request);
    }

    @Override
    public void onRequestFailure(Object request, AbstractBaseResponse response) {
        hideProgress();
        onRequestError(request, response);
    }

    /** Shows the server's description of the failure, else the generic error. */
    public void onRequestError(Object request, AbstractBaseResponse response) {
        if (response != null && !TextUtils.isEmpty(response.getResponseDescription())) {
            showErrorMessage(getString(com.anchorfree.R.string.app_name), response.getResponseDescription());
        } else {
            showGenericError();
        }
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showGenericError() {
        showErrorMessage(getString(com.anchorfree.R.string.app_name), getString(R.string.something_went_wrong));
    }

    protected void showErrorMessage(String title, String message) {
        hideProgress();
        if (isFinishing()) {
            return;
        }
        AppAlertDialog dialog = new AppAlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok_string, 0, this)
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Shows the fragment as the screen's content. */
    protected void showFragment(Fragment fragment) {
        hideProgress();
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * The display price of the offer for the subscription type (60: line level, 65: account level,
     * as configured); null when no offer of that type is in the map.
     */
    protected String getPriceToDisplay(int subscriptionType, Map<String, Item> itemMap) {
        ConfigManager.Configuration config;
        switch (subscriptionType) {
            case 60:
                config = ConfigManager.Configuration.LINE_LEVEL_VIEW_ITEM;
                break;
            case 65:
                config = ConfigManager.Configuration.ACCOUNT_LEVEL_GET_VIEW_ITEM;
                break;
            default:
                return null;
        }
        String contentId = ConfigManager.getInstance(this).getConfigString(config);
        Item item = TextUtils.isEmpty(contentId) ? null : itemMap.get(contentId.toLowerCase());
        return item != null ? item.getDisplayPrice() : null;
    }
}
