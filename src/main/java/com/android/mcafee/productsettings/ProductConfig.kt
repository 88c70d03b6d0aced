package com.android.mcafee.productsettings

/**
 * configName is the key looked up in product settings and may differ from the constant name, as in
 * VPN_CARRIER_ID with "sc_carrier_id". configType names the getter to use, and configDefValue is a
 * string in that type's format.
 */
enum class ProductConfig (val  configName: String, val configType: String, val configDefValue:String)
{
    /**
     * An empty default means the setting is unset. Callers must handle an empty string.
     */
    INAPP_PURCHASE_CATALOG("INAPP_PURCHASE_CATALOG","STRING",""),
    SHOW_WHATS_NEW("SHOW_WHATS_NEW","BOOLEAN","false"),
    ALLOW_FAKE_REAL_FLOW("ALLOW_FAKE_REAL_FLOW","BOOLEAN","false"),
    SHOW_EMAIL_SUBSCRIPTION_INFO("SHOW_EMAIL_SUBSCRIPTION_INFO","BOOLEAN","true"),
    VPN_APP_LEVEL_PROTECTION("VPN_APP_LEVEL_PROTECTION","STRING",""),
    VPN_CARRIER_ID("sc_carrier_id","STRING",""),
    VPN_PRODUCT_ID("sc_product_id","STRING",""),
    DYNAMIC_BRANDING_URL("dynamic_branding_url","STRING",""),
    APP_NAME("app_name","STRING","Acme Shield"),
    SHOW_MYACCOUNT_LINK("SHOW_MYACCOUNT_LINK","STRING",""),
    SUPPORT_URL("support_url","STRING",""),

    CURRENT_SUBS_PLAN("CURRENT_PLAN","STRING",""),

    /*Whitelisted URLs for activation web errors*/
    WHITELISTED_URLS_ACTIVATION_WEB_ERROR("WHITELISTED_URLS_ACTIVATION_WEB_ERROR", "STRING", "[]"),

    /*Link to get more licenses landing page*/
    GET_MORE_LICENSES_URL("get_more_licenses_url", "STRING", ""),

    /*Link to manage licenses landing page*/
    MANAGE_LICENSES_URL("manage_licenses_url", "STRING", ""),

    /*Link to protection score page*/
    PROTECTION_SCORE_URL("protection-score", "STRING", ""),

    /*Link to Identity protection plus Summary Benefit*/
    IDPS_PLUS_SUMMARY_BENEFIT_URL("idps_summary_benefit_url", "STRING", "https://idprotection.acme.example/media/Summary_of_Benefits.pdf"),

    /*Amount of Identity Theft Coverage*/
    IDPS_THEFT_COVERAGE_AMT("idps_theft_coverage_amt", "STRING", "$1M"),

    /*Support number for Identity Protection Plus*/
    IDPS_SUPPORT_NUMBER("idps_support_number", "STRING", "1–555–010–0199"),

    /*Account freeze handling flag*/
    ACCOUNT_FREEZE("ACCOUNT_FREEZE", "STRING","disabled"),

    /*Enable activity send feedback*/
    ENABLE_SEND_FEEDBACK("ENABLE_SEND_FEEDBACK","BOOLEAN","false"),

    ALLOW_AUTH0_FLOW("ALLOW_AUTH0_FLOW","BOOLEAN","false"),

    ADD_CUSTOM_CLAIMS("ADD_CUSTOM_CLAIMS","BOOLEAN","true"),

    /**
     * The default is a JSON object. Each promo code maps plans to their product id lists, and a
     * list may be empty.
     */
    PROMO_CODE_MAPPING("PROMO_CODE_MAPPING","STRING",
            "{\"plans_promo\":[{\"code\":\"ACME50\",\"plans\":[{\"plan\":\"Advanced\",\"product_ids\":[\"0_5_700_1\",\"0_5_700__1\"]},{\"plan\":\"Basic\",\"product_ids\":[]}]}]}"),

    /**
     * The default is in milliseconds: 86400000 ms is 24 hours. The type is LONG, so it is read
     * with getLongProductSetting.
     */
    PROMO_CODE_TTL("PROMO_CODE_TTL","LONG","86400000"),

    /*Support Url for Identity Restoration, keeping default URL */
    IDENTITY_RESTORATION("identity_restoration_support_url",
            "STRING", "https://support.acme.example/?page=shell&shell=article-view&articleId=TS103310&utm_source=credmonit&utm_medium=restoration&utm_campaign=inproduct"),

/*Support Url for Identity Insurances, keeping default URL */
    IDENTITY_INSURANCES("identity_insurances_support_url","STRING",
            "https://support.acme.example/?page=shell&shell=article-view&articleId=TS103311&utm_source=credmonit&utm_medium=insurance&utm_campaign=inproduct"),

/*Link to call for restoration help*/
    IDENTITY_INSURANCES_RESTORATION_CALL_HELP_URL("restoration_restoration_help_call", "STRING",
        "https://support.acme.example/restorationhelp"),

    CONNECT_VPN_OVER_CELLULAR_NETWORK("CONNECT_VPN_OVER_CELLULAR_NETWORK","BOOLEAN","true"),
    SHOW_DWM_BASIC_FLOW("SHOW_DWM_BASIC_FLOW","BOOLEAN","true")
}
