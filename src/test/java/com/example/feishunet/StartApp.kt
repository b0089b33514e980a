/*
 * Shared helpers for the Compose tests. MainRule names the type that
 * createAndroidComposeRule<MainActivity> returns, so awaitScan and screenTexts can extend it;
 * StartApp uses both to print one scan.
 */
package com.example.feishunet

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

typealias MainRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

// Waits until the scan that MainActivity starts has ended (the loading dialog is gone).
fun MainRule.awaitScan() = waitUntil(20_000) {
    // The scan counts as ended once no indeterminate progress node is left, which covers
    // LoadingDialog's spinner; waitUntil fails after 20 000 ms.
    onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
}

// Every text that the screen shows, in its order.
fun MainRule.screenTexts(): List<String> = onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), true)
    .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

/**
 * Starts the app under Robolectric, its host here: `mvn -B test -Dtest=StartApp` (not part of
 * the test suite). It launches MainActivity, waits until the scan has ended and prints the screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.awaitScan()
        rule.screenTexts().forEach(::println)
    }
}
