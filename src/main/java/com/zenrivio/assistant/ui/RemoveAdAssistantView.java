/*
 * Shows a floating assistant icon that, when tapped, opens the ad-removal page through an intent
 * tagged as coming from the widget, then resets the assistant. The layout is chosen in the
 * constructor through an overridable hook and inflated each time the view is shown. Visibility is
 * driven from outside through updateVisibility, which also checks the no-ads widget config.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zenrivio.app.IntentFactory;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.component.MonetizationAdsConfig;
import com.zenrivio.floatingwindow.AssistantIconView;

public class RemoveAdAssistantView extends AssistantIconView {

	/**
	 * Layout resource inflated in onShow; it is set by setLayoutResource during construction, so
	 * it is ready before any onShow call.
	 */
	protected int layoutId;

	public RemoveAdAssistantView(Context context) {
        this(context, null);
    }

    public RemoveAdAssistantView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoveAdAssistantView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        setLayoutResource();
    }

    /**
     * Subclasses override this to inflate a different layout while keeping the same click and
     * visibility behaviour.
     */
    protected void setLayoutResource(){
    	layoutId=R.layout.assistant_remove_ads_view;
	}
    
    private void openAdsPage() {
    	Intent intent = IntentFactory.create(
                getContext(),
                "mcafee.intent.action.placeholder");
        intent.putExtra("MONETIZATION_TRIGGER", "MONETIZATION_TRIGGER_WIDGET");
        // The context here belongs to a view and need not be an activity, and Android needs this
        // flag to start an activity from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        // Returns the assistant to its default state once the page is launched.
        this.onReset();
    }

    @Override
    public void onShow() {
        super.onShow();
        LayoutInflater.from(getContext()).inflate(layoutId, this);
        updateRowVisibility();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            	openAdsPage();
            }
        });
    }

    /**
     * Visible only when dismiss is true and the config allows the widget; for example, dismiss
     * true with a disallowing config gives GONE, and dismiss false gives GONE without consulting
     * the config.
     */
    public void updateVisibility(boolean dismiss) {
        if (!dismiss || !MonetizationAdsConfig.NO_ADS_WIDGET.shouldDisplay(getContext())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

}
