/*
 * Builds the About dialog. Its text holds the product name, the version, feedback and legal links
 * and, in the simplified variant, a build version string. The builder is created once and cached,
 * so later createDialog calls reuse the same content, and each call wraps it in a new Dialog with
 * the search-key listener attached. A config flag chooses between two sets of service URL, legal
 * URL and app name.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AboutMenu;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.provider.Product;
import com.zenrivio.csp.mms.R;
import com.zenrivio.verizon.view.FontLoader;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.StringFormatter;

public class VZWAboutMenu extends AboutMenu{

    // Consumes the search key while the dialog is shown
    private static final DialogInterface.OnKeyListener KEY_LISTENER = new DialogInterface.OnKeyListener() {
        // Returns true only for the search key, marking it handled; every other key passes through
        // unhandled.
        public boolean onKey(DialogInterface dialog,int keyCode, KeyEvent event) {
            return KeyEvent.KEYCODE_SEARCH == keyCode;

        }
    };

    /**
     * Cached by the first createDialog call, so the message and its view are built only once.
     */
    private AppAlertDialog.Builder dialogBuilder = null;


    @Override
    protected Dialog createDialog(int id) {

        final DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        if (dialogBuilder == null) {
            dialogBuilder = new AppAlertDialog.Builder(getActivity());
            dialogBuilder.setTitle(R.string.menu_about);
            boolean isFullVersion = getActivity().getResources().getBoolean(R.bool.show_full_version);
            String feedbackurl = getString(R.string.about_feedback_url);
            String servicerul;
            String legalurl;
            String appName;
            // The wireline flag swaps in a different service URL, legal URL and app name.
            if (!ConfigManager.getInstance(getActivity()).isShowWirelineFlow()) {
                servicerul = getString(R.string.service_url);
                legalurl = getString(R.string.legal_url);
                appName = getString(com.anchorfree.R.string.app_name);
            } else {
                servicerul = getString(com.quavevex.suite.R.string.service_verizonwireline_url);
                legalurl = getString(com.quavevex.suite.R.string.legal_verizonwireline_url);
                appName = getString(com.quavevex.suite.R.string.app_verizonwireline_name);
            }

            // The service URL is filled into the feedback URL template before that URL goes into
            // the message.
            feedbackurl = StringFormatter.format(feedbackurl, new String[] {servicerul});
            String aboutmessage;
            // The full-version message takes four arguments; the simplified one adds
            // getVersionCode as a fifth. Both then have the app name formatted in.
            if(isFullVersion) {
                aboutmessage = getString(R.string.about_msg, Product.getString(this.getActivity(), "product_name"), getVersionName(),
                        feedbackurl, legalurl);
                aboutmessage = StringFormatter.format(aboutmessage, new String[] { appName });
            }else {
                aboutmessage = getString(R.string.about_msg_simplified_version, Product.getString(this.getActivity(), "product_name"), getVersionName(),
                        feedbackurl, legalurl, getVersionCode());
                aboutmessage = StringFormatter.format(aboutmessage, new String[] { appName });
            }

            TextView textView = new TextView(getActivity());
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Newlines become <br /> because HTML rendering would collapse them; the
            // LinkMovementMethod set above makes the resulting links tappable.
            textView.setText(Html.fromHtml(aboutmessage.replace("\n", "<br />")));
            textView.setTypeface(FontLoader.getTypeface(getActivity(), getString(R.string.vsm_regular_font)));
            textView.setTextColor(getActivity().getResources().getColor(R.color.text_dialog_msg));
            dialogBuilder.setView(textView);
            dialogBuilder.setContentScrollable(true);
            dialogBuilder.setNeutralButton(R.string.btn_close, 1, dismissListener);

        }
        Dialog dialog = dialogBuilder.create();
        dialog.setOnKeyListener(KEY_LISTENER);
        return dialog;
    }

    /**
     * Reads the build version from a string resource rather than from the package info.
     */
    private String getVersionCode() {
        return getText(R.string.build_version).toString();
    }

    /**
     * Returns the installed package's versionName, or an empty string when the lookup throws
     * NameNotFoundException.
     */
    private String getVersionName() {
        String versionName = "";
        try {
            Activity activity = getActivity();
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn("VZWAboutMenu", "getVersion()", e);
        }
        return versionName;
    }

}
