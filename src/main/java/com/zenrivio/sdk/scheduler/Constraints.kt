package com.zenrivio.sdk.scheduler

/**
 * Constraints defined for the Task. Task will be invoked if all the specified
 * constraints are satisfied
 */
class Constraints private constructor() {

    /**
     * Setters are private, so these flags change only through Builder; all start false.
     */
    var requireBatteryNotLow: Boolean = false
        private set

    var requiresCharging: Boolean = false
        private set

    var requiresStorageNotLow: Boolean = false
        private set

    var requiresDeviceIdle: Boolean = false
        private set

    /**
     * Null means no network constraint was set; toString then prints "null" for networkType.
     */
    var requireNetworkType: NetworkConstraint? = null
        private set


    companion object {
        fun builder(): Builder {
            return Builder()
        }

        /**
         * Constraints builder
         */
        class Builder() {
            /**
             * One Constraints instance per builder; every setter mutates it directly.
             */
            private val constraints = Constraints()

            /**
             * Specify the battery state that the task needs to be invoked.
             *  @param
             *      requireBatteryNotLow to be true for the task to execute only when
             *      battery is not low.
             */
            fun setRequireBatteryNotLow(requireBatteryNotLow: Boolean): Builder {
                constraints.requireBatteryNotLow = requireBatteryNotLow
                return this;
            }

            /**
             * Sets the required network type for the task
             *
             *  @param
             *      requireNetworkType the required network type to determine if
             *      the device is online.
             *
             */
            fun setRequireNetworkType(requireNetworkType: NetworkConstraint) : Builder {
                constraints.requireNetworkType = requireNetworkType
                return this
            }

            /**
             * Specify whether the task requires the device to be charging for the
             * task to be invoked.
             * @param
             *      requiresCharging to be true for the task to execute only when
             *      the device is charging.
             */
            fun setRequiresCharging(requiresCharging: Boolean) : Builder {
                constraints.requiresCharging = requiresCharging
                return this
            }

            /**
             * Specify that to run the task, the device should be idle. Defaults to false.
             * @param
             *      requiresDeviceIdle to be true for the task execution only
             *      when the device is idle.
             */
            fun setRequiresDeviceIdle(requiresDeviceIdle: Boolean): Builder {
                constraints.requiresDeviceIdle = requiresDeviceIdle
                return this
            }

            /**
             * Specify that to run the task, the device should have sufficient space in the storage.
             * Defaults to false.
             * @param
             *      requiresStorageNotLow set to true to run the task only when the device have sufficient space in the storage
             *
             */
            fun setRequiresStorageNotLow(requiresStorageNotLow: Boolean) : Builder {
                constraints.requiresStorageNotLow = requiresStorageNotLow
                return this
            }


            /**
             * Returns the same instance each time, not a copy, so setter calls after build() also
             * change the already-returned Constraints.
             */
            fun build(): Constraints {
                return this.constraints
            }
        }
    }

    override fun toString(): String {
        return "require=[batNotLow:$requireBatteryNotLow, charging:$requiresCharging," +
                " storageNotLow:$requiresStorageNotLow," +
                " deviceIdle:$requiresDeviceIdle, networkType:${requireNetworkType?.name}]"
    }

}
