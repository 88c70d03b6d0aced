/*
 * Orders feature ids by their position in NeonUser.featuresList.
 */
package com.pelvatix.neon.data

import com.pelvatix.neon.commands.clientparams.neon.FeatureId

/*
**sort Features based on ordered list
 */
internal class FeatureIdOrder : Comparator<FeatureId> {
    override fun compare(o1: FeatureId?, o2: FeatureId?): Int {
        // An id absent from the list gets index -1, so it sorts before every listed id.
        val indexNumber1 = NeonUser.featuresList.indexOf(o1)
        val indexNumber2 = NeonUser.featuresList.indexOf(o2)
        return compareValues(indexNumber1, indexNumber2)
    }

}
