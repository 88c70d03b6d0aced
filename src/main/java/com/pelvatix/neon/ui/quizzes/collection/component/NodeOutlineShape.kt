package com.pelvatix.neon.ui.quizzes.collection.component

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A pill-shaped ring: a fully rounded rectangle with a smaller fully rounded rectangle cut out of its center.
 */
internal class NodeOutlineShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDir: LayoutDirection,
        density: Density
    ): Outline {
        // Outer rounded rectangle covering the whole bounds
        val path = Path().apply {
            // Corner radius of half the height makes the ends semicircles whatever the width.
            addRoundRect(RoundRect(size.toRect(), size.height / 2f, size.height / 2f))
        }

        // Inner rounded rectangle, inset by 8% on each side
        val innerPath = Path().apply {
            val innerSize = Rect(
                offset = Offset(size.width * 0.08f, size.height * 0.08f),
                size = Size(size.width * 0.84f, size.height * 0.84f)
            )
            // Radius is half the inner height, so the inner rectangle is also fully rounded; for a
            // 100x40 shape the hole is 84x33.6 at (8, 3.2) with radius 16.8.
            addRoundRect(RoundRect(
                innerSize,
                (innerSize.bottom - innerSize.top) / 2f,
                (innerSize.bottom - innerSize.top) / 2f
            ))
        }

        // Cut the inner shape out of the outer one
        val finalPath = Path.combine(
            PathOperation.Difference,
            path,
            innerPath
        )

        // Generic is needed because the Difference result is a ring with a hole, which Rectangle
        // or Rounded outlines cannot express.
        return Outline.Generic(finalPath)
    }
}
