package com.zenrivio.sdk.wp.core.rule;

import android.content.Context;

public class RulesBuilder {
    public static final int DEFAULT_POLICY = 0;
    private static final RulesBuilder ourInstance = new RulesBuilder();

    private RulesBuilder() {
    }

    public static RulesBuilder getInstance() {
        return ourInstance;
    }

    /**
     * policy is ignored; the chain is always a pre-check followed by the risk-type rule.
     */
    public BaseRuleProcessor getRuleProcessor(Context context, int policy) {
        BaseRuleProcessor rule = new PreCheckRuleProcessor(context);
        // Create more rules if you want to chain or start with new rule.
        BaseRuleProcessor nextRule = new RiskTypeRuleProcessor(context);
        rule.setNextTask(nextRule);

        return rule;
    }
}
