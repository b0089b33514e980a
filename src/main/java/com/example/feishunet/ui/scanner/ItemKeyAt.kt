/*
 * Turns an item-to-key lambda into an index-to-key lambda over the captured list; the index must
 * lie within items.
 */
package com.example.feishunet.ui.scanner

// 主 LazyColumn（items）的 key 工厂：index → ScannerItem.id。
private class ItemKeyAt(
    private val key: (ScannerItem) -> Any,
    private val items: List<ScannerItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
