package outlined

/**
 * String joining shared by log statements.
 */
object StringConcat {

    /** The two parts joined; a null part is written as "null". */
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second
}
