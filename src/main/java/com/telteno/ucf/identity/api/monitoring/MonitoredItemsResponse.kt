package com.telteno.ucf.identity.api.monitoring

/**
 * One monitored item as the server lists it: its value as shown to the user ([displayValue]; for
 * emails also [address]), when it was added, and for emails and phones whether it is confirmed and
 * (emails only) whether it is the device's primary contact.
 */
data class MonitoredEntry(
    private val displayValue: String,
    private val epochSeconds: Long,
    private val verified: Boolean = false,
    private val deviceLinked: Boolean = false,
) {
    fun displayValue(): String = displayValue

    fun address(): String = displayValue

    fun epochSeconds(): Long = epochSeconds

    fun isVerified(): Boolean = verified

    fun isDeviceLinked(): Boolean = deviceLinked
}

/** The monitored items of the account per type, each keyed by the item id. */
data class MonitoredItemsResponse(
    private val emails: Map<String, MonitoredEntry> = emptyMap(),
    private val phones: Map<String, MonitoredEntry> = emptyMap(),
    private val ssns: Map<String, MonitoredEntry> = emptyMap(),
    private val creditCards: Map<String, MonitoredEntry> = emptyMap(),
    private val passports: Map<String, MonitoredEntry> = emptyMap(),
    private val bankAccounts: Map<String, MonitoredEntry> = emptyMap(),
    private val driverLicenses: Map<String, MonitoredEntry> = emptyMap(),
    private val usernames: Map<String, MonitoredEntry> = emptyMap(),
    private val medicalInsurances: Map<String, MonitoredEntry> = emptyMap(),
) {
    fun emails(): Map<String, MonitoredEntry> = emails
    fun phones(): Map<String, MonitoredEntry> = phones
    fun ssns(): Map<String, MonitoredEntry> = ssns
    fun creditCards(): Map<String, MonitoredEntry> = creditCards
    fun passports(): Map<String, MonitoredEntry> = passports
    fun bankAccounts(): Map<String, MonitoredEntry> = bankAccounts
    fun driverLicenses(): Map<String, MonitoredEntry> = driverLicenses
    fun usernames(): Map<String, MonitoredEntry> = usernames
    fun medicalInsurances(): Map<String, MonitoredEntry> = medicalInsurances
}
