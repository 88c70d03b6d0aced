package com.telteno.ucf.pedestal.usecase

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.executor.TaskExecutor

/**
 * An executor base class for handling business logic.
 *
 * @param P Parameter data type which is needed for handling business logic
 * @param R Result data type which is return data from use case execution
 */
abstract class UseCase<P, R> {

    private val executor: TaskExecutor = TaskExecutor

    fun observe(
        input: P
    ): LiveData<UseCaseResult<R>> {
        val data = MutableLiveData<UseCaseResult<R>>()

        try {
            // A failure to submit the task is caught below and posted as an Error, so the caller
            // always gets LiveData back.
            executor.submit {
                try {
                    val result = execute(input)
                    // postValue is used because this runs on an executor thread; setValue is
                    // main-thread only.
                    data.postValue(UseCaseResult.Success(result))
                } catch (e: Exception) {
                    data.postValue(UseCaseResult.Error(e))
                }
            }
        } catch (e: Exception) {
            data.postValue(UseCaseResult.Error(e))
        }

        return data
    }

    @Throws(PackageManager.NameNotFoundException::class)
    abstract fun execute(input: P): R

    /** Runs the use case on the caller's thread for its effect; the result is not kept. */
    fun trigger(input: P) {
        execute(input)
    }

    /**
     * Runs synchronously on the caller's thread and turns any Exception into an Error result.
     */
    fun run(input: P): UseCaseResult<R> {
        return try {
            UseCaseResult.Success(execute(input))
        } catch (e: Exception) {
            UseCaseResult.Error(e)
        }
    }

    companion object
}
