/*
 * Declares the contract for a scan service and the value types it passes back. Four operations
 * (scan, getScanResult, getDataBrokers, getUserDataLimit) each take an operation-specific listener
 * plus a PDCManager.PDCOtherParams. Each operation is paired with a nullable cached property
 * holding a result of the same type its listener receives. Server status strings are turned into
 * enums by case-insensitive lookup that falls back to OTHER. The companion holds configuration
 * keys for automatically fetching the scan result after a scan, and a default wait of 3 minutes.
 */
package com.zenrivio.sdk.pdc

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

interface PDCScanService {

    /**
     * Starts a scan
     * @param listener
     * @param pdcOtherField Object that can take in additional fields
     */
    abstract fun scan(
        listener: PDCScanListener,
        pdcOtherField: PDCManager.PDCOtherParams)


    /**
     * Starts retrieving scan result
     *
     * @param listener
     * @param pdcOtherField Object that can take in additional fields
     */
    abstract fun getScanResult(listener: PDCGetScanResultListener, pdcOtherField: PDCManager.PDCOtherParams)

    /**
     * Typed as nullable, so callers must handle null when no result is held, rather than assume a
     * prior call succeeded.
     */
    abstract val cachedScanResult: PDCScanResult?

    abstract val cachedGetScanResult: PDCGetScanResult?

    /**
     * Starts retrieving Data brokers
     *
     * @param listener
     * @param pdcOtherField Object that can take in additional fields
     */
    abstract fun getDataBrokers(
        listener: PDCGetDataBrokersListener,
        pdcOtherField: PDCManager.PDCOtherParams)
    abstract val cachedDataBrokers: PDCDataBrokers?

    abstract fun getUserDataLimit(
        listener: PDCGetUserLimitListener,
        pdcOtherField: PDCManager.PDCOtherParams)
    abstract val cachedUserDataLimit: PDCAttributesLimit?


    @Parcelize
    data class PDCScanAggregation(
            val firstLastName: Int,
            val age: Int,
            val phoneNumber: Int,
            val familyInfo: Int,
            val emailAddresses: Int,
            val addresses: Int) : Parcelable

    /**
     * Every field is a nullable String, so age arrives as text rather than a number.
     */
    data class PDCScanCustomerDetail(
            val customerName: String?,
            val age: String?,
            val gender: String?)


    /**
     * One component can hold several values, for example ADDRESSES with a list of address strings.
     */
    data class PDCScanComponent(
            val componentType: ComponentType,
            val data: List<String>) {
        enum class ComponentType {
            NAME, AGE, DOB, ADDRESSES, RELATIVES, PHONE_NUMBERS, EMAIL_ADDRESSES, EMPLOYMENT, OCCUPATION, PROPERTY, EDUCATION
        }
    }

    data class PDCScanDetails(
            val brokerId: String,
            val createdAt: String,
            val status: PDCDetailStatus,
            val customerDetail: PDCScanCustomerDetail,
            val education: String?,
            val components: List<PDCScanComponent>)

    /**
     * Combines the overall status, per-category counts in scanAggregation and one PDCScanDetails
     * entry per broker; lastScan and nextScan are unparsed nullable strings.
     */
    data class PDCGetScanResult(
            val scanStatus: PDCScanStatus,
            val lastScan: String?,
            val nextScan: String?,
            val scanAggregation: PDCScanAggregation,
            val details: List<PDCScanDetails>)

    data class PDCDataBroker(
            val brokerId: String,
            val name: String,
            val url: String,
            val icon: String)

    data class PDCDataBrokers(val dataBrokers: List<PDCDataBroker>)

    /**
     * maximum and used are independent plain Ints with no relation enforced between them here.
     */
    data class PDCAttributeLimit(
            val attributeType: AttributeType,
            val maximum: Int,
            val used: Int) {
        enum class AttributeType {
            NAME, OTHER_NAMES, DOB, ADDRESSES, EMAIL_ADDRESSES, PHONE_NUMBERS
        }
    }

    data class PDCAttributesLimit(val attributes: List<PDCAttributeLimit>)

    /**
     * Each constant carries the lowercase string form that getDetailStatus matches against.
     */
    enum class PDCDetailStatus(val status: String) {
        REMOVED("removed"),
        NOT_REMOVED("not_removed"),
        OTHER("other");

        companion object {
            /**
             * Walks values() in declaration order and returns the first constant whose string
             * equals aStatus ignoring case, so "REMOVED" gives REMOVED.
             */
            fun getDetailStatus(aStatus: String): PDCDetailStatus {
                for (status in PDCDetailStatus.values()) {
                    if (status.status.equals(aStatus, true))
                        return status
                }
                // Any unmatched input, including an empty string, maps to OTHER instead of
                // throwing, so "pending" gives OTHER.
                return OTHER
            }
        }
    }

    /**
     * This enum defines the possible states of a scan.
     */
    enum class PDCScanStatus(val status: String) {
        CREATED("created"),
        QUEUED("queued"),
        ACTIVE("active"),
        DONE("done"),
        OTHER("other");

        companion object {
            /**
             * Same case-insensitive linear lookup as getDetailStatus, so "Done" gives DONE and
             * "paused" gives OTHER.
             */
            fun getScanStatus(aStatus: String): PDCScanStatus {
                for (status in PDCScanStatus.values()) {
                    if (status.status.equals(aStatus, true))
                        return status
                }
                return OTHER
            }
        }
    }

    /**
     * Timestamps stay raw nullable strings; nothing here parses or orders them.
     */
    data class PDCScanTimeRecord(
            val createdAt: String?,
            val modifiedAt: String?,
            val startedAt: String?,
            val stoppedAt: String?)

    /**
     * Unlike PDCGetScanResult, status is non-null here, while the identifiers are nullable.
     */
    data class PDCScanResult(
            val id: String?,
            val customerId: String?,
            val enrollmentId: String?,
            val brokerCount: Int,
            val realtime: String?,
            val status: PDCScanStatus,
            val scanTimeRecord: PDCScanTimeRecord)

    /**
     * Each listener adds only a success callback typed to its own result; everything else comes
     * from PDCManager.PDCListener.
     */
    interface PDCScanListener : PDCManager.PDCListener {
        fun onSuccess(scanResult: PDCScanResult)
    }

    interface PDCGetScanResultListener : PDCManager.PDCListener {
        fun onSuccess(getScanResult: PDCGetScanResult)
    }

    interface PDCGetDataBrokersListener : PDCManager.PDCListener {
        fun onSuccess(dataBrokers: PDCDataBrokers)
    }

    interface PDCGetUserLimitListener : PDCManager.PDCListener {
        fun onSuccess(attributes: PDCAttributesLimit)
    }


    //Helpers for fetching scan result
    companion object {

        /**
         * This configuration defines if the sdk should poll for the scan result after
         * requesting a scan.
         */
        const val AUTO_FETCH_SCAN_RESULT_AFTER_SCAN = "auto_fetch_result"

        /**
         * This configuration specifies the amount of time in minutes before the
         * scan result is fetched automatically.
         * Default value is 3 minutes.
         */
        const val AUTO_FETCH_WAIT_TIME_IN_MINUTES = "auto_fetch_time_in_minutes"

        /**
         * auto fetch wait time in minutes default
         */
        const val AUTO_FETCH_WAIT_TIME_IN_MINUTES_DEFAULT = 3
    }

}
