package com.telteno.ucf.domain.e

import com.telteno.ucf.domain.repository.AdminRepository
import com.telteno.ucf.pedestal.usecase.UseCase

/**
 * Every call to execute ends in an exception, after result() has been called.
 */
class DisableUseCase: UseCase() {
    companion object {}

    private lateinit var adminRepository: AdminRepository
    override fun execute(params: Unit) {
        result()
        // adminRepository is never assigned, so this path always fails
        throw NullPointerException()
    }
}
