package com.pelvatix.neon.ui.introductoryheader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvatix.neon.R

/**
 * Shown in the introductory header instead of the score card while the user has no security
 * score: a prompt to discover the rating and a button that starts the self assessment. The button
 * label is the shared NoSecurityScoreBannerSingletons content.
 */
@Composable
fun NoSecurityScoreBanner(
    onTakeAssessmentClick: () -> Unit,
    fontFamily: FontFamily
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFF1B1D1F))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.sa_discover_your_security_rating),
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )
        OutlinedButton(
            onClick = onTakeAssessmentClick,
            colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
            content = NoSecurityScoreBannerSingletons.lambda1
        )
    }
}
