/*
 * Holds ready-made composable lambdas for the accordion components as fields of a single shared
 * object, so callers read a field instead of building a new lambda on each recomposition. Each
 * field wraps one block through the Compose runtime's composableLambdaInstance, with its own
 * integer key and the tracked flag set to false. The first read of any field loads the object,
 * which creates every instance at once in declaration order. After that they are never replaced.
 * Fields come in two shapes: plain content slots and slots that run with a ColumnScope receiver.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared, untracked composable lambda instances used by the accordion components.
 * Each instance is registered under a fixed composable lambda key.
 */
object ComposableSingletonsVDSAccordion {

    /**
     * composableLambdaInstance takes a group key, a tracked flag and the block, and returns a
     * general ComposableLambda that the cast narrows to the slot type callers expect. With tracked
     * set to false, the instance does not record the scopes that invoke it, so swapping its block
     * later would not recompose them. Here each block is fixed once, when the object is first
     * loaded.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(1535152927, false, ComposableSingletonsVDSAccordion1) as @Composable () -> Unit

    /**
     * The runtime uses the key to open the group that this lambda composes into. Any Int is valid,
     * negative ones included, and the value has no link to the field's position. Changing an
     * existing key changes how the runtime matches that group against earlier compositions, so
     * leave keys as they are unless the content itself changes.
     */
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(-737954872, false, ComposableSingletonsVDSAccordion12) as @Composable () -> Unit

    /**
     * The ColumnScope receiver means this block can only be invoked where a ColumnScope is in
     * hand, such as inside a Column's content. Column-only modifiers like weight therefore stay
     * available to the block. Passing it to a slot typed as a plain composable lambda does not
     * compile, because the field's declared type is checked at the call site.
     */
    internal val lambda_3: @Composable ColumnScope.() -> Unit = composableLambdaInstance(-1370744688, false, ComposableSingletonsVDSAccordion23) as @Composable ColumnScope.() -> Unit

    internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(-801877091, false, ComposableSingletonsVDSAccordion34) as @Composable () -> Unit

    internal val lambda_5: @Composable () -> Unit = composableLambdaInstance(-1145681091, false, ComposableSingletonsVDSAccordion45) as @Composable () -> Unit

    internal val lambda_6: @Composable () -> Unit = composableLambdaInstance(-110628492, false, ComposableSingletonsVDSAccordion56) as @Composable () -> Unit

    internal val lambda_7: @Composable ColumnScope.() -> Unit = composableLambdaInstance(-1516514388, false, ComposableSingletonsVDSAccordion58) as @Composable ColumnScope.() -> Unit

    internal val lambda_8: @Composable () -> Unit = composableLambdaInstance(2104066815, false, ComposableSingletonsVDSAccordion59) as @Composable () -> Unit

    internal val lambda_9: @Composable () -> Unit = composableLambdaInstance(-982643730, false, ComposableSingletonsVDSAccordion60) as @Composable () -> Unit

    /**
     * The number in a field's name does not follow the number in its block's name. For example,
     * lambda_10 wraps ComposableSingletonsVDSAccordion2. Locate the block behind a field by
     * reading its initializer, not by matching suffixes.
     */
    internal val lambda_10: @Composable () -> Unit = composableLambdaInstance(699115095, false, ComposableSingletonsVDSAccordion2) as @Composable () -> Unit

    internal val lambda_11: @Composable ColumnScope.() -> Unit = composableLambdaInstance(-1821509345, false, ComposableSingletonsVDSAccordion3) as @Composable ColumnScope.() -> Unit

    internal val lambda_12: @Composable () -> Unit = composableLambdaInstance(-600595220, false, ComposableSingletonsVDSAccordion4) as @Composable () -> Unit

    internal val lambda_13: @Composable () -> Unit = composableLambdaInstance(-1226900338, false, ComposableSingletonsVDSAccordion5) as @Composable () -> Unit

    internal val lambda_14: @Composable () -> Unit = composableLambdaInstance(1321201925, false, ComposableSingletonsVDSAccordion6) as @Composable () -> Unit

    /**
     * Every accordion that reads this field receives the same instance, so the block must not hold
     * state for any single use. Anything that varies between uses has to come from composition
     * locals or remembered state inside the block.
     */
    internal val lambda_15: @Composable ColumnScope.() -> Unit = composableLambdaInstance(-1115413187, false, ComposableSingletonsVDSAccordion7) as @Composable ColumnScope.() -> Unit

    internal val lambda_16: @Composable () -> Unit = composableLambdaInstance(-660386864, false, ComposableSingletonsVDSAccordion8) as @Composable () -> Unit

    internal val lambda_17: @Composable () -> Unit = composableLambdaInstance(-1033058675, false, ComposableSingletonsVDSAccordion9) as @Composable () -> Unit

    internal val lambda_18: @Composable () -> Unit = composableLambdaInstance(1515043588, false, ComposableSingletonsVDSAccordion10) as @Composable () -> Unit

    internal val lambda_19: @Composable () -> Unit = composableLambdaInstance(-290459707, false, ComposableSingletonsVDSAccordion11) as @Composable () -> Unit

    internal val lambda_20: @Composable ColumnScope.() -> Unit = composableLambdaInstance(-921571524, false, ComposableSingletonsVDSAccordion13) as @Composable ColumnScope.() -> Unit

    internal val lambda_21: @Composable () -> Unit = composableLambdaInstance(-466545201, false, ComposableSingletonsVDSAccordion14) as @Composable () -> Unit

    internal val lambda_22: @Composable () -> Unit = composableLambdaInstance(434041359, false, ComposableSingletonsVDSAccordion15) as @Composable () -> Unit

    internal val lambda_23: @Composable () -> Unit = composableLambdaInstance(-1839066440, false, ComposableSingletonsVDSAccordion16) as @Composable () -> Unit

    internal val lambda_24: @Composable () -> Unit = composableLambdaInstance(-1066024489, false, ComposableSingletonsVDSAccordion17) as @Composable () -> Unit

    internal val lambda_25: @Composable ColumnScope.() -> Unit = composableLambdaInstance(1823111040, false, ComposableSingletonsVDSAccordion18) as @Composable ColumnScope.() -> Unit

    internal val lambda_26: @Composable () -> Unit = composableLambdaInstance(-1902988659, false, ComposableSingletonsVDSAccordion19) as @Composable () -> Unit

    internal val lambda_27: @Composable () -> Unit = composableLambdaInstance(-789734412, false, ComposableSingletonsVDSAccordion20) as @Composable () -> Unit

    internal val lambda_28: @Composable ColumnScope.() -> Unit = composableLambdaInstance(1857201571, false, ComposableSingletonsVDSAccordion21) as @Composable ColumnScope.() -> Unit

    internal val lambda_29: @Composable () -> Unit = composableLambdaInstance(1184336182, false, ComposableSingletonsVDSAccordion22) as @Composable () -> Unit

    /**
     * Not every block name appears in strict order. For example,
     * ComposableSingletonsVDSAccordion23 belongs to lambda_3, not to a field near here. Before
     * renaming or deleting a block, search all initializers for it.
     */
    internal val lambda_30: @Composable () -> Unit = composableLambdaInstance(-389393464, false, ComposableSingletonsVDSAccordion24) as @Composable () -> Unit

    internal val lambda_31: @Composable ColumnScope.() -> Unit = composableLambdaInstance(1081464889, false, ComposableSingletonsVDSAccordion25) as @Composable ColumnScope.() -> Unit

    internal val lambda_32: @Composable () -> Unit = composableLambdaInstance(1198306886, false, ComposableSingletonsVDSAccordion26) as @Composable () -> Unit

    internal val lambda_33: @Composable () -> Unit = composableLambdaInstance(-942331080, false, ComposableSingletonsVDSAccordion27) as @Composable () -> Unit

    internal val lambda_34: @Composable () -> Unit = composableLambdaInstance(-347415057, false, ComposableSingletonsVDSAccordion28) as @Composable () -> Unit

    internal val lambda_35: @Composable () -> Unit = composableLambdaInstance(-269293968, false, ComposableSingletonsVDSAccordion29) as @Composable () -> Unit

    internal val lambda_36: @Composable ColumnScope.() -> Unit = composableLambdaInstance(-1177361369, false, ComposableSingletonsVDSAccordion30) as @Composable ColumnScope.() -> Unit

    internal val lambda_37: @Composable () -> Unit = composableLambdaInstance(-1983729158, false, ComposableSingletonsVDSAccordion31) as @Composable () -> Unit

    internal val lambda_38: @Composable () -> Unit = composableLambdaInstance(852610052, false, ComposableSingletonsVDSAccordion32) as @Composable () -> Unit

    internal val lambda_39: @Composable () -> Unit = composableLambdaInstance(-1760598419, false, ComposableSingletonsVDSAccordion33) as @Composable () -> Unit

    internal val lambda_40: @Composable ColumnScope.() -> Unit = composableLambdaInstance(13744437, false, ComposableSingletonsVDSAccordion35) as @Composable ColumnScope.() -> Unit

    internal val lambda_41: @Composable () -> Unit = composableLambdaInstance(1234658562, false, ComposableSingletonsVDSAccordion36) as @Composable () -> Unit

    internal val lambda_42: @Composable () -> Unit = composableLambdaInstance(-682951213, false, ComposableSingletonsVDSAccordion37) as @Composable () -> Unit

    internal val lambda_43: @Composable () -> Unit = composableLambdaInstance(246054154, false, ComposableSingletonsVDSAccordion38) as @Composable () -> Unit

    internal val lambda_44: @Composable ColumnScope.() -> Unit = composableLambdaInstance(-1328240830, false, ComposableSingletonsVDSAccordion39) as @Composable ColumnScope.() -> Unit

    internal val lambda_45: @Composable () -> Unit = composableLambdaInstance(1169380245, false, ComposableSingletonsVDSAccordion40) as @Composable () -> Unit

    /**
     * Plain and ColumnScope fields are mixed throughout the list. When replacing one field with
     * another, check that both the key and the cast match the slot the caller fills.
     */
    internal val lambda_46: @Composable ColumnScope.() -> Unit = composableLambdaInstance(-35891182, false, ComposableSingletonsVDSAccordion41) as @Composable ColumnScope.() -> Unit

    internal val lambda_47: @Composable () -> Unit = composableLambdaInstance(-1184674961, false, ComposableSingletonsVDSAccordion42) as @Composable () -> Unit

    internal val lambda_48: @Composable ColumnScope.() -> Unit = composableLambdaInstance(584483998, false, ComposableSingletonsVDSAccordion43) as @Composable ColumnScope.() -> Unit

    internal val lambda_49: @Composable () -> Unit = composableLambdaInstance(-1240847951, false, ComposableSingletonsVDSAccordion44) as @Composable () -> Unit

    internal val lambda_50: @Composable () -> Unit = composableLambdaInstance(-1233256120, false, ComposableSingletonsVDSAccordion46) as @Composable () -> Unit

    internal val lambda_51: @Composable () -> Unit = composableLambdaInstance(-1812296001, false, ComposableSingletonsVDSAccordion47) as @Composable () -> Unit

    internal val lambda_52: @Composable () -> Unit = composableLambdaInstance(1417704064, false, ComposableSingletonsVDSAccordion48) as @Composable () -> Unit

    internal val lambda_53: @Composable () -> Unit = composableLambdaInstance(352736833, false, ComposableSingletonsVDSAccordion49) as @Composable () -> Unit

    /**
     * The fields are internal, so only code in the same module can read them. Any module-level
     * consumer sees exactly these shared instances, and there is no way to build a fresh copy
     * through this object.
     */
    internal val lambda_54: @Composable ColumnScope.() -> Unit = composableLambdaInstance(1413679863, false, ComposableSingletonsVDSAccordion50) as @Composable ColumnScope.() -> Unit

    internal val lambda_55: @Composable () -> Unit = composableLambdaInstance(740814474, false, ComposableSingletonsVDSAccordion51) as @Composable () -> Unit

    internal val lambda_56: @Composable () -> Unit = composableLambdaInstance(-542247948, false, ComposableSingletonsVDSAccordion52) as @Composable () -> Unit

    internal val lambda_57: @Composable () -> Unit = composableLambdaInstance(-1807852643, false, ComposableSingletonsVDSAccordion53) as @Composable () -> Unit

    internal val lambda_58: @Composable () -> Unit = composableLambdaInstance(-1149469764, false, ComposableSingletonsVDSAccordion54) as @Composable () -> Unit

    internal val lambda_59: @Composable ColumnScope.() -> Unit = composableLambdaInstance(928610405, false, ComposableSingletonsVDSAccordion55) as @Composable ColumnScope.() -> Unit

    /**
     * To add a field, pick a key that no other field here uses, pass false for the tracked flag,
     * and cast to the same slot type the new block is written for. Placement in the list only
     * changes creation order, which happens when the object loads.
     */
    internal val lambda_60: @Composable () -> Unit = composableLambdaInstance(1045452402, false, ComposableSingletonsVDSAccordion57) as @Composable () -> Unit

}
