/*
 * Dagger members injector that fills FontTextView's two @Inject fields, typefaceSpan and
 * findFonts, from their providers. injectMembers sets typefaceSpan first and findFonts second, and
 * each static inject method writes one field and can be called on its own. Because the fields are
 * assigned directly, they must stay visible to this class in the same package.
 */
package com.minonia.mobilecomponents.android.common.ux.customViews;

import com.minonia.mobilecomponents.android.common.ux.util.CustomTypefaceSpan;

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
public final class FontTextView_MembersInjector implements MembersInjector<FontTextView> {
  private final Provider<CustomTypefaceSpan> typefaceSpanProvider;

  private final Provider<FindFonts> findFontsProvider;

  public FontTextView_MembersInjector(Provider<CustomTypefaceSpan> typefaceSpanProvider,
      Provider<FindFonts> findFontsProvider) {
    this.typefaceSpanProvider = typefaceSpanProvider;
    this.findFontsProvider = findFontsProvider;
  }

  public static MembersInjector<FontTextView> create(
      Provider<CustomTypefaceSpan> typefaceSpanProvider, Provider<FindFonts> findFontsProvider) {
    return new FontTextView_MembersInjector(typefaceSpanProvider, findFontsProvider);
  }

  @Override
  public void injectMembers(FontTextView instance) {
    // Once this returns, both fields are non-null as long as the providers give non-null values,
    // which FontTextView.setFont needs before it can apply any font.
    injectTypefaceSpan(instance, typefaceSpanProvider.get());
    injectFindFonts(instance, findFontsProvider.get());
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView.findFonts")
  public static void injectFindFonts(FontTextView instance, FindFonts findFonts) {
    instance.findFonts = findFonts;
  }

  @InjectedFieldSignature("com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView.typefaceSpan")
  public static void injectTypefaceSpan(FontTextView instance, CustomTypefaceSpan typefaceSpan) {
    instance.typefaceSpan = typefaceSpan;
  }
}
