package com.zenrivio.wfp.result

/**
 * Abstraction of wifi risk
 */
interface WifiRisk {

    /**
     * Type of risk
     *
     * @see RiskType
     */
    val riskType: RiskType

    /**
     * Level of risk
     *
     * @see RiskLevel
     */
    val riskLevel: RiskLevel

    /**
     * Timestamp of risk found time
     *
     */
    val riskFoundTime: Long

    /**
     * Supported risk type to indicate specific security risk
     *
     * @see WifiRisk
     */
    enum class RiskType {
        /**
         * Others is the catch-all for risks that match none of the named types.
         */
        ARPSpoofing,
        OpenWifi,
        SSLStrip,
        SSLSplit,
        WepWifi,
        Others
    }

    /**
     * Supported risk level to indicate a threat of [RiskType]
     *
     * [Low | Medium | High | Unspecified]
     * @see WifiRisk
     */
    enum class RiskLevel(private val value: Int) {
        /**
         * The numbers rise with severity, except Unspecified, which has the highest value, 3.
         * Callers that compare toInteger() against a threshold need to exclude Unspecified first.
         */
        Low(0),
        Medium(1),
        High(2),
        Unspecified(3);

        fun toInteger(): Int {
            return value
        }
    }
}
