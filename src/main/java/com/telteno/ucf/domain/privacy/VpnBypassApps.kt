package com.telteno.ucf.domain.privacy

data class VpnBypassApps(

    /** Apps that can be selected for VPN bypass on the current device. */
    val selectableApps: List<VpnBypassApps.AppInfo>?,

    /** Packages currently selected for VPN bypass. */
    val selectedApps: Set<String>,

    val useBatchApply: Boolean,

    ) {

    // useBatchApply takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VpnBypassApps) {
            return false
        }
        return selectableApps == other.selectableApps &&
            selectedApps == other.selectedApps
    }

    /**
     * Matches equals, so useBatchApply is left out and a null list hashes as 0.
     */
    override fun hashCode(): Int =
        31 * (selectableApps?.hashCode() ?: 0) + selectedApps.hashCode()

    data class AppInfo(
        val packageName: String,
        val label: String,
        val initiallySelected: Boolean,
    ) {

        // initiallySelected takes no part in equality
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AppInfo) {
                return false
            }
            return packageName == other.packageName &&
                label == other.label
        }

        // Matches equals, so initiallySelected is left out. The sorted set in
        // ObserveSelectableAppsUseCase uses its own comparator instead.
        override fun hashCode(): Int =
            31 * packageName.hashCode() + label.hashCode()
    }

}
