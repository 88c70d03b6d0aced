/*
 * Appends fixed sequences of straight-line commands to a Compose PathBuilder. Three kinds of
 * helper share the caller's builder: the create methods make a new builder and move to a start
 * point, the void methods add segments to a path already under way, and the finish methods add a
 * last run, close the subpath and return the builder's accumulated nodes. Segment helpers rely on
 * a current point, so a create method or a moveTo must come before them. Parameters x1 to x5 are
 * passed straight through, so some are y values or offsets despite the name.
 */
package app.vector;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

public abstract class PathCommands {
    /**
     * Relative calls offset from the current point while the others set an absolute coordinate:
     * from (2, 3) with (4, 10, -4, 3) the pen goes to (6, 3), (6, 10), (2, 10), (2, 3), then close
     * joins back to the subpath start.
     */
    public static void strokeClosedStaircase(PathBuilder builder, float x1, float x2, float x3, float x4) {
        builder.horizontalLineToRelative(x1);
        builder.verticalLineTo(x2);
        builder.horizontalLineToRelative(x3);
        builder.verticalLineTo(x4);
        builder.close();
    }

    public static void strokeClosedNotch(PathBuilder builder, float x1, float x2, float x3) {
        builder.horizontalLineToRelative(x1);
        builder.verticalLineTo(x2);
        builder.horizontalLineTo(x3);
        builder.close();
    }

    /**
     * Leaves the subpath open, so the caller must continue or close it; the diagonal ends at the
     * absolute point (x2, x3) and x4 is an absolute x.
     */
    public static void addZigzagSegment(PathBuilder builder, float x1, float x2, float x3, float x4) {
        builder.horizontalLineToRelative(x1);
        builder.lineTo(x2, x3);
        builder.horizontalLineTo(x4);
    }

    /**
     * The moveTo after close starts a new subpath at (x2, x3), and x4 then draws down or up from
     * there by that offset.
     */
    public static void closeThenMoveVertical(PathBuilder builder, float x1, float x2, float x3, float x4) {
        builder.verticalLineTo(x1);
        builder.close();
        builder.moveTo(x2, x3);
        builder.verticalLineToRelative(x4);
    }

    /**
     * Returns a fresh builder: with (1, 1, 5, 3) it starts at (1, 1), goes across to x 5 and down
     * by 3 to (5, 4), ready for more segments.
     */
    public static PathBuilder createStepPath(float x1, float x2, float x3, float x4) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x1, x2);
        pathBuilder.horizontalLineTo(x3);
        pathBuilder.verticalLineToRelative(x4);
        return pathBuilder;
    }

    /**
     * With (0, 0, 3, 4, 10) the pen moves to (0, 0), steps diagonally by (3, 4) to (3, 4), then
     * runs vertically to y 10.
     */
    public static PathBuilder createDiagonalPath(float x1, float x2, float x3, float x4, float x5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x1, x2);
        pathBuilder.lineToRelative(x3, x4);
        pathBuilder.verticalLineTo(x5);
        return pathBuilder;
    }

    /**
     * The returned list holds every node added to this builder, not just the three appended here.
     */
    public static List<PathNode> finishVerticalHorizontalClose(PathBuilder builder, float x1, float x2) {
        builder.verticalLineToRelative(x1);
        builder.horizontalLineToRelative(x2);
        builder.close();
        return builder.getNodes();
    }

    public static List<PathNode> finishLineHorizontalClose(PathBuilder builder, float x1, float x2, float x3) {
        builder.lineTo(x1, x2);
        builder.horizontalLineToRelative(x3);
        builder.close();
        return builder.getNodes();
    }

    public static List<PathNode> finishLineVerticalClose(PathBuilder builder, float x1, float x2, float x3, float x4) {
        builder.lineTo(x1, x2);
        builder.verticalLineToRelative(x3);
        builder.horizontalLineToRelative(x4);
        builder.close();
        return builder.getNodes();
    }

    public static void strokeLineHorizontalClose(PathBuilder builder, float x1, float x2, float x3) {
        builder.lineTo(x1, x2);
        builder.horizontalLineToRelative(x3);
        builder.close();
    }

    /**
     * Close comes first, so it ends whatever subpath the caller was drawing before the new one
     * opens at (x1, x2).
     */
    public static void reopenAtCorner(PathBuilder builder, float x1, float x2, float x3, float x4) {
        builder.close();
        builder.moveTo(x1, x2);
        builder.horizontalLineTo(x3);
        builder.verticalLineTo(x4);
    }

    public static PathBuilder createVerticalDiagonalPath(float x1, float x2, float x3, float x4, float x5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x1, x2);
        pathBuilder.verticalLineToRelative(x3);
        pathBuilder.lineToRelative(x4, x5);
        return pathBuilder;
    }

    public static List<PathNode> finishHorizontalDiagonalClose(PathBuilder builder, float x1, float x2, float x3) {
        builder.horizontalLineTo(x1);
        builder.lineTo(x2, x3);
        builder.close();
        return builder.getNodes();
    }

    public static List<PathNode> finishStaircaseClose(PathBuilder builder, float x1, float x2, float x3, float x4) {
        builder.horizontalLineToRelative(x1);
        builder.verticalLineTo(x2);
        builder.horizontalLineTo(x3);
        builder.verticalLineTo(x4);
        builder.close();
        return builder.getNodes();
    }

    public static void strokeDiagonalVerticalClose(PathBuilder builder, float x1, float x2, float x3) {
        builder.lineToRelative(x1, x2);
        builder.verticalLineToRelative(x3);
        builder.close();
    }

    public static void addVerticalDiagonalRun(PathBuilder builder, float x1, float x2, float x3, float x4) {
        builder.verticalLineToRelative(x1);
        builder.lineToRelative(x2, x3);
        builder.horizontalLineToRelative(x4);
    }

    public static List<PathNode> finishVerticalStepClose(PathBuilder builder, float x1, float x2, float x3) {
        builder.verticalLineTo(x1);
        builder.horizontalLineToRelative(x2);
        builder.verticalLineTo(x3);
        builder.close();
        return builder.getNodes();
    }

    public static List<PathNode> finishAbsoluteStaircaseClose(PathBuilder builder, float x1, float x2, float x3, float x4) {
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(x2);
        builder.horizontalLineToRelative(x3);
        builder.verticalLineTo(x4);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Ends the current subpath with a vertical edge and close, then leaves the pen at (x2, x3)
     * with nothing drawn there yet.
     */
    public static void closeAndMoveTo(PathBuilder builder, float x1, float x2, float x3) {
        builder.verticalLineTo(x1);
        builder.close();
        builder.moveTo(x2, x3);
    }

    /**
     * The moveTo starts a new subpath mid-run without closing the old one, leaving the first
     * horizontal line as an open end.
     */
    public static void addHorizontalMoveSegment(PathBuilder builder, float x1, float x2, float x3, float x4) {
        builder.horizontalLineTo(x1);
        builder.moveTo(x2, x3);
        builder.horizontalLineTo(x4);
    }

    public static List<PathNode> finishVerticalDiagonalClose(PathBuilder builder, float x1, float x2, float x3) {
        builder.verticalLineTo(x1);
        builder.lineTo(x2, x3);
        builder.close();
        return builder.getNodes();
    }

    public static void addRelativeVerticalStep(PathBuilder builder, float x1, float x2, float x3) {
        builder.verticalLineToRelative(x1);
        builder.horizontalLineToRelative(x2);
        builder.verticalLineTo(x3);
    }

    public static void addRelativeZigzagLine(PathBuilder builder, float x1, float x2, float x3, float x4) {
        builder.verticalLineToRelative(x1);
        builder.horizontalLineToRelative(x2);
        builder.verticalLineToRelative(x3);
        builder.horizontalLineTo(x4);
    }

    public static void strokeDiagonalHorizontalClose(PathBuilder builder, float x1, float x2, float x3) {
        builder.lineToRelative(x1, x2);
        builder.horizontalLineTo(x3);
        builder.close();
    }

    /**
     * Only the last edge is absolute: x4 is a y coordinate, the earlier three are offsets.
     */
    public static void strokeRelativeStaircaseClose(PathBuilder builder, float x1, float x2, float x3, float x4) {
        builder.horizontalLineToRelative(x1);
        builder.verticalLineToRelative(x2);
        builder.horizontalLineToRelative(x3);
        builder.verticalLineTo(x4);
        builder.close();
    }

    public static void closeAndMoveRelative(PathBuilder builder, float x1, float x2, float x3) {
        builder.horizontalLineToRelative(x1);
        builder.close();
        builder.moveTo(x2, x3);
    }

    public static void addRelativeDiagonalRun(PathBuilder builder, float x1, float x2, float x3, float x4) {
        builder.horizontalLineToRelative(x1);
        builder.verticalLineToRelative(x2);
        builder.lineToRelative(x3, x4);
    }

    public static void strokeAbsoluteHorizontalClose(PathBuilder builder, float x1, float x2, float x3) {
        builder.lineTo(x1, x2);
        builder.horizontalLineTo(x3);
        builder.close();
    }

    /**
     * Mixes modes in alternation: x1 is an absolute y, x2 and x3 offsets, x4 an absolute x.
     */
    public static void strokeMixedStaircaseClose(PathBuilder builder, float x1, float x2, float x3, float x4) {
        builder.verticalLineTo(x1);
        builder.horizontalLineToRelative(x2);
        builder.verticalLineToRelative(x3);
        builder.horizontalLineTo(x4);
        builder.close();
    }

    /**
     * Leaves the path open after a vertical, horizontal, vertical step, with only the first move
     * absolute.
     */
    public static void addMixedVerticalStep(PathBuilder builder, float x1, float x2, float x3) {
        builder.verticalLineTo(x1);
        builder.horizontalLineToRelative(x2);
        builder.verticalLineToRelative(x3);
    }
}
