/*
 * Dagger subcomponent with no modules that injects SecurityScanControl's fields.
 */
package com.zenrivio.dagger

import com.zenrivio.securityscancontrol.SecurityScanControl
import dagger.Subcomponent

@Subcomponent
interface MdmComponent {

    fun inject(securityScanControl: SecurityScanControl)
}
