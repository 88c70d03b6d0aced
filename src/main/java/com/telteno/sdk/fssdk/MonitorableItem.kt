/*
 * Gives each kind of monitorable identifier its own subclass of one sealed type, so a when over an
 * item can be checked for exhaustiveness.
 */
package com.telteno.sdk.fssdk

/**
 * An item which can be monitored, in a sealed class type-safe wrapper
 */
sealed class MonitorableItem {
    data class Email(val email: String): MonitorableItem()
    data class Phone(val phone: String): MonitorableItem()
    /**
     * Its value is held in name, not number.
     */
    data class Username(val name: String): MonitorableItem()
    data class CreditCard(val number: String): MonitorableItem()
    data class BankAccount(val number: String): MonitorableItem()
    data class Passport(val number: String): MonitorableItem()
    data class DriverLicense(val number: String): MonitorableItem()
    data class Ssn(val number: String): MonitorableItem()
    data class MedicalInsurance(val number: String): MonitorableItem()
}
