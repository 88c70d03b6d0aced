package com.zenrivio.creditmonitoring.data.report

/** The pages of a bureau's report pager. */
enum class CreditReportPagerType {
    CREDIT_REPORT_SCORE,
    CREDIT_REPORT_ACCOUNT_SUMMARY,
    CREDIT_REPORT_FINANCIALS,
    CREDIT_REPORT_RESOLVING_CREDIT
}
