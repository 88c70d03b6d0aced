/*
 * Wires named components into separate static registries. Molecules get a view supplier, a model
 * supplier and an adapter delegate; behaviors get a model supplier and an executor supplier; rules
 * get a model supplier and a rule supplier. Molecule registration is guarded by a local name list
 * and the view and model maps, so the first registration of a name wins and later ones are
 * ignored. Behavior and rule registration pass straight to their factories with no such guard.
 * isComponentRegistered reports which of the three molecule parts is missing.
 */
package com.cybemex.hss.myverizon.atomic

import android.view.View

import com.cybemex.hss.myverizon.atomic.assemblers.BehaviorModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.RuleModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.models.rules.RuleModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.AtomicDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.behaviors.BaseBehaviorExecutor
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorExecutorFactory
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.Rule
import com.cybemex.hss.myverizon.atomic.views.validation.RuleFactory

object ComponentManager {

    /**
     * Names of molecules registered through registerComponent; unregisterComponents acts only on
     * names found in this list.
     */
    private var registeredComponents = mutableListOf<String>()

    /**
     * Behaviors Registration
     */
    fun registerBehavior(
        behaviorName: String,
        behaviorModelSupplier: BehaviorModelFactory.BehaviorModelSupplier<out BaseBehaviorModel>,
        behaviorExecutorSupplier: BehaviorExecutorFactory.BehaviorExecutorSupplier<out BaseBehaviorExecutor>
    ) {
        // Unlike registerComponent, nothing checks whether the name is already registered before
        // both suppliers are passed on.
        BehaviorModelFactory.registerbehaviorModelSupplier(behaviorName, behaviorModelSupplier)
        BehaviorExecutorFactory.registerBehaviorExecutorSupplier(behaviorName, behaviorExecutorSupplier = behaviorExecutorSupplier)
    }

    /**
     * Molecule Registration
     */

    fun registerComponent(
        moleculeName: String,
        viewSupplier: ViewHelper.ViewSupplier<out View?>,
        modelSupplier: MoleculeModelFactory.ModelSupplier<out BaseModel?>,
        delegateToRegister: BaseAdapterDelegate<List<DelegateModel>>
    ) {
        // For example, registering "foo" twice: the second call finds "foo" in
        // registeredComponents and returns without touching any registry. The delegate registry is
        // not part of this check, so a name that has only a delegate still registers.
        if (!registeredComponents.contains(moleculeName) && !ViewHelper.viewMap.containsKey(moleculeName) && !MoleculeModelFactory.modelMap.containsKey(moleculeName)) {
            registerViewSupplier(moleculeName = moleculeName, viewSupplier = viewSupplier)
            registerModelSupplier(moleculeName = moleculeName, modelSupplier = modelSupplier)
            registerDelegate(moleculeName, delegateToRegister)
            registeredComponents.add(moleculeName)
        }
    }

    fun unregisterComponents(moleculeName: String) {
        if (registeredComponents.contains(moleculeName)) {
            // Removes the same three parts that registerComponent added, then drops the name from
            // the list.
            ViewHelper.unregisterViewSupplier(moleculeName)
            AtomicDelegateAdapter.unregisterDelegates(moleculeName)
            MoleculeModelFactory.unregisterModelSupplier(moleculeName)
            registeredComponents.remove(moleculeName)
        }
    }

    private fun registerModelSupplier(moleculeName: String, modelSupplier: MoleculeModelFactory.ModelSupplier<out BaseModel?>) {
        MoleculeModelFactory.registerModelSupplier(moleculeName, modelSupplier)
    }

    private fun registerViewSupplier(moleculeName: String, viewSupplier: ViewHelper.ViewSupplier<out View?>) {
        ViewHelper.registerViewSupplier(moleculeName, viewSupplier)

    }

    private fun registerDelegate(moleculeName: String, delegateToRegister: BaseAdapterDelegate<List<DelegateModel>>) {
        AtomicDelegateAdapter.registerDelegate(moleculeName, delegateToRegister)
    }

    /**
     * Function to check if a component is completely registered. If not, the returned message tells which parts haven't been registered.
     */
    fun isComponentRegistered(moleculeName: String?, adapter: AtomicDelegateAdapter): Pair<Boolean, String> {
        // Every check runs, so the message gathers all missing parts; for a name with only a view,
        // the result is false with " [ Molecule's MODEL is not registered ] [ Molecule's DELEGATE
        // is not registered ]". A fully registered name returns true with an empty message.
        var isRegistered = true
        var errorMessage = ""
        if (!ViewHelper.viewMap.containsKey(moleculeName)) {
            errorMessage += " [ Molecule's VIEW is not registered ]"
            isRegistered = false
        }
        if (!MoleculeModelFactory.modelMap.containsKey(moleculeName)) {
            errorMessage += " [ Molecule's MODEL is not registered ]"
            isRegistered = false
        }
        // The delegate is looked up on the passed adapter instance's delegate manager, not on the
        // static registry that registerDelegate writes to, so the result depends on which adapter
        // is given.
        if (!adapter.atomicDelegateManager.delegates.containsKey(moleculeName)) {
            errorMessage += " [ Molecule's DELEGATE is not registered ]"
            isRegistered = false
        }
        return Pair(isRegistered, errorMessage)
    }

    /**
     * Register any custom converters here that implement the interface
     */
    fun <T : ActionConverter> registerCustomActionConverter(actionType: String, customActionConverter: T) {
        // Keyed by actionType in ActionConverter's own registry; ComponentManager keeps no record
        // of it.
        ActionConverter.registerCustomActionConverter(actionType, customActionConverter)
    }

    /**
     * Rules Registration
     */
    fun registerRule(
        ruleName: String,
        ruleModelSupplier: RuleModelFactory.RuleModelSupplier<out RuleModel>,
        ruleSupplier: RuleFactory.RuleSupplier<Rule<out FormField>>
    ) {
        // Both factories are written without a prior existence check, unlike molecule
        // registration.
        RuleModelFactory.registerRuleSupplier(ruleName, ruleModelSupplier)
        RuleFactory.registerRuleSupplier(ruleName, ruleSupplier)
    }

    /**
     * Unregisters the rule with the given name.
     */
    fun unregisterRule(ruleName: String) {
        // No list of rule names is kept, so both factories are called for any name, including ones
        // never registered here.
        RuleModelFactory.unregisterRuleSupplier(ruleName)
        RuleFactory.unregisterRuleSupplier(ruleName)
    }

    /**
     * Behaviors are not tracked either, so both factories are called for any name given.
     */
    fun unregisterBehavior(behaviorName: String) {
        BehaviorModelFactory.unregisterBehaviorModelSupplier(behaviorName)
        BehaviorExecutorFactory.unRegisterBehaviorExecutorSupplier(behaviorName)
    }
}
