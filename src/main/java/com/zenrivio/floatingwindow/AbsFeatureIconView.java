/*
 * Shows an assistant icon only while the license feature named by its subclass is both available
 * and enabled. Each constructor reads getFeatureURI once. On a license change, a task posted
 * through TaskRunner builds a new FeatureChecker and acts only when the result differs from the
 * cached flag, updating the assistant flag, visibility, row separators and layout.
 */
package com.zenrivio.floatingwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.license.FeatureChecker;

public abstract class AbsFeatureIconView extends AssistantIconView{
    /**
     * Starts true, so the first refresh changes nothing while the feature is on.
     */
    private boolean featureEnabled = true;
    private String featureUri;
    
    public AbsFeatureIconView(Context context) {
        super(context);
        featureUri = getFeatureURI();
    }
    
    public AbsFeatureIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        featureUri = getFeatureURI();
    }

    public AbsFeatureIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        featureUri = getFeatureURI();
    }
    
    protected void refreshEnabledState()
    {
        boolean newEnabled;
        FeatureChecker checker = new FeatureChecker(this.getContext(), featureUri);
        newEnabled = checker.isAvailable() && checker.isEnabled();
        
        if(featureEnabled != newEnabled)
        {
            featureEnabled = newEnabled;
            this.setAssistantEnabled(featureEnabled);
            this.setVisibility(featureEnabled?View.VISIBLE:View.GONE);
            this.updateRowVisibility();
            this.requestRelayout();
        }
    }
    
    protected boolean isFeatureEnabled()
    {
        return featureEnabled;
    }
    
    /**
     * Called from the constructors before subclass field initializers run, so it must not read
     * subclass instance fields.
     */
    protected abstract String getFeatureURI();
    
    @Override
    public void onLicenseChanged() {
        TaskRunner.post(new Runnable() {

            @Override
            public void run() {
                refreshEnabledState();
            }
        });
    }
}
