/*
 * Runs MainActivity under Robolectric against real mDNS announcements: before the class,
 * LanDevices announces three services, and after it their JmDNS is closed. Each test first waits
 * for the scan with awaitScan, then checks the list order, the browser button's intent and toast,
 * and the TXT detail dialog.
 */
package com.example.feishunet

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import javax.jmdns.JmDNS
import lan.LanDevices
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScannerScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    companion object {
        private var devices: JmDNS? = null

        @BeforeClass
        @JvmStatic
        fun announce() {
            // Each string is name;type;port plus optional key=value TXT fields; path=/a=b splits
            // at its first = only, giving the value /a=b that the details test looks for.
            devices = LanDevices.announce(
                "Office Printer;_ipp._tcp.local.;631",
                "Web Panel;_http._tcp.local.;8080;model=X1;path=/a=b",
                "飞鼠组网 Node;_fsnet._tcp.local.;9000"
            )
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            devices?.close()
        }
    }

    @Test
    fun scanShowsCleanedNamesWithFlyMouseFirst() {
        rule.awaitScan()
        assertEquals(
            listOf("飞鼠组网 Node", "127.0.0.1:9000", "Office Printer", "127.0.0.1:631", "Web Panel", "127.0.0.1:8080", "打开浏览器", "查看详情"),
            rule.screenTexts()
        )
    }

    @Test
    fun openBrowserStartsViewOrShowsToast() {
        rule.awaitScan()
        rule.onNodeWithText("打开浏览器").performClick()
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://127.0.0.1:8080", intent.dataString)

        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the second click must end in the toast.
        shadowOf(rule.activity.application).checkActivities(true)
        rule.onNodeWithText("打开浏览器").performClick()
        assertEquals("无法打开浏览器", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun detailsShowTxtRowsUntilCancelled() {
        rule.awaitScan()
        rule.onNodeWithText("查看详情").performClick()
        rule.onNodeWithText("model").assertIsDisplayed()
        rule.onNodeWithText("X1").assertIsDisplayed()
        rule.onNodeWithText("/a=b").assertIsDisplayed()
        rule.onNodeWithText("取消").performClick()
        rule.onNodeWithText("model").assertDoesNotExist()
    }
}

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startScansNothingAndReleasesTheLock() {
        val wifi = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(WifiManager::class.java))
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        // This class announces no services, so the list stays empty; the lock count is 1 while the
        // spinner shows and 0 afterwards.
        assertEquals(1, wifi.activeLockCount)
        rule.awaitScan()
        rule.onNodeWithText("未扫描到设备").assertIsDisplayed()
        assertEquals(0, wifi.activeLockCount)
    }
}
