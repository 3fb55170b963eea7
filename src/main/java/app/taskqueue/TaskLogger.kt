/*
 * Helpers that write task events to the task runner's logger and format nanosecond durations for
 * display.
 */
@file:JvmName("TaskLogger")

package app.taskqueue

import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner

fun logTask(task: Task2, queue: TaskQueue, message: String) {
    writeLog(task, queue, message)
}

/**
 * Positive values round half up and negative values round away from zero. For example, 1,500,000
 * ns gives (1500000+500000)/1000000 = 2, so "  2 ms", and -1,500 ns gives (-1500-500)/1000 = -2,
 * so " -2 µs".
 */
fun formatNanos(ns: Long): String {
    // Rounds to the nearest unit and pads the result to six characters.
    val result = when {
        ns <= -999500000 -> "${(ns - 500000000) / 1000000000} s "
        ns <= -999500 -> "${(ns - 500000) / 1000000} ms"
        ns <= 0 -> "${(ns - 500) / 1000} \u00b5s"
        ns < 999500 -> "${(ns + 500) / 1000} \u00b5s"
        ns < 999500000 -> "${(ns + 500000) / 1000000} ms"
        else -> "${(ns + 500000000) / 1000000000} s "
    }
    return String.format("%6s", result)
}

private fun writeLog(task: Task2, queue: TaskQueue, message: String) {
    val logger = TaskRunner.logger
    // The message is left-aligned to 22 characters, so task names line up in the log.
    val logMessage = "${String.format("%-22s", message)}: ${task.getName()}"

    logger.fine("${queue.name} $logMessage")
}
