/*
 * Dagger module that has dagger.android generate a subcomponent for each of the five UI classes
 * below, so each can receive members injection through the Android injector instead of a
 * hand-written component.
 */
package com.minonia.mobilecomponents.android.common.ux.di

import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CustomAlertDialog
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle
import com.minonia.mobilecomponents.android.common.ux.localization.receiver.LocaleChangedBroadcastReceiver
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class CommonUxComponentsInjectors {

    /**
     * The return type names the class the generated subcomponent injects; the abstract function
     * itself is never called.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeCustomAlertDialog(): CustomAlertDialog

    @ContributesAndroidInjector
    internal abstract fun contributeDialogTitle(): DialogTitle

    @ContributesAndroidInjector
    internal abstract fun contributeDialogButtons(): DialogButtons

    @ContributesAndroidInjector
    internal abstract fun contributeLocaleChangedReceiver(): LocaleChangedBroadcastReceiver

    @ContributesAndroidInjector
    internal abstract fun contributeFontTextView(): FontTextView
}
