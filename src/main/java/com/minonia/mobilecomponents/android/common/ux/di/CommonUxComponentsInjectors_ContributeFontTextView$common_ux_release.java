/*
 * Makes FontTextView injectable through a dispatching injector. The module contributes a
 * FontTextViewSubcomponent factory to the injector map under the FontTextView class key. A
 * FontTextView that asks for injection is resolved through this entry, and the subcomponent then
 * fills the view's injected fields.
 */
package com.minonia.mobilecomponents.android.common.ux.di;

import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = CommonUxComponentsInjectors_ContributeFontTextView$common_ux_release.FontTextViewSubcomponent.class
)
public abstract class CommonUxComponentsInjectors_ContributeFontTextView$common_ux_release {
  private CommonUxComponentsInjectors_ContributeFontTextView$common_ux_release() {
  }

  @Binds
  @IntoMap
  @ClassKey(FontTextView.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FontTextViewSubcomponent.Factory builder);

  @Subcomponent
  public interface FontTextViewSubcomponent extends AndroidInjector<FontTextView> {
    /**
     * The Factory interface is empty because it inherits its create method from
     * AndroidInjector.Factory.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<FontTextView> {
    }
  }
}
