/*
 * Gathers small top-level helpers that run fixed batches of SQL statements on a
 * SupportSQLiteDatabase, build a Room open-helper configuration and an Apollo object type, combine
 * hash codes, and join strings, numbers, lists, maps and views into text. The functions share no
 * state. Each one works only on its arguments and either returns a value or changes the builder,
 * buffer, map or database it is given. Several helpers use Kotlin's Intrinsics null checks with a
 * name passed in by the caller, so a null input throws with that name in the message.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.media3.extractor.mkv

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.apollographql.apollo3.api.ObjectType
import java.time.Instant
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Intrinsics
import org.xmlpull.v1.XmlPullParser

/**
 * Runs a, b and c in that order. If one statement throws, the later ones never run. No transaction
 * is opened here, so statements that already ran stay applied unless the caller wraps the call in
 * a transaction.
 */
fun execThreeStatements(
    database: SupportSQLiteDatabase,
    a: String,
    b: String,
    c: String
) {
    database.execSQL(a)
    database.execSQL(b)
    database.execSQL(c)
}

fun execFourStatements(database: SupportSQLiteDatabase, one: String, two: String, three: String, four: String) {
    database.execSQL(one)
    database.execSQL(two)
    database.execSQL(three)
    database.execSQL(four)
}

/**
 * Appends the four strings in order with no separators between them.
 */
fun appendStatements(builder: StringBuilder, one: String, two: String, three: String, four: String) {
    builder.append(one)
    builder.append(two)
    builder.append(three)
    builder.append(four)
}

/**
 * Closes the cursor at once, so no rows are read. The result says whether a transaction is active
 * on the database; it says nothing about the query itself.
 */
fun queryAndCheckTransaction(database: SupportSQLiteDatabase, query: String): Boolean {
    database.query(query).close()
    return database.inTransaction()
}

/**
 * Example: an instant hash of 10 with seed 3 and multiplier 31 gives (10 + 3) * 31 = 403. Int
 * arithmetic wraps on overflow.
 */
fun hashInstant(instant: Instant, seed: Int, multiplier: Int): Int {
    return (instant.hashCode() + seed) * multiplier
}

/**
 * Uses the same formula as hashInstant, but with the map's content-based hash code.
 */
fun hashMapEntry(map: Map<*, *>, seed: Int, multiplier: Int): Int {
    return (map.hashCode() + seed) * multiplier
}

fun buildConfiguration(
    builder: SupportSQLiteOpenHelper.Configuration.Builder,
    name: String,
    callback: RoomOpenHelper
): SupportSQLiteOpenHelper.Configuration{
    // Only the name and the callback are set here; every other setting comes from the builder as
    // the caller passed it.
    return builder.name(name).callback(callback).build()
}

/**
 * Checks the bundle and the value for null, then reads [key] from the bundle.
 */
fun getAnyValue(
    bundle: Bundle?,
    bundleName: String,
    value: String?,
    valueName: String,
    key: String
): Any? {
    // The name arguments are used only in the error message. After both checks pass, bundle!!
    // cannot fail. The value is only checked and plays no part in the result.
    Intrinsics.checkNotNullParameter(bundle, bundleName)
    Intrinsics.checkNotNullParameter(value, valueName)
    return bundle!!.get(key)
}

fun buildObjectType(name: String): ObjectType {
    return ObjectType.Builder(name).build()
}

/**
 * Example: first 3, second 7, prefix "(", middle "," and suffix ")" give "(3,7)".
 */
fun concatTwoInts(first: Int, second: Int, prefix: String, middle: String, suffix: String): String{
    return StringBuffer(prefix).append(first).append(middle).append(second).append(suffix).toString()
}

/**
 * The number goes after arg, so concatOneArg(5, "n=") gives "n=5".
 */
fun concatOneArg(number: Int, arg: String): String {
    return StringBuffer(arg).append(number).toString()
}

fun appendAndToString(view: RecyclerView, builder: StringBuilder): String {
    // A null adapter or layout manager is written as "null" by the string concatenation.
    builder.append(" " + view.toString() + ", adapter:" + view.adapter + ", layout:" + view.layoutManager + ", context:" + view.context)
    return builder.toString()
}

fun appendClassNameAndToString(obj: Any, arg: String, builder: StringBuilder): String {
    // javaClass.name is the runtime class's binary name, so nested classes appear with a "$"
    // separator.
    builder.append(obj.javaClass.name)
    builder.append(arg)
    return builder.toString()
}

fun randomUuidToString(message: String): String {
    val uuid = UUID.randomUUID().toString()
    // The message is used as the expression name in the error if the UUID string were null.
    Intrinsics.checkNotNullExpressionValue(uuid, message)
    return uuid
}

fun concatThreeArgs(prefix: String, number: Int, suffix: String): String {
    return StringBuffer(prefix).append(number).append(suffix).toString()
}

fun dumpTableInfo(prefix: String, first: TableInfo, middle: String, second: TableInfo): String {
    return StringBuilder(prefix).append(first).append(middle).append(second).toString()
}

fun concatTwoArgs(first: String, other: String): String {
    return StringBuffer(first).append(other).toString()
}

fun concatStringsAndInt(origin: String, second: String, third: Int): String {
    return origin + second + third
}

fun concatThreeStrings(first: String, second: String, third: String): String {
    return StringBuffer(first).append(second).append(third).toString()
}

fun concatFourArgs(origin: String, second: String, third: String, fourth: String): String {
    return origin + second + third + fourth
}

fun concatList(prefix: String, list: List<*>): String {
    return StringBuilder(prefix).append(list).toString()
}

fun concatMap(origin: String, second: Map<*, *>): String {
    return StringBuilder(origin).append(second).toString()
}

fun appendTwoToBuffer(buffer: StringBuffer, first: String, second: String): String {
    buffer.append(first)
    buffer.append(second)
    return buffer.toString()
}

fun appendIntAndToString(builder: StringBuilder, first: Int, second: Char): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun appendBooleanAndToString(builder: StringBuilder, first: Boolean, second: Char): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun lowercaseChecked(locale: Locale?, localeName: String, text: String, targetLocale: Locale, resultName: String) : String {
    // Only locale is null-checked. The lowercasing itself uses targetLocale.
    Intrinsics.checkNotNullExpressionValue(locale, localeName)
    val result = text.lowercase(targetLocale)
    Intrinsics.checkNotNullExpressionValue(result, resultName)
    return result
}

fun readAnyOnStringViaGetAttr(parser: XmlPullParser, builder: StringBuilder): String {
    // XmlPullParser.getName returns null for some event types, and a null name is appended as
    // "null".
    builder.append(parser.name)
    return builder.toString()
}

fun putColumnAndCreateSet(
    map: HashMap<String, TableInfo.Column>,
    name: String,
    column: TableInfo.Column,
    capacity: Int
): HashSet<Any> {
    // put replaces any column already stored under name. The returned set is new and empty;
    // capacity only sizes its initial table, and a negative capacity makes HashSet throw
    // IllegalArgumentException.
    map.put(name, column)
    return HashSet<Any>(capacity)
}

fun throwAnException(key: String): IllegalArgumentException {
    // Builds the exception and returns it without throwing, so the caller has to throw it.
    return IllegalArgumentException("No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type.")
}

fun putNumericType(original: Int, map: HashMap<String, Int>, first: String, other: Int, second: String) {
    // If first and second are equal, the second put wins and the key maps to other.
    map.put(first, original)
    map.put(second, other)
}
