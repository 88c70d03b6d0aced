/*
 * Puts the six checklist rows from VDSAccordionLambda41 inside a VDSList, which supplies their
 * ColumnScope.
 */
package com.evsarix.android.components

import androidx.compose.runtime.Composable
import com.evsarix.android.components.list.VDSList

internal object VDSAccordionLambda42: @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VDSList(content = VDSAccordionLambda41)
    }
}
