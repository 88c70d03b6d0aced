/*
 * Declares a members-injection overload for each of four UI classes; CommonUxInjectionWrapper
 * forwards its calls to whichever implementation is handed to its initialize.
 */
package com.minonia.mobilecomponents.android.common.ux.di

import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CustomAlertDialog
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle

interface CommonUxCustomComponentsInjector {
    fun inject(dialogButtonsView: DialogButtons)
    fun inject(dialogTitle: DialogTitle)
    fun inject(customAlertDialog: CustomAlertDialog)
    fun inject(fontTextView: FontTextView)
}
