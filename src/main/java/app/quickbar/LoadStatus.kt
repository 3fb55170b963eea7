/*
 * Lifecycle of an asynchronous load or save, starting at NONE.
 */
package app.quickbar

enum class LoadStatus {
    NONE,
    STARTED,
    COMPLETED
}
