package com.telteno.ucf.feature.target.model.result

/** Why a query on a target failed. */
sealed class QueryFailure {

    /** The query threw [error]. */
    data class Thrown(val error: Throwable) : QueryFailure()
}
