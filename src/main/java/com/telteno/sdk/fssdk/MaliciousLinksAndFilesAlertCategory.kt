package com.telteno.sdk.fssdk

/** This class represents the category information of the [MaliciousLinksAndFilesAlert] class. */
public sealed class MaliciousLinksAndFilesAlertCategory {
    /**
     * Each category is a singleton, so equality checks and `when` branches need no fields.
     */
    public data object PhishingLink : MaliciousLinksAndFilesAlertCategory()

    public data object MalwareLink : MaliciousLinksAndFilesAlertCategory()

    public data object SpamLink : MaliciousLinksAndFilesAlertCategory()

    public data object SuspiciousLink : MaliciousLinksAndFilesAlertCategory()
}
