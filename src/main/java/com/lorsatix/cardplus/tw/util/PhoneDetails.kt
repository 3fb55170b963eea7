package com.lorsatix.cardplus.tw.util

import com.lorsatix.cardplus.tw.data.model.userinfo.UserInfoDetail.PhoneDetl

/** The customer's home number among their phone details, or null. */
fun homeNumber(phoneDetl: List<PhoneDetl>): PhoneDetl? = phoneDetl.firstOrNull { it.phoneType == "HOME" }

fun officeNumber(phoneDetl: List<PhoneDetl>): PhoneDetl? = phoneDetl.firstOrNull { it.phoneType == "OFFICE" }

fun mobileNumber(phoneDetl: List<PhoneDetl>): PhoneDetl? = phoneDetl.firstOrNull { it.phoneType == "MOBILE" }
