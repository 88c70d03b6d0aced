/*
 * Gson-mapped container holding a notification molecule and a flag for scrolling to the top, on
 * top of ContainerMolecule's fields.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.converters.molecules.FTNotificationDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ContainerMolecule

class FTTopNotificationContainer : ContainerMolecule() {

    @SerializedName("scrollToTop")
    var scrollToTop: Boolean = false
        /**
         * The private setter leaves this read-only to callers; Gson still writes it through
         * reflection on the field.
         */
        private set

    @SerializedName("molecule")
    @JsonAdapter(FTNotificationDeserializer::class)
    var topNotification: BaseTransferObject? = null
        private set
}
