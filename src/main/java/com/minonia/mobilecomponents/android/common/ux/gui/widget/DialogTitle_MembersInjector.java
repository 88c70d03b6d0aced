/*
 * Sets the inflater, font helper and font-name fields of a DialogTitle from three providers. The
 * constructor or create stores the providers. injectMembers then pulls one value from each
 * provider and passes it to the matching static setter, which assigns the package-visible field.
 * DialogTitle's init dereferences all three fields, so injection has to finish before init is
 * called on an instance.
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
public final class DialogTitle_MembersInjector implements MembersInjector<DialogTitle> {
  private final Provider<LayoutInflater> mInflaterProvider;

  private final Provider<FontUtil> mFontUtilProvider;

  private final Provider<AssetFontNames> fontNamesProvider;

  public DialogTitle_MembersInjector(Provider<LayoutInflater> mInflaterProvider,
      Provider<FontUtil> mFontUtilProvider, Provider<AssetFontNames> fontNamesProvider) {
    this.mInflaterProvider = mInflaterProvider;
    this.mFontUtilProvider = mFontUtilProvider;
    this.fontNamesProvider = fontNamesProvider;
  }

  public static MembersInjector<DialogTitle> create(Provider<LayoutInflater> mInflaterProvider,
      Provider<FontUtil> mFontUtilProvider, Provider<AssetFontNames> fontNamesProvider) {
    return new DialogTitle_MembersInjector(mInflaterProvider, mFontUtilProvider, fontNamesProvider);
  }

  // Unlike the DialogButtons injector, the order here is inflater, then font helper, then font
  // names. Each get runs once per call, and its value is stored without a null check.
  @Override
  public void injectMembers(DialogTitle instance) {
    injectMInflater(instance, mInflaterProvider.get());
    injectMFontUtil(instance, mFontUtilProvider.get());
    injectFontNames(instance, fontNamesProvider.get());
  }

  // The string must keep naming DialogTitle.mInflater, so a field rename needs a matching change
  // here.
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle.mInflater")
  public static void injectMInflater(DialogTitle instance, LayoutInflater mInflater) {
    instance.mInflater = mInflater;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle.mFontUtil")
  public static void injectMFontUtil(DialogTitle instance, FontUtil mFontUtil) {
    instance.mFontUtil = mFontUtil;
  }

  // This setter and the other two can be used alone to set one field, as DialogTitle's
  // four-argument constructor does in effect without this class.
  @InjectedFieldSignature("com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle.fontNames")
  public static void injectFontNames(DialogTitle instance, AssetFontNames fontNames) {
    instance.fontNames = fontNames;
  }
}
