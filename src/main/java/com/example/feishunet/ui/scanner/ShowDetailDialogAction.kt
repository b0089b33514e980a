/*
 * Click handler that sets the shared flag to true, which recomposes every composable that reads
 * this state.
 */
package com.example.feishunet.ui.scanner

import androidx.compose.runtime.MutableState

// ScannerCardItem 中打开详情对话框的点击 lambda。
private class ShowDetailDialogAction(
    private val showDetailDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDetailDialog.value = true
    }
}
