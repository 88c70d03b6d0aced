/*
 * A container icon view that inflates a nested layout on show and acts as the relayout callback
 * for its nested assistant children. It forwards their title, refresh, action-state and details
 * requests to its own relayoutCallback. On each relayout it hides itself if a HogAppsView child
 * has not finished loading, or if every direct child is GONE. View direction changes are passed
 * down the whole subtree. onShow registers and shows the nested children; onHide unregisters and
 * hides them.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.floatingwindow.AssistantIconView;
import com.zenrivio.floatingwindow.IBaseAssistantView;
import com.zenrivio.floatingwindow.NestedAssistantView;

public class OverlappedAssistantIconView extends AssistantIconView implements IBaseAssistantView.UpdateViewRelayoutCallback {

    /**
     * Subclasses can override initLayout to choose another layout. Because initLayout runs in this
     * constructor, an override runs before the subclass's own field initializers.
     */
    protected int layoutId;
    /**
     * Tracks the last applied hide state so that setShouldHide changes visibility only on a real
     * transition.
     */
    private boolean shouldHide = false;

    public OverlappedAssistantIconView(final Context context) {
        this(context, null);
    }

    public OverlappedAssistantIconView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlappedAssistantIconView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        this.initLayout();
    }

    @Override
    public void onTitleChanged(String title) {
        // Each forwarding method does nothing while this view has no relayoutCallback of its own.
        if (relayoutCallback != null) {
            relayoutCallback.onTitleChanged(title);
        }
    }

    @Override
    public void onRefreshData() {
        if (relayoutCallback != null) {
            relayoutCallback.onRefreshData();
        }
    }

    @Override
    public void setActionState(IBaseAssistantView.ActionState actionState) {
        if (relayoutCallback != null) {
            relayoutCallback.setActionState(actionState);
        }
    }

    @Override
    public void showDetails(String viewName) {
        if (relayoutCallback != null) {
            relayoutCallback.showDetails(viewName);
        }
    }

    protected void initLayout() {
        this.layoutId = R.layout.assistant_hog_apps_or_in_app_notification;
    }

    @Override
    public void requestRelayout() {
        // The hide decision comes first so that row visibility and the parent relayout see this
        // view's updated state.
        if (shouldHideChildren(this)) {
            setShouldHide(true);
        } else {
            setShouldHide(false);
        }
        updateRowVisibility();
        super.requestRelayout();
    }

    @Override
    public void onShow() {
        super.onShow();
        // The layout is inflated into this view on each onShow, not in the constructor.
        LayoutInflater.from(getContext()).inflate(this.layoutId, this);
        // Must follow the inflation so that the newly added children are found and shown.
        registerChildCallbacks(this);
    }

    /**
     * Looks only at direct children. Example: if a HogAppsView child has not loaded, the result is
     * true. If there are two children and both are GONE, the result is true. If one is VISIBLE,
     * the result is false. With no children, the result is false, so an empty container stays
     * visible.
     */
    private boolean shouldHideChildren(final ViewGroup parent) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof HogAppsView) {
                boolean flag = ((HogAppsView)child).isHogAppsLoaded();
                if (!flag) {
                    return true;
                }
            }
        }

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (Logger.isLoggable("OverlappedAssistantIconView", 3)) {
                Logger.debug("OverlappedAssistantIconView", "the child's visibility is" + child.getVisibility());
                Logger.debug("OverlappedAssistantIconView", "the child is" + child);
            }
            if (child.getVisibility() != GONE) {
                return false;
            }
        }
        return (childCount > 0);
    }

    private void propagateViewDirection(final ViewGroup parent, int direction) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // A child that is both an assistant view and a ViewGroup gets the direction itself and
            // then passes it to its subtree.
            if (child instanceof IBaseAssistantView) {
                ((IBaseAssistantView)child).setViewDirection(direction);
            }
            if (child instanceof ViewGroup) {
                propagateViewDirection((ViewGroup)child, direction);
            }
        }
    }

    private void registerChildCallbacks(final ViewGroup parent) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Only children that are both IBaseAssistantView and NestedAssistantView are
            // registered, but every ViewGroup is searched, so matches nested under plain layouts
            // are still found.
            if (child instanceof IBaseAssistantView
                    && child instanceof NestedAssistantView) {
                IBaseAssistantView iBaseAssistantView = (IBaseAssistantView) child;
                iBaseAssistantView.setUpdateViewRelayoutCallback(this);
                iBaseAssistantView.onShow();
            }
            if (child instanceof ViewGroup) {
                registerChildCallbacks((ViewGroup) child);
            }
        }
    }

    private void unregisterChildCallbacks(final ViewGroup parent) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof IBaseAssistantView
                    && child instanceof NestedAssistantView) {
                IBaseAssistantView iBaseAssistantView = (IBaseAssistantView) child;
                // The callback is cleared before onHide, so any callback the child makes while
                // hiding no longer reaches this view.
                iBaseAssistantView.setUpdateViewRelayoutCallback(null);
                iBaseAssistantView.onHide();
            }
            if (child instanceof ViewGroup) {
                unregisterChildCallbacks((ViewGroup) child);
            }
        }
    }

    @Override
    public void onHide() {
        // The base hide runs first, and then the nested children are hidden.
        super.onHide();
        unregisterChildCallbacks(this);
    }

    public void setShouldHide(boolean flag) {
        // Calling this with the current value does nothing, so repeated relayouts do not reset
        // visibility or log again.
        if (shouldHide != flag) {
            shouldHide = flag;
            if (Logger.isLoggable("OverlappedAssistantIconView", 3)) {
                Logger.debug("OverlappedAssistantIconView", "mShouldHide = " + shouldHide);
            }
            setVisibility(shouldHide ? GONE : VISIBLE);
        }
    }

    @Override
    public void setViewDirection(int direction) {
        // The base class records the direction, and then every assistant view in the subtree gets
        // the same value.
        super.setViewDirection(direction);
        propagateViewDirection(this, direction);
    }
}
