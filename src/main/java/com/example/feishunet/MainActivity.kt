/*
 * Sets ScannerScreen as the activity's Compose content and hands it a MulticastHelper built from
 * this activity, which reads the Wi-Fi service through the application context.
 */
package com.example.feishunet

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.example.feishunet.helper.MulticastHelper
import com.example.feishunet.ui.scanner.ScannerScreen

// 应用入口：打开局域网设备扫描页面。
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ScannerScreen(MulticastHelper(this))
        }
    }
}
