package com.telteno.sdk.fssdk.internal.socialmedia

import com.telteno.sdk.fssdk.SocialMediaMonitoringAccount
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountId
import com.telteno.ucf.socialmedia.model.AccountRecord

/**
 * Converts account records into the public account model list.
 */
internal object AccountsMapper : (List<AccountRecord>) -> List<SocialMediaMonitoringAccount> {
    /**
     * Maps each account record onto a public account.
     */
    override fun invoke(input: List<AccountRecord>): List<SocialMediaMonitoringAccount> =
        input.map { account ->
            SocialMediaMonitoringAccount(
                SocialMediaMonitoringAccountId(account.id()),
                account.name(),
                account.status().toAccountStatus(),
                account.type(),
                account.createdAt(),
                account.profileUrl(),
                account.followers(),
                account.posts(),
                account.lastChecked(),
                account.extra(),
            )
        }
}
