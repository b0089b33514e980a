package com.example.feishunet.ui.scanner

// items() 默认的 contentType 工厂：所有 item 都返回 null。
private object NullContentType : (Any?) -> Any? {
    /**
     * Returning null puts every item in one shared content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
