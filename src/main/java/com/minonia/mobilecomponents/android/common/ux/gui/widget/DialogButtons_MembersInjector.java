/*
 * Fills the three injectable fields of a DialogButtons instance from providers held by this
 * injector. The constructor or create stores one provider per field, and injectMembers then asks
 * each provider for a value and hands it to a static setter that writes the package-visible field
 * directly. The static setters can also be called on their own to set a single field without any
 * providers.
 */
package com.minonia.mobilecomponents.android.common.ux.gui.widget;

import android.view.LayoutInflater;

import com.minonia.mobilecomponents.android.common.ux.util.AssetFontNames;
import com.minonia.mobilecomponents.android.common.ux.util.FontUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DialogButtons_MembersInjector implements MembersInjector<DialogButtons> {
  private final Provider<FontUtil> mFontUtilProvider;

  private final Provider<LayoutInflater> mInflaterProvider;

  private final Provider<AssetFontNames> fontNamesProvider;

  public DialogButtons_MembersInjector(Provider<FontUtil> mFontUtilProvider,
      Provider<LayoutInflater> mInflaterProvider, Provider<AssetFontNames> fontNamesProvider) {
    this.mFontUtilProvider = mFontUtilProvider;
    this.mInflaterProvider = mInflaterProvider;
    this.fontNamesProvider = fontNamesProvider;
  }

  public static MembersInjector<DialogButtons> create(Provider<FontUtil> mFontUtilProvider,
      Provider<LayoutInflater> mInflaterProvider, Provider<AssetFontNames> fontNamesProvider) {
    return new DialogButtons_MembersInjector(mFontUtilProvider, mInflaterProvider, fontNamesProvider);
  }

  // Calls get on each provider once per injected instance, in the order font helper, inflater,
  // font names. No result is checked for null, so a null from a provider is written to the field
  // as is.
  @Override
  public void injectMembers(DialogButtons instance) {
    injectMFontUtil(instance, mFontUtilProvider.get());
    injectMInflater(instance, mInflaterProvider.get());
    injectFontNames(instance, fontNamesProvider.get());
  }

  // The string names the exact field this setter writes, so renaming DialogButtons.mFontUtil needs
  // a matching change here.
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons.mFontUtil")
  public static void injectMFontUtil(DialogButtons instance, FontUtil mFontUtil) {
    instance.mFontUtil = mFontUtil;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons.mInflater")
  public static void injectMInflater(DialogButtons instance, LayoutInflater mInflater) {
    instance.mInflater = mInflater;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons.fontNames")
  public static void injectFontNames(DialogButtons instance, AssetFontNames fontNames) {
    instance.fontNames = fontNames;
  }
}
