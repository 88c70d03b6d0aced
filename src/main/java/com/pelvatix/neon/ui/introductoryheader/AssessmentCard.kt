/*
 * Draws a dark rounded card inviting the user to take or retake an assessment. The caller's
 * completion flag picks both the heading and the button label, and the click callback goes
 * straight to the outlined button. The card keeps no state of its own, so it only changes when the
 * caller passes a new flag.
 */
package com.pelvatix.neon.ui.introductoryheader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvatix.neon.R

/**
 * Card fill colour. The icon circle uses a lighter grey so it stands out against this fill.
 */
private val VdsGray11 = Color(0xFF1B1D1F)

/**
 * Both texts switch on the same flag. When true, the card shows the have-you-changed heading with
 * a retake label. When false, it shows the tell-us-more heading with a complete label.
 */
@Composable
fun AssessmentCard(
    onTakeAssessmentClick: () -> Unit,
    isAssessmentCompleted: Boolean
) {
    // The clip comes before the background so the fill follows the 8 dp rounded corners. The
    // padding comes last so the content sits 16 dp inside the filled area.
    Column(
        modifier = Modifier
            .fillMaxWidth()

            .clip(RoundedCornerShape(8.dp))
            .background(VdsGray11)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Title
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null description marks the icon as decorative for accessibility. The modifiers run
            // in order: size 40, circle clip, grey fill, then 8 dp padding, which leaves 24 dp for
            // the drawing.
            Icon(
                painter = painterResource(id = R.drawable.multiple_documents),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF333333))
                    .padding(8.dp),
                tint = Color(0xFFF6F6F6)

            )

            Text(
                text = if (isAssessmentCompleted) stringResource(id = R.string.sa_have_you_changed) else stringResource(
                    id = R.string.sa_tell_us_more
                ),
                modifier = Modifier
                    .padding(start = 16.dp),
                color = Color.White,
                fontSize = 16.sp
            )
        }


        //Action Button
        OutlinedButton(
            onClick = onTakeAssessmentClick,
            modifier = Modifier
                .fillMaxWidth(),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = Color.White
            )

        ) {
            // Bold so the action stands out from the plain heading above it.
            Text(
                text = if (isAssessmentCompleted) stringResource(id = R.string.sa_retake_assessment) else stringResource(
                    id = R.string.sa_complete_assessment
                ),
                fontWeight = FontWeight.Bold
            )
        }
    }
}
