/*
 * Checks that the registry keeps only the latest call data per API code, reads a null session ID
 * back as an empty string and has nothing for an unknown code.
 */
package app.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ApiCallDataRegistryTest {
    @Test
    fun keepsTheLatestCallPerApiWithNullsAsEmpty() {
        ApiCallDataRegistry.putData("CCD010101", ApiCallData("CCD010101", "Y", null, "s1", "t1"))
        ApiCallDataRegistry.putData("CCD010101", ApiCallData("CCD010101", "N", "jwt", null, "t2"))

        val data = ApiCallDataRegistry.getData("CCD010101")!!
        assertEquals("N", data.loginFlag)
        assertEquals("", data.sessionId)
        assertEquals("t2", data.txToken)
        // The timestamp is not passed in, so only its length is checked.
        assertEquals(19, data.timestamp.length)
        assertNull(ApiCallDataRegistry.getData("CCD999999"))
    }
}
