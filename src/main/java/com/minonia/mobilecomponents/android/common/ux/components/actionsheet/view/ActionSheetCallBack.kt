package com.minonia.mobilecomponents.android.common.ux.components.actionsheet.view

/**
 * Receives the open state of an action sheet; only the close (false) is sent from
 * DisplayActionSheet.
 */
public interface ActionSheetCallBack {

    /**
     * This method will give callback on every action sheet open or close states
     * It give true value when action sheet opens and false vise versa
     */
    public fun actionSheetOpenClosedCallBack(isOpen : Boolean);

}
