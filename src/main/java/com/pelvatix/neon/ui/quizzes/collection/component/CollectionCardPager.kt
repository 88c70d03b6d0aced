/*
 * Shows quizzes as swipeable cards with a button below whose state and label come from the page
 * the caller passes in as currentPage. The pager scrolls when currentPage changes, and reports its
 * own target page through onPageChange, so the caller holds the page index and sends it back as
 * currentPage. The button uses currentPage, not the pager's position, to decide locking, its label
 * and which quizId goes to onQuizStart. A quiz is locked while the one before it has zero stars,
 * and the first quiz is never locked. Analytics events fire on click and also while the label is
 * composed.
 */
package com.pelvatix.neon.ui.quizzes.collection.component

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.R
import com.pelvatix.neon.ui.quizzes.model.Quiz

@Composable
fun CollectionCardPager(
        onQuizStart: (String) -> Unit,
        onPageChange: (Int) -> Unit,
        initialPage: Int,
        currentPage: Int,
        quizzes: List<Quiz>,
        visible: Boolean,
) {
    // The pageCount lambda reads quizzes.size each time it is asked, so the page count follows the
    // current list; initialPage only matters when the state is first created.
    val pagerState = rememberPagerState(initialPage = initialPage,
                                        pageCount = { quizzes.size })
    // Keyed on currentPage, so each new value cancels any running scroll and starts a new one; the
    // 0f offset lines the page's start up with its snap position, and the low-stiffness spring
    // gives a slow settle.
    LaunchedEffect(currentPage) {
        pagerState.animateScrollToPage(currentPage,
                                       0f,
                                       spring(stiffness = Spring.StiffnessLow))
    }
    // snapshotFlow emits only when targetPage changes, so during a swipe the page the pager is
    // heading to is reported before it settles; when the caller feeds that back as currentPage,
    // the effect above animates toward the page already targeted.
    LaunchedEffect(pagerState) {
        snapshotFlow {
            pagerState.targetPage
        }.collect { page ->
            onPageChange(page)
        }
    }
    // Entry fades in while sliding up from a fixed 300 pixels below over 400 ms; the lambda
    // ignores the content's full height.
    AnimatedVisibility(
            visible = visible,
            enter = fadeIn() +
                    slideInVertically(animationSpec = tween(durationMillis = 400)) { 300 }) {
        Column(modifier = Modifier.fillMaxWidth(),
               horizontalAlignment = Alignment.Start) {
            // Horizontal content padding of 24 dp lets neighbouring cards show at the edges, 16 dp
            // apart; cards are numbered from 1, so page 0 shows number 1.
            HorizontalPager(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                            state = pagerState,
                            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 4.dp),
                            pageSpacing = 16.dp) { page ->
                CollectionQuizCard(page + 1, quizzes[page])
            }
            // The click handler logs one analytics event for the current page and then calls
            // onQuizStart with that page's quizId.
            StartButton(
                    quizzes = quizzes,
                    currentPage = currentPage,
                    onClick = {
                        if (isQuizLocked(quizzes, currentPage)) {
                            NeonApplication.localytics.trackEvent("EventKnowledgeHubLockedQuiz")
                        } else {
                            // Zero stars on the current quiz means it has not been completed, so
                            // the click counts as a first start; any stars count as a retake.
                            if (quizzes[currentPage].numStarsCompleted == 0) {
                                NeonApplication.localytics.trackEvent("EventKnowledgeHubL3StartQuiz")
                            } else {
                                NeonApplication.localytics.trackEvent("EventKnowledgeHubRetakeQuiz")
                            }
                        }
                        onQuizStart(quizzes[currentPage].quizId)
                    })
        }
    }
}

@Composable
private fun CollectionQuizCard(number: Int, quiz: Quiz) {
    // White rounded card; clip comes before background so the background is drawn inside the
    // rounded corners.
    Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 20.dp),
           horizontalAlignment = Alignment.CenterHorizontally) {
        // Heading is the quiz string followed by the card number, for example the string then 3
        // for the card on page 2.
        Text(modifier = Modifier.padding(vertical = 8.dp),
             text = "${stringResource(R.string.quiz_quiz)} $number",
             color = Color(0xFFEE0000),
             fontSize = 17.sp,
             fontWeight = FontWeight.Bold)

        Text(modifier = Modifier.fillMaxWidth(),
             textAlign = TextAlign.Center,
             text = quiz.title,
             fontSize = 28.sp,
             fontWeight = FontWeight.Bold)

        Text(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
             text = quiz.desc,
             fontSize = 14.sp,
             lineHeight = 18.sp,
             textAlign = TextAlign.Center,
             color = Color(0xFF6F7171))

        // Two tags side by side: the total question count with its label, then the quiz type text.
        Row(modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            CollectionQuizCardTag("${quiz.numQuestionsTotal} ${stringResource(R.string.quiz_questions)}",
                                  R.drawable.ic_quiz_check_circle_alt)
            Spacer(Modifier.width(8.dp))
            CollectionQuizCardTag(quiz.quizType, R.drawable.ic_quiz_swipe)
        }
    }
}

@Composable
private fun CollectionQuizCardTag(text: String, @DrawableRes iconId: Int) {
    Row(modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFF6F6F6))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // Icon is decorative; a null description keeps screen readers from announcing it.
        Icon(painter = painterResource(iconId), contentDescription = null)
        Text(modifier = Modifier.padding(start = 8.dp), text = text, fontSize = 12.sp)
    }
}

@Composable
private fun StartButton(quizzes: List<Quiz>,
                        currentPage: Int,
                        onClick: () -> Unit) {
    // Lock state disables the button and is computed from the same currentPage as the label, so
    // both match.
    val isQuizLocked = isQuizLocked(quizzes = quizzes, currentPage = currentPage)
    val buttonColors = ButtonDefaults.buttonColors(containerColor = Color.Black)
    Button(modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
            .fillMaxWidth(),
           enabled = !isQuizLocked,
           onClick = onClick,
           colors = buttonColors) {
        Text(modifier = Modifier.padding(vertical = 4.dp),
             text = launchButtonLabel(list = quizzes, currentPage = currentPage),
             fontSize = 18.sp,
             color = Color.White)
    }
}

/**
* return true if current quiz should be locked
* (previous quiz should have non 0 stars to unlock the current quiz)
*/
private fun isQuizLocked(quizzes: List<Quiz>, currentPage: Int): Boolean {
    // Only the previous quiz's stars count, for example page 2 is locked exactly when quizzes[1]
    // has zero stars.
    return if (currentPage == 0) {
        false
    } else {
        quizzes[currentPage - 1].numStarsCompleted == 0
    }
}

/*
In case of 0th page it's Start quiz or Retake quiz
Current quiz is lock we need to get previous quiz to check if completed stars.
If previous quiz started then unlock current quiz else if current quiz is completed then re-take quiz
Otherwise start quiz need to unlock
*/
@Composable
private fun launchButtonLabel(list: List<Quiz>, currentPage: Int): String {
    val locked = stringResource(R.string.quiz_locked)
    val retake = stringResource(R.string.quiz_retake)
    val start = stringResource(R.string.quiz_start)
    // First page can only be retake or start, for example 3 stars gives retake and 0 gives start.
    return if (currentPage == 0) {
        if (list[currentPage].numStarsCompleted != 0) retake else start
    } else {
        // Lock is checked before the quiz's own stars, so a quiz that has stars still shows the
        // locked label when the previous one has none.
        if (list[currentPage - 1].numStarsCompleted == 0) {
            // This event is sent during composition, so it fires each time a locked label is
            // composed, not once per tap.
            NeonApplication.localytics.trackEvent("EventKnowledgeHubLockedQuiz")
            locked
        } else if (list[currentPage].numStarsCompleted != 0) {
            retake
        } else {
            start
        }
    }
}
