package com.pelvatix.fintech.atomic.utils

/**
 * Provide an provider for the object which cannot be in companion object initializer like initialize an object with a parameter.
 *
 * Example:
 *
 * class Test private constructor(@DrawableRes iconResId: Int){
 *  companion object: SingletonHolder<Test, Int>(::Test)
 * }
 *
 * val instanceA = Test.getInstance(123)
 * val instanceB = Test.getInstance(234)
 * It will always return a single instanceA but losing the instanceB as it is ignored.
 */
open class SingletonHolder<out T: Any, in A>(creator: (A) -> T) {
  private var creator: ((A) -> T)? = creator

  @Volatile
  private var instance: T? = null

  fun getInstance(arg: A): T {
    val i = instance
    if (i != null) {
      return i
    }

    return synchronized(this) {
      val i2 = instance
      if (i2 != null) {
        i2
      } else {
        val created = creator!!(arg)
        instance = created
        creator = null
        created
      }
    }
  }
}
