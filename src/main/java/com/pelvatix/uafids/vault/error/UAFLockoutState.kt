/*
 * Six lockout stages, with lockoutTime rising from 0 to 1440.
 */
package com.pelvatix.uafids.vault.error

enum class UAFLockoutState(val lockoutTime: Int){
   STATGE0(0),
   STATGE1(5),
   STATGE2(15),
   STATGE3(30),
   STATGE4(60),
   STATGE5(1440)
}
