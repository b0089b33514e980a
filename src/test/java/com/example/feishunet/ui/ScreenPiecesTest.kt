/*
 * Checks small composables of the link and list screens on their own, without their full screens.
 * Each test hosts them in a plain ComponentActivity that the empty compose rule then finds, and
 * looks them up by string resource or content description.
 */
package com.example.feishunet.ui

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.example.feishunet.R
import com.example.feishunet.ui.link.LinkScreenPromptText
import com.example.feishunet.ui.link.LinkScreenStartText
import com.example.feishunet.ui.list.ListScreenDeleteIcon
import com.example.feishunet.ui.list.ListScreenPauseIcon
import com.example.feishunet.ui.list.ListScreenResumeIcon
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenPiecesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    // A screen of the app's own, as its activities show one.
    private fun show(content: @Composable () -> Unit) =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent(content = content)

    @Test
    fun linkScreenLabelsShowTheAppStrings() {
        show {
            Column {
                LinkScreenPromptText()
                Row { LinkScreenStartText() }
            }
        }
        // Expected texts are read from the app's resources, so editing input_prompt_link or
        // start_link does not break this test.
        val context = ApplicationProvider.getApplicationContext<Context>()
        rule.onNodeWithText(context.getString(R.string.input_prompt_link)).assertExists()
        rule.onNodeWithText(context.getString(R.string.start_link)).assertExists()
    }

    @Test
    fun listScreenIconsCarryTheirDescriptions() {
        show {
            Row {
                ListScreenPauseIcon()
                ListScreenResumeIcon()
                ListScreenDeleteIcon()
            }
        }
        // These descriptions are fixed English strings, not resources, so changing an icon's
        // description breaks this test.
        rule.onNodeWithContentDescription("Pause Task").assertExists()
        rule.onNodeWithContentDescription("Resume Task").assertExists()
        rule.onNodeWithContentDescription("Delete Task").assertExists()
    }
}
