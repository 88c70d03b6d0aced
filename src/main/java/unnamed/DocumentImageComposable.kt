/*
 * Draws a drawable resource as an image with no content description. The image has a fixed size,
 * padding and rounded corners.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
public fun GetDocumentImage(documentImage: Int, paddingHorizontal: Dp, paddingVertical: Dp, imageSize: Dp) {
    // The padding sits inside the fixed size, so the picture shrinks by twice each padding. The 8
    // dp clip comes after the padding, so it rounds the inner area.
    Image(
        painter = painterResource(documentImage),
        contentDescription = null,
        modifier = Modifier
            .size(imageSize)
            .padding(horizontal = paddingHorizontal, vertical = paddingVertical)
            .clip(RoundedCornerShape(8.dp))
    )
}
