/*
 * Wraps a cause with a molecule name; pageType and template start empty.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.exception

class RequiredFieldMissingException(var moleculeName: String, var throwable: Throwable) : RuntimeException(throwable) {
    var pageType = ""
    var template = ""
}
