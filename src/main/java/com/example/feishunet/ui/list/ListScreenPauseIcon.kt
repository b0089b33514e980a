/*
 * Draws the filled pause icon for a task, tinted with the theme's dark text color.
 */
package com.example.feishunet.ui.list

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.example.feishunet.ui.theme.CustomColor

@Composable
fun ListScreenPauseIcon() {
    // Uses the same tint as the resume icon.
    Icon(
        imageVector = Icons.Filled.Pause,
        contentDescription = "Pause Task",
        tint = CustomColor.darkTextColor
    )
}
