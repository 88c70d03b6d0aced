/*
 * Base for receivers of CellularClient results; every hook defaults to doing nothing, so
 * subclasses override only the outcomes they need.
 */
package com.pelvatix.uafidentity.athm.cellular

abstract class CellularCallback {
    open fun onCellularStartComplete() = Unit

    open fun onCellularStartFailed(error: CellularError) = Unit

    open fun onCellularPermissionFailure(error: CellularError) = Unit

    open fun onCellularStopComplete() = Unit

    open fun onCellularStopFailed(error: CellularError) = Unit


}
