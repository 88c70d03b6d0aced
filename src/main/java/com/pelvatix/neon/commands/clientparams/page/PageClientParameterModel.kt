/*
 * Holds a page name and top-tab flag; the command falls back to a default key when name is null.
 */
package com.pelvatix.neon.commands.clientparams.page

import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel

/**
 * Model class for PageClientParameter data.
 */
class PageClientParameterModel : ClientParameterModel() {
    var name: String? = null
    var topTab: Boolean = false
}
