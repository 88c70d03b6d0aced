/*
 * Builds a closed six-vertex outline for Compose, sized from the given width and a scale factor.
 * createOutline places the vertices at fixed multiples of one radius around the center of the
 * size, joins them in order with quadratic segments, and wraps the path in a generic outline.
 */
package com.pelvatix.neon.ui.quizzes.collection.component

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class AnimatedPentagonShape(private val scale: Float) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        val centerX = size.width / 2
        val centerY = size.height / 2

        // Height plays no part in the radius. With width 100 and scale 0.1 the radius is 5, so the
        // leftmost vertex sits at x = 50 - 40 = 10 and the top vertex 45 above center.
        val radius = (size.width / 2) * scale

        // Vertices run clockwise from upper left through top, upper right, lower right, bottom and
        // lower left.
        val points = listOf(
            Offset(centerX - 8f * radius, centerY - 5f * radius),
            Offset(centerX, centerY - 9f * radius),
            Offset(centerX + 8f * radius, centerY - 5f * radius),
            Offset(centerX + 7.9f * radius, centerY + 3f * radius),
            Offset(centerX, centerY + 11f * radius),
            Offset(centerX - 7.9f * radius, centerY + 3f * radius),
        )

        points.forEachIndexed { index, point ->
            if (index == 0) {
                path.moveTo(point.x, point.y)
            } else {
                val previousPoint = points[index - 1]
                // Putting the control point at the midpoint of the two ends makes each quadratic
                // segment a straight edge.
                val controlX = (point.x + previousPoint.x) / 2
                val controlY = (point.y + previousPoint.y) / 2
                path.quadraticBezierTo(controlX, controlY, point.x, point.y)
            }
        }

        // Adds the closing edge from the last vertex back to the first.
        val lastPoint = points.first()
        val controlX = (points.last().x + lastPoint.x) / 2
        val controlY = (points.last().y + lastPoint.y) / 2
        path.quadraticBezierTo(controlX, controlY, lastPoint.x, lastPoint.y)
        path.close()

        return Outline.Generic(path)
    }
}
