package com.zenrivio.csf.app;

import android.content.Context;

import com.zenrivio.csf.frame.BWItem;
import com.zenrivio.csf.frame.BWListService;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.resources.R;
import com.zenrivio.utils.RefCount;

/** Writes entries of one number list (the white list or the black list). */
public class BWItemEditor {

    private final FirewallFrame.Service service;

    public BWItemEditor(FirewallFrame.Service service) {
        this.service = service;
    }

    private BWListService getList() {
        RefCount.Ref<FirewallFrame> ref = FirewallFrame.peekInstance();
        if (ref == null) {
            return null;
        }
        try {
            Object list = ref.get().getService2(service);
            return (list instanceof BWListService) ? (BWListService) list : null;
        } finally {
            ref.release();
        }
    }

    public void add(BWItem item) {
        BWListService list = getList();
        if (list != null) {
            list.add(item);
        }
    }

    public void updateItem(BWItem oldItem, BWItem newItem) {
        BWListService list = getList();
        if (list != null) {
            newItem.itemId = oldItem.itemId;
            list.update(newItem);
        }
    }

    /** The question asked before a number is added to the list (%1$s = the number). */
    public static String getDialogFormat(Context context, FirewallFrame.Service service) {
        return context.getString(FirewallFrame.Service.WhiteList == service
                ? R.string.csf_add_to_white_list_format : R.string.csf_add_to_black_list_format);
    }

    /** The question asked when the number is already on the list (%1$s = the number). */
    public static String getConfirmMessage(Context context, FirewallFrame.Service service) {
        return context.getString(FirewallFrame.Service.WhiteList == service
                ? R.string.csf_replace_in_white_list_format : R.string.csf_replace_in_black_list_format);
    }
}
