/*
 * Builds the navigation drawer menu from a feature-tile resource and keeps a notification badge
 * layer in an options-menu icon in step with the count held by NotificationModel. onCreate builds
 * the MenuController and the shared AnimatorSet. onStart pulls the current count and registers for
 * notification and license updates, and onDestroy removes those registrations. Count changes cause
 * an activity refresh on the UI thread. onPrepareOptionsMenu finds the badge layer, records its
 * bounds once and hands it to updateNotificationLevel, which animates the badge and sets its
 * visibility. License changes reapply the feature list and the protect-more item's visibility.
 */
package com.zenrivio.navigation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.drawer.ActionCallback;
import com.zenrivio.app.drawer.DrawerBuilder;
import com.zenrivio.app.drawer.DrawerMenu;
import com.zenrivio.app.drawer.MenuController;
import com.zenrivio.features.FeatureTiles;
import com.zenrivio.features.FeatureTilesBuilder;
import com.zenrivio.features.style.ScaledTileStyle;
import com.zenrivio.features.style.TileStyles;
import com.zenrivio.fragment.toolkit.MenuFragment;
import com.zenrivio.framework.resources.R;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.notificationtray.NotificationModel;
import com.zenrivio.utils.ViewUtils;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.Observable;
import java.util.Observer;

public class NavigationMenuFragment extends MenuFragment implements
        ActionCallback, LicenseListener, Observer {
    /**
     * Not read anywhere in this class.
     */
    private static boolean sDebug = false;
    public MenuController menuController;
    DrawerBuilder drawerBuilder;
    private FeatureTiles featureList;

    private AnimatorSet animatorSet;
    /**
     * Last count read from NotificationModel; 0 hides the badge by setting its alpha to 0.
     */
    private int notificationCount = 0;
    /**
     * Set once by captureLevelBounds; while it is 0, updateNotificationLevel skips animating.
     */
    private int levelIconWidth = 0;
    private int levelLeft = 0;
    private int levelRight = 0;
    Drawable levelDrawable = null;

    /**
     * Attached only to the first half of the animation, so the badge's visibility changes at the
     * point where it has collapsed.
     */
    private void addLevelAnimatorListener(final Animator animator,
            final LevelListDrawable target) {
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(final Animator arg0) {
                Logger.d("NavigationMenuFragment",
                        "setNotificationLevelAfterAnimator canceled");
            }

            @Override
            public void onAnimationEnd(final Animator arg0) {
                Logger.d("NavigationMenuFragment",
                        "set Level Notification at onAimationEnd: "
                                + notificationCount);
                // Reads notificationCount when the animation ends, not when it starts, so a count
                // that changed mid-animation still takes effect.
                target.setAlpha(notificationCount == 0 ? 0 : 255);
                target.invalidateSelf();
            }

            @Override
            public void onAnimationRepeat(final Animator arg0) {
            }

            @Override
            public void onAnimationStart(final Animator arg0) {
                Logger.d("NavigationMenuFragment",
                        "setNotificationLevelAfterAnimator start");
            }
        });
    }

    /**
     * Moves the left edge to the animated value and pulls the bottom up by the same amount, so the
     * badge shrinks toward its top-right corner; with size 48 and level 24 the bounds become (24,
     * 0, 48, 24).
     */
    private void addLevelUpdateListener(final ValueAnimator animator,
            final LevelListDrawable target, final int size) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final int level = (Integer) animation.getAnimatedValue();
                target.setBounds(level, 0, size, size - level);
                target.invalidateSelf();
            }
        });
    }

    /**
     * There are three outcomes: no animation range is known, an animation is already running, or a
     * new collapse-and-restore animation starts. The first two only apply the alpha.
     */
    private void updateNotificationLevel(final LevelListDrawable levelDrawable) {
        if (levelDrawable != null && animatorSet != null) {
            if (levelIconWidth == 0) {
                Logger.d("NavigationMenuFragment",
                        "LevelIconWidth == 0 so skip the animation");
                levelDrawable.setAlpha(notificationCount == 0 ? 0 : 255);
                levelDrawable.invalidateSelf();
            } else if (animatorSet.isRunning()) {
                Logger.d("NavigationMenuFragment",
                        "Animation is running, set Notification level: "
                                + notificationCount);
                levelDrawable.setAlpha(notificationCount == 0 ? 0 : 255);
                levelDrawable.invalidateSelf();
            } else {
                // Despite its name, iconWidth holds the right edge, and it is also passed as the
                // size to the update listeners.
                final int iconWidth = levelRight;
                final int origWidth = levelLeft;

                // With left 0 and right 48, va1 runs 0→48 over 200 ms and va2 runs 48→0 over 200
                // ms, for 400 ms in total. At the end of va1 the bounds are (48, 0, 48, 0), the
                // zero-size moment when the alpha is applied.
                final ValueAnimator va1 = ValueAnimator.ofInt(origWidth,
                        iconWidth);
                va1.setDuration(200);
                va1.setInterpolator(new AccelerateDecelerateInterpolator());

                addLevelUpdateListener(va1, levelDrawable, iconWidth);
                addLevelAnimatorListener(va1, levelDrawable);

                final ValueAnimator va2 = ValueAnimator.ofInt(iconWidth,
                        origWidth);
                va2.setDuration(200);
                va2.setInterpolator(new AccelerateDecelerateInterpolator());

                addLevelUpdateListener(va2, levelDrawable, iconWidth);

                // The same animatorSet is reused on every call. It is created in setupDrawer and
                // set to null in onDestroy, after which this method only logs.
                animatorSet.play(va1).before(va2);
                animatorSet.start();
            }
        } else {
            Logger.d("NavigationMenuFragment",
                    "levelDrawable == null || mAnimatorSet == null");
        }
    }

    /**
     * featureList must exist before setFeatures reads it. animatorSet is created last, so
     * updateNotificationLevel only logs until this has run.
     */
    private void setupDrawer() {
        featureList = ensureInitialized(getActivity());
        drawerBuilder = new DrawerBuilder();
        drawerBuilder = drawerBuilder.setContext(getActivity()).
                        setGravity(Gravity.END).
                        setMenu(R.menu.activity_main_drawer).
                        setFeatures(featureList.getFragments()).
                        setItemSelectedListener(createDrawerListener());
        // In this class shouldShowProtectMore returns false, so the protect-more item is always
        // hidden here.
        if (!shouldShowProtectMore()) {
            drawerBuilder.hideItems(new int[]{R.id.nav_protect_more});
        }
        menuController = drawerBuilder.build();
        animatorSet = new AnimatorSet();
    }

    /**
     * Called only while levelIconWidth is 0. Once a non-zero width is recorded, later animations
     * that rewrite the bounds are never read back as the resting size.
     */
    private void captureLevelBounds(LevelListDrawable notificationLevel) {
        levelLeft = notificationLevel.getBounds().left;
        levelRight = notificationLevel.getBounds().right;
        levelIconWidth = levelRight - levelLeft;
    }

    /**
     * Uses a single scaled style with factor 1 for every tile built from the feature resource.
     */
    private FeatureTiles ensureInitialized(final Context context) {
        final TileStyles styles = new TileStyles();
        styles.add(new ScaledTileStyle(context, 1f));

        return new FeatureTilesBuilder(context)
                .setStyles(styles)
                .setFeatureResource(R.xml.navigation_drawer_features)
                .build();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        menuController.pause();
    }

    @Override
    public boolean isDrawerOpen() {
        return menuController.isDrawerOpen();
    }

    @Override
    public boolean performAction() {
        super.performAction();
        // Closes the drawer after the base action and always reports the action as handled.
        menuController.closeDrawer();
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the animators before their listeners can touch the drawable of a
        // destroyed fragment.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // Unregisters the observers registered in onStart(), so this fragment stops receiving updates.
        LicenseManager lMgr = new LicenseManagerDelegate(getActivity());
        lMgr.unregisterLicenseObserver(this);
        NotificationModel.getInstance(getActivity()).deleteObserver(this);
        if (drawerBuilder != null) {
            drawerBuilder.release();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDrawer();
    }

    @Override
    public void onPrepareOptionsMenu(final Menu overflow) {
        super.onPrepareOptionsMenu(overflow);
        final MenuItem item = overflow.findItem(menuId);
        if (item != null) {
            final Drawable d = item.getIcon();
            if (d instanceof LayerDrawable) {
                final LayerDrawable l = (LayerDrawable) d;
                // A missing layer gives null here, which fails the instanceof test below, so
                // nothing further is done.
                levelDrawable = l.findDrawableByLayerId
                        (R.id.level_notification);
                if (levelDrawable instanceof LevelListDrawable) {
                    if (levelIconWidth == 0) {
                        captureLevelBounds((LevelListDrawable) levelDrawable);
                    }
                    if (Logger.isLoggable("NavigationMenuFragment", 3)) {
                        Logger.d("NavigationMenuFragment",
                                "set levelIcon: " + notificationCount);
                    }
                    updateNotificationLevel((LevelListDrawable) levelDrawable);
                }
            }
        }
    }
    /**
     * Each recognised item starts its own screen. Every item, recognised or not, closes the drawer
     * and is reported as handled.
     */
    public DrawerMenu.Listener createDrawerListener() {
        return new DrawerMenu.Listener() {
            @Override
            public boolean onNavigationMenuItemClick(final MenuItem item) {
                if (item.getItemId() == R.id.nav_settings) {
                    new AnalyticsTracker().track(
                            NavigationMenuFragment.this.getActivity(),
                            "Settings");

                    final Intent i = IntentFactory.createIntent(
                            NavigationMenuFragment.this.getContext(),
                            "mcafee.intent.action.settings");

                    NavigationMenuFragment.this.startActivity(i);
                } else if (item.getItemId() == R.id.nav_device_info) {
                    final Intent i = QuaveVexIntents.SHOW_DEVICEINFO_ACTIVITY
                            .createIntent(NavigationMenuFragment.this.getContext());
                    NavigationMenuFragment.this.startActivity(i);
                } else if (item.getItemId() == R.id.nav_about_us) {
                    final Intent i = QuaveVexIntents.SHOW_ABOUT_US
                            .createIntent(NavigationMenuFragment.this.getContext());
                    NavigationMenuFragment.this.startActivity(i);
                }
                menuController.closeDrawer();
                return true;
            }
        };
    }

    protected boolean shouldShowProtectMore() {
        return false;
    }

    /**
     * Refreshes only when the count actually changes. For example, two notifications in a row that
     * both report 3 cause a single refresh.
     */
    public void updateNotificationCount() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final int count = NotificationModel.getInstance(activity).getCount();
            if (Logger.isLoggable("NavigationMenuFragment", 3)) {
                Logger.d("NavigationMenuFragment", "update Notification number: " + count);
            }
            if (count != notificationCount) {
                notificationCount = count;
                // The activity is captured in a local variable so the posted task uses the same
                // instance that was checked for null.
                TaskRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.refresh(activity);
                    }
                });
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads the count before registering, so the badge shows the current state even if no
        // change notification arrives.
        updateNotificationCount();
        NotificationModel.getInstance(getActivity()).addObserver(this);
        LicenseManager lMgr = new LicenseManagerDelegate(getActivity());
        lMgr.registerLicenseObserver(this);
    }

    @Override
    public void openDrawer() {
        menuController.openDrawer();
    }

    @Override
    public void onLicenseChanged() {
        // Posted to the UI thread because both setFeatures and setItemVisible change the drawer
        // menu.
        TaskRunner.postOnUiThread(new Runnable() {
            public void run() {
                getActivity();
                menuController.setFeatures(featureList.getFragments());
                menuController.setItemVisible(
                        R.id.nav_protect_more,
                        shouldShowProtectMore());
            }
        });
    }

    @Override
    public void update(final Observable arg0, final Object arg1) {
        // Both arguments are ignored; every notification re-reads the full count from
        // NotificationModel.
        updateNotificationCount();

    }
}
