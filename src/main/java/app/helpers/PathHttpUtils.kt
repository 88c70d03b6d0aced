/*
 * Mostly helpers that append fixed runs of move, line and close commands to a Compose PathBuilder,
 * plus thin wrappers that create, run and complete Ktor HttpStatements, put a new list into a map,
 * log an error and throw end-of-stream. Path helpers either start a new builder with moveTo and
 * return it still open, or go on with a builder passed in. The ones that return builder.nodes
 * close the subpath first. No state is shared: each call changes only the builder, map or string
 * builder it receives, in the order its commands are written.
 */
package app.helpers

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.complete
import io.ktor.utils.io.core.prematureEndOfStream
import io.split.android.client.utils.logger.Logger

/**
 * h1 and v2 are offsets, while v1 and h2 are absolute coordinates; e.g. from (10,10) with h1=5,
 * v1=20, h2=3, v2=4 the pen visits (15,10), (15,20), (3,20), (3,24).
 */
internal fun appendRelHorizontalAbsVerticalRel(
    builder: PathBuilder, h1:Float, v1:Float, h2:Float, v2:Float
) {
    builder.horizontalLineToRelative(h1)
    builder.verticalLineTo(v1)
    builder.horizontalLineTo(h2)
    builder.verticalLineToRelative(v2)
}

/**
 * Only v1 is absolute, so from (0,0) with 2, 8, 3, -1 the points are (2,0), (2,8), (5,8), (5,7).
 */
internal fun appendRelHorizontalRelVerticalRel(
    builder: PathBuilder, h1:Float, v1:Float, h2:Float, v2:Float
) {
    builder.horizontalLineToRelative(h1)
    builder.verticalLineTo(v1)
    builder.horizontalLineToRelative(h2)
    builder.verticalLineToRelative(v2)
}

/**
 * close() draws back to the subpath's start, so any later commands need a moveTo to begin a new
 * subpath.
 */
internal fun appendAbsHorizontalRelVerticalClose(
    builder: PathBuilder, h1:Float, v1:Float, h2:Float, v2:Float
) {
    builder.horizontalLineTo(h1)
    builder.verticalLineTo(v1)
    builder.horizontalLineToRelative(h2)
    builder.verticalLineTo(v2)
    builder.close()
}

internal fun appendAbsHorizontalAbsVerticalRel(
    builder: PathBuilder, h1:Float, v1:Float, h2:Float, v2:Float
) {
    builder.horizontalLineTo(h1)
    builder.verticalLineTo(v1)
    builder.horizontalLineTo(h2)
    builder.verticalLineToRelative(v2)
}

/**
 * Returns an open builder whose current point is (lx, vy), so the caller still has to add the rest
 * of the path and close it.
 */
internal fun createPathMoveLineVertical(
    mx:Float, my:Float, lx:Float, ly:Float, vy:Float
): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(mx, my)
    builder.lineTo(lx, ly)
    builder.verticalLineTo(vy)
    return builder
}

internal fun createStatementWithTypeInfo(builder: HttpRequestBuilder, client: HttpClient): HttpStatement {
    return HttpStatement(builder, client)
}

/**
 * config runs on builder before the statement is made, and the returned statement wraps
 * updatedBuilder, which is what a later execute sends.
 */
internal fun buildStatementWithConfig(
    config: HttpRequestBuilder.() -> Unit, builder: HttpRequestBuilder,
    updatedBuilder: HttpRequestBuilder, client: HttpClient
): HttpStatement {
    config(builder)
    return HttpStatement(updatedBuilder, client)
}

/**
 * The response comes back typed as Any, so callers must cast it to HttpResponse.
 */
internal suspend fun executeStatementMarked(statement: HttpStatement): Any {
    return statement.execute()
}

/**
 * LinkedHashMap.put replaces an existing value without moving the key's iteration position, so a
 * duplicate key loses its old list; a null key is accepted.
 */
internal fun putNewListIntoMap(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map.put(key, list)
    return list
}

/**
 * Closes the subpath before returning builder.nodes, so it has to be the last step on this
 * builder.
 */
internal fun closePathAndGetNodes(builder: PathBuilder, h:Float, lx:Float, ly:Float): List<PathNode> {
    builder.horizontalLineToRelative(h)
    builder.lineTo(lx, ly)
    builder.close()
    return builder.nodes
}

internal fun closePathAbsRelAndGetNodes(
    builder: PathBuilder, h1:Float, v1:Float, h2:Float, v2:Float
): List<PathNode> {
    builder.horizontalLineTo(h1)
    builder.verticalLineToRelative(v1)
    builder.horizontalLineToRelative(h2)
    builder.verticalLineTo(v2)
    builder.close()
    return builder.nodes
}

/**
 * Declared Nothing so it can stand where a value is expected; prematureEndOfStream throws, and
 * control never comes back.
 */
internal fun throwPrematureEndOfStream(value: Int): Nothing {
    prematureEndOfStream(value)
}

internal fun completeResponseInFinally(response: HttpResponse) {
    response.complete()
}

/**
 * close() ends the current subpath, then moveTo starts a new one at (mx, my) before the horizontal
 * line to absolute x h.
 */
internal fun closeMoveHorizontal(
    builder: PathBuilder, mx:Float, my:Float, h:Float
) {
    builder.close()
    builder.moveTo(mx, my)
    builder.horizontalLineTo(h)
}

internal fun lineRelHorizontalAbsVertical(
    builder: PathBuilder, lx:Float, ly:Float, h:Float, v:Float
) {
    builder.lineToRelative(lx, ly)
    builder.horizontalLineTo(h)
    builder.verticalLineTo(v)
}

/**
 * localizedMessage can be null, and then StringBuilder.append writes the text null; the caller's
 * builder keeps the appended message after logging.
 */
internal fun appendAndLogError(error: Exception, logBuilder: StringBuilder) {
    logBuilder.append(error.localizedMessage)
    Logger.e(logBuilder.toString())
}

internal fun createPathMoveVerticalRelHorizontal(
    mx:Float, my:Float, vy:Float, h1:Float, v2:Float
): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(mx, my)
    builder.verticalLineToRelative(vy)
    builder.horizontalLineToRelative(h1)
    builder.verticalLineTo(v2)
    return builder
}

/**
 * executeUnsafe hands back the response without completing it here; releasing it, for example
 * through completeResponseInFinally, is left to the caller.
 */
internal suspend fun executeUnsafeMarked(statement: HttpStatement): Any {
    return statement.executeUnsafe()
}

internal fun closeMoveVertical(
    builder: PathBuilder, mx:Float, my:Float, vy:Float
) {
    builder.close()
    builder.moveTo(mx, my)
    builder.verticalLineTo(vy)
}

internal fun horizontalCloseMoveHorizontal(
    builder: PathBuilder, h1:Float, mx:Float, my:Float, h2:Float
) {
    builder.horizontalLineTo(h1)
    builder.close()
    builder.moveTo(mx, my)
    builder.horizontalLineTo(h2)
}

internal fun lineRelVerticalHorizontalClose(
    builder: PathBuilder, lx:Float, v1:Float, h1:Float, v2:Float
) {
    builder.lineToRelative(lx, v1)
    builder.verticalLineTo(h1)
    builder.horizontalLineTo(v2)
    builder.close()
}

internal fun createPathMoveLineRelHorizontal(
    mx:Float, my:Float, lx:Float, ly:Float, h:Float
): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(mx, my)
    builder.lineTo(lx, ly)
    builder.horizontalLineToRelative(h)
    return builder
}

internal fun horizontalLineLineClose(
    builder: PathBuilder, h:Float, lx:Float, ly:Float
) {
    builder.horizontalLineTo(h)
    builder.lineTo(lx, ly)
    builder.close()
}

internal fun horizontalCloseMoveRelHorizontal(
    builder: PathBuilder, h1:Float, mx:Float, my:Float, h2:Float
) {
    builder.horizontalLineTo(h1)
    builder.close()
    builder.moveTo(mx, my)
    builder.horizontalLineToRelative(h2)
}

internal fun createPathMoveLineRelHorizontalAbs(
    mx:Float, my:Float, lx:Float, ly:Float, h:Float
): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(mx, my)
    builder.lineToRelative(lx, ly)
    builder.horizontalLineTo(h)
    return builder
}

internal fun verticalRelHorizontalVertical(builder: PathBuilder, vy:Float, h:Float, v2:Float) {
    builder.verticalLineToRelative(vy)
    builder.horizontalLineTo(h)
    builder.verticalLineTo(v2)
}

internal fun closeMoveVerticalHorizontal(
    builder: PathBuilder, mx:Float, my:Float, vy:Float, hx:Float
) {
    builder.close()
    builder.moveTo(mx, my)
    builder.verticalLineTo(vy)
    builder.horizontalLineTo(hx)
}

internal fun createPathMoveVerticalHorizontalRel(
    mx:Float, my:Float, vy:Float, hx:Float, v2:Float
): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(mx, my)
    builder.verticalLineTo(vy)
    builder.horizontalLineTo(hx)
    builder.verticalLineToRelative(v2)
    return builder
}

internal fun verticalRelHorizontalRelLineClose(
    builder: PathBuilder, vy:Float, h:Float, lx:Float, ly:Float
) {
    builder.verticalLineToRelative(vy)
    builder.horizontalLineToRelative(h)
    builder.lineTo(lx, ly)
    builder.close()
}

internal fun horizontalVerticalRelHorizontalVerticalRel(
    builder: PathBuilder, h1:Float, vy:Float, hx:Float, v2:Float
) {
    builder.horizontalLineTo(h1)
    builder.verticalLineToRelative(vy)
    builder.horizontalLineTo(hx)
    builder.verticalLineToRelative(v2)
}
