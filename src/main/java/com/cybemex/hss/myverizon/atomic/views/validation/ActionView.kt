package com.cybemex.hss.myverizon.atomic.views.validation

/**
 * Actional View
 */
interface ActionView : FormView {

}
