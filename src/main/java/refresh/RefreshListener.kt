package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsavel.ShivaMatka.addTranfer.FundAdd

/** Pulling FundAdd's list down loads the fund requests again. */
class RefreshListener(private val kind: Int, private val activity: FundAdd) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.getTransactions()
        // The spinner is cleared at once, not when the reload finishes.
        activity.swipeRefreshLayout.isRefreshing = false
    }
}
