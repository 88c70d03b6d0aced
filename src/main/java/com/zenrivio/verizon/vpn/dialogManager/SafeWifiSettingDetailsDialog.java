/*
 * Shows a fixed explanation dialog whose text comes from string resources, with two points in it
 * marked by bullets, plus a got-it button and a close image. The button reports to a static
 * PrimaryCallback and closes the dialog; the close image goes through onClick and only closes it.
 * It extends the framework android.app.DialogFragment, and newInstance passes no arguments.
 */
package com.zenrivio.verizon.vpn.dialogManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.dialog.PrimaryCallback;
import com.zenrivio.verizon.vpn.R;

public class SafeWifiSettingDetailsDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = SafeWifiSettingDetailsDialog.class.getSimpleName();
    private static PrimaryCallback listener;
    /**
     * text and message are static and rebuilt in setupViews each time a dialog is created;
     * addBulletPoint reads both, so it must run after they are set.
     */
    private static String text;
    private static SpannableStringBuilder message;

    public static SafeWifiSettingDetailsDialog newInstance(PrimaryCallback callback) {
        listener = callback;
        SafeWifiSettingDetailsDialog dialog = new SafeWifiSettingDetailsDialog();
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (Logger.isLoggable(TAG, 3)) {
            Logger.d(TAG, "SafeWifi Setting Details Dialog called");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View contentView = layoutInflater.inflate(R.layout.safe_wifi_settings_details_dialog, null);
        setupViews(contentView);
        builder.setView(contentView);
        return builder.create();
    }

    private void setupViews(View contentView) {
        text = getString(R.string.safe_wifi_settings_detailed_explained);
        message = new SpannableStringBuilder(text);
        // Each point string is searched for in the full explanation text, so both points must
        // appear word for word inside it.
        addBulletPoint(getString(R.string.safe_wifi_settings_detailed_first_point));
        addBulletPoint(getString(R.string.safe_wifi_settings_detailed_second_point));
        TextView content = (TextView) contentView.findViewById(R.id.safeWifiExplainContinueText);
        content.setText(message);

        ImageView closeImage = (ImageView) contentView.findViewById(R.id.safeWifiExplainCloseImage);
        closeImage.setOnClickListener(this);
        Button button = (Button) contentView.findViewById(R.id.gotIt);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onButtonClicked();
                }
                dismiss();
            }
        });
    }

    // Places a bullet at the first character of the given point within the explanation text
    protected void addBulletPoint(String point) {
        // 45 is the gap width in pixels between bullet and text. The span covers the one character
        // where point starts; if point is absent, indexOf gives -1 and setSpan throws for the
        // invalid range.
        BulletSpan span = new BulletSpan(45, Color.BLACK);
        message.setSpan(span, text.indexOf(point), text.indexOf(point) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the close image is registered with this listener; other ids are ignored.
        if (viewId == R.id.safeWifiExplainCloseImage) {
            dismiss();
        }
    }
}
