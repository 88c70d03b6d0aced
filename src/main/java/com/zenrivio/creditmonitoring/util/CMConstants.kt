/*
 * Holds shared constants for the credit monitoring code: data and screen keys, bureau names, date
 * patterns, input-validation regexes, alert bundle keys and alert-name labels. It contains no
 * logic, and callers read these values directly.
 */
package com.zenrivio.creditmonitoring.util

object CMConstants {
    const val PHONE = "phone"
    const val FAILURE = "FAILURE"
    const val SUCCESS = "SUCCESS"
    const val STATUS = "status"
    const val DATA = "data"
    const val REPORT_PERSONAL_INFO = "personal info"
    const val REPORT_PUBLIC_RECORDS = "public records"
    const val CM_REPORT_SUMMARY_SCREEN = "cm_report_summary_screen"
    const val CM_REPORT_SUMMARY_PERSONAL_INFO = "cm_report_summary_personal_info"
    const val CM_REPORT_BUREAU = "cm_report_bureau"
    const val CM_REPORT_BUREAU_NAME = "cm_report_bureau_name"
    const val CM_REPORT_PERSONAL_INFO = "personal_info"
    const val CM_REPORT_SUBSCRIBERS_INFO = "subscribers_info"
    const val CM_REPORT_ACCOUNTS = "accounts"
    const val CM_REPORT_ACCOUNTS_INFO = "accounts_info"
    const val CM_REPORT_INQUIRIES = "inquiries"
    const val CM_REPORT_INQUIRIES_INFO = "inquiries_info"
    const val CM_REPORT_PUBLIC_RECORDS_INFO = "public_records_info"
    const val CM_REPORT_PUBLIC_RECORDS = "public_records"
    const val CM_ACCOUNT_DETAIL = "cm_account_detail"
    const val CM_ACCOUNTS_ACCOUNTS_SYMBOL = "accounts_symbol"

    //bureaus name
    const val TRANSUNION = "transunion"
    const val EQUIFAX = "equifax"
    const val EXPERIAN = "experian"
    const val CM_HARD_INQUIRIES_DETAIL_INFO = "cm_hard_inquiries_detail_info"
    const val CM_PUBLIC_RECORDS_DETAIL = "cm_public_records_detail"
    const val DATE_TIME_FORMAT_UTC = "YYYY-MM-dd'T'hh:mm:ss.sss"
    const val MONTH_DATE_YEAR_FORMAT_UTC = "MM/dd/yyyy"
    const val MONTH_YEAR_ONLY = "MMMM yyyy"
    const val MONTH_YEAR_DATE_FORMAT_UTC = "MMMM dd, yyyy"
    const val DATE_MONTH_YEAR_FORMAT_UTC = "dd/MM/yyyy"
    const val GLOBAL_TIME_ZONE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    /**
     * The Z is quoted, so a SimpleDateFormat-style formatter matches it as literal text and not as
     * a zone offset. The time zone must therefore be set on the formatter separately.
     */
    const val ZULU_TIME_ZONE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val DATE_TIME_FORMAT = "MM/dd/yyyy HH:mm:ss"
    /**
     * Counts 18 years of 365 days plus 3 more days: 6570 + 3 = 6573.
     */
    const val MIN_DOB_IN_DAYS = (365 * 18) + 3
    /**
     * Allows one or more letters, apostrophes, spaces or hyphens, and no digits.
     */
    const val USERNAME_REGEX = "[A-Za-z' -]+"
    /**
     * After Kotlin unescaping, the character class allows letters, digits, @, apostrophe, space,
     * period, comma, #, hyphen, backslash, colon and semicolon. The four backslashes are needed so
     * the regex receives an escaped, literal backslash.
     */
    const val ADDRESS_REGEX = "[a-zA-Z0-9\\@' \\.,#\\-\\\\:;]+"
    /**
     * Accepts digits only, one or more, with no length limit.
     */
    const val US_ZIP_REGEX = "[0-9]+"
    const val OTP_QUESTIONNAIRE = "otp_questionnaire"
    // One b Alert Constants
    const val FETCH_FRESH_REPORT_DATA = "fetch_fresh_report_data"
    const val ALERTS = "alerts"
    const val ALERT_DATE = "alert_date"
    const val ALERT_BUREAU = "alert_bureau"
    const val ALERT_ID = "alert_id"
    const val ALERT_DISPLAY_URL = "alert_display_url"
    const val ALERT_TYPE = "alert_type"


    //New Alerts Name
    const val MAJOR_DEROGATORY = "major_derogatory"
    const val BANKRUPTCY = "bankruptcy"
    const val SKIP_CANNOT_LOCATE = "cannot_locate"
    const val DECEASED = "deceased"
    const val NEW_EMPLOYMENT = "new_employment"
    const val NEW_COLLECTION = "collection"
    const val FRAUD_STATEMENTS = "fraud_statements"
    const val NEW_ADDRESS = "new_address"
    const val LOST_STOLEN_CARD = "lost_stolen_card"
    const val ACCOUNT_INFORMATION = "account_information"
    const val PUBLIC_BANKRUPT = "public_bankrupt"
    const val IMPROVED_ACCOUNT = "improved_account"
    const val NEW_INQUIRY = "new_inquiry"
    const val SETTLEMENT = "settlement"
    const val PUBLIC_RECORDS = "public_records"
    const val COLLECTION_CHANGE = "collection_change"
    const val NAME_CHANGE = "name_change"
    const val DELINQUENT_ACCOUNT = "delinquent_account"
    const val CARD_OVER_CREDIT_LIMIT = "card_over_limit"
    const val CHANGE_ADDRESS = "change_address"
    const val BANKRUPTCY_CHANGE = "bankruptcy_change"
    const val DEROGATORY_TRADE = "derogatory_trade"
    const val NEW_ACCOUNT = "new_account"
}
