/*
 * Draws a play-arrow icon labeled for resuming a task, tinted with the theme's dark text color.
 */
package com.example.feishunet.ui.list

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.example.feishunet.ui.theme.CustomColor

@Composable
fun ListScreenResumeIcon() {
    // Uses the same tint as the pause icon, so both controls share one color.
    Icon(
        imageVector = Icons.Filled.PlayArrow,
        contentDescription = "Resume Task",
        tint = CustomColor.darkTextColor
    )
}
