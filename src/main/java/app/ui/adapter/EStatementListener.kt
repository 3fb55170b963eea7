/*
 * Callback for a loaded EStatement, which may arrive as null.
 */
package app.ui.adapter

import com.lorsatix.cardplus.tw.data.model.loan_summary.EStatement

interface EStatementListener {
    fun onEStatementLoaded(eStatementData: EStatement?)
}
