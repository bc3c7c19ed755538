package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.addTranfer.FundAdd
import com.belsavel.ShivaMatka.addTranfer.ManualDeposit
import helpers.toast

/**
 * FundAdd's proceed button (0): pays the amount with the chosen UPI app, whose answer comes back
 * to FundAdd.onActivityResult under the app's request code. Any other kind opens the manual deposit.
 */
class FundClickListener(private val activity: FundAdd, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind != 0) return activity.startActivity(Intent(activity, ManualDeposit::class.java))
        val amount = activity.points_ED.text.toString().trim()
        val method = activity.radioGroup.checkedRadioButtonId
        when {
            // An empty amount marks the field and stops. The amount is not otherwise checked as a
            // number here.
            amount.isEmpty() -> activity.points_ED.error = "Enter amount"
            // checkedRadioButtonId is -1 while no button in the group is checked.
            method == -1 -> activity.toast("Select a payment method")
            else -> {
                // The amount is kept on FundAdd before the payment starts, so it is still there
                // when the UPI app's result comes back.
                activity.Transaction_Amount = amount
                // pa and pn are the upi_id and payee_name that ConfigCallback stored. tr takes the
                // current time in milliseconds, so each tap gets a new reference.
                val uri = Uri.Builder().scheme("upi").authority("pay")
                    .appendQueryParameter("pa", activity.extraText)
                    .appendQueryParameter("pn", activity.extraLabel)
                    .appendQueryParameter("tr", System.currentTimeMillis().toString())
                    .appendQueryParameter("tn", "Add funds")
                    .appendQueryParameter("am", amount)
                    .appendQueryParameter("cu", "INR").build()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                val code = when (method) {
                    // Google Pay and PhonePe are pinned to their app packages. Any other choice
                    // leaves the intent open to every UPI app and uses OTHERUPI_REQUEST_CODE.
                    R.id.addfund_googlepay -> activity.GPAY_REQUEST_CODE.also { intent.setPackage("com.google.android.apps.nbu.paisa.user") }
                    R.id.addfund_phonepay -> activity.PHONEPE_REQUEST_CODE.also { intent.setPackage("com.phonepe.app") }
                    else -> activity.OTHERUPI_REQUEST_CODE
                }
                activity.startActivityForResult(intent, code)
            }
        }
    }
}
