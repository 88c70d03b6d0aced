/*
 * Exposes the repository's state LiveData as a use case; execute ignores its Unit parameter and
 * returns that stream unchanged.
 */
package com.telteno.ucf.antivirus.domain

import androidx.lifecycle.LiveData
import com.telteno.ucf.antivirus.data.AntivirusRepository
import com.telteno.ucf.pedestal.interfaces.result.Resource

public class GetStateUseCase(
    @JvmField var repository: AntivirusRepository
) : com.telteno.ucf.pedestal.usecase.UseCase<Unit, LiveData<Resource<Unit>>>() {

    override fun execute(parameter: Unit): LiveData<Resource<Unit>> {
        return repository.state()
    }

    companion object
}
