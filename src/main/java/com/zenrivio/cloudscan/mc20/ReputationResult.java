package com.zenrivio.cloudscan.mc20;

/**
 * The answer of a reputation query: the app's reputation, null when the cloud knows none.
 */
public class ReputationResult {
    public final AppReputation reputation;

    public ReputationResult(AppReputation reputation) {
        this.reputation = reputation;
    }
}
