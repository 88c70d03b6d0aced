package com.telteno.ucf.alerts.model

/** Rules of the physical-security group. */
enum class PhysicalSecurityRule { ObjectDetectionWeapons, Violence }

/** Rules of the fraud, scams and piracy group. */
enum class FraudRule { ScamsGiveaway, ScamsFakeCoupon, ScamsMoneyFlipping }

/** Rules of the malicious links and files group. */
enum class MaliciousLinkRule { SuspiciousLink, MalwareLink, SpamLink, PhishingLink }

/** Rules of the account-behaviour group. */
enum class AccountBehaviourRule { HackedAccountIncomingPost, HackedAccountSelfPost, RiskyImageChange, RiskyNameChange }

/** Rules of the inappropriate-use group. */
enum class InappropriateUseRule {
    NegativeSentiment,
    Intolerance,
    IntoleranceSevere,
    Profanity,
    ProfanitySevere,
    Drugs,
    DrugsSevere,
    SexuallyExplicit,
    SexuallyExplicitSevere,
    SexuallyExplicitEmoji
}
