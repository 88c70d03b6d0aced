/*
 * Adds nothing to ThreeLayerTemplate; only its class name differs.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.templates

open class ThreeLayerFillMiddleTemplate : ThreeLayerTemplate() {

}
