/*
 * Gives PDCFrequentlyQuestionsFragment a dagger.android subcomponent. Dagger builds it as a child
 * of whatever component includes this module, so it sees all of that parent's bindings.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.PDCFrequentlyQuestionsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects PDCFrequentlyQuestionsFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributePDCFrequentlyQuestionsFragment.PDCFrequentlyQuestionsFragmentSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributePDCFrequentlyQuestionsFragment {
    private PDCUIFragmentModule_ContributePDCFrequentlyQuestionsFragment() {
    }

    @Subcomponent
    public interface PDCFrequentlyQuestionsFragmentSubcomponent extends AndroidInjector<PDCFrequentlyQuestionsFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PDCFrequentlyQuestionsFragment> {
        }
    }
}
