/*
 * An enum of character-set choices: four single classes plus ALL and EASY_TO_TYPE.
 */
package com.telteno.sdk.fssdk

enum class AllowedCharacters{
    EASY_TO_TYPE,
    LOWERCASE, UPPERCASE, NUMERIC, SYMBOLS, ALL;
}
