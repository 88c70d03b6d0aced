/*
 * Creates one RegexCondition per configuration node and tests them in order, returning at the
 * first match, so the collection acts as a logical OR. An empty configuration list never matches
 * any event.
 */
package com.elmetor.analytics.framework.filter;

import com.elmetor.analytics.framework.configuration.IConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Regular-expression conditions; an event meets the collection when it meets any of them.
 */
public class RegexConditionCollection implements IConditionCollection {

    private final List<Condition> conditions = new ArrayList<>();

    public RegexConditionCollection(List<IConfiguration> configurations) {
        for (IConfiguration configuration : configurations) {
            conditions.add(new RegexCondition(configuration));
        }
    }

    @Override
    public boolean evaluate(Map<String, String> attributes) {
        for (Condition condition : conditions) {
            // Condition.evaluate returns false for a null map, so null attributes fail every
            // condition and the method returns false.
            if (condition.evaluate(attributes)) {
                return true;
            }
        }
        return false;
    }
}
