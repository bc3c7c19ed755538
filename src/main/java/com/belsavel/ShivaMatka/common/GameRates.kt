/*
 * Shows the pay rate of each bid type. onCreate raises the overlay and asks the server for the
 * rates. When the answer holds a result array, it fills the list with its names and rates. done
 * lowers the overlay after an answer or a failure.
 */
package com.belsavel.ShivaMatka.common

import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import app.adapters.GameRateAdapter
import app.listeners.ButtonClickListener
import com.belsavel.ShivaMatka.R
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.apiRequest
import helpers.setOverlay
import helpers.text

/** What each bid type pays, as the server lists it. */
class GameRates : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_rates)
        findViewById<View>(R.id.userbackbut).setOnClickListener(ButtonClickListener(this, 7))
        val progressBar = findViewById<View>(R.id.progressbar2)
        setOverlay(progressBar, true)
        ApiClient.service.getGameRates(apiRequest()).enqueue(object : ServerCallback(this) {
            override fun answered(ok: Boolean, body: JsonObject) {
                // The status flag is not checked; only a missing result leaves the list without an
                // adapter.
                val rates = body.getAsJsonArray("result")?.map { it as JsonObject } ?: return
                // Names and rates go in as two arrays kept in step by index, so row i shows name i
                // beside rate i.
                findViewById<ListView>(R.id.rates_list).adapter = GameRateAdapter(this@GameRates,
                    rates.map { it.text("name") }.toTypedArray(), rates.map { it.text("rate") }.toTypedArray())
            }

            override fun done() = setOverlay(progressBar, false)
        })
    }
}
