/*
 * Assigns CustomAlertDialog's four @Inject fields from providers. It does this either all at once
 * through injectMembers or one at a time through the static inject methods, which the dialog's
 * factory also calls. The fields are package-private, so these writers work only from within the
 * dialog's package. Every call asks the providers again and overwrites whatever the fields held,
 * including values set by the dialog's own constructor.
 */
package com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.ux.util.FontUtil;
import com.minonia.mobilecomponents.android.common.ux.util.TabletUIHelper;
import com.minonia.syncdrive.android.ui.util.SpanTokensHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomAlertDialog_MembersInjector implements MembersInjector<CustomAlertDialog> {
  // Held unresolved; providers are called only when injectMembers runs.
  private final Provider<Log> logProvider;

  private final Provider<SpanTokensHelper> mSpanTokensHelperProvider;

  private final Provider<TabletUIHelper> mBaseActivityUtilsProvider;

  private final Provider<FontUtil> mFontUtilProvider;

  public CustomAlertDialog_MembersInjector(Provider<Log> logProvider,
      Provider<SpanTokensHelper> mSpanTokensHelperProvider,
      Provider<TabletUIHelper> mBaseActivityUtilsProvider, Provider<FontUtil> mFontUtilProvider) {
    this.logProvider = logProvider;
    this.mSpanTokensHelperProvider = mSpanTokensHelperProvider;
    this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
    this.mFontUtilProvider = mFontUtilProvider;
  }

  // Builds the injector without calling any provider.
  public static MembersInjector<CustomAlertDialog> create(Provider<Log> logProvider,
      Provider<SpanTokensHelper> mSpanTokensHelperProvider,
      Provider<TabletUIHelper> mBaseActivityUtilsProvider, Provider<FontUtil> mFontUtilProvider) {
    return new CustomAlertDialog_MembersInjector(logProvider, mSpanTokensHelperProvider, mBaseActivityUtilsProvider, mFontUtilProvider);
  }

  // Each call fetches fresh values from all four providers, in the order shown, and overwrites the
  // fields of the given dialog.
  @Override
  public void injectMembers(CustomAlertDialog instance) {
    injectLog(instance, logProvider.get());
    injectMSpanTokensHelper(instance, mSpanTokensHelperProvider.get());
    injectMBaseActivityUtils(instance, mBaseActivityUtilsProvider.get());
    injectMFontUtil(instance, mFontUtilProvider.get());
  }

  // The annotation names the exact field this method writes. The log is used only to report a
  // failed link launch.
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CustomAlertDialog.log")
  public static void injectLog(CustomAlertDialog instance, Log log) {
    instance.log = log;
  }

  // The dialog needs this helper when hyperlinks are enabled in onCreate.
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CustomAlertDialog.mSpanTokensHelper")
  public static void injectMSpanTokensHelper(CustomAlertDialog instance,
      SpanTokensHelper mSpanTokensHelper) {
    instance.mSpanTokensHelper = mSpanTokensHelper;
  }

  // onCreate calls showTabletUI() on this value, so it must be set before the dialog is created.
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CustomAlertDialog.mBaseActivityUtils")
  public static void injectMBaseActivityUtils(CustomAlertDialog instance,
      TabletUIHelper mBaseActivityUtils) {
    instance.mBaseActivityUtils = mBaseActivityUtils;
  }

  // onCreate asks this for the message typeface, so it must be set before the dialog is created.
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CustomAlertDialog.mFontUtil")
  public static void injectMFontUtil(CustomAlertDialog instance, FontUtil mFontUtil) {
    instance.mFontUtil = mFontUtil;
  }
}
