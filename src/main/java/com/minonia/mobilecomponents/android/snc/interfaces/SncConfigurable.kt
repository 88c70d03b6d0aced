/*
 * Describes one SNC request on top of ApiConfigurable: opCo, whether signatures are checked, which
 * configuration files it needs and their merge order.
 */
package com.minonia.mobilecomponents.android.snc.interfaces

import com.minonia.android.network.interfaces.ApiConfigurable
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier

public interface SncConfigurable : ApiConfigurable {

    public fun getMergeOrder(): Array<ConfigIdentifier>
    public val opCo: String
    public val isSignatureCheckRequired: Boolean
    public val configurationFiles: Array<String>

}
