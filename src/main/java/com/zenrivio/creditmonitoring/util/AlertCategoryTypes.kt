/*
 * Lists the same 24 alert kinds as AlertCategory, leaving out ALL_CREDIT_ALERTS. Each constant
 * takes its code string from the matching AlertCategory constant.
 */
package com.zenrivio.creditmonitoring.util

/**
 * The alert types that the credit alert list keeps; alerts of any other type are left out.
 */
enum class AlertCategoryTypes(val alertType: String) {
    /**
     * Because the code is borrowed, a changed string in AlertCategory changes here too. A kind
     * added there is not kept here until a constant is added to this enum.
     */
    MAJOR_DEROGATORY(AlertCategory.MAJOR_DEROGATORY.type),
    NEW_BANK_RUPTCY(AlertCategory.NEW_BANK_RUPTCY.type),
    SKIP_CANNOT_LOCATE(AlertCategory.SKIP_CANNOT_LOCATE.type),
    DECEASED(AlertCategory.DECEASED.type),
    NEW_EMPLOYMENT(AlertCategory.NEW_EMPLOYMENT.type),
    NEW_COLLECTION(AlertCategory.NEW_COLLECTION.type),
    FRAUD_STATEMENT(AlertCategory.FRAUD_STATEMENT.type),
    NEW_ADDRESS(AlertCategory.NEW_ADDRESS.type),
    LOST_STOLEN_CARD(AlertCategory.LOST_STOLEN_CARD.type),
    ACCOUNT_INFORMATION(AlertCategory.ACCOUNT_INFORMATION.type),
    PUBLIC_BANKRUPT(AlertCategory.PUBLIC_BANKRUPT.type),
    IMPROVED_TRADE(AlertCategory.IMPROVED_TRADE.type),
    NEW_INQUIRY(AlertCategory.NEW_INQUIRY.type),
    SETTLEMENT(AlertCategory.SETTLEMENT.type),
    NEW_PUBLIC(AlertCategory.NEW_PUBLIC.type),
    NEW_TRADE(AlertCategory.NEW_TRADE.type),
    COLLECTION_CHANGE(AlertCategory.COLLECTION_CHANGE.type),
    NAME_CHANGE(AlertCategory.NAME_CHANGE.type),
    DAYS_DELINQUENCY(AlertCategory.DAYS_DELINQUENCY.type),
    CARD_OVER_CREDIT_LIMIT(AlertCategory.CARD_OVER_CREDIT_LIMIT.type),
    CHANGE_ADDRESS(AlertCategory.CHANGE_ADDRESS.type),
    BANKRUPTCY_CHANGE(AlertCategory.BANKRUPTCY_CHANGE.type),
    DEROGATORY_TRADE(AlertCategory.DEROGATORY_TRADE.type),
    /**
     * ALL_CREDIT_ALERTS has no counterpart, so its label never matches a kept alert type.
     */
    TRADE_BANKRUPT(AlertCategory.TRADE_BANKRUPT.type);
}
