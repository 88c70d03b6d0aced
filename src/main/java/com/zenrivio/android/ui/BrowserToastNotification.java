/*
 * Activity with no screen of its own: on creation it inflates a custom toast layout, fills its
 * text with the product name, shows it as a short toast along the bottom edge, then finishes at
 * once.
 */
package com.zenrivio.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.provider.Product;
import com.zenrivio.sa.resources.R;

public class BrowserToastNotification extends BaseActivity {

    public BrowserToastNotification() {
        super(2147483622);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getApplicationContext();
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.sa_browser_toast_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView text = (TextView) layout.findViewById(R.id.text);
        // The notification string is formatted with the product name looked up under the key
        // product_name.
        text.setText(
                getString(R.string.sa_browser_notification,
                        Product.getString(this, "product_name")));

        ToastHelper.ToastMessage toast = ToastHelper.makeToast(context);
        // Spans the full width at the bottom, with no x offset and a y offset of 8.
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 8);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
        // Finishing right after show() means the activity exists only to raise the toast.
        finish();
    }
}
