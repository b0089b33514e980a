/*
 * Runs one mDNS scan when the screen is first composed and shows the results as cards. The
 * LaunchedEffect takes the multicast lock, fetches the scan JSON on the IO dispatcher and parses
 * it on the Default dispatcher. Each service is turned into a ScannerItem with a cleaned and
 * decoded name, the list is sorted, and then the lock is released. The scannerItems and isLoading
 * state decide whether the empty message, the card list or the loading dialog is shown. Each card
 * can open HTTP services in a browser and can show the TXT fields in a dialog.
 */
package com.example.feishunet.ui.scanner

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.feishunet.helper.MulticastHelper
import com.example.feishunet.ui.theme.CustomColor
import com.example.feishunet.ui.widget.LoadingDialog
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 扫描器页面组件
 *
 * UI 实现说明：
 * 1. 列表展示：使用 LazyColumn 展示扫描到的设备，支持滚动查看
 * 2. 空状态处理：当未扫描到设备时显示提示信息
 * 3. 卡片布局：每个设备项使用卡片展示，包含设备名称、IP 地址、端口信息
 * 4. 详情对话框：支持查看设备详细信息（TXT记录）
 * 5. 快捷操作：HTTP 服务支持一键打开浏览器
 * 6. 权限管理：自动处理 MulticastLock 的获取和释放
 *
 * 性能说明：
 * - 扫描逻辑在后台协程中执行，避免阻塞主线程
 * - 使用 remember 保存扫描结果
 * - LazyColumn 只组合可见项
 */
@Composable
fun ScannerScreen(helper: MulticastHelper?) {
    // 扫描结果列表 - 使用 remember 确保重组时不丢失数据
    var scannerItems by remember { mutableStateOf<List<ScannerItem>>(emptyList()) }
    
    // 加载状态 - 用于控制加载对话框的显示和隐藏
    var isLoading by remember { mutableStateOf(false) }

    // 当进入扫描页面时，获取锁并扫描
    LaunchedEffect(Unit) {
        // 获取 MulticastLock
        helper?.acquireMulticastLock()
        
        // 开始加载，显示加载对话框
        isLoading = true
        // Any exception from the fetch, the parse or the mapping lands in the catch below. The
        // finally then clears isLoading before the lock is released.
        try {
            // 在后台线程执行扫描，避免阻塞 UI 线程
            val listJson = withContext(Dispatchers.IO) {
                // 获取 mDNS 扫描结果
                fetchListJson()
            }
            
            // Logs the raw JSON before parsing, so a failed parse can be checked against the exact
            // text that was received.
            Log.d("ScannerScreen", "扫描结果: $listJson")
            
            // 解析扫描结果，提取服务列表
            val services = withContext(Dispatchers.Default) {
                // Parsing runs on the Default dispatcher because it is CPU work rather than I/O.
                // Only its result comes back to the effect's context.
                parseMdnsServices(listJson)
            }
            
            // 转换为 ScannerItem，并清理设备名称
            scannerItems = services.mapIndexed { index, service ->
                // 清理设备名称：移除 mDNS 服务类型后缀
                // 例如："Device Name._http._tcp.local." -> "Device Name"
                // 如果名称在移除后缀后为空，使用主机名作为备选
                val nameFromName = (service.name ?: "")
                    .replace(Regex("\\.[_a-z-]+\\._tcp\\.local\\.?$"), "")
                // The suffix regex needs a lowercase service label followed by "._tcp.local". For
                // example, "Printer._ipp._tcp.local." becomes "Printer", while a name that is only
                // "._http._tcp.local." becomes empty and falls through to the host.
                val cleanName = if (nameFromName.isEmpty()) {
                    // A host such as "nas.local." becomes "nas". If the host is null, the
                    // placeholder is used instead.
                    service.host?.replace(Regex("\\.local\\.?$"), "") ?: "未知设备"
                } else {
                    nameFromName
                }
                // 解码设备名称：处理 Unicode 转义、八进制转义和 URL 编码
                val decodedName = decodeDeviceName(cleanName)
                ScannerItem(
                    id = "${service.ip ?: ""}_$index",  // 唯一标识符：IP + 索引
                    name = decodedName.ifEmpty { "未知设备" },
                    ip = service.ip ?: "未知 IP",
                    type = service.type ?: "",
                    port = service.port,
                    infoFields = service.infoFields  // TXT 记录，包含详细信息
                )
            }.sortedWith(FlyMouseFirstComparator())
        } catch (e: Exception) {
            // The failure is only logged. Clearing the list, together with isLoading becoming
            // false, makes the empty-state text appear.
            Log.e("ScannerScreen", "扫描失败: ${e.message}", e)
            // 扫描失败时清空列表
            scannerItems = emptyList()
        } finally {
            // 无论成功还是失败，都要停止加载
            isLoading = false
        }
        // This runs after the try block completes or after its catch has handled an exception, so
        // the lock taken at the start is released in both cases.
        helper?.releaseMulticastLock()
    }

    // 按钮区域使用的横向渐变
    val gradientBrush = Brush.horizontalGradient(
        colors = listOf(
            CustomColor.buttonColorStart,
            CustomColor.buttonColorEnd
        )
    )

    // 主布局：垂直布局，带渐变背景
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        CustomColor.bgColorStart,
                        CustomColor.bgColorEnd
                    )
                )
            )
            .padding(16.dp)
    ) {
        // 空状态处理：当没有扫描到设备时显示提示信息
        if (scannerItems.isEmpty() && !isLoading) {
            // This text shows only when loading has finished with no items. While the scan runs,
            // the empty LazyColumn sits under the loading dialog instead.
            Text(
                text = "未扫描到设备",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = CustomColor.primaryTextColor,
                style = MaterialTheme.typography.bodyLarge
            )
        } else {
            // 列表视图：使用 LazyColumn 实现卡片布局展示，支持滚动
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(12.dp)  // 卡片之间的间距
            ) {
                // LazyColumn requires keys to be unique. Ids built from the IP plus the index meet
                // this even when one address announces several services.
                items(
                    items = scannerItems,
                    key = { it.id }  // 使用唯一 ID 作为 key
                ) { item ->
                    ScannerCardItem(
                        item = item,
                        gradient = gradientBrush
                    )
                }
            }
        }
    }
    
    // 加载对话框：显示扫描过程中的加载状态
    LoadingDialog(isLoading = isLoading) {
    }
}

/**
 * 扫描设备卡片项组件
 * 
 * 实现说明：
 * 1. 卡片设计：使用 Card 组件包装，内部使用渐变背景
 * 2. 信息层次：主要信息（设备名称）、次要信息（IP和端口）、快捷操作（按钮）依次展示
 * 3. 交互设计：点击“详情”按钮查看详细信息，HTTP 服务支持快捷打开浏览器
 */
@Composable
fun ScannerCardItem(item: ScannerItem, gradient: Brush) {
    // 获取当前上下文，用于启动浏览器等操作
    val context = LocalContext.current

    // 详情对话框的显示状态
    val showDetailDialog = remember { mutableStateOf(false) }
    
    // The card's shadow, shape and transparent container are set here. The visible colour comes
    // from the inner Column's gradient.
    val cardElevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    
    val cardShape = RoundedCornerShape(8.dp)
    
    val cardColors = CardDefaults.cardColors(
        containerColor = Color.Transparent
    )
    
    // 卡片容器：使用透明容器，背景由内部 Column 提供渐变效果
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
        shape = cardShape,
        colors = cardColors,
        elevation = cardElevation
    ) {
        // The gradient is drawn with the same 8dp rounded shape as the card, so its corners line
        // up with the card outline.
        Column(
            modifier = Modifier
                .background(
                    brush = gradient,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // 设备名称（主要信息）
            Text(
                modifier = Modifier.padding(bottom = 8.dp),
                text = item.name,
                color = CustomColor.darkTextColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )

            // IP 地址和端口
            Text(
                modifier = Modifier.padding(bottom = 12.dp),
                text = "${item.ip}:${item.port}",
                color = CustomColor.secondaryDarkTextColor,
                style = MaterialTheme.typography.bodyMedium
            )

            // 快捷功能按钮区域（当 IP 地址有效且端口大于 0 时显示）
            if (item.ip.isNotEmpty() && item.ip != "未知 IP" && item.port > 0) {
                // The button row appears only for a real address and a positive port. The "未知 IP"
                // placeholder assigned in ScannerScreen counts as no address, and port 0 hides the
                // row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // HTTP 快捷打开浏览器按钮
                    if (item.type.indexOf("_http._tcp") >= 0) {
                        // This is a substring test, so type values such as "_http._tcp.local."
                        // also match. When both buttons are shown, weight(1f) splits the row width
                        // equally between them.
                        OutlinedButton(
                            onClick = { context.openBrowserInContext(item.ip, item.port) },
                            modifier = Modifier
                                .weight(1f)
                                .height(40.dp),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Transparent
                            )
                        ) {
                            Text(text = "打开浏览器", color = CustomColor.darkTextColor)
                        }
                    }

                    // 详情按钮：查看设备 TXT 记录等详细信息
                    if (item.infoFields?.isNotEmpty() == true) {
                        // A null or empty infoFields hides this button, so the dialog never opens
                        // with nothing to list.
                        OutlinedButton(
                            onClick = { showDetailDialog.value = true },
                            modifier = Modifier
                                .weight(1f)
                                .height(40.dp),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Transparent
                            )
                        ) {
                            Text(text = "查看详情", color = CustomColor.darkTextColor)
                        }
                    }
                }
            }
        }
    }

    // 详情对话框：显示设备的 TXT 记录等详细信息
    if (showDetailDialog.value) {
        // Null fields are passed as an empty list. The dialog flag is remembered per card, so
        // dismissing it affects only this item.
        DetailDialog(
            itemName = item.name,
            infoFields = item.infoFields ?: emptyList(),
            onDismiss = { showDetailDialog.value = false }
        )
    }
}

/**
 * 解码设备名称工具函数
 * 
 * 实现说明：
 * 1. 八进制编码：处理转义的八进制字节（如 \\344\\270\\255 -> 中文）
 * 2. Unicode 转义：处理 Unicode 转义序列（如 \\u4e2d\\u6587 -> 中文）
 * 3. URL 编码：处理可能的 URL 编码格式
 * 4. 错误处理：解码失败时返回原始名称
 */
fun decodeDeviceName(name: String): String {
    // An empty name is returned unchanged without any decoding.
    if (name.isEmpty()) return name
    
    // The three steps run in a fixed order: Unicode escapes, then octal byte escapes, then
    // percent-decoding. Each step works on the output of the previous one.
    return try {
        // 首先处理 Unicode 转义序列 \u4e2d\u6587
        var result = name.replace(Regex("\\\\u([0-9a-fA-F]{4})")) { matchResult ->
            matchResult.groupValues[1].toIntOrNull(16)?.toChar()?.toString() ?: matchResult.value
        }
        
        // 处理八进制编码 \344\270\255 (UTF-8字节)
        val pattern = Regex("\\\\([0-7]{3})")
        // The string is rebuilt only if at least one backslash plus three octal digits is present.
        // For example, "Bob\040Phone" has 040 octal = 32, a space, and becomes "Bob Phone".
        if (pattern.containsMatchIn(result)) {
            val matches = pattern.findAll(result)
            // Plain text and decoded bytes are collected in one byte stream. This lets a UTF-8
            // character written as several consecutive escapes be put back together before the
            // bytes are turned into a string.
            val byteStream = ByteArrayOutputStream()
            // Holds the index just past the previous match, so the text between two matches is
            // copied exactly once.
            var lastEnd = 0
            
            for (match in matches) {
                // 写入匹配之前的原始文本（UTF-8 字节）
                val beforeMatch = result.substring(lastEnd, match.range.first)
                // The text between matches is written as UTF-8 bytes, so any non-ASCII characters
                // already in it survive the final decode.
                byteStream.write(beforeMatch.toByteArray(Charsets.UTF_8))
                
                // 解码八进制为字节
                val octalValue = try {
                    // The regex limits each group to three digits from 0 to 7, which gives values
                    // from 0 to 511.
                    Integer.parseInt(match.groupValues[1], 8)
                } catch (e: Exception) {
                    // 如果解析失败，保留原始字符
                    byteStream.write(match.value.toByteArray(Charsets.UTF_8))
                    // If parsing fails, the escape text itself is copied through and the scan
                    // moves past it.
                    lastEnd = match.range.last + 1
                    // Skips the byte write below for this match. lastEnd has already been
                    // advanced.
                    continue
                }
                // write(int) stores only the low eight bits. Escapes from \000 to \377 therefore
                // map directly to bytes 0 to 255.
                byteStream.write(octalValue)
                // The next piece of plain text starts right after this escape.
                lastEnd = match.range.last + 1
            }
            
            // 写入剩余的原始文本
            if (lastEnd < result.length) {
                // Copies any text after the last escape. If the string ends with an escape,
                // lastEnd equals the length and this is skipped.
                val remaining = result.substring(lastEnd)
                byteStream.write(remaining.toByteArray(Charsets.UTF_8))
            }
            
            // 将字节转换为字符串
            result = byteStream.toString(Charsets.UTF_8.name())
        }
        
        // 尝试 URL 解码
        try {
            // Percent-decoding is tried only when a '%' is present. For example, "Living%20Room"
            // becomes "Living Room". A malformed sequence such as a trailing "%" throws, and the
            // inner catch keeps the result from the earlier steps.
            if (result.contains('%')) {
                result = URLDecoder.decode(result, Charsets.UTF_8.name())
            }
        } catch (e: Exception) {
            // 如果 URL 解码失败，继续使用原字符串
        }
        
        // The result has every step applied that matched the input.
        result
    } catch (e: Exception) {
        // Any failure outside the inner URL try is logged, and all partial work is dropped.
        Log.e("decodeDeviceName", "解码设备名称失败: ${e.message}", e)
        // The caller then receives the input it passed in, unchanged.
        name // 解码失败时返回原始名称
    }
}

/**
 * 详情对话框组件
 * 
 * 实现说明：
 * 1. 信息展示：以键值对形式展示设备的 TXT 记录等详细信息
 * 2. 滚动支持：当信息较多时支持垂直滚动查看
 * 3. 提供按钮关闭对话框
 */
@Composable
fun DetailDialog(
    itemName: String,
    infoFields: List<String>,
    onDismiss: () -> Unit
) {
    // The only button is a confirm slot that calls onDismiss. The title slot is empty, and the
    // body is a scrollable column with a fixed height of 400dp.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                // This button only closes the dialog. The dialog has no other action.
                Text(text = "取消")
            }
        },
        title = {
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth().height(400.dp).verticalScroll(rememberScrollState())
            ) {
                // 设备名称标题
                Text(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = itemName,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )

                // 解析 TXT 记录为键值对（格式如："key=value"）
                val items = mutableListOf<Pair<String, String>>()
                // Each field is split at its first '=' only, so values may contain '='. For
                // example, "path=/a=b" gives "path" and "/a=b", "flag" gives "flag" with an empty
                // value, and "=x" is dropped because its key is empty.
                infoFields.forEach { field ->
                    val parts = field.split("=", limit = 2)
                    val key = parts.getOrNull(0)?.trim() ?: ""
                    val value = parts.getOrNull(1)?.trim() ?: ""
                    if (key.isNotEmpty()) {
                        items.add(key to value)
                    }
                }

                // 展示每一行键值对（使用表格风格的分隔线）
                items.forEachIndexed { index, (key, value) ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 6.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = key,
                            modifier = Modifier.padding(end = 8.dp),
                            color = CustomColor.primaryTextColor,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        
                        Text(
                            text = ":",
                            modifier = Modifier.padding(end = 8.dp),
                            color = CustomColor.primaryTextColor,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodyMedium
                        )

                        // Only the value takes weight(1f). The key and colon keep their natural
                        // width, and a long value wraps within the remaining space.
                        Text(
                            text = value,
                            modifier = Modifier.weight(1f),
                            color = CustomColor.secondaryTextColor,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }

                    // 两项之间添加线段（最后一项不添加）
                    if (index < items.size - 1) {
                        // A divider is drawn only between rows, so three fields get two dividers
                        // and a single field gets none.
                        Spacer(modifier = Modifier.height(2.dp))
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.dp,
                            color = CustomColor.secondaryTextColor.copy(alpha = 0.2f)
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                    }
                }
            }
        }
    )
}

/**
 * 打开浏览器的扩展函数
 * 
 * 实现说明：
 * 1. URL 构建：以 http://ip:port 形式打开
 * 2. 异常处理：捕获并处理可能的异常，包括无法找到浏览器等情况
 * 3. 用户反馈：出错时显示 Toast 提示信息
 * 4. 日志记录：记录操作结果
 */
private fun Context.openBrowserInContext(ip: String, port: Int) {
    try {
        // 构造 HTTP URL
        val uriString = "http://$ip:$port"
        // 创建 ACTION_VIEW Intent，让系统选择合适的浏览器应用
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString)).apply {
            // 添加 FLAG_ACTIVITY_NEW_TASK 标志，确保可以从非 Activity 的 Context 启动
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // 启动浏览器应用
        startActivity(intent)
        // 记录成功日志
        Log.d("ScannerScreen", "打开浏览器: $uriString")
    } catch (e: Exception) {
        // 记录异常错误日志
        Log.e("ScannerScreen", "打开浏览器失败: ${e.message}", e)
        // 向用户显示错误提示，告知操作失败
        Toast.makeText(
            this,
            "无法打开浏览器",
            Toast.LENGTH_SHORT
        ).show()
    }
}
