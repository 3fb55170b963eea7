package com.lorsatix.cardplus.tw.util.constants

/** App-wide state of the instalment master contract, shared by the payment and instalment screens. */
object AppConstants {
    /** "Y" once the customer has accepted the master contract, "N" when the bank asks them to. */
    var MASTER_CONTRACT_FLAG: String = ""

    /** The bank's message shown while the flag is "N". */
    var MASTER_CONTRACT_ALERT_MESSAGE: String = ""

    /** Whether the master contract has been asked of the bank in this session. */
    var MASTER_CONTRACT_CALLED: Boolean = false

    /** Set when the customer has just read the contract; the next instalment page ticks its box once. */
    var MASTER_CONTRACT_CHECKED: Boolean = false
}
