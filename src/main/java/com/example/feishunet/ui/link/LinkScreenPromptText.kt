/*
 * Shows the link screen's input prompt as small gray text read from a string resource.
 */
package com.example.feishunet.ui.link

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.example.feishunet.R

@Composable
fun LinkScreenPromptText() {
    // Size and color are fixed, and callers cannot pass a modifier.
    Text(
        text = stringResource(R.string.input_prompt_link),
        color = Color.Gray,
        fontSize = 13.sp
    )
}
