package com.telteno.ucf.pedestal.core.errors.model

/**
 * An error in the form the pedestal reports it: a tag that names the kind of error, with an
 * optional code and message.
 */
interface PedestalError {
    val errorCodeTag: String
    val errorCode: String?
    val message: String?
}

/** A [PedestalError] that holds its values as given. */
data class BasicPedestalError(
    override val errorCodeTag: String,
    override val errorCode: String? = null,
    override val message: String? = null,
) : PedestalError

/** Something that can describe itself as a [PedestalError]. */
interface PedestalErrorSource {
    val pedestalError: PedestalError
}
