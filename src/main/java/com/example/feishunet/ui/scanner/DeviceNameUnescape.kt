/*
 * Regex replacement callback: capture group 1 is read as hex, so "41" gives "A"; a missing group
 * or non-hex text keeps the whole match.
 */
package com.example.feishunet.ui.scanner

// decodeDeviceName 内的替换器：把匹配到的十六进制码转成字符；解析失败时保留原匹配文本。
private object DeviceNameUnescape : (MatchResult) -> CharSequence {
    override fun invoke(matchResult: MatchResult): CharSequence {
        return try {
            matchResult.groupValues[1].toInt(16).toChar().toString()
        } catch (e: Exception) {
            matchResult.value
        }
    }
}
