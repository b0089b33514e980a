/*
 * Carries the fields that describe one mDNS service entry.
 */
package com.example.feishunet.ui.scanner

/**
 * Every field has a default, so an empty instance holds nulls and port 0.
 */
data class MDNSService(
    val name: String? = null,
    val host: String? = null,
    val port: Int = 0,
    val ip: String? = null,
    val type: String? = null,
    val info: String? = null,
    val infoFields: List<String>? = null
)
