package com.telteno.ucf.domain.app

/** The value that [StoreValueUseCase] stores; null removes the stored value. */
data class StoreValueParams(val value: String?)
