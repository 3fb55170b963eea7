package com.lorsatix.cardplus.tw.util

/** How a logout came about, as the bank's logout API is told. */
enum class LogoutTypeEnum(val type: String) {
    /** The customer logged out from the home page. */
    LOGOUT_TYPE_TWO("2")
}
