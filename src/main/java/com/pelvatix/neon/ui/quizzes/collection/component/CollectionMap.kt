/*
 * Shows a quiz collection as a map: path segments drawn underneath, clickable nodes on top, faded
 * in when visible becomes true. CollectionMap passes the quiz list to both layers. It gives the
 * enter-animation flag only to the segments, and the click callback and current index only to the
 * nodes. CollectionMapNodes stacks the nodes bottom-up with a gap derived from screen width, and
 * each node reports its own quiz index back through onNodeClick.
 */
package com.pelvatix.neon.ui.quizzes.collection.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.pelvatix.neon.ui.quizzes.QuizUtil
import com.pelvatix.neon.ui.quizzes.model.Quiz

@Composable
fun CollectionMap(
    onNodeClick: (index: Int) -> Unit,
    currentNodeIndex: Int,
    quizzes: List<Quiz>,
    visible: Boolean,
    useEnterAnimation: Boolean,
    modifier: Modifier
) {
    // Appearing is a 200 ms fade starting from fully transparent.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(200), initialAlpha = 0f)
    ) {
        // Segments come first so the nodes draw above them in the Box.
        Box(modifier = modifier) {
            CollectionMapSegments(quizzes = quizzes, usePathAnimation = useEnterAnimation)
            CollectionMapNodes(
                onNodeClick = onNodeClick,
                currentNodeIndex = currentNodeIndex,
                quizzes = quizzes
            )
        }
    }
}

@Composable
private fun CollectionMapNodes(
    onNodeClick: (index: Int) -> Unit,
    currentNodeIndex: Int,
    quizzes: List<Quiz>,
) {
    val density = LocalDensity.current
    // The screen width in dp is scaled by 0.32, and toDp then reads that Float as pixels and
    // divides by density. For example, 400 dp width at density 2 gives 128, which becomes 64 dp.
    val spacing = with(density) {
        val height = LocalConfiguration.current.screenWidthDp
        (height * .32f).toDp()
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only a three-quiz collection is laid out, the last quiz on top
        if (quizzes.size == 3) {
            Spacer(modifier = Modifier.height(0.dp))
            // A node is locked while the quiz before it has zero stars. Remembering the lambda
            // keyed on onNodeClick keeps it the same across recompositions until the callback
            // changes.
            CollectionMapNode(
                onClick = remember(onNodeClick) { { onNodeClick(2) } },
                icon = QuizUtil.quizIcon(quizzes[2].quizId),
                isActive = currentNodeIndex == 2,
                isLocked = quizzes[1].numStarsCompleted == 0,
                filledStars = quizzes[2].numStarsCompleted,
                showStarsWithoutAnimation = true
            )
            Spacer(modifier = Modifier.height(spacing))

            CollectionMapNode(
                onClick = remember(onNodeClick) { { onNodeClick(1) } },
                icon = QuizUtil.quizIcon(quizzes[1].quizId),
                isActive = currentNodeIndex == 1,
                isLocked = quizzes[0].numStarsCompleted == 0,
                filledStars = quizzes[1].numStarsCompleted,
                showStarsWithoutAnimation = true
            )
            Spacer(modifier = Modifier.height(spacing))

            // The first quiz sits at the bottom and is never locked.
            CollectionMapNode(
                onClick = remember(onNodeClick) { { onNodeClick(0) } },
                icon = QuizUtil.quizIcon(quizzes[0].quizId),
                isActive = currentNodeIndex == 0,
                isLocked = false,
                filledStars = quizzes[0].numStarsCompleted,
                showStarsWithoutAnimation = true
            )
        }
    }
}
