/*
 * Hosts a group of child fragments and, while resumed, listens for a broadcast that shows or hides
 * one child fragment and resizes the frame that holds it. The receiver is registered in onResume
 * and unregistered in onPause. Both calls use isLocalBroadcastAvailable, so they always pick the
 * same channel: LocalBroadcastManager on API 22 and later, the Context otherwise. Back handling
 * goes to the last attached child that implements ActionCallback, and onShown clears that
 * reference. readAttributes creates an AnimationFlow by reflection from a class named in XML, and
 * it runs once the activity is created.
 */
package com.zenrivio.fragment.toolkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.callback.ActionCallback;
import com.zenrivio.fragment.FragmentStack;
import com.zenrivio.framework.resources.R;
import android.widget.FrameLayout;

public class MainFragment extends GroupFragment implements ActionCallback {
    /**
     * Stays null when readAttributes cannot load or instantiate the named class, and
     * runAnimationFlow then does nothing.
     */
    private AnimationFlow animationFlow;
    /**
     * Defaults to true when the XML leaves enable_animation_flow unset, because readAttributes
     * passes the current value as the fallback.
     */
    private boolean animationEnabled = true;

    /**
     * Implementations are created by reflection through a public no-argument constructor, so one
     * must exist. run receives the activity, the parent FragmentStack and this fragment's root
     * view.
     */
    public static interface AnimationFlow {
        void run(Context context, FragmentStack fragmentStack, View view);

        void setEnabled(boolean enabled);
    }

    /**
     * Shows or hides the ads fragment and its frame when the ads visibility
     * changes.
     */
    class RemoveAdsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as hidden, so a bare broadcast hides the fragment.
            boolean adsShown = intent.getBooleanExtra(
                    "ads visible", false);
            if (Logger.isLoggable("MainFragment", 3)) {
                Logger.debug("MainFragment", "showThisFragment " + adsShown);
            }

            // Each id extra defaults to -1 when absent. A frame background of -1 is skipped when
            // showing.
            int frameLayoutResId = intent.getIntExtra(
                            "frame_layout_id", -1);
            int fragmentId = intent.getIntExtra("fragment_id", -1);

            int id = intent.getIntExtra("framelayout_drawable_id", -1);

            // When present, the margins are read as left, top, right, bottom, so the array needs
            // at least four entries.
            int[] array = intent
                    .getIntArrayExtra("framelayout_margins");

            showOrHideFragment(adsShown, fragmentId, frameLayoutResId, id,
                    array);
        }
    }

    /**
     * A new instance is created on every onResume, and onPause unregisters that same instance.
     */
    private RemoveAdsReceiver removeAdsReceiver;

    /**
     * Set by onAttachFragment and cleared by onShown; back calls are dropped while it is null.
     */
    private ActionCallback childCallback;

    /**
     * Hiding collapses the frame to 0x0 with a transparent background and no margins, so it takes
     * no space in its LinearLayout. Showing restores MATCH_PARENT width and WRAP_CONTENT height.
     * Example: margins {8, 4, 8, 4} give 8 on left and right and 4 on top and bottom.
     */
    private void showOrHideFragment(boolean visible, int fragmentId, int frameId, int bgId, int[] margins) {

        FragmentManager fm = getFragmentManager();
        if (!visible) {
            Fragment hideFrag = fm.findFragmentById(fragmentId);
            if (Logger.isLoggable("MainFragment", 3)) {
                Logger.debug("MainFragment", "fragment not null " + Boolean.toString(hideFrag != null));
            }

            // Only a fragment that is still added is hidden and its frame collapsed; otherwise the
            // call does nothing.
            if (hideFrag != null && hideFrag.isAdded()) {
                fm.beginTransaction().hide(hideFrag).commit();

                FrameLayout frameLayout = (FrameLayout) getView()
                        .findViewById(frameId);
                if (Logger.isLoggable("MainFragment", 3)) {
                    Logger.debug("MainFragment", "frameLayout not null " + Boolean.toString(frameLayout != null));
                }

                if (frameLayout != null) {
                    frameLayout.setBackgroundColor(0);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
                    lp.setMargins(0, 0, 0, 0);
                    frameLayout.setLayoutParams(lp);
                }
            }
        } else {
            // Any exception on the show path, such as a margins array shorter than four, is logged
            // at error level and swallowed, so the fragment may stay hidden.
            try {
                Fragment showFrag = fm.findFragmentById(fragmentId);
                if (showFrag != null) {
                    FrameLayout frameLayout = (FrameLayout) getView()
                            .findViewById(frameId);
                    if (frameLayout != null) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Without a background id, the frame keeps whatever background it already
                        // has, possibly the 0 color set when it was hidden.
                        if (bgId != -1) {
                            frameLayout.setBackgroundResource(bgId);
                        }
                        if (margins != null) {
                            lp.setMargins(margins[0], margins[1], margins[2],
                                    margins[3]);
                        }
                        frameLayout.setLayoutParams(lp);
                    }
                    // The show transaction is committed even when the frame view is missing, in
                    // which case only the fragment becomes visible.
                    fm.beginTransaction().show(showFrag).commit();
                }

            } catch (Exception e) {
                if (Logger.isLoggable("MainFragment", 6)) {
                    Logger.error("MainFragment", e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public boolean isBackHandled() {
        // Returns false when no child callback is attached.
        return childCallback != null && childCallback.isBackHandled();
    }

    /**
     * Returns true only on API 22 or later and only when getting the LocalBroadcastManager
     * instance does not throw; below API 22 it is always false.
     */
    private boolean isLocalBroadcastAvailable() {
        boolean localBroadcastFound = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                LocalBroadcastManager.getInstance(getContext());
                localBroadcastFound = true;
            } catch (Exception e) {
                localBroadcastFound = false;
            }
        }
        if (Logger.isLoggable("MainFragment", 3)) {
            Logger.debug("MainFragment", "localBroadcastFound " + localBroadcastFound);
        }
        return localBroadcastFound;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action string here must match the action used by the sender of the broadcast.
        removeAdsReceiver = new RemoveAdsReceiver();
        IntentFilter adsFilter = new IntentFilter(
                "com.zenrivio.action.RemoveViewAds");
        if (isLocalBroadcastAvailable()) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(removeAdsReceiver, adsFilter);
        } else {
            getContext().registerReceiver(removeAdsReceiver, adsFilter);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {

        super.onAttachFragment(fragment);
        // A later attached ActionCallback child replaces the earlier one, so only the most recent
        // one receives back events.
        if (fragment instanceof ActionCallback) {
            childCallback = (ActionCallback) fragment;
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // Relies on isLocalBroadcastAvailable giving the same answer as in onResume, so the
        // receiver is removed from the manager it was added to.
        if (isLocalBroadcastAvailable()) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(removeAdsReceiver);
        } else {
            getContext().unregisterReceiver(removeAdsReceiver);
        }
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs,
            Bundle savedInstanceState) {
        super.readAttributes(context, attrs, savedInstanceState);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.MainFragment);
        // May be null when the attribute is absent; Class.forName then throws, which the catch
        // below logs and ignores.
        String animationFlowName = ta.getString(R.styleable.MainFragment_animation_flow);
        animationEnabled = ta.getBoolean(R.styleable.MainFragment_enable_animation_flow, animationEnabled);
        try {
            Class<?> clazz = Class.forName(animationFlowName);
            animationFlow = (AnimationFlow) clazz.getConstructor().newInstance();
        } catch (Exception e) {
            if (Logger.isLoggable("MainFragment", 3)) {
                Logger.debug("MainFragment", "exception when get the animation flow", e);
            }
        }
        // Runs after the try block, so the TypedArray is recycled even when creating the flow
        // fails.
        ta.recycle();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        runAnimationFlow();
    }

    /**
     * Runs the flow before applying the enabled flag, so the flag does not affect this first run.
     */
    private void runAnimationFlow() {
        if (animationFlow != null) {
            animationFlow.run(getActivity(), getParentFragmentManagerHelper(), getView());
            animationFlow.setEnabled(animationEnabled);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are forwarded only to the most recently attached ActionCallback child.
        if (childCallback != null) {
            childCallback.onBackPressed();
        }
    }

    @Override
    public void onShown() {
        // Cleared before super.onShown so a child attached again during showing can register
        // itself afresh.
        childCallback = null;
        super.onShown();
    }
}
