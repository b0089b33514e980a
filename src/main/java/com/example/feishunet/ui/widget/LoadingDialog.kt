/*
 * While isLoading is true, shows an indeterminate spinner in a Dialog; a back press or outside tap
 * calls onDismiss, and only clearing isLoading removes it.
 */
package com.example.feishunet.ui.widget

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

// 加载对话框：isLoading 为 true 时显示进度指示器。
@Composable
fun LoadingDialog(isLoading: Boolean, onDismiss: () -> Unit) {
    if (isLoading) {
        Dialog(onDismissRequest = onDismiss) {
            CircularProgressIndicator()
        }
    }
}
