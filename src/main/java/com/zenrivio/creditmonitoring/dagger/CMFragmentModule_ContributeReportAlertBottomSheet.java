/*
 * Lets a ReportAlertBottomSheet receive field injection by hanging a child subcomponent off
 * whatever component lists this module.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.ReportAlertBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects ReportAlertBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {CMFragmentModule_ContributeReportAlertBottomSheet.ReportAlertBottomSheetSubcomponent.class})
public abstract class CMFragmentModule_ContributeReportAlertBottomSheet {
    private CMFragmentModule_ContributeReportAlertBottomSheet() {
    }

    // Declares no modules, so every dependency the sheet injects must be bound in the parent
    // component.
    @Subcomponent
    public interface ReportAlertBottomSheetSubcomponent extends AndroidInjector<ReportAlertBottomSheet> {

        /**
         * create(sheet) builds the subcomponent for that one sheet.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ReportAlertBottomSheet> {
        }
    }
}
