package com.telteno.ucf.pedestal.interfaces.identitymonitoring

/**
 * Result of archiving breaches: the transaction id ([Success]), an error the service reported
 * ([Error]), a request still running that may carry an earlier error ([Loading]), or a failure
 * outside the service with its reason ([Failure]).
 */
sealed class ArchiveResult {
    data class Success(val value: String) : ArchiveResult()
    data class Error(val error: Any) : ArchiveResult()
    data class Loading(val error: Any?) : ArchiveResult()
    data class Failure(val reason: String) : ArchiveResult()
}
