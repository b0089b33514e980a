/*
 * Draws a red filled delete icon for a task.
 */
package com.example.feishunet.ui.list

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun ListScreenDeleteIcon() {
    // Screen readers announce this fixed English content description, not a localized string
    // resource.
    Icon(
        imageVector = Icons.Filled.Delete,
        contentDescription = "Delete Task",
        tint = Color.Red
    )
}
