package com.telteno.ucf.autofill.domain.model.errors

/** Why the existence of the vault could not be checked. */
sealed class VaultExistenceError {
    data class Unexpected(val throwable: Throwable) : VaultExistenceError()
}

/** Why the lock state of the vault could not be checked. */
sealed class VaultUnlockStatusError {
    sealed class Expected : VaultUnlockStatusError() {
        object NoVault : Expected()
    }

    data class Unexpected(val throwable: Throwable) : VaultUnlockStatusError()
}

/** Why the state of the vault could not be read. */
sealed class VaultStateError {
    data class Unexpected(val throwable: Throwable) : VaultStateError()
}

/** Why the vault could not be unlocked with the master key. */
sealed class MasterKeyUnlockError {
    sealed class Expected : MasterKeyUnlockError() {
        object NoVault : Expected()
        object InvalidMasterKey : Expected()
        object Unauthorized : Expected()
    }

    data class Unexpected(val throwable: Throwable) : MasterKeyUnlockError()
}

/** Why the vault could not be unlocked with biometrics. */
sealed class BiometricUnlockError {
    sealed class Expected : BiometricUnlockError() {
        object NoVault : Expected()
        object InvalidMasterKey : Expected()
        object Unauthorized : Expected()
        object KeyInvalidated : Expected()
    }

    data class Unexpected(val throwable: Throwable) : BiometricUnlockError()
}

/** Why a list of vault items could not be fetched. */
sealed class ItemListError {
    sealed class Expected : ItemListError() {
        object NoVault : Expected()
        object VaultLocked : Expected()
    }

    data class Unexpected(val throwable: Throwable) : ItemListError()
}

/** Why a web account could not be fetched. */
sealed class WebAccountError {
    sealed class Expected : WebAccountError() {
        object NoVault : Expected()
        object VaultLocked : Expected()
    }

    object NotFound : WebAccountError()

    data class Unexpected(val throwable: Throwable) : WebAccountError()
}
