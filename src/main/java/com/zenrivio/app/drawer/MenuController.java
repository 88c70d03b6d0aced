package com.zenrivio.app.drawer;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls a navigation drawer built by {@link DrawerBuilder}: its open state, its menu items and
 * the feature tiles shown above the menu. Until the drawer is in the screen (or when the screen
 * has no drawer layout), the drawer stays closed and the tiles wait.
 */
public class MenuController {
    private final FragmentActivity activity;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private LinearLayout featureContainer;
    private final int gravity;
    private final List<Fragment> features = new ArrayList<Fragment>();
    private List<Fragment> pendingFeatures;

    MenuController(FragmentActivity activity, int gravity) {
        this.activity = activity;
        this.gravity = gravity;
    }

    /** Puts the drawer into the screen; the tiles set before are shown now. */
    void attach(DrawerLayout drawerLayout, NavigationView navigationView,
            LinearLayout featureContainer) {
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.featureContainer = featureContainer;
        if (pendingFeatures != null) {
            List<Fragment> tiles = pendingFeatures;
            pendingFeatures = null;
            setFeatures(tiles);
        }
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(gravity);
    }

    public void openDrawer() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(gravity);
        }
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(gravity);
        }
    }

    /** Closes the drawer at once, without animation, so the screen comes back with it closed. */
    public void pause() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(gravity, false);
        }
    }

    public void setItemVisible(int itemId, boolean visible) {
        if (navigationView != null) {
            MenuItem item = navigationView.getMenu().findItem(itemId);
            if (item != null) {
                item.setVisible(visible);
            }
        }
    }

    /** Replaces the feature tiles shown above the menu. */
    public void setFeatures(List<Fragment> tiles) {
        if (featureContainer == null) {
            pendingFeatures = tiles;
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment old : features) {
            transaction.remove(old);
        }
        features.clear();
        if (tiles != null) {
            for (Fragment tile : tiles) {
                transaction.add(featureContainer.getId(), tile);
                features.add(tile);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** Removes the feature tiles and the drawer view from the screen. */
    void release() {
        setFeatures(null);
        if (drawerLayout != null && navigationView != null) {
            drawerLayout.removeView(navigationView);
        }
        drawerLayout = null;
        navigationView = null;
        featureContainer = null;
    }

    static DrawerLayout findDrawerLayout(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                DrawerLayout found = findDrawerLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
