/*
 * Shows a remove-ads row that, when clicked, opens an upgrade screen through an intent tagged with
 * the widget monetization trigger. onShow inflates the layout and attaches the click listener. The
 * brand-ad view then switches the row on or off through setAdVisible.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.floatingwindow.AssistantIconView;

public class WidgetRemoveFacebookBrandAdsView extends AssistantIconView {

    protected int layoutId;

    public WidgetRemoveFacebookBrandAdsView(Context context) {
        this(context, null);
    }

    public WidgetRemoveFacebookBrandAdsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetRemoveFacebookBrandAdsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayoutId();
    }


    private void openUpgradeScreen() {
        Intent intent = IntentFactory.createIntent(getContext(),
                "mcafee.intent.action.placeholder");
        intent.putExtra("MONETIZATION_TRIGGER",
                "MONETIZATION_TRIGGER_WIDGET");
        // NEW_TASK is set because the activity is started from a view's context, which need not be
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);

        // After the launch the view is reset through the inherited onReset.
        onReset();
    }

    @Override
    public void onShow() {
        super.onShow();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(layoutId, this);
        updateRowVisibility();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openUpgradeScreen();
            }
        });
    }

    public void setAdVisible(boolean visible) {

        if (Logger.isLoggable("WidgetRemoveFacebookBrandAdsView", Log.DEBUG)) {
            Logger.debug("WidgetRemoveFacebookBrandAdsView", "makeViewVisible: " + visible);
        }
        // A hidden row is GONE, so it gives up its layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        setVisibility(visibility);
    }

    protected void initLayoutId() {
        layoutId = R.layout.assistant_remove_ads_view;
    }
}
