/*
 * Holds the list and gradient shared by every row; ItemContent renders the card at index i, which
 * must be within items.
 */
package com.example.feishunet.ui.scanner

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

// 主 LazyColumn 的 itemContent：渲染单张 Scanner 卡片。
private class ScannerItemContent(
    private val items: List<ScannerItem>,
    private val gradient: Brush,
) {
    @Composable
    fun ItemContent(scope: LazyItemScope, i: Int) {
        ScannerCardItem(items[i], gradient)
    }

}
