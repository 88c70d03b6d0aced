/*
 * Stateless Compose row that draws page navigation from the page number and page count it
 * receives, and reports taps through three callbacks. It keeps no state of its own, so the caller
 * must pass a new currentPage for the filled circle to move. Pages are numbered from 1. At the
 * ends the arrows only change colour: both arrows and every circle stay clickable at all times.
 */
package com.pelvatix.neon.richtextmedia.ui.views.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Page navigation of a guide: a "previous" arrow, one numbered circle per page (1-based, the
 * current one filled) and a "next" arrow. The arrows are dimmed on the first and last page; the
 * caller decides whether a click still changes the page.
 */
@Composable
fun PaginationControls(
    currentPage: Int,
    totalPages: Int,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
    onPageClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so fillMaxWidth and the 16 dp horizontal
    // padding apply inside whatever the caller sets.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Dimmed when currentPage is 1 or less. A tap still calls onPreviousClick, so the caller
        // must ignore it on the first page.
        Text(
            text = "‹",
            fontSize = 24.sp,
            color = if (currentPage > 1) Color(0xFF000000) else Color(0xFFA7A7A7),
            modifier = Modifier
                .clickable(onClick = onPreviousClick)
                .semantics { contentDescription = "Previous page" }
                .padding(horizontal = 12.dp)
        )
        // Draws no circles when totalPages is 0 or negative. For example, with totalPages 3 and
        // currentPage 2 it draws circles 1, 2 and 3 and fills only the second one.
        for (page in 1..totalPages) {
            // If currentPage is outside 1..totalPages, no circle is filled.
            val selected = page == currentPage
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(if (selected) Color(0xFF1B1D1F) else Color.Transparent)
                    .clickable { onPageClick(page) }
                    .semantics { contentDescription = "Page $page of $totalPages" },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = page.toString(),
                    fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    color = if (selected) Color.White else Color(0xFF1B1D1F)
                )
            }
        }
        // Dimmed once currentPage reaches totalPages. For example, on page 5 of 5 the arrow is
        // grey, yet a tap still calls onNextClick.
        Text(
            text = "›",
            fontSize = 24.sp,
            color = if (currentPage < totalPages) Color(0xFF000000) else Color(0xFFA7A7A7),
            modifier = Modifier
                .clickable(onClick = onNextClick)
                .semantics { contentDescription = "Next page" }
                .padding(horizontal = 12.dp)
        )
    }
}
