/*
 * Builds a CustomAlertDialog from a Context provider, then sets its four injected fields from
 * their providers. Each get() call makes a new dialog and asks every provider again. The dialog's
 * constructor already fills these fields through the application's injector. get() then assigns
 * them again, so the values from these providers are the ones that remain.
 */
package com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.ux.util.FontUtil;
import com.minonia.mobilecomponents.android.common.ux.util.TabletUIHelper;
import com.minonia.syncdrive.android.ui.util.SpanTokensHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomAlertDialog_Factory implements Factory<CustomAlertDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<SpanTokensHelper> mSpanTokensHelperProvider;

  private final Provider<TabletUIHelper> mBaseActivityUtilsProvider;

  private final Provider<FontUtil> mFontUtilProvider;

  public CustomAlertDialog_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<SpanTokensHelper> mSpanTokensHelperProvider,
      Provider<TabletUIHelper> mBaseActivityUtilsProvider, Provider<FontUtil> mFontUtilProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.mSpanTokensHelperProvider = mSpanTokensHelperProvider;
    this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
    this.mFontUtilProvider = mFontUtilProvider;
  }

  @Override
  public CustomAlertDialog get() {
    // The instance must exist before its fields can be assigned, so newInstance runs first, and
    // each provider is called once per dialog.
    CustomAlertDialog instance = newInstance(contextProvider.get());
    CustomAlertDialog_MembersInjector.injectLog(instance, logProvider.get());
    CustomAlertDialog_MembersInjector.injectMSpanTokensHelper(instance, mSpanTokensHelperProvider.get());
    CustomAlertDialog_MembersInjector.injectMBaseActivityUtils(instance, mBaseActivityUtilsProvider.get());
    CustomAlertDialog_MembersInjector.injectMFontUtil(instance, mFontUtilProvider.get());
    return instance;
  }

  // Only wraps the providers; none of them is called until get().
  public static CustomAlertDialog_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<SpanTokensHelper> mSpanTokensHelperProvider,
      Provider<TabletUIHelper> mBaseActivityUtilsProvider, Provider<FontUtil> mFontUtilProvider) {
    return new CustomAlertDialog_Factory(contextProvider, logProvider, mSpanTokensHelperProvider, mBaseActivityUtilsProvider, mFontUtilProvider);
  }

  // Runs just the dialog constructor, without the provider assignments that get() adds.
  public static CustomAlertDialog newInstance(Context context) {
    return new CustomAlertDialog(context);
  }
}
