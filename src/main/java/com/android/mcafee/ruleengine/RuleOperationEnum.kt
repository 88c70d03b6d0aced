package com.android.mcafee.ruleengine

/**
 * How a rule combines its conditions; the rules file names the operation by these constants.
 */
enum class RuleOperationEnum {
    AND,
    OR,
    NAND,
    NOR
}
