package ui.keyboard

/** The keyboard's shift: off, on for the next key only, or locked on. */
enum class CapsState {
    CAPS_OFF,
    CAPS_SINGLE_ON,
    CAPS_ON
}
