/*
 * Runs the stored action id through the account service of a given API scope.
 */
package com.telteno.ucf.account.repository

import com.remote.client.api.ApiScope

internal class HomeActionBlock(
    private val id: String
) {
    suspend operator fun invoke(scope: ApiScope): Any? {
        return scope.accountService()
            .perform(id)
    }
}
