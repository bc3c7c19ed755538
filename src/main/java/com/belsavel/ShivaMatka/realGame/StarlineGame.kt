/*
 * Lists the starline markets. onCreate raises the overlay and asks for the markets with the
 * session token. It builds one StarlineItem per result entry for StarlineGameAdapter. done lowers
 * the overlay after an answer or a failure.
 */
package com.belsavel.ShivaMatka.realGame

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.adapters.StarlineGameAdapter
import b2.SessionManager
import com.belsavel.ShivaMatka.R
import com.google.gson.JsonObject
import helpers.ServerCallback
import helpers.apiRequest
import helpers.setOverlay
import helpers.text
import models.StarlineItem

/** The starline markets with their times and results. */
class StarlineGame : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        findViewById<TextView>(R.id.screen_title).text = "Starline"
        findViewById<View>(R.id.userbackbut).setOnClickListener { onBackPressed() }
        val progressBar = findViewById<View>(R.id.progressbar2)
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        setOverlay(progressBar, true)
        val request = apiRequest("unique_token" to SessionManager(this, 9).getUniqueToken())
        ApiClient.service.getStarlineMarkets(request).enqueue(object : ServerCallback(this) {
            // The status flag is not checked; a body without result still gets an adapter, with an
            // empty list.
            override fun answered(ok: Boolean, body: JsonObject) {
                val markets = ArrayList<StarlineItem>()
                body.getAsJsonArray("result")?.forEach {
                    val market = it as JsonObject
                    // The seven fields go to StarlineItem's constructor in this order; a missing
                    // one becomes empty text.
                    markets.add(StarlineItem(market.text("game_id"), market.text("game_name"), market.text("open_time"),
                        market.text("open_result"), market.text("close_result"), market.text("msg"), market.text("msg_status")))
                }
                // Set on every answer, so the list shows only this answer's markets.
                list.adapter = StarlineGameAdapter(this@StarlineGame, markets)
            }

            override fun done() = setOverlay(progressBar, false)
        })
    }
}
