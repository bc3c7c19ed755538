/*
 * Each resume reloads the wallet, keeps the whole reply along with the transfer limits, and shows
 * the balance. The buttons hand off to WalletButtonClick and WalletNavigationClick by code.
 * buildDialog fills one shared layout according to its code and returns the dialog without showing
 * it.
 */
package com.belsavel.ShivaMatka.addTranfer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.listeners.WalletButtonClick
import app.listeners.WalletNavigationClick
import com.belsavel.ShivaMatka.R
import com.google.gson.JsonObject
import helpers.loadWallet
import helpers.setOverlay
import helpers.text

/** The wallet: its balance, and the ways to add, withdraw and transfer points. */
class UserWallet : AppCompatActivity() {
    @JvmField var minTransfer: String? = null
    @JvmField var maxTransfer: String? = null
    @JvmField var transferStatus: String? = null
    /**
     * Starts as an empty object and is replaced on each completed load. The withdrawal dialog
     * reads its limits from here, so it shows what the last completed load held.
     */
    private var wallet = JsonObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_wallet)
        transferStatus = intent.getStringExtra("transfer_status")
        findViewById<View>(R.id.userbackbut).setOnClickListener(WalletButtonClick(this, 2))
        findViewById<View>(R.id.wallet_add).setOnClickListener(WalletButtonClick(this, 1))
        findViewById<View>(R.id.wallet_withdraw).setOnClickListener(WalletButtonClick(this, 0))
        findViewById<View>(R.id.wallet_limits).setOnClickListener(WalletNavigationClick(this, 0))
        findViewById<View>(R.id.wallet_transfer).setOnClickListener(WalletNavigationClick(this, 1))
    }

    override fun onResume() {
        super.onResume()
        val progressBar = findViewById<View>(R.id.progressbar2)
        setOverlay(progressBar, true)
        loadWallet({ setOverlay(progressBar, false) }) {
            wallet = it
            minTransfer = it.text("min_transfer")
            maxTransfer = it.text("max_transfer")
            findViewById<TextView>(R.id.wallet_text).text = "₹ ${it.text("wallet_amt")}"
        }
    }

    /** "1" offers the two ways to add funds, "2" the withdrawal and "3" the transfer, with their limits. */
    fun buildDialog(code: String): AlertDialog {
        val view = layoutInflater.inflate(R.layout.wallet_dialog, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        val message = view.findViewById<TextView>(R.id.dialog_message)
        val first = view.findViewById<Button>(R.id.dialog_first)
        val second = view.findViewById<Button>(R.id.dialog_second)
        // Sets a button's label, makes it visible, and makes a tap dismiss the dialog before
        // starting the given screen.
        fun opens(button: Button, label: String, intent: Intent) {
            button.text = label
            button.visibility = View.VISIBLE
            button.setOnClickListener { dialog.dismiss(); startActivity(intent) }
        }
        // Any code other than "1" or "2" falls to the transfer branch, so "3" and an unknown code
        // show the same transfer text.
        when (code) {
            "1" -> {
                message.text = "Add funds by a UPI app, or deposit to our UPI id and send us the UTR number."
                opens(first, "UPI payment", Intent(this, FundAdd::class.java))
                opens(second, "Manual deposit", Intent(this, ManualDeposit::class.java))
            }
            "2" -> {
                message.text = "Withdraw between ₹ ${wallet.text("min_withdrawal")} and ₹ ${wallet.text("max_withdrawal")}."
                // The withdraw status is passed on unchanged from this screen's own intent.
                opens(first, "Withdraw", Intent(this, FundWithdraw::class.java)
                    .putExtra("withdraw_status", intent.getStringExtra("withdraw_status")))
            }
            else -> {
                message.text = "Transfer between ₹ $minTransfer and ₹ $maxTransfer to another player."
                first.text = "Transfer points"
                // A tap dismisses the dialog, then runs WalletNavigationClick with code 1, the
                // same handler the transfer button uses.
                first.setOnClickListener { dialog.dismiss(); WalletNavigationClick(this, 1).onClick(it) }
            }
        }
        return dialog
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_CODE = 0
    }
}
