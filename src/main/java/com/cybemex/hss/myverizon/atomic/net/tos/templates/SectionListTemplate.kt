/*
 * Reuses ListTemplate entirely, adding no fields of its own.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.templates

open class SectionListTemplate : ListTemplate() {

}
