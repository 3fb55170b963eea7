package com.lorsatix.cardplus.tw.services.http.typeMapping

/** The background images the bank's switch-image API serves, by the code it knows them by. */
enum class SwitchImageType(val code: String) {
    /** The home page's background. */
    HOME("HOME"),

    /** The login screen's background. */
    LOGIN("LOGIN")
}
