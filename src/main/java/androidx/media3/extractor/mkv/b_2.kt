package androidx.media3.extractor.mkv

import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.apollographql.apollo3.api.ObjectType
import org.xmlpull.v1.XmlPullParser

/**
 * Short entry points to the shared helpers of CommonHelpers.kt, as the generated database,
 * GraphQL and parser code calls them.
 */
object b_2 {

    @JvmStatic
    fun A(database: SupportSQLiteDatabase, a: String, b: String, c: String) =
        execThreeStatements(database, a, b, c)

    @JvmStatic
    fun B(database: SupportSQLiteDatabase, one: String, two: String, three: String, four: String) =
        execFourStatements(database, one, two, three, four)

    @JvmStatic
    fun C(builder: StringBuilder, one: String, two: String, three: String, four: String) =
        appendStatements(builder, one, two, three, four)

    /** Names the configuration and sets its open callback. */
    @JvmStatic
    fun c(
        builder: SupportSQLiteOpenHelper.Configuration.Builder,
        name: String?,
        callback: SupportSQLiteOpenHelper.Callback
    ): SupportSQLiteOpenHelper.Configuration = builder.name(name).callback(callback).build()

    @JvmStatic
    fun D(database: SupportSQLiteDatabase, query: String): Boolean = queryAndCheckTransaction(database, query)

    @JvmStatic
    fun d(name: String): ObjectType = buildObjectType(name)

    @JvmStatic
    fun j(message: String): String = randomUuidToString(message)

    @JvmStatic
    fun l(prefix: String, first: TableInfo, middle: String, second: TableInfo?): String =
        StringBuilder(prefix).append(first).append(middle).append(second).toString()

    @JvmStatic
    fun p(origin: String?, second: String?, third: String?, fourth: String?): String =
        origin + second + third + fourth

    /** Appends the value and the closing character and returns the whole text. */
    @JvmStatic
    fun t(builder: StringBuilder, value: Any?, close: Char): String {
        builder.append(value)
        builder.append(close)
        return builder.toString()
    }

    @JvmStatic
    fun u(builder: StringBuilder, value: Boolean, close: Char): String = appendBooleanAndToString(builder, value, close)

    @JvmStatic
    fun w(parser: XmlPullParser, builder: StringBuilder): String = readAnyOnStringViaGetAttr(parser, builder)

    /** Puts the last column into the map and returns a new, empty set for the foreign keys. */
    @JvmStatic
    fun <T> x(map: HashMap<String, TableInfo.Column>, name: String, column: TableInfo.Column, capacity: Int): HashSet<T> {
        map[name] = column
        return HashSet(capacity)
    }
}
