/*
 * Records which rule group raised an alert together with the rule itself. Each of the five
 * wrappers holds a constant of its own group's enum, so a category never carries a rule from
 * another group. Reading the rule takes a when over the wrapper and then over that wrapper's enum,
 * and both can be exhaustive.
 */
package com.telteno.ucf.core.socialmedia

/** The rule group that raised an alert, with the rule. */
sealed class AlertCategory {
    data class AccountBehavior(val category: AccountBehaviorCategory) : AlertCategory()
    data class FraudScamsAndPiracy(val category: FraudScamsAndPiracyCategory) : AlertCategory()
    data class InappropriateUse(val category: InappropriateUseCategory) : AlertCategory()
    data class MaliciousLinksAndFiles(val category: MaliciousLinksAndFilesCategory) : AlertCategory()
    data class PhysicalAndTravelSecurity(val category: PhysicalAndTravelSecurityCategory) : AlertCategory()
}

/**
 * Declaration order fixes ordinal() and compareTo, so reordering or inserting constants changes
 * both.
 */
enum class AccountBehaviorCategory {
    HackedAccountIncomingPost,
    HackedAccountSelfPost,
    RiskyImageChange,
    RiskyNameChange
}

enum class FraudScamsAndPiracyCategory {
    ScamsFakeCoupon,
    ScamsGiveaway,
    ScamsMoneyFlipping
}

enum class InappropriateUseCategory {
    Drugs,
    DrugsSevere,
    Intolerance,
    IntoleranceSevere,
    NegativeSentiment,
    Profanity,
    ProfanitySevere,
    SexuallyExplicit,
    SexuallyExplicitEmoji,
    SexuallyExplicitSevere
}

enum class MaliciousLinksAndFilesCategory {
    MalwareLink,
    PhishingLink,
    SpamLink,
    SuspiciousLink
}

enum class PhysicalAndTravelSecurityCategory {
    ObjectDetectionWeapons,
    Violence
}
