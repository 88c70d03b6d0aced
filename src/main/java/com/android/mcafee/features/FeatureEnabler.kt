/*
 * Values that a feature-enabled check returns next to its Boolean, with NONE as the fourth option.
 */
package com.android.mcafee.features

enum class FeatureEnabler {
    AUTHENTICATION,
    SUBSCRIPTION,
    AUTO_RENEW,
    NONE
}
