package com.zenrivio.app.drawer;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

/**
 * Builds the navigation drawer of a screen: a menu resource (less the hidden items) with the
 * feature tiles above it, put into the screen's drawer layout on the given edge.
 */
public class DrawerBuilder {
    private Context context;
    private int gravity = Gravity.START;
    private int menuRes;
    private List<Fragment> features;
    private DrawerMenu.Listener listener;
    private int[] hiddenItems = new int[0];
    private MenuController controller;

    public DrawerBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public DrawerBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DrawerBuilder setMenu(int menuRes) {
        this.menuRes = menuRes;
        return this;
    }

    public DrawerBuilder setFeatures(List<Fragment> features) {
        this.features = features;
        return this;
    }

    public DrawerBuilder setItemSelectedListener(DrawerMenu.Listener listener) {
        this.listener = listener;
        return this;
    }

    public DrawerBuilder hideItems(int[] itemIds) {
        this.hiddenItems = itemIds != null ? itemIds : new int[0];
        return this;
    }

    /**
     * Builds the drawer controller. The drawer goes into the screen's drawer layout now, or, while
     * the screen's content is still being set up, once its views are laid out.
     */
    public MenuController build() {
        final FragmentActivity activity = (FragmentActivity) context;
        final MenuController built = new MenuController(activity, gravity);
        controller = built;
        built.setFeatures(features);
        if (!attach(activity, built)) {
            activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    if (controller == built) {
                        attach(activity, built);
                    }
                }
            });
        }
        return built;
    }

    private boolean attach(FragmentActivity activity, MenuController target) {
        DrawerLayout drawerLayout = MenuController.findDrawerLayout(
                activity.getWindow().getDecorView());
        if (drawerLayout == null) {
            return false;
        }
        NavigationView navigationView = new NavigationView(activity);
        if (menuRes != 0) {
            navigationView.inflateMenu(menuRes);
        }
        for (int id : hiddenItems) {
            MenuItem item = navigationView.getMenu().findItem(id);
            if (item != null) {
                item.setVisible(false);
            }
        }
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        return listener != null && listener.onNavigationMenuItemClick(item);
                    }
                });
        LinearLayout featureContainer = new LinearLayout(activity);
        featureContainer.setOrientation(LinearLayout.VERTICAL);
        featureContainer.setId(View.generateViewId());
        navigationView.addHeaderView(featureContainer);
        drawerLayout.addView(navigationView, new DrawerLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                gravity));
        target.attach(drawerLayout, navigationView, featureContainer);
        return true;
    }

    /** Takes the built drawer off the screen. */
    public void release() {
        if (controller != null) {
            controller.release();
            controller = null;
        }
    }
}
