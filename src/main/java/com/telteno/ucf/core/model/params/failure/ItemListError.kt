package com.telteno.ucf.core.model.params.failure

/** Why the list of items could not be read. */
sealed class ItemListError {

    sealed class Session : ItemListError() {
        data object NotLoggedIn : Session()
        data object UserNotFound : Session()
    }

    sealed class Network : ItemListError() {
        data object Offline : Network()
    }

    /** Any other failure, with what was thrown. */
    data class Other(val error: Throwable) : ItemListError()
}
