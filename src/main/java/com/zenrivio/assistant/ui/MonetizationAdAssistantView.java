/*
 * Assistant icon that inflates its ad layout into itself each time it is shown. On a license
 * change it hides itself, along with the sibling remove-ads view, when the WIDGET_TWO_CLICK ad
 * config says not to display or the status is not Safe. Inflating with this view as the root
 * attaches the layout and returns that root. adView is therefore this view, and its parent is the
 * container searched for the remove-ads view.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.assistant.resources.R;
import com.zenrivio.component.MonetizationAdsConfig;
import com.zenrivio.floatingwindow.AssistantIconView;
import com.zenrivio.floatingwindow.StatusManager;

public class MonetizationAdAssistantView extends AssistantIconView{
    protected int layoutResId;
    private static final String TAG = MonetizationAdAssistantView.class.getSimpleName();

    private View adView;
    public MonetizationAdAssistantView(Context context) {
        this(context, null);
    }

    public MonetizationAdAssistantView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonetizationAdAssistantView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Called from the constructor, so an override of initLayoutResId runs before subclass
        // fields are initialized and must not rely on them.
        initLayoutResId();
    }

    /**
     * Does nothing until onShow has set adView. The sibling is updated only if the view found is a
     * RemoveAdAssistantView.
     */
    private void setRemoveAdVisibility(boolean isVisible) {
        if (adView != null) {
            ViewGroup vg = (ViewGroup) adView.getParent();

            View v = vg.findViewById(R.id.removeadsview);
            if (v instanceof RemoveAdAssistantView) {
                ((RemoveAdAssistantView)v).updateVisibility(isVisible);
            }
        }
    }

    private void hideIfNotSafe() {
        // Either condition hides the ad: the config refusing display, or any status other than
        // Safe.
        if (!MonetizationAdsConfig.WIDGET_TWO_CLICK.shouldDisplay(getContext()) || StatusManager.getInstance(getContext()).getCurrentStatus() != StatusManager.Status.Safe) {
            setVisibility(GONE);
            setRemoveAdVisibility(false);
        }
    }

    @Override
    public void onShow() {
        adView = LayoutInflater.from(getContext()).inflate(layoutResId, this);
        super.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
    }


    protected void initLayoutResId() {
        layoutResId=R.layout.assistant_monetization_view;
    }

    @Override
    public void onLicenseChanged() {
        hideIfNotSafe();
        super.onLicenseChanged();
    }

}
