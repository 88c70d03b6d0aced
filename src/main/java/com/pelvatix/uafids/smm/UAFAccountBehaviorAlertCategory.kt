package com.pelvatix.uafids.smm

/**
 * Represents the type of an alert related to a hacked account.
 *
 *      <code>HackedAccountIncomingPost</code>. A post contained malicious content.
 *
 *      <code>HackedAccountSelfPost</code>. Indicates the user is connected to other alerts and
 *      might be a hacked account.
 *
 *      <code>RiskyImageChange</code>. Profile picture change might impact user's safety online.
 *
 *      <code>RiskyNameChange</code>. Name change might impact user's safety online.
 */
enum class UAFAccountBehaviorAlertCategory {
    /**
     * Each constant's name is its string form for valueOf and name, and its position sets its
     * ordinal, so renaming or reordering changes both.
     */
    HackedAccountIncomingPost,
    HackedAccountSelfPost,
    RiskyImageChange,
    RiskyNameChange
}
