/*
 * Shows or hides a brand-ad layout inside an assistant icon view, and keeps a sibling remove-ads
 * view's visibility in step with it. onShow inflates the layout and loads the placement id. After
 * that, each license change asks MonetizationAdsConfig whether the ad should display and posts a
 * visibility change. Subclasses can swap the inflated layout by overriding initLayoutId, which the
 * constructor calls.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.component.MonetizationAdsConfig;
import com.zenrivio.floatingwindow.AssistantIconView;

/**
 * Widget view showing the Facebook brand ad.
 */
public class WidgetFacebookBrandAdsView extends AssistantIconView {

    /**
     * initLayoutId sets this during construction, and onShow reads it when inflating.
     */
    protected int layoutId;

    /**
     * inflate with this as root returns the root, so after onShow this field is this view itself.
     * Before onShow it is null, and the show, hide and remove-view helpers then do nothing.
     */
    private View contentView;

    private String placementId;
    
    private Context appContext;


    public WidgetFacebookBrandAdsView(Context context) {
        this(context, null);
    }

    public WidgetFacebookBrandAdsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetFacebookBrandAdsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayoutId();
    }

    private void updateRemoveAdView(final boolean visible) {
        if (contentView != null) {
            // Since contentView is this view, its parent is the container that holds both ad
            // views. The remove-ads sibling is found there by id and is changed only if it is a
            // WidgetRemoveFacebookBrandAdsView.
            View removeView = ((ViewGroup) contentView.getParent()).findViewById(
                    R.id.remove_widget_fb_brand_ads);
            if (Logger.isLoggable("WidgetFacebookBrandAdsView", Log.DEBUG)) {
                Logger.debug("WidgetFacebookBrandAdsView", "refreshRemoveAdView found removeView.");
            }
            if (removeView != null
                    && removeView instanceof WidgetRemoveFacebookBrandAdsView) {
                ((WidgetRemoveFacebookBrandAdsView) removeView)
                        .setAdVisible(visible);
            }
        }
    }


    private void refreshAdState() {
        // A license change can arrive before onShow, so appContext is filled in here when it is
        // still null.
        if (appContext == null)
            appContext = getContext().getApplicationContext();
        if (MonetizationAdsConfig.WIDGET_FB_BRAND_AD.shouldDisplay(appContext)) {
            showAd();
            updateRemoveAdView(true);
        } else {
            hideAd();
            updateRemoveAdView(false);
        }
    }


    private void showAd() {
        if (contentView != null) {
            // The visibility change is posted to the view's message queue, and inside the posted
            // task a relayout and a row-visibility update follow it.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    contentView.setVisibility(View.VISIBLE);
                    requestRelayout();
                    updateRowVisibility();
                }
            });
        }
    }

    private void hideAd() {
        if (contentView != null) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    contentView.setVisibility(View.GONE);
                    // Hiding also updates the remove-ads view inside the posted task, after the
                    // GONE change.
                    updateRemoveAdView(false);
                    requestRelayout();
                    updateRowVisibility();
                }
            });
        }
    }

    @Override
    public void onShow() {
        super.onShow();

        appContext = getContext().getApplicationContext();

        LayoutInflater inflater = LayoutInflater.from(appContext);
        contentView = inflater.inflate(layoutId, this);
        placementId = appContext.getString(R.string.ad_placement_id_widget_fb_brand);
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    /**
     * The constructor calls this protected hook before any subclass field initialisers run, so an
     * override should do no more than set layoutId.
     */
    protected void initLayoutId() {
        layoutId = R.layout.widget_fb_brand_ads_view;
    }

    @Override
    public void onLicenseChanged() { 
        super.onLicenseChanged();
        refreshAdState();
    }
}
