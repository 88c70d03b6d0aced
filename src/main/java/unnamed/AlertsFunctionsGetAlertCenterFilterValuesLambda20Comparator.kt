/*
 * Sorts FilterType values by typeValue from highest to lowest, because b is compared before a.
 */
package unnamed

import com.pelvatix.uafinfra.tpdApis.model.alertCenter.FilterType

class AlertsFunctionsGetAlertCenterFilterValuesLambda20Comparator : Comparator<FilterType> {
    override fun compare(a: FilterType, b: FilterType): Int = compareValues(b.typeValue, a.typeValue)
}
