package com.example.feishunet.ui.scanner

import com.google.gson.reflect.TypeToken

// Gson 解析 mDNS service list 的 TypeToken。
class MdnsServiceListType : TypeToken<List<MDNSService>>()
