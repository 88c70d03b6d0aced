/*
 * Gathers each asset category into its own list, so a category may be empty or hold several
 * entries; email, username, bank account, license and health-insurance entries share CommonObject.
 */
package com.zenrivio.sdk.dwm.asset.model.response

data class Assets(
    val name: List<Name>,
    val address : List<Address>,
    val email: List<CommonObject>,
    val dob: List<Dob>,
    val nationalID: List<NationalID>,
    val phone: List<Phone>,
    val creditCard: List<CreditCard>,
    val username: List<CommonObject>,
    val bankAccount: List<CommonObject>,
    val driversLicense: List<CommonObject>,
    val healthInsID: List<CommonObject>
)
