package com.example.feishunet.ui.scanner

// 扫描结果列表中的一项（由 MDNSService 转换而来）。
data class ScannerItem(
    val id: String,
    val name: String,
    val ip: String,
    val type: String,
    val port: Int,
    val infoFields: List<String>?
)
