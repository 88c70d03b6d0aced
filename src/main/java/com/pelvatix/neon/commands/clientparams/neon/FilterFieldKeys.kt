/*
 * The constant names are the key strings themselves, so name and valueOf convert between constant
 * and key.
 */
package com.pelvatix.neon.commands.clientparams.neon

enum class FilterFieldKeys {
    service_all,
    dgsecure_basic,
    call_filter,
    dgsecure_premium,
    idsecure,

    snp,
    vmp,
    call_filter_plus,
    activated,
    unactivated
}
