/*
 * Turns discovery JSON into MDNSService objects with Gson and logs each service's info field count
 * and entries under the ScannerScreen tag.
 */
package com.example.feishunet.ui.scanner

import android.util.Log
import com.google.gson.Gson

// 解析 mDNS service JSON，每条 service 的 infoFields 也逐条打日志；出错时返回空列表。
fun parseMdnsServices(fetchedListJson: String): List<MDNSService> {
    return try {
        val listType = MdnsServiceListType().type
        // Gson returns null for empty input, so that case becomes an empty list instead of a null.
        val list: List<MDNSService> = Gson().fromJson(fetchedListJson, listType) ?: emptyList()
        list.forEachIndexed { index, service ->
            val infoCount = service.infoFields?.size ?: 0
            Log.d("ScannerScreen", "Service[$index] infoFields count: $infoCount")

            service.infoFields?.forEach { info ->
                Log.d("ScannerScreen", "  - $info")
            }
        }
        list
    } catch (e: Exception) {
        // Malformed JSON throws here and is caught, so callers simply see no services.
        Log.e("ScannerScreen", "解析 JSON 失败: ${e.message}", e)
        emptyList()
    }
}
