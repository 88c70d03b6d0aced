/*
 * Email restoration kind: a nullable label and a required address, plus the inherited enrollment
 * fields.
 */
package com.zenrivio.idrestoration.data.idrestoration

class IDRestorationEmail(
    val label: String?,
    val emailAddress: String
) : IDRestoration()
