package app.ui.button

/** How a modal dialog lays out its two call-to-action buttons: side by side or stacked. */
enum class ButtonGroupOrientation {
    HORIZONTAL,
    VERTICAL
}
