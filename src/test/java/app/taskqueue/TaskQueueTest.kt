/*
 * Tests FunctionTask, how a task binds to a queue, the formatNanos duration formatter and logTask
 * against OkHttp's TaskRunner. FunctionTask wraps a lambda, and setQueue ties the task to a single
 * queue. formatNanos renders nanoseconds as six-column text. logTask writes a queue-prefixed line
 * to TaskRunner's logger, which the last test captures through a temporary handler and then
 * restores.
 */
package app.taskqueue

import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import okhttp3.internal.concurrent.TaskRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class TaskQueueTest {
    /**
     * The fixed arguments supply the name "refresh" that logTask prints; only the action differs
     * between tests.
     */
    private fun task(action: () -> Unit) = FunctionTask(action, "tag", false, "refresh", true)

    @Test
    fun functionTaskRunsItsActionOnceAndAsksForNoRerun() {
        var runs = 0
        // execute returns -1 to mean no rerun, and the action runs exactly once.
        assertEquals(-1L, task { runs++ }.execute())
        assertEquals(1, runs)
    }

    @Test
    fun aTaskBelongsToOneQueue() {
        val queue = TaskRunner.INSTANCE.newQueue()
        val task = task {}
        task.setQueue(queue)
        // Setting the same queue again is accepted; only a different queue raises
        // IllegalStateException.
        task.setQueue(queue)
        assertSame(queue, task.queue)
        val e = assertThrows(IllegalStateException::class.java) { task.setQueue(TaskRunner.INSTANCE.newQueue()) }
        assertEquals("task is in multiple queues", e.message)
    }

    @Test
    fun durationsRoundToTheNearestUnitInSixColumns() {
        // Values round half up within a unit: 1,500 ns is 1.5 µs, shown as 2, and 999,499 ns stays
        // 999 µs while 999,500 ns becomes 1 ms. The text is right-aligned in six characters, and
        // "s" takes a trailing space.
        assertEquals("  2 µs", formatNanos(1_500))
        assertEquals("999 µs", formatNanos(999_499))
        assertEquals("  1 ms", formatNanos(999_500))
        assertEquals("  2 ms", formatNanos(1_500_000))
        assertEquals("  3 s ", formatNanos(2_500_000_000))
        // Negative values round away from zero the same way: -1,500 ns gives -2 µs, and
        // -999,500,000 ns reaches -1 s.
        assertEquals(" -2 µs", formatNanos(-1_500))
        assertEquals(" -1 s ", formatNanos(-999_500_000))
    }

    @Test
    fun logTaskWritesQueueMessageAndTaskAtFine() {
        val records = mutableListOf<LogRecord>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { records += record }
            override fun flush() {}
            override fun close() {}
        }
        val logger = TaskRunner.logger
        val level = logger.level
        // FINE must be enabled or java.util.logging filters the record before the handler sees it;
        // the finally block restores the level and removes the handler so later tests see the
        // logger unchanged.
        logger.level = Level.FINE
        logger.addHandler(handler)
        try {
            val queue = TaskRunner.INSTANCE.newQueue()
            logTask(task {}, queue, "scheduled")
            // OkHttp's own queues of earlier tests may log to the same logger meanwhile: keep this queue's.
            val record = records.filter { it.message.startsWith(queue.name + " ") }.single()
            assertEquals(Level.FINE, record.level)
            // The message is the queue name, the verb padded to a fixed width, a colon and then
            // the task's name.
            assertEquals("${queue.name} scheduled             : refresh", record.message)
        } finally {
            logger.removeHandler(handler)
            logger.level = level
        }
    }
}
