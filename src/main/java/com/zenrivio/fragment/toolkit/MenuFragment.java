/*
 * Adds one options-menu action through an invisible view. When canUseFeature allows it, the
 * fragment either inflates a menu resource or adds a single item, and selecting the item with
 * menuId runs performAction. Menu settings come only from XML attributes in readAttributes, which
 * has to run before onCreateOptionsMenu for them to apply. Unset attributes keep their 0 or null
 * defaults.
 */
package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.framework.resources.R;

public class MenuFragment extends ActionFragment {
    /**
     * A nonzero menuRes takes priority: the whole resource is inflated and the single-item fields
     * are ignored when building the menu.
     */
    protected int menuRes = 0;
    protected int menuId = 0;
    protected int menuGroup = 0;
    protected int menuOrder = 0;
    protected int menuIcon = 0;
    protected CharSequence menuTitle = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is GONE, so this fragment takes no layout space and exists only to take part in
        // the options menu.
        View v = new View(getActivity().getApplicationContext());
        v.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // When the feature is unavailable nothing is added, which also holds if the menu is
        // rebuilt later.
        if (canUseFeature()) {
            if (menuRes != 0) {
                inflater.inflate(menuRes, menu);
            } else {
                // Skips adding when an item with menuId already exists, so several fragments
                // sharing an id produce one item.
                MenuItem item = menu.findItem(menuId);
                MenuItem addedItem = null;
                if (item == null) {
                    addedItem = menu.add(menuGroup, menuId, menuOrder, "");
                }

                // only a newly added item gets the icon and title
                if (addedItem != null) {
                    if (menuIcon != 0) {
                        addedItem.setIcon(menuIcon);
                    }

                    if (menuTitle != null) {
                        addedItem.setTitle(menuTitle);
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (canUseFeature()) {
            // Registers for the options menu only when the feature is usable, so
            // onCreateOptionsMenu is not called otherwise.
            setHasOptionsMenu(true);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Items with any other id return false so other handlers can process them. Being final,
        // subclasses change behavior through performAction.
        return item.getItemId() == menuId ? performAction() : false;
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs,
            Bundle savedInstanceState) {
        super.readAttributes(context, attrs, savedInstanceState);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.MenuFragment);

        // Iterates only over attributes present in the XML, so each field changes only when its
        // attribute is set.
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.MenuFragment_menuRes) {
                menuRes = ta.getResourceId(attr, 0);
            } else if (attr == R.styleable.MenuFragment_menuId) {
                menuId = ta.getResourceId(attr, 0);
            } else if (attr == R.styleable.MenuFragment_menuGroup) {
                menuGroup = ta.getResourceId(attr, 0);
            } else if (attr == R.styleable.MenuFragment_menuOrder) {
                menuOrder = ta.getInt(attr, 0);
            } else if (attr == R.styleable.MenuFragment_menuIcon) {
                menuIcon = ta.getResourceId(attr, 0);
            } else if (attr == R.styleable.MenuFragment_menuTitle) {
                menuTitle = ta.getString(attr);
            }
        }
        ta.recycle();
    }
}
