/*
 * Shows the link screen's start label as bold 14sp text read from a string resource.
 */
package com.example.feishunet.ui.link

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.example.feishunet.R

@Composable
fun RowScope.LinkScreenStartText() {
    Text(
        text = stringResource(R.string.start_link),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
    )
}
