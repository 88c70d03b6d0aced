/*
 * Adds no fields; ThreeLayerFillMiddleTemplate builds on this type.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.templates

open class ThreeLayerTemplate : ThreeLayerStyleTemplate() {

}
