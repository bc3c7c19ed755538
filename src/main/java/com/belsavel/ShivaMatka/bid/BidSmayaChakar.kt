/*
 * Turns the shared history screen into the bid history. After the base layout is set up, it wires
 * the back and submit buttons to listeners. It exposes the two date fields and three loaders, each
 * of which sends the bid-history request.
 */
package com.belsavel.ShivaMatka.bid

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.handlers.ClickHandler
import app.listeners.ButtonClickListener
import com.belsavel.ShivaMatka.R

/** The bid history; the dates are checked by ClickHandler 4. */
class BidSmayaChakar : HistoryScreen("Bid history") {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.userbackbut).setOnClickListener(ButtonClickListener(this, 5))
        findViewById<View>(R.id.history_submit).setOnClickListener(ClickHandler(this, 4))
    }

    fun getStartDateEd(): EditText = startDate()

    fun getEndDateEd(): EditText = endDate()

    /**
     * The three loaders differ only in the market value sent: "main", "starline" or "all".
     */
    fun fetchHomeHistory(start: String, end: String) = load("main", start, end, ::bids)

    fun fetchStarlineHistory(start: String, end: String) = load("starline", start, end, ::bids)

    fun fetchHistory(start: String, end: String) = load("all", start, end, ::bids)

    companion object {
        const val DEFAULT_CODE = 0
    }
}
