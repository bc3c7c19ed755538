/*
 * Runs the starline bid form shared by the single digit and pana screens. onCreate wires the
 * buttons, and onResume reloads the offered digits, the bid limits and the wallet balance.
 * confirmBids packs the collected bids into one request behind a confirmation dialog. Digits and
 * points sit in two parallel public lists that this class only reads. The two numbers a subclass
 * passes choose the add listener and the confirmation type.
 */
package com.belsavel.ShivaMatka.realGame

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.bidadapters.RealStarlineBidAdapter
import app.handlers.ConfirmActionListener
import app.listeners.ButtonClickListener
import b2.SessionManager
import com.belsavel.ShivaMatka.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.apiRequest
import helpers.setOverlay
import helpers.text

/**
 * The bid screen of a starline market: digits the server offers, with points between its minimum
 * and maximum. Adding is ButtonClickListener [addAction]; submitting confirms with
 * ConfirmActionListener [confirmType].
 */
abstract class StarlineBidScreen<A : RealStarlineBidAdapter>(private val addAction: Int, private val confirmType: Int) :
    AppCompatActivity() {
    /**
     * Recomputed from pointList each time confirmBids runs.
     */
    @JvmField var totalPoints = 0
    /**
     * Parallel to pointList: entry i of each list makes one bid, so this list must be at least as
     * long as pointList when bids are confirmed.
     */
    @JvmField val openDigitList = ArrayList<String>()
    @JvmField val pointList = ArrayList<String>()
    /**
     * Holds the digits the server offers, replaced on every resume.
     */
    val dataStringArray = ArrayList<String>()
    var minBid = 0
    var maxBid = 0
    lateinit var adaptercalling: A
    lateinit var pointsEditText: EditText
    lateinit var submitButton: View
    lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_starline_bid)
        findViewById<TextView>(R.id.screen_title).text = intent.getStringExtra("game_name")
        progressBar = findViewById(R.id.progressbar2)
        pointsEditText = findViewById(R.id.starline_points)
        submitButton = findViewById(R.id.starline_submit)
        recyclerView = findViewById(R.id.list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.userbackbut).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.starline_add).setOnClickListener(ButtonClickListener(this, addAction))
        // Submit only builds the request and shows the confirmation dialog; the request goes on to
        // the OK button's listener.
        submitButton.setOnClickListener { confirmBids() }
    }

    /** Loads the digits on offer, the bid limits and the balance. */
    public override fun onResume() {
        super.onResume()
        setProgressVisible(true)
        val request = apiRequest(
            "unique_token" to SessionManager(this, 9).getUniqueToken(),
            "game_id" to intent.getStringExtra("game_id"),
            "game_type" to intent.getStringExtra("game_type")
        )
        ApiClient.service.getStarlineSettings(request).enqueue(object : ServerCallback(this) {
            override fun answered(ok: Boolean, body: JsonObject) {
                // This runs on every resume, so the old digits are cleared before the answer's
                // list is added; a false status is not checked.
                dataStringArray.clear()
                body.getAsJsonArray("digits")?.forEach { dataStringArray.add(it.asString) }
                // min_bid and max_bid must arrive as integer text, because toInt parses them
                // directly.
                minBid = body.text("min_bid").toInt()
                maxBid = body.text("max_bid").toInt()
                walletBalanceText().text = "₹ ${body.text("wallet_amt")}"
            }

            override fun done() = setProgressVisible(false)
        })
    }

    private fun confirmBids() {
        val bids = JsonArray()
        // Example: digits 3 and 7 with points "10" and "20" give two objects, digit 3 with 10 and
        // digit 7 with 20, and totalbit becomes "30".
        pointList.forEachIndexed { i, points -> bids.add(JsonObject().apply { addProperty("digit", openDigitList[i]); addProperty("points", points) }) }
        totalPoints = pointList.sumOf { it.toInt() }
        // Built by hand with the same app key and environment fields that apiRequest adds.
        val request = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
            addProperty("unique_token", SessionManager(this@StarlineBidScreen, 9).getUniqueToken())
            addProperty("game_id", intent.getStringExtra("game_id"))
            addProperty("game_type", intent.getStringExtra("game_type"))
            addProperty("totalbit", totalPoints.toString())
            add("result", bids)
        }
        val view = layoutInflater.inflate(R.layout.custom_dialog_message_bid_window, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
        // OK passes the request, the dialog and confirmType to ConfirmActionListener; cancel only
        // closes the dialog.
        view.findViewById<Button>(R.id.btn_okay).setOnClickListener(ConfirmActionListener(this, request, dialog, confirmType))
        dialog.show()
    }

    fun digitInput(): EditText = findViewById(R.id.starline_digit)

    fun walletBalanceText(): TextView = findViewById(R.id.wallet_text)

    fun setProgressVisible(visible: Boolean) = setOverlay(progressBar, visible)

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
