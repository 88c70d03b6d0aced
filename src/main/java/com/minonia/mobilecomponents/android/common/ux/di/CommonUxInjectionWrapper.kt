/*
 * Process-wide holder that stores one CommonUxCustomComponentsInjector and lets views and dialogs
 * inject themselves through calls that @JvmStatic also exposes as static methods to Java. Every
 * inject call forwards straight to the stored injector.
 */
package com.minonia.mobilecomponents.android.common.ux.di

import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CustomAlertDialog
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle
import kotlin.jvm.JvmStatic

object CommonUxInjectionWrapper {
    /**
     * Has no initialization check, so an inject call before initialize throws
     * UninitializedPropertyAccessException; calling initialize again replaces the stored injector.
     */
    private lateinit var commonUxCustomComponentsInjector: CommonUxCustomComponentsInjector

    @JvmStatic
    fun initialize(commonUxCustomComponentsInjector: CommonUxCustomComponentsInjector) {
        this.commonUxCustomComponentsInjector = commonUxCustomComponentsInjector
    }

    @JvmStatic
    fun inject(dialogButtonsView: DialogButtons) {
        commonUxCustomComponentsInjector.inject(dialogButtonsView)
    }

    @JvmStatic
    fun inject(dialogTitle: DialogTitle) {
        commonUxCustomComponentsInjector.inject(dialogTitle)
    }
    @JvmStatic
    fun inject(customAlertDialog: CustomAlertDialog) {
        commonUxCustomComponentsInjector.inject(customAlertDialog)
    }

    @JvmStatic
    fun inject(fontTextView: FontTextView) {
        commonUxCustomComponentsInjector.inject(fontTextView)
    }
}
