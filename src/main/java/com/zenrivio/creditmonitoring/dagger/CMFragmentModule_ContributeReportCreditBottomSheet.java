/*
 * Hangs a child Dagger subcomponent off any component installing this module, so a
 * ReportCreditBottomSheet gets its @Inject members filled.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.ReportCreditBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects ReportCreditBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {CMFragmentModule_ContributeReportCreditBottomSheet.ReportCreditBottomSheetSubcomponent.class})
public abstract class CMFragmentModule_ContributeReportCreditBottomSheet {
    private CMFragmentModule_ContributeReportCreditBottomSheet() {
    }

    // No modules of its own: the sheet's dependencies resolve only against bindings of the parent
    // graph.
    @Subcomponent
    public interface ReportCreditBottomSheetSubcomponent extends AndroidInjector<ReportCreditBottomSheet> {

        /**
         * create(sheet) returns a subcomponent for that sheet.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReportCreditBottomSheet> {
        }
    }
}
