package app.taskqueue

import okhttp3.internal.concurrent.TaskQueue

abstract class Task2(
        private val name: String,
        private val cancelable: Boolean = true
) {
    fun getName(): String {
        return name
    }


    fun getCancelable(): Boolean {
        return cancelable
    }

    /** The queue this task belongs to, or null if it has not yet been queued.  */
    var queue: TaskQueue? = null
        private set

    /** Scheduled time in nanoseconds, -1 until set.  */
    var scheduledNanos = -1L
        private set

    /** The action to execute for this task.  */
    abstract fun execute(): Long


    override fun toString(): String {
        return name
    }

    /**
     * Assigning the same queue again does nothing. Assigning a different queue once one is set
     * throws.
     */
    fun setQueue(queue: TaskQueue) {
        if (this.queue === queue) return // Nothing to do.
        if (this.queue != null) {
            throw IllegalStateException("task is in multiple queues")
        }
        this.queue = queue
    }

    fun setScheduledNanos(nanos: Long) {
        scheduledNanos = nanos
    }
}
