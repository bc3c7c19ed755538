/*
 * Holds what the bid and win history screens share. onCreate sets the layout, title and list, and
 * load sends one dated request and turns its answer into rows. Subclasses pass bids or wins as the
 * call, which picks the endpoint. The market string goes in the body with the session token and
 * both dates. The overlay goes up before the request and comes down in done, which ServerCallback
 * runs after an answer or a failure.
 */
package com.belsavel.ShivaMatka.bid

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.adapters.TextRowAdapter
import b2.SessionManager
import com.belsavel.ShivaMatka.R
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.apiRequest
import helpers.setOverlay
import helpers.text
import helpers.toast
import retrofit2.Call

/**
 * The bids or wins of the user between two dates; the screen that opened it, sent as history_win,
 * picks the markets: "home" the main markets, "realstarline" the starline ones, anything else all.
 */
abstract class HistoryScreen(private val title: String) : AppCompatActivity() {
    /**
     * Set from the history_win extra and null when that extra is absent; load does not read it.
     */
    @JvmField var getcallingactivity: String? = null
    private lateinit var progressBar: View
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        getcallingactivity = intent.getStringExtra("history_win")
        findViewById<TextView>(R.id.screen_title).text = title
        progressBar = findViewById(R.id.progressbar2)
        list = findViewById(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
    }

    protected fun startDate(): EditText = findViewById(R.id.history_start)

    protected fun endDate(): EditText = findViewById(R.id.history_end)

    /** Lists what the request for [market] between the two dates answers. */
    protected fun load(market: String, start: String, end: String, call: (JsonObject) -> Call<JsonObject>) {
        setOverlay(progressBar, true)
        val request = apiRequest(
            "unique_token" to SessionManager(this, 9).getUniqueToken(), "market" to market, "start_date" to start, "end_date" to end
        )
        call(request).enqueue(object : ServerCallback(this) {
            override fun answered(ok: Boolean, body: JsonObject) {
                // A false status still rebuilds the list below after the message, from whatever
                // result array the body holds.
                if (!ok) toast(body.text("msg"))
                // Each result row becomes a title and a detail line, and a body without result
                // gives an empty list. Example: game_name Morning, game_type single_digit, session
                // open, digits 5, empty closedigits, points 10 and win_amount 90 give "Morning -
                // single_digit open" and "Digits 5   Points 10  Won ₹ 90  " followed by bid_date.
                // An empty win_amount drops the Won part.
                list.adapter = TextRowAdapter(body.getAsJsonArray("result")?.map {
                    val row = it as JsonObject
                    "${row.text("game_name")} - ${row.text("game_type")} ${row.text("session")}" to
                        "Digits ${row.text("digits")} ${row.text("closedigits")}  Points ${row.text("points")}  " +
                        "${row.text("win_amount").let { won -> if (won.isEmpty()) "" else "Won ₹ $won  " }}${row.text("bid_date")}"
                } ?: emptyList())
            }

            override fun done() = setOverlay(progressBar, false)
        })
    }

    protected fun bids(request: JsonObject) = ApiClient.service.getBidHistory(request)

    protected fun wins(request: JsonObject) = ApiClient.service.getWinHistory(request)
}
