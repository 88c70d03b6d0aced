package com.zenrivio.vzwmms.utils

/**
 * Each entry carries the server error code it represents as a string, for example NON_VERIZON_USER
 * is "4011".
 */
enum class UserTypeErrorCodes(var errorCode: String){
    //Common Error Code
    NON_VERIZON_USER("4011")
}
