/*
 * Callback that does nothing, for parameters needing a () -> Unit.
 */
package com.example.feishunet.ui.scanner

// ScannerScreen 中使用的空操作回调。
private object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
