/*
 * Fixed colors kept in one object for the screens to share; each literal is 0xAARRGGBB with alpha
 * FF, so every color is fully opaque.
 */
package com.example.feishunet.ui.theme

import androidx.compose.ui.graphics.Color

// 应用自定义颜色：浅色渐变背景上使用深色文字，保证可读性。
object CustomColor {
    val bgColorStart = Color(0xFFE3F2FD)
    val bgColorEnd = Color(0xFFFFFFFF)
    val buttonColorStart = Color(0xFFB3E5FC)
    val buttonColorEnd = Color(0xFFC8E6C9)
    val primaryTextColor = Color(0xFF212121)
    val secondaryTextColor = Color(0xFF616161)
    val darkTextColor = Color(0xFF102A43)
    val secondaryDarkTextColor = Color(0xFF334E68)
}
