package rewardhistory

import android.os.Bundle
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.http.mode.bill.BillOverview
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity

/**
 * Hosts the bill's reward point history (RewardHistoryFragment), whose rows are the reward
 * schemes of the bill overview the app holds; before any bill is loaded there are none.
 */
class RewardPointHistoryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHeaderVisible(false)
        setNavigationVisible(false)
        if (OmniApplication.sBillOverview == null) OmniApplication.sBillOverview = BillOverview()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, RewardHistoryFragment()).commit()
        }
    }
}
