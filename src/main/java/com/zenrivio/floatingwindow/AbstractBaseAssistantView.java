/*
 * Base frame for floating assistant views, holding the view direction, an enabled flag and a
 * relayout callback set by the host. onShow registers the view as a license observer and calls
 * onLicenseChanged at once, so its state matches the current license before any change event.
 * onHide unregisters it, so the two calls must be paired or the view stays registered. Relayout,
 * dismiss and reset requests go to the callback and are dropped while none is set.
 */
package com.zenrivio.floatingwindow;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManagerDelegate;

public abstract class AbstractBaseAssistantView extends FrameLayout implements IBaseAssistantView, LicenseListener
{
    /**
     * Starts at 1; setViewDirection calls onDirectionChanged only when the value actually changes.
     */
    protected int viewDirection = 1;
    protected UpdateViewRelayoutCallback relayoutCallback;
    protected boolean assistantEnabled;
    public AbstractBaseAssistantView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if(Logger.isLoggable("AbstractBaseAssistantView", 3)){
            Logger.debug("AbstractBaseAssistantView", "the thread id is " + Thread.currentThread().getName());
        }
    }
    
    public AbstractBaseAssistantView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if(Logger.isLoggable("AbstractBaseAssistantView", 3)){
            Logger.debug("AbstractBaseAssistantView", "the thread id is " + Thread.currentThread().getName());
        }
    }
    
    public AbstractBaseAssistantView(Context context)
    {
        super(context);
        if(Logger.isLoggable("AbstractBaseAssistantView", 3)){
            Logger.debug("AbstractBaseAssistantView", "the thread id is " + Thread.currentThread().getName());
        }
    }
    
    public void requestRelayout() {
        if(this.relayoutCallback != null)
            this.relayoutCallback.requestRelayout();
    }
    
    @Override
    public void onShow() {
        new LicenseManagerDelegate(this.getContext()).registerLicenseObserver(this);
        // Runs right away instead of waiting for the first license event.
        this.onLicenseChanged();
    }
    
    @Override
    public void onHide() {
        new LicenseManagerDelegate(this.getContext()).unregisterLicenseObserver(this);
    }
    
    protected void onDirectionChanged(int direction) {
        if(Logger.isLoggable("AbstractBaseAssistantView", 3)) {
            Logger.debug("AbstractBaseAssistantView", "the direction is " + direction);
        }
    }
    
    public boolean isAssistantEnabled() {
        return this.assistantEnabled;
    }
    
    public void onDismiss() {
        if(this.relayoutCallback != null)
            this.relayoutCallback.onDismiss();
    }
    
    public void onReset() {
        if(this.relayoutCallback != null)
            this.relayoutCallback.onReset();
    }
    
    /**
     * Stores the flag and asks the framework for a new layout pass; the host relayout callback is
     * not called here.
     */
    public void setAssistantEnabled(boolean assistantEnabled) {
        this.assistantEnabled = assistantEnabled;
        requestLayout();
    }
    
    @Override
    public void setUpdateViewRelayoutCallback(UpdateViewRelayoutCallback callback) {
        this.relayoutCallback = callback;
    }
    
    @Override
    public void setViewDirection(int direction) {
        if(direction != this.viewDirection) {
            this.viewDirection = direction;
            this.onDirectionChanged(this.viewDirection);
        }
    }
    
    /**
     * onReset is called after the attempt whether or not the activity started, because any
     * exception from startActivity is caught.
     */
    public void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        }catch(Exception e) {
            
        }
        onReset();
    }
}
