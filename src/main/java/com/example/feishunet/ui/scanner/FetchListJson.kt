package com.example.feishunet.ui.scanner

import com.telnebex.fsvpn.fsvpn.Fsvpn

// 调用 Fsvpn 进行 mDNS 服务发现，返回 JSON 字符串。
suspend fun fetchListJson(): String =
    Fsvpn.discoverMDNSServices(null, 0L)
