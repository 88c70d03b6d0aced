package com.telteno.ucf.pedestal.interfaces.g

/**
 * A generic class that holds a value or an exception
 */
sealed class ValueResult<out R> {
  data class Success<out T>(val data: T) : ValueResult<T>()
  data class Error(val exception: Exception) : ValueResult<Nothing>()
  /**
   * Loading is a singleton, so every Loading value is the same instance and equality is by
   * identity.
   */
  object Loading : ValueResult<Nothing>()

  /**
   * Loading, as an object, prints "Loading" through this method.
   */
  override fun toString(): String {
    return when (this) {
      is Success -> "Success[data=$data]"
      is Error -> "Error[exception=$exception]"
      is Loading -> "Loading"
    }
  }
}
