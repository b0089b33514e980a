package com.example.feishunet.ui.scanner

// 主 LazyColumn 的 key 工厂：直接用 ScannerItem.id。
private object ScannerItemIdKey : (ScannerItem) -> Any {
    /**
     * Ids must be unique within the list, because duplicate keys make LazyColumn throw.
     */
    override fun invoke(item: ScannerItem): Any = item.id
}
