package com.zenrivio.pdc.dagger

import com.zenrivio.pdc.impl.actions.ActionPDCScanWaitSchedulerTriggered
import com.zenrivio.pdc.impl.scan.scheduler.PDCScheduleHandlerImpl
import dagger.Subcomponent

/**
 * Members injection for the personal data cleanup engine; the application holds it (see
 * PDCComponentProvider).
 */
@Subcomponent
interface PDCComponent {
    fun inject(actionPDCScanWaitSchedulerTriggered: ActionPDCScanWaitSchedulerTriggered)

    fun inject(pdcScheduleHandlerImpl: PDCScheduleHandlerImpl)
}
