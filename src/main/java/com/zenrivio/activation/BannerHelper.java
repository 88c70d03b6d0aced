package com.zenrivio.activation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenrivio.registration.storage.RegistrationStorage;
import com.ixsarix.activities.ActivationStateListener;
import com.ixsarix.utils.Constants;
import com.ixsarix.utils.DialogUtils;
import com.ixsarix.utils.StringFormatter;

/**
 * The message banner at the top of the activation screen: the message of a Constants.DialogID
 * (with its argument put in), kept in the registration storage so it is shown again when the
 * screen comes back. Tapping the banner closes it and forgets the message.
 */
public class BannerHelper {

    private static BannerHelper instance;

    private final ActivationActivity host;
    private TextView bannerView;
    public boolean bannerVisible;

    private BannerHelper(ActivationActivity host) {
        this.host = host;
    }

    public static synchronized BannerHelper getInstance(ActivationActivity host, ActivationStateListener listener) {
        if (instance == null || instance.host != host) {
            instance = new BannerHelper(host);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    /**
     * @param keep when false the message is only shown; when true it is also kept for later
     */
    public void showBanner(Activity activity, Constants.DialogID id, boolean keep, String argument) {
        String message = DialogUtils.getDialogMessage(activity, id);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (!TextUtils.isEmpty(argument)) {
            message = StringFormatter.format(message, new String[] { argument });
        }
        if (keep) {
            RegistrationStorage storage = RegistrationStorage.getInstance(activity);
            storage.setDialogMessage(id.name());
            storage.setDialogArgument(argument);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (bannerView == null || bannerView.getParent() != content) {
            bannerView = new TextView(activity);
            int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
            bannerView.setPadding(pad, pad, pad, pad);
            bannerView.setBackgroundColor(0xFFFFF3CD);
            bannerView.setTextColor(0xFF333333);
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RegistrationStorage.getInstance(host).setDialogMessage("");
                    dismissBanner();
                }
            });
            content.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        bannerView.setText(message);
        bannerView.setVisibility(View.VISIBLE);
        bannerVisible = true;
    }

    public void dismissBanner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
        bannerVisible = false;
    }

    /** Closes the banner once its kept message was cleared. */
    public void updateBanner() {
        if (bannerVisible && TextUtils.isEmpty(RegistrationStorage.getInstance(host).getDialogMessage())) {
            dismissBanner();
        }
    }
}
