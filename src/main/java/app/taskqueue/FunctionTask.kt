/*
 * Task that runs a plain lambda when executed.
 */
package app.taskqueue

class FunctionTask(private val action: () -> Unit?,
                   private val tag: String,
                   private val flag: Boolean,
                   name: String,
                   cancelable: Boolean): Task2(name, cancelable) {

    override fun execute(): Long {
        action.invoke()

        // Returns the constant -1L whatever the action does.
        return -1L
    }
}
