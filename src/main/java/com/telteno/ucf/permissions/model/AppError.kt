package com.telteno.ucf.permissions.model

/** Why the details of an app could not be read. */
sealed class AppError {

    /** No app with the asked package name is installed; [message] names it. */
    data class PackageNotFound(val message: String) : AppError()
}
