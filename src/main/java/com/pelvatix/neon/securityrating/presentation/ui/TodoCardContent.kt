package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evsarix.android.theme.vdsTheme
import com.pelvatix.neon.R

class TodoCardContent(
    private val item: TodoItem
) {

    /**
     * As a ColumnScope extension it can only be called from inside a Column content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // With fillMaxHeight and SpaceBetween, the first row sits at the top and the second at the
        // bottom of the 16dp-padded area, whatever height the parent gives.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val title = item.title
                // A null title leaves the badge alone at the row's start.
                if (title != null) {
                    // Weight 1f gives the title all width left after the 36dp badge, keeping the
                    // badge at the end; long titles stop at three lines with an ellipsis and stay
                    // 12dp clear of it.
                    Text(
                        text = title,
                        modifier = Modifier
                            .weight(weight = 1f, fill = true)
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 12.dp,
                                bottom = 0.dp
                            ),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = vdsTheme().typography.bodyMedium
                    )
                }
                // A 36dp circle in the item's colour; the centred 24dp icon leaves a 6dp ring of
                // colour on each side.
                Box(
                    modifier = Modifier
                        .height(36.dp)
                        .width(36.dp)
                        .clip(CircleShape)
                        .background(item.iconBackgroundColor),
                    contentAlignment = Alignment.Center
                ) {
                    // Decorative: the null description keeps screen readers off it, and the white
                    // tint replaces the painter's own colours.
                    Icon(
                        painter = item.icon,
                        contentDescription = null,
                        modifier = Modifier.height(24.dp).width(24.dp),
                        tint = Color.White
                    )
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val category = item.categoryName

                if (category != null) {
                    // Explicit colour, size and weight override the matching values in the theme
                    // style; the semantics block gives this text the fixed description "Link".
                    Text(
                        category,
                        modifier = Modifier.semantics(mergeDescendants = false) { 
                            contentDescription = "Link" 
                        },
                        color = item.categoryColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        style = vdsTheme().typography.bodySmBold,
                    )
                }

                // The weighted spacer pushes the arrow to the row's end even when no category is
                // shown.
                Spacer(modifier = Modifier.weight(1f))
                // The auto-mirrored arrow flips to point left in right-to-left layouts.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = null,
                    modifier = Modifier.height(20.dp).width(20.dp),
                    tint = colorResource(R.color.black)
                )

            }


        }

        item.sendRecommendationNextClickEvent()
    }
}
