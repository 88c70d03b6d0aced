/*
 * Contributes a subcomponent able to inject ConfirmPrimaryEmailDialogFragment. Installing this
 * module in a parent component makes the subcomponent's factory available to dagger.android, which
 * builds one injector per dialog fragment instance using the parent's bindings.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.ConfirmPrimaryEmailDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = DWSFragmentModule_ContributeConfirmPrimaryEmailDialogFragment.ConfirmPrimaryEmailDialogFragmentSubcomponent.class)
public abstract class DWSFragmentModule_ContributeConfirmPrimaryEmailDialogFragment {

    /**
     * The private constructor keeps this annotation-only module from being instantiated.
     */
    private DWSFragmentModule_ContributeConfirmPrimaryEmailDialogFragment() {
    }

    @Subcomponent
    public interface ConfirmPrimaryEmailDialogFragmentSubcomponent extends AndroidInjector<ConfirmPrimaryEmailDialogFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ConfirmPrimaryEmailDialogFragment> {
        }
    }
}
