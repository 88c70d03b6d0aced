package com.zenrivio.csf.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zenrivio.csf.frame.BWItem;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.fragment.FragmentFactory;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentStack;
import com.zenrivio.fragment.toolkit.StateAware;
import com.zenrivio.resources.R;

/**
 * Opens the entry editor of a number list (BWEditFragment) in the sub-pane, for a new entry or
 * for an existing one.
 */
public final class BWItemDialogs {

    private BWItemDialogs() {
    }

    public static void showNewItemDialog(FragmentActivity activity, FirewallFrame.Service service,
            String number, String note) {
        Bundle args = new Bundle();
        args.putSerializable("provider", service);
        args.putString("itemNumber", number);
        args.putString("itemNote", note);
        show(activity, args);
    }

    public static void addToWhiteList(FragmentActivity activity, String number, String note) {
        showNewItemDialog(activity, FirewallFrame.Service.WhiteList, number, note);
    }

    public static void addToBlackList(FragmentActivity activity, String number, String note) {
        showNewItemDialog(activity, FirewallFrame.Service.BlackList, number, note);
    }

    public static void showEditItemDialog(FragmentActivity activity, FirewallFrame.Service service,
            BWItem item, boolean readOnly) {
        if (readOnly) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("provider", service);
        args.putLong("itemId", item.itemId);
        args.putString("itemNumber", item.mNumber);
        args.putString("itemNote", item.mNote);
        args.putInt("itemMask", item.mMask);
        show(activity, args);
    }

    private static void show(FragmentActivity activity, Bundle args) {
        if (activity == null) {
            return;
        }
        FragmentHolder editor = FragmentFactory.create(activity, BWEditFragment.class.getName());
        editor.setArguments(args);
        Object fragment = editor.getFragment();
        if (fragment instanceof StateAware) {
            ((StateAware) fragment).readAttributes(activity, null, null);
        }
        FragmentStack stack = new FragmentStack(activity.getSupportFragmentManager());
        stack.beginTransaction().add(R.id.subPane, fragment, null)
                .addToBackStack(BWEditFragment.class.getName()).commit();
    }
}
