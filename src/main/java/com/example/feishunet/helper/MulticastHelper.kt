/*
 * Holds one Wi-Fi multicast lock from the application context's WifiManager; such locks are
 * reference-counted by default, so every acquire needs exactly one matching release.
 */
package com.example.feishunet.helper

import android.content.Context
import android.net.wifi.WifiManager

// mDNS 扫描需要 Wi-Fi 的 MulticastLock 才能收到组播包。
class MulticastHelper(context: Context) {
    private val multicastLock = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        .createMulticastLock("ScannerScreen")

    fun acquireMulticastLock() {
        multicastLock.acquire()
    }

    fun releaseMulticastLock() {
        multicastLock.release()
    }
}
