/*
 * Kinds of omit rule; Unknown stands for any unrecognized rule type string.
 */
package com.telteno.ucf.interfaces.omit

sealed class OmitType {
    data object DomainSuffix : OmitType()
    data object DomainFull : OmitType()
    data object IpAddress : OmitType()
    data object IpRange : OmitType()
    data object Unknown : OmitType()
}
