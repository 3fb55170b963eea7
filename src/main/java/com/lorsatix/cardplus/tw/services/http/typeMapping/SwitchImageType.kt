package com.lorsatix.cardplus.tw.services.http.typeMapping

/** The screens whose background image the bank switches. */
enum class SwitchImageType {
    LOGIN
}
