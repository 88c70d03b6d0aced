/*
 * Exception carrying an AccountStatus, with an optional settable client call.
 */
package com.lanrinor.sdk.error

import com.lanrinor.sdk.client.ClientCall
import com.lanrinor.sdk.model.AccountStatus

class AccountStatusError(val accountStatus: AccountStatus) : Exception() {
    var duringClientCall: ClientCall? = null
}
