package com.zenrivio.pdc.ui.dagger

import com.zenrivio.pdc.ui.actions.ActionPDCClearAction
import com.zenrivio.pdc.ui.actions.ActionPdcGetProfileOnSubscriptionChange
import dagger.Subcomponent

/**
 * Members injection for the personal data cleanup UI actions; the application holds it (see
 * PDCUIComponentProvider).
 */
@Subcomponent
interface PDCUIComponent {
    fun inject(actionPDCClearAction: ActionPDCClearAction)

    fun inject(actionPdcGetProfileOnSubscriptionChange: ActionPdcGetProfileOnSubscriptionChange)
}
