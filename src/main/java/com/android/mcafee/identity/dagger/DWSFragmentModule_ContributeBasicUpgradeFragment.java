/*
 * Declares a Dagger module whose only content is a subcomponent for injecting
 * BasicUpgradeFragment. dagger.android calls the subcomponent's factory to create an injector for
 * each fragment instance, and that injector fills the fragment's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.BasicUpgradeFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = DWSFragmentModule_ContributeBasicUpgradeFragment.BasicUpgradeFragmentSubcomponent.class)
public abstract class DWSFragmentModule_ContributeBasicUpgradeFragment {

    private DWSFragmentModule_ContributeBasicUpgradeFragment() {
    }

    @Subcomponent
    public interface BasicUpgradeFragmentSubcomponent extends AndroidInjector<BasicUpgradeFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BasicUpgradeFragment> {
        }
    }
}
