package com.zenrivio.creditmonitoring.util

/**
 * The kinds of credit alert, by the type code that an alert of the bureaus' report carries;
 * ALL_CREDIT_ALERTS stands for the list of every kind.
 */
enum class AlertCategory(val type: String) {
    MAJOR_DEROGATORY("MajorDerogatory"),
    NEW_BANK_RUPTCY("NewBankRuptcy"),
    SKIP_CANNOT_LOCATE("SkipCannotLocate"),
    DECEASED("Deceased"),
    NEW_EMPLOYMENT("NewEmployment"),
    NEW_COLLECTION("NewCollection"),
    FRAUD_STATEMENT("FraudStatement"),
    NEW_ADDRESS("NewAddress"),
    LOST_STOLEN_CARD("LostStolenCard"),
    ACCOUNT_INFORMATION("AccountInformation"),
    PUBLIC_BANKRUPT("PublicBankrupt"),
    IMPROVED_TRADE("ImprovedTrade"),
    NEW_INQUIRY("NewInquiry"),
    SETTLEMENT("Settlement"),
    NEW_PUBLIC("NewPublic"),
    NEW_TRADE("NewTrade"),
    COLLECTION_CHANGE("CollectionChange"),
    NAME_CHANGE("NameChange"),
    DAYS_DELINQUENCY("DaysDelinquency"),
    CARD_OVER_CREDIT_LIMIT("CardOverCreditLimit"),
    CHANGE_ADDRESS("ChangeAddress"),
    BANKRUPTCY_CHANGE("BankruptcyChange"),
    DEROGATORY_TRADE("DerogatoryTrade"),
    TRADE_BANKRUPT("TradeBankrupt"),
    ALL_CREDIT_ALERTS("All credit alerts");
}
