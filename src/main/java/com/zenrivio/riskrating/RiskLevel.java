package com.zenrivio.riskrating;

/**
 * The risk level a banner or status shows, from safe to at risk. The ordinal is used as the
 * level of the banner's background and indicator drawables.
 */
public enum RiskLevel {
    Safe,
    Info,
    Reminding,
    Upsell,
    Risk
}
