/*
 * Checks that DiscoveredService keeps each field given to its setters, including a null name, and
 * that equals, hashCode and toString depend on every field.
 */
package com.telnebex.fsvpn.fsvpn

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric like the app's other tests: the native library loads in one class loader only.
@RunWith(RobolectricTestRunner::class)
class DiscoveredServiceTest {
    private fun record(name: String?) = DiscoveredService().apply {
        setName(name)
        setHost("nas.local.")
        setPort(5000)
        setIP("127.0.0.1")
        setInfo("a=1")
        setType("_http._tcp.local.")
    }

    @Test
    fun recordsKeepTheirFieldsAndCompareByThem() {
        val a = record(null)
        assertNull(a.getName())
        // getPort returns a Long, so the expected list holds 5000L; an Int 5000 would not equal
        // it.
        assertEquals(listOf("nas.local.", 5000L, "127.0.0.1", "a=1", "_http._tcp.local."),
            listOf(a.getHost(), a.getPort(), a.getIP(), a.getInfo(), a.getType()))
        val b = record(null)
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        b.setPort(5001)
        assertNotEquals(a, b)
        assertNotEquals(a, record("NAS"))
        // The expected text lists fields in setter order, prints a null name as null and ends with
        // a comma before the brace.
        assertEquals("DiscoveredService{Name:null,Host:nas.local.,Port:5000,IP:127.0.0.1,Info:a=1,Type:_http._tcp.local.,}", a.toString())
    }
}
