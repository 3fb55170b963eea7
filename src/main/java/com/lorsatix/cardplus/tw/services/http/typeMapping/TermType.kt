package com.lorsatix.cardplus.tw.services.http.typeMapping

/** The terms and conditions the bank's terms-URL API serves, by the code it knows them by. */
enum class TermType(val code: String) {
    /** Registering as a member. */
    REGISTER("A01"),

    /** Applying for e-statements. */
    APPLICATE_EBIL("A02"),

    /** The instalment master contract. */
    TRANSACTION("A04"),

    /** Automatic instalments. */
    AUTO_TRANSACTION("A05")
}
