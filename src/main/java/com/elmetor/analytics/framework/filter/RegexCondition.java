/*
 * Treats a condition as true when one attribute's value fully matches a case-insensitive regular
 * expression built from the configured condition value.
 */
package com.elmetor.analytics.framework.filter;

import android.text.TextUtils;

import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.elmetor.analytics.framework.exception.InitializationException;

import java.util.Map;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

/**
 * This class defines condition based on regex
 */
public class RegexCondition extends Condition {

    private static final String TAG = RegexCondition.class.getSimpleName();

    public Pattern mPattern = null;

    /**
     * Lombok's SneakyThrows lets the checked InitializationException leave the constructor without
     * a throws clause; an invalid pattern is wrapped with its cause, and an empty value leaves
     * mPattern null.
     */
    @SneakyThrows
    public RegexCondition(IConfiguration condition) {
        super(condition);
        try {
            if (!TextUtils.isEmpty(value)) {
                mPattern = Pattern.compile(value, Pattern.CASE_INSENSITIVE);
            }
        } catch (Exception e) {
            throw new InitializationException("Invalid regex pattern " + value + ". Please enter valid regex.", e);
        }
    }

    @Override
    protected boolean evaluateCondition(Map<String, String> condition) {
        boolean result = false;
        if (condition.get(attribute) != null && mPattern != null) {
            // matches needs the whole value to fit, so pattern "abc" matches "ABC" but not "xabc";
            // a missing attribute or a null pattern gives false.
            result = mPattern.matcher(condition.get(attribute)).matches();
        }
        return result;
    }
}
