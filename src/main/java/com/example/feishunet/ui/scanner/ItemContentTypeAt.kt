/*
 * Adapts an item-based contentType lambda to the index-based form a lazy list asks for, using the
 * captured list.
 */
package com.example.feishunet.ui.scanner

// 主 LazyColumn（items）的 contentType 工厂：index → contentType(items[index])。
private class ItemContentTypeAt(
    private val contentType: (ScannerItem) -> Any?,
    private val items: List<ScannerItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
