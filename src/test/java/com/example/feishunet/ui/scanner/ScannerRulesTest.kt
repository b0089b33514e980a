/*
 * Tests the helpers behind the scan list: parseMdnsServices turns a JSON array into MDNSService
 * values, and decodeDeviceName undoes escapes in device names.
 */
package com.example.feishunet.ui.scanner

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScannerRulesTest {
    @Test
    fun parserReadsServicesAndTurnsJsonThatIsNoListIntoNone() {
        val json = """[{"name":"NAS._http._tcp.local.","host":"nas.local.","port":5000,"ip":"127.0.0.1",""" +
            """"type":"_http._tcp.local.","info":"a=1 b=2","infoFields":["a=1","b=2"]},{"host":"tv.local."}]"""
        // The second record has only host, so its other fields are expected to take MDNSService's
        // defaults.
        assertEquals(
            listOf(
                MDNSService("NAS._http._tcp.local.", "nas.local.", 5000, "127.0.0.1", "_http._tcp.local.", "a=1 b=2", listOf("a=1", "b=2")),
                MDNSService(host = "tv.local.")
            ),
            parseMdnsServices(json)
        )
        // A JSON object instead of an array is expected to give an empty list, not an exception.
        assertEquals(emptyList<MDNSService>(), parseMdnsServices("""{"name":"NAS"}"""))
    }

    @Test
    fun decodeDeviceNameDecodesEachEscapeOrKeepsTheName() {
        // Octal byte escapes, backslash-u escapes and percent-encoding are each expected to
        // decode, with the plain text around them kept.
        assertEquals("NAS 中文 1", decodeDeviceName("NAS \\344\\270\\255\\346\\226\\207 1"))
        assertEquals("中文", decodeDeviceName("\\u4e2d\\u6587"))
        assertEquals("中文 NAS", decodeDeviceName("%E4%B8%AD%E6%96%87%20NAS"))
        // a malformed % sequence keeps what the earlier steps gave
        assertEquals("中 100%", decodeDeviceName("\\u4e2d 100%"))
        assertEquals("", decodeDeviceName(""))
    }
}
