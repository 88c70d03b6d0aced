package com.pelvatix.neon.securityrating.presentation.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowLeft
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable

/**
 * Custom Top App Bar for the Security Rating screen, including title and back navigation.
 * Handles localization and theme-consistent colors.
 *
 * @param stringConstantsMap Map containing localized string constants.
 * @param onBackClicked Callback invoked when the back (navigation) icon is clicked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SecurityRatingTopBar(
    stringConstantsMap: HashMap<String, HashMap<String, Any>>,
    onBackClicked: () -> Unit
) {
    // Container and title colors come from the MaterialTheme background pair, keeping the bar
    // matched to the screen surface in light and dark themes.
    TopAppBar(
        title = {
            SecurityRatingTitle(stringConstantsMap)
        },
        navigationIcon = {
            IconButton(onClick = onBackClicked) {
                // contentDescription is null, so accessibility services get no label for this icon
                // from here.
                Icon(
                    imageVector = Icons.Outlined.KeyboardArrowLeft,
                    contentDescription = null
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            titleContentColor = MaterialTheme.colorScheme.onBackground
        )
    )
}
