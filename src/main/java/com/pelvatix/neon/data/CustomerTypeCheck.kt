/*
 * Reports whether the given customer type has been set.
 */
package com.pelvatix.neon.data

class CustomerTypeCheck(private val customerType: NeonUser.CustomerType)  {

    suspend fun run(): Boolean {
        return customerType.isCustomerTypeSet()
    }
}
