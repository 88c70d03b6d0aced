/*
 * Model form of an API-request client parameter; unlike the transfer object, the two cache flags
 * are non-null and default to false.
 */
package com.pelvatix.fintech.atomic.clientparams.apirequest

import com.pelvatix.fintech.atomic.models.actions.FTOpenPageActionModel
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel

class APIRequestClientParameterModel: ClientParameterModel() {
    var action: FTOpenPageActionModel? = null
    var name: String? = null
    var useCache: Boolean = false
    var usePersistentCache: Boolean = false
}
