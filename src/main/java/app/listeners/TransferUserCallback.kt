/*
 * Handles the answer to a transfer-receiver check, and stops the progress first on every path. A
 * refused or failed answer gives a toast. An accepted one opens wallet_dialog asking to send
 * transferAmount to the named user; Yes runs ConfirmTransferClick and No closes the dialog.
 */
package app.listeners

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.handlers.DismissDialogListener
import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.addTranfer.FundTransfer
import helpers.toast
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The receiver the server found: asks the user to confirm the transfer to them. */
class TransferUserCallback(
    private val screen: FundTransfer, private val transferAmount: String, private val mobileNo: String
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        screen.setLoading(false)
        // Retrofit gives a null body for a non-2xx answer, which returns here with no toast.
        val body = response.body() ?: return
        if (body.get("status")?.asString != "true") return screen.toast(body.get("msg")?.asString.orEmpty())
        val view = screen.layoutInflater.inflate(R.layout.wallet_dialog, null)
        val dialog = AlertDialog.Builder(screen).setView(view).create()
        view.findViewById<TextView>(R.id.dialog_message).text =
            "Transfer ₹ $transferAmount to ${body.get("user_name")?.asString} ($mobileNo)?"
        view.findViewById<Button>(R.id.dialog_first).apply { text = "Yes" }
            .setOnClickListener(ConfirmTransferClick(screen, mobileNo, transferAmount, dialog))
        view.findViewById<Button>(R.id.dialog_second).apply { text = "No"; visibility = View.VISIBLE }
            .setOnClickListener(DismissDialogListener(dialog, 2))
        dialog.show()
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        screen.toast("Unable to Connect to Internet")
        screen.setLoading(false)
    }
}
