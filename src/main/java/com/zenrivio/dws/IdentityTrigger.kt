package com.zenrivio.dws

/** Where an identity (dark-web) flow was started from; [value] travels in the screen arguments. */
enum class IdentityTrigger(val value: String) {
    DASHBOARD_CARD("dashboard_card"),
    IDENTITY_HOME("identity_home"),
    IDENTITY_SETTING("identity_setting"),
    IDENTITY_ADD_ASSET_LANDING("identity_add_asset_landing"),
    SERVICES("services")
}
