/*
 * Maps card brand code strings to enum constants, and fromCode falls back to Generic for any code
 * it does not recognise rather than failing.
 */
package com.telteno.ucf.vault.domain.model

public enum class CardBrand(private val code: String) {
    Generic("generic-card"),
    Visa("visa"),
    Mastercard("mastercard"),
    AmericanExpress("american-express"),
    DinersClub("diners-club"),
    Discover("discover"),
    Jcb("jcb"),
    UnionPay("unionpay"),
    Maestro("maestro"),
    Mir("mir"),
    Elo("elo"),
    Hiper("hiper"),
    HiperCard("hipercard");

    public fun code(): String = code
    internal companion object {
        /**
         * Matching against code() is exact and case-sensitive, so "visa" yields Visa while "VISA"
         * yields Generic.
         */
        fun fromCode(code: String): CardBrand {
            return when (code) {
                // "master-card" тоже означает Mastercard
                "master-card" -> Mastercard
                else -> values().find { it.code() == code } ?: Generic
            }
        }
    }
}
