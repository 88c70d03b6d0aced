/*
 * Holds one Protect Me option row: its id, title, recommended-label text and description, all as
 * mutable strings.
 */
package com.zenrivio.vpn.ui.viewmodel

data class VpnProtectMeSettingModel(var VpnProtectSettingId : String,
                                    var VpnProtectSettingTitle : String,
                                    var VpnProtectSettingRecommendedText : String,
                                    var VpnProtectSettingDesc : String)
