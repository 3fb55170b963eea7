/*
 * Checks that JsonHelper reparses JSON through a given type, and that ContextHolder tells its
 * listeners when its context changes.
 */
package app.json

import android.content.Context
import app.context.ContextHolder
import app.context.ContextListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JsonHelperTest {
    @Test
    fun reformatsJsonThroughItsType() {
        // Read as a Map, the number 1 comes back as 1.0 and the spaces are dropped.
        assertEquals("{\"a\":1.0,\"b\":[\"x\"]}", JsonHelper.reformatJson(Map::class.java, "{ \"a\" : 1, \"b\": [\"x\"] }"))
        // Truncated JSON yields null instead of an exception.
        assertNull(JsonHelper.parseJson(Map::class.java, "{\"a\":"))
    }

    @Test
    fun contextHolderTellsListenersOfNewContexts() {
        val holder = ContextHolder()
        val seen = mutableListOf<Context>()
        val context = RuntimeEnvironment.getApplication()
        holder.setContext(context)
        holder.addListener(object : ContextListener {
            override fun onContextChanged(context: Context) { seen.add(context) }
        })
        holder.setContext(context)
        holder.clearContext()
        // Two entries are expected with only one setContext after registration, and clearing
        // leaves getContext null.
        assertEquals(listOf<Context>(context, context), seen)
        assertNull(holder.getContext())
    }
}
