package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evsarix.android.theme.VDSSurface

/**
 * Sample accordion body: a title lockup, a list of account detail rows and two action buttons.
 */
@Composable
internal fun AccordionContent() { Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) { VDSTitleLockup(title = "Personal Information", subtitle = "Your registered details", size = VDSTitleLockupSize.Small, surface = VDSSurface.Dark); Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) { Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) { VDSBody("Email:", size = VDSBodySize.Medium); VDSBody("user@carrier.example", size = VDSBodySize.Medium) }; Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) { VDSBody("Phone:", size = VDSBodySize.Medium); VDSBody("(555) 123-4567", size = VDSBodySize.Medium) }; Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) { VDSBody("Plan:", size = VDSBodySize.Medium); VDSBody("Unlimited Plus", size = VDSBodySize.Medium) } }; Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) { VDSButton(text = "Edit Profile", onClick = {}, use = VDSButtonUse.Primary); VDSButton(text = "View Usage", onClick = {}, use = VDSButtonUse.Secondary) } } }
