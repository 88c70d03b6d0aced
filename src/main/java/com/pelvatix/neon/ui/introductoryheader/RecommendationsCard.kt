/*
 * Renders the recommendations section: a bold header, then one of a loading animation, an offline
 * notice, an empty-state card, a single card, or two stacked cards that take turns at the front.
 * In the stacked layout the first card walks the even list indices and the second card walks the
 * odd ones. Tapping a card's underlined call-to-action, or swiping it vertically, advances that
 * card by two and brings the other card forward. currentIndex records which card is in front, and
 * the animated values derived from it and from isDragging tilt, lift, scale and reorder the two
 * cards. Taps on a card or its arrow button report the shown item through onRecommendationClick.
 */
package com.pelvatix.neon.ui.introductoryheader

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.pelvatix.neon.R
import timber.log.Timber

/**
 * Draws the header and then exactly one state, chosen in this order: loader, offline card, empty
 * card, single card, then the two-card stack. header, title, subTitle and cta are read from
 * emptyRecommendationCard with !!, so a null in any field the chosen branch reads throws a
 * NullPointerException.
 */
@Composable
fun SmoothDragAndSwipeAnimationList(
    isLoading: Boolean,
    recommendationCardsList: List<CardItemData>,
    onRecommendationClick: (String) -> Unit,
    emptyRecommendationCard: EmptyRecommendationCard,
    isDeviceOffline: Boolean,
    deviceOfflineRecommendationCard: EmptyRecommendationCard
) {
    // Toggled by every advance. While true, the cards tilt 30 degrees, the back card is lifted to
    // -100dp and the z-order swaps. The parentTranslationZ finish listener sets it back to false,
    // which plays the return half of the motion.
    var isDragging by remember {
        mutableStateOf(
            false
        )
    }
    // Which card is in front. 0 gives the first (even-index) card full scale and accessibility,
    // and 1 does the same for the second card. Each advance sets it to the other card.
    var currentIndex by remember { mutableStateOf(0) }
    // Set when the second card advances. While true, that card skips its forced 0.9 back scale and
    // draws at full size. The flag also drives circleContainerScale toward 0.9, and that
    // animation's finish listener clears it after the 600 ms tween.
    var isCircleContainerFirst by remember {
        mutableStateOf(
            false
        )
    }

    // Mirror of isCircleContainerFirst for the first card. It is set when the first card advances
    // and is cleared by the rectangleContainerScale finish listener.
    var isRectangleContainerFirst by remember {
        mutableStateOf(
            false
        )
    }

    // Sums the vertical drag distance in pixels during a swipe and is reset to 0 when the swipe
    // ends.
    var dragAmountVertical by remember { mutableStateOf(0f) }

    // Index shown on the first card. It starts at 0 and moves 0, 2, 4 and so on, wrapping to 0
    // once it reaches the list size, and is reset to 0 while loading.
    var listItem by remember { mutableStateOf(0) }

    // Index shown on the second card. It starts at 1 and moves 1, 3, 5 and so on, wrapping to 1.
    // With 4 items it goes from 1 to 3, and at 3 it is the last item, so it loses its
    // call-to-action and swipe.
    var secondListItem by remember { mutableStateOf(1) }

    // Set only when a call-to-action click wraps an index, and no code in this function sets it
    // back to false. Once true, it selects the 20dp back-card offset instead of 40dp.
    var skipOne by remember {
        mutableStateOf(
            false
        )
    }

    // Gates drawing of the first card, together with the bounds check on listItem. It starts true,
    // and the advance handlers only ever assign true.
    var startAnimation by remember {
        mutableStateOf(
            true
        )
    }

    // Gates drawing of the second card in the same way, alongside the secondListItem bounds check.
    var startAnimation2 by remember {
        mutableStateOf(
            true
        )
    }

    // Tilt in degrees, applied as rotationX and rotationZ to the back card: 30 while isDragging
    // and 0 otherwise, eased over 300 ms.
    val parentRotation: Float by animateFloatAsState(
        if (isDragging) 30F else 0f,
        animationSpec = tween(300)
    )
    // zIndex pair: the back card takes first and the front card takes second. When not dragging,
    // the back card gets -10 and the front card 10. While isDragging the signs swap, so the card
    // just sent back stays on top until the flag clears.
    val rotationTranslation = if (isDragging) (10F to -10F) else (-10F to 10F)

    // Extra vertical shift in pixels for the back card. It is -50 while either card still shows
    // its starting item (listItem 0 or secondListItem 1). For example, after the first card moves
    // from 0 to 2 with the second still on 1, it stays -50; once both have moved it eases to 0.
    val parentTranslation: Float by animateFloatAsState(
        if (listItem == 0 || secondListItem == 1) -50F else 0f,
        animationSpec = tween(300)
    )

    // Downward offset of the back card. It is -100dp while dragging, 20dp once skipOne is set or
    // both cards have left their start, and 40dp otherwise. The finish listener clears isDragging,
    // so each advance runs as a lift and then a settle, two 300 ms runs.
    val parentTranslationZ: Dp by animateDpAsState(
        when {
            isDragging -> (-100).dp
            skipOne || (listItem != 0 && secondListItem != 1) -> 20.dp
            else -> 40.dp
        },
        animationSpec = tween(300),
        finishedListener = { isDragging = false }
    )

    // Scale pulse for the first card: 0.9 while isRectangleContainerFirst is set, easing back to 1
    // after the listener clears the flag. It is multiplied in only while the first card is in
    // front.
    val rectangleContainerScale: Float by animateFloatAsState(
        when (isRectangleContainerFirst) {
            true -> .9f
            else -> 1f
        },
        animationSpec = tween(600),
        finishedListener = { isRectangleContainerFirst = false }
    )
    // Scale pulse for the second card, driven by isCircleContainerFirst and applied only while the
    // second card is in front.
    val circleContainerScale: Float by animateFloatAsState(
        when (isCircleContainerFirst) {
            true -> .9f
            else -> 1f
        },
        animationSpec = tween(600),
        finishedListener = { isCircleContainerFirst = false }
    )
    // Front-or-back scale of the first card: 1 at currentIndex 0, otherwise 0.9.
    val circleCardScale: Float by animateFloatAsState(
        when (currentIndex) {
            0 -> 1f
            else -> .9f
        },
        animationSpec = tween(300)
    )
    // Front-or-back scale of the second card: 1 at currentIndex 1, otherwise 0.9.
    val rectangleCardScale: Float by animateFloatAsState(
        when (currentIndex) {
            1 -> 1f
            else -> .9f
        },
        animationSpec = tween(300)
    )

    // Vertical swipe on the second card brings its next recommendation forward
    val gestureModifier1 = Modifier.pointerInput(Unit) {
        // On drag end, puts the first card in front, toggles isDragging and advances
        // secondListItem by 2, wrapping to 1 at or past the list size. This path does not set
        // skipOne or send events. Each delta is consumed, so other pointer handlers see it as
        // used.
        detectVerticalDragGestures(
            onDragEnd = {
                currentIndex = 0
                isDragging = !isDragging
                isCircleContainerFirst = true
                startAnimation2 = true
                secondListItem += 2
                if (secondListItem >= recommendationCardsList.size) secondListItem = 1
                dragAmountVertical = 0f
            },
            onVerticalDrag = { change, dragAmount ->
                change.consume()
                dragAmountVertical += dragAmount
            }
        )
    }

    // Vertical swipe on the first card brings its next recommendation forward
    val gestureModifier2 = Modifier.pointerInput(Unit) {
        // On drag end, puts the second card in front and advances listItem by 2, wrapping to 0 at
        // or past the list size. Otherwise it matches gestureModifier1.
        detectVerticalDragGestures(
            onDragEnd = {
                currentIndex = 1
                isDragging = !isDragging
                isRectangleContainerFirst = true
                startAnimation = true
                listItem += 2
                if (listItem >= recommendationCardsList.size) listItem = 0
                dragAmountVertical = 0f
            },
            onVerticalDrag = { change, dragAmount ->
                change.consume()
                dragAmountVertical += dragAmount
            }
        )
    }

    // The header comes from emptyRecommendationCard in every state, including when cards exist.
    Text(
        text = emptyRecommendationCard.header!!,
        modifier = Modifier.padding(vertical = 12.dp),
        color = Color.White,
        fontSize = 16.sp,
        fontFamily = edsFontFamily, fontWeight = FontWeight.Bold
    )
    // Loading resets both cards to items 0 and 1, so the stack starts from the top once data
    // arrives. These state writes run during composition.
    if (isLoading) {
        listItem = 0
        secondListItem = 1
        BoxWithGifImage()
    } else {
        // Black, full-size container that centers whichever state is chosen below.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .padding(0.dp),
            contentAlignment = Alignment.Center
        ) {
            // Branches are tried in order. Offline takes priority over an empty list, the single
            // layout applies only to exactly one item, and two or more items use the stack.
            when {
                // Offline shows only the title of deviceOfflineRecommendationCard, under the
                // offline icon.
                isDeviceOffline ->
                    EmptyRecommendationsBoxWithTopImage(
                        deviceOfflineRecommendationCard.title
                    )

                // An empty list shows the title and subTitle, both of which must be non-null.
                recommendationCardsList.isEmpty() ->
                    EmptyRecommendationsBoxWithImage(
                        emptyRecommendationCard.title!!,
                        emptyRecommendationCard.subTitle!!
                    )

                // Single item: the text always comes from first(), while the tap and the arrow act
                // on the item at listItem.
                recommendationCardsList.size == 1 ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(105.dp)
                            .background(color2, RoundedCornerShape(16.dp))
                            .padding(16.dp)
                            .pointerInput(Unit) {
                                // Tapping anywhere on the card logs the action id, calls
                                // sendRecommendationActionEvent on the item and passes its
                                // actionID to onRecommendationClick.
                                detectTapGestures {
                                    Timber.tag("RecommendationsCard")
                                        .d("onRecommendationClick actionID ${recommendationCardsList[listItem].actionID}")
                                    recommendationCardsList[listItem].sendRecommendationActionEvent()
                                    onRecommendationClick(recommendationCardsList[listItem].actionID)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = Modifier.matchParentSize(),
                        ) {
                            // minLines and maxLines of 2 fix the text at two lines tall, so the
                            // arrow row stays in place; longer text ends in an ellipsis.
                            Text(
                                text = recommendationCardsList.first().content,
                                color = Color.White,
                                fontSize = 16.sp,
                                fontFamily = edsFontFamily,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                minLines = 2
                            )
                            // The weight pushes the arrow row to the bottom of the card.
                            Spacer(Modifier.weight(1f))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Fixed 48dp spacer before the arrow. With End arrangement, both
                                // sit at the right edge.
                                Spacer(Modifier.size(48.dp))
                                // Same action path as the card tap.
                                IconButton(
                                    onClick = {
                                        Timber.tag("RecommendationsCard")
                                            .d("onRecommendationClick actionID ${recommendationCardsList[listItem].actionID}")
                                        recommendationCardsList[listItem].sendRecommendationActionEvent()
                                        onRecommendationClick(recommendationCardsList[listItem].actionID)
                                    }
                                ) {
                                    Icon(
                                        imageVector = ImageVector.vectorResource(R.drawable.ic_next),
                                        tint = Color(0xFFB6BFCA),
                                        contentDescription = "Next",
                                        modifier = Modifier
                                            .size(20.dp)
                                    )
                                }
                            }
                        }
                    }

                else -> {
                    // First card, showing even indices. It is drawn only while listItem is inside
                    // the list, which also guards the index reads below.
                    if (startAnimation && listItem < recommendationCardsList.size) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(120.dp)
                                .offset(y = if (currentIndex == 1) parentTranslationZ else 0.dp)
                                .graphicsLayer {
                                    // Back-card transform: tilt by parentRotation on X and Z,
                                    // shift by parentTranslation pixels, and a camera distance of
                                    // 8 times the density for the X-axis perspective. The card is
                                    // held at 0.9 except while its own advance flag is set, when
                                    // it draws at full size.
                                    if (currentIndex == 1) {
                                        rotationX = parentRotation
                                        translationY = parentTranslation
                                        rotationZ = parentRotation
                                        cameraDistance = density * 8
                                        if (!isRectangleContainerFirst) {
                                            scaleX = 0.9f
                                            scaleY = 0.9f
                                        }
                                    }
                                    // In front, the scale is rectangleContainerScale times
                                    // circleCardScale. circleCardScale is 1 here, so only a
                                    // running pulse changes it.
                                    if (currentIndex == 0) {
                                        scaleX = rectangleContainerScale * circleCardScale
                                        scaleY = rectangleContainerScale * circleCardScale
                                    }
                                }
                                .zIndex(if (currentIndex == 1) rotationTranslation.first else rotationTranslation.second)
                                .background(color2, RoundedCornerShape(16.dp))
                                .then(if (listItem != recommendationCardsList.size - 1) gestureModifier2 else Modifier)
                                .padding(16.dp)
                                .pointerInput(Unit) {
                                    // Taps act on the item currently at listItem.
                                    detectTapGestures {
                                        Timber.tag("RecommendationsCard")
                                            .d("onRecommendationClick actionID ${recommendationCardsList[listItem].actionID}")
                                        recommendationCardsList[listItem].sendRecommendationActionEvent()
                                        onRecommendationClick(recommendationCardsList[listItem].actionID)
                                    }
                                }
                                .semantics {
                                    // Hidden from accessibility services while at the back, so
                                    // only the front card's content is read out.
                                    if (currentIndex != 0) this.invisibleToUser()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                modifier = Modifier.matchParentSize(),
                            ) {
                                Text(
                                    modifier = Modifier.semantics {
                                        if (currentIndex != 0) this.invisibleToUser()
                                    },
                                    text = recommendationCardsList[listItem].content,
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontFamily = edsFontFamily,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                    minLines = 2
                                )
                                Spacer(Modifier.weight(1f))
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = if (listItem == recommendationCardsList.size - 1) Arrangement.End else Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    if (listItem != recommendationCardsList.size - 1) {
                                        Text(
                                            modifier = Modifier
                                                .align(Alignment.CenterVertically)
                                                .padding(bottom = 0.dp)
                                                .clickable {
                                                    // Call-to-action: brings the second card forward and
                                                    // advances this one by 2. With 4 items, listItem 2
                                                    // becomes 4, which is not below 4, so it wraps to 0
                                                    // and skipOne is set.
                                                    currentIndex = 1
                                                    isDragging = !isDragging
                                                    isRectangleContainerFirst = true
                                                    startAnimation = true
                                                    listItem += 2
                                                    if (listItem >= recommendationCardsList.size) {
                                                        listItem = 0
                                                        skipOne = true
                                                    }
                                                    // Events go to the second card's item, the one now
                                                    // brought to the front.
                                                    recommendationCardsList[secondListItem].sendRecommendationNextClickEvent()
                                                    recommendationCardsList[secondListItem].sendRecommendationCardViewEvent()
                                                }
                                                .semantics {
                                                    if (currentIndex != 0) this.invisibleToUser()
                                                },
                                            text = emptyRecommendationCard.cta!!,
                                            color = Color.White,
                                            fontSize = 12.sp,
                                            fontFamily = edsFontFamily,
                                            textDecoration = TextDecoration.Underline
                                        )
                                    } else {
                                        // Keeps the row's layout when the call-to-action is
                                        // hidden.
                                        Spacer(Modifier.size(48.dp))
                                    }

                                    // The arrow acts on the item at listItem, like the card tap.
                                    IconButton(
                                        onClick = {
                                            Timber.tag("RecommendationsCard")
                                                .d("onRecommendationClick actionID ${recommendationCardsList[listItem].actionID}")
                                            recommendationCardsList[listItem].sendRecommendationActionEvent()
                                            onRecommendationClick(recommendationCardsList[listItem].actionID)
                                        },
                                        modifier = Modifier
                                            .semantics {
                                                if (currentIndex != 0) this.invisibleToUser()
                                            }
                                    ) {
                                        Icon(
                                            imageVector = ImageVector.vectorResource(R.drawable.ic_next),
                                            tint = Color(0xFFB6BFCA),
                                            contentDescription = "Next",
                                            modifier = Modifier
                                                .size(20.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Second card, showing odd indices. It mirrors the first: it is in front at
                    // currentIndex 1 and uses color1, gestureModifier1, circleContainerScale and
                    // rectangleCardScale.
                    if (startAnimation2 && secondListItem < recommendationCardsList.size) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(120.dp)
                                .offset(y = if (currentIndex == 0) parentTranslationZ else 0.dp)
                                .graphicsLayer {
                                    // Same back-card tilt, shift and camera distance as the first
                                    // card. It is held at 0.9 unless isCircleContainerFirst is
                                    // set.
                                    if (currentIndex == 0) {
                                        rotationX = parentRotation
                                        rotationZ = parentRotation
                                        translationY = parentTranslation
                                        cameraDistance = density * 8
                                        if (!isCircleContainerFirst) {
                                            scaleX = 0.9f
                                            scaleY = 0.9f
                                        }
                                    }
                                    // In front, the scale is circleContainerScale times
                                    // rectangleCardScale.
                                    if (currentIndex == 1) {
                                        scaleX = circleContainerScale * rectangleCardScale
                                        scaleY = circleContainerScale * rectangleCardScale
                                    }
                                }
                                .zIndex(if (currentIndex == 0) rotationTranslation.first else rotationTranslation.second)
                                .background(color1, RoundedCornerShape(16.dp))
                                .then(if (secondListItem != recommendationCardsList.size - 1) gestureModifier1 else Modifier)
                                .padding(16.dp)
                                .pointerInput(Unit) {
                                    // Taps act on the item at secondListItem.
                                    detectTapGestures {
                                        Timber.tag("RecommendationsCard")
                                            .d("onRecommendationClick actionID ${recommendationCardsList[secondListItem].actionID}")
                                        recommendationCardsList[secondListItem].sendRecommendationActionEvent()
                                        onRecommendationClick(recommendationCardsList[secondListItem].actionID)
                                    }
                                }
                                .semantics {
                                    // The box itself is always hidden from accessibility; its
                                    // children are exposed only while currentIndex is 1.
                                    this.invisibleToUser()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                modifier = Modifier.matchParentSize(),
                            ) {
                                Text(
                                    modifier = Modifier.semantics {
                                        if (currentIndex != 1) this.invisibleToUser()
                                    },
                                    text = recommendationCardsList[secondListItem].content,
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontFamily = edsFontFamily,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                    minLines = 2
                                )
                                Spacer(Modifier.weight(1f))
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = if (secondListItem == recommendationCardsList.size - 1) Arrangement.End else Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    if (secondListItem != recommendationCardsList.size - 1) {
                                        Text(
                                            modifier = Modifier
                                                .align(Alignment.CenterVertically)
                                                .padding(bottom = 0.dp)
                                                .clickable {
                                                    // Mirror of the first card's call-to-action: the
                                                    // first card comes forward, and secondListItem
                                                    // advances by 2, wrapping to 1 and setting skipOne.
                                                    currentIndex = 0
                                                    isDragging = !isDragging
                                                    isCircleContainerFirst = true
                                                    startAnimation2 = true
                                                    secondListItem += 2
                                                    if (secondListItem >= recommendationCardsList.size) {
                                                        secondListItem = 1
                                                        skipOne = true
                                                    }
                                                    // Events go to the first card's item, now in front.
                                                    recommendationCardsList[listItem].sendRecommendationCardViewEvent()
                                                    recommendationCardsList[listItem].sendRecommendationNextClickEvent()
                                                }
                                                .semantics {
                                                    if (currentIndex != 1) this.invisibleToUser()
                                                },
                                            text = emptyRecommendationCard.cta!!,
                                            color = Color.White,
                                            fontSize = 12.sp,
                                            fontFamily = edsFontFamily,
                                            textDecoration = TextDecoration.Underline
                                        )
                                    } else {
                                        // Keeps the row's layout when the call-to-action is
                                        // hidden.
                                        Spacer(Modifier.size(48.dp))
                                    }

                                    // The arrow acts on the item at secondListItem.
                                    IconButton(
                                        onClick = {
                                            Timber.tag("RecommendationsCard")
                                                .d("onRecommendationClick actionID ${recommendationCardsList[secondListItem].actionID}")
                                            recommendationCardsList[secondListItem].sendRecommendationActionEvent()
                                            onRecommendationClick(recommendationCardsList[secondListItem].actionID)
                                        },
                                        modifier = Modifier
                                            .semantics {
                                                if (currentIndex != 1) this.invisibleToUser()
                                            }
                                    ) {
                                        Icon(
                                            imageVector = ImageVector.vectorResource(R.drawable.ic_next),
                                            tint = Color(0xFFB6BFCA),
                                            contentDescription = "Next",
                                            modifier = Modifier
                                                .size(20.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Loading placeholder: a 120dp rounded card in color1 showing the recommendation_loader drawable
 * at its original size, drawn to fill the box. The ImageLoader gets Coil's ImageDecoderDecoder so
 * the drawable decodes through Android's ImageDecoder, which plays animated images. A new loader
 * is built each time this function composes.
 */
@Composable
fun BoxWithGifImage() {
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(ImageDecoderDecoder.Factory())
        }
        .build()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .background(color1, RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context)
                    .data(R.drawable.recommendation_loader)
                    .size(Size.ORIGINAL)
                    .build(),
                imageLoader = imageLoader
            ),
            contentDescription = null,
            modifier = Modifier.matchParentSize()
        )
    }
}

/**
 * Empty-state card: a bold one-line headline and a two-line body on the left, with the stars icon
 * top-aligned on the right. The weighted column takes the width left after the 14dp gap and the
 * 40dp icon, so long text ends in an ellipsis instead of pushing the icon out.
 */
@Composable
fun EmptyRecommendationsBoxWithImage(
    headline: String,
    body: String
) {
    val painter = painterResource(id = R.drawable.ic_stars)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(105.dp)
            .background(color2, RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = headline,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = edsFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = body,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = edsFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

            Spacer(modifier = Modifier.width(14.dp))

            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.Top)
            )
        }
    }
}

/**
 * Offline card: a 20dp offline icon above up to two lines of body text, anchored top-start in the
 * same 105dp rounded box.
 */
@Composable
fun EmptyRecommendationsBoxWithTopImage(
    body: String
) {
    val painter = painterResource(id = R.drawable.ic_offline_white)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(105.dp)
            .background(color2, RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = body,
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = edsFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * color1 fills the second stacked card and the loader. color2 fills the first stacked card, the
 * single card and both empty-state cards.
 */
val color1 = Color(0xFF1B1D1F)
val color2 = Color(0xFF242729)
