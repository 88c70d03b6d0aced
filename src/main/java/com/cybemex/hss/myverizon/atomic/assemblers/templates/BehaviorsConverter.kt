/*
 * Turns a JSON array of behavior entries into behavior models by passing each entry's
 * "behaviorName" and whole object to BehaviorModelFactory; entries without that key, or for which
 * the factory returns null, are dropped, and a null array yields an empty list.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.templates

import com.google.gson.JsonArray
import com.cybemex.hss.myverizon.atomic.assemblers.BehaviorModelFactory
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel

open class BehaviorsConverter {

    fun convert(behaviors: JsonArray?): List<BaseBehaviorModel> {
        return if (behaviors != null) {
            val behaviorModels = mutableListOf<BaseBehaviorModel>()
            for (behavior in behaviors) {
                // Gson's asJsonObject throws if an element is not a JSON object, so one bad
                // element fails the whole conversion.
                val behaviorEntity = behavior.asJsonObject
                if (behaviorEntity.has("behaviorName")) {
                    val behaviorName = behaviorEntity.get("behaviorName").asString
                    val behaviorModel = BehaviorModelFactory.getBehaviorModel(behaviorName, behaviorEntity)
                    if (behaviorModel != null) {
                        behaviorModels.add(behaviorModel)
                    }
                }
            }
            behaviorModels
        } else {
            mutableListOf()
        }
    }
}
