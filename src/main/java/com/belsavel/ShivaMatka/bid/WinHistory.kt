/*
 * Turns the shared history screen into the win history. It wires the back and submit buttons to
 * listeners and exposes the two date fields. It also exposes three loaders, each of which sends
 * the win-history request.
 */
package com.belsavel.ShivaMatka.bid

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.handlers.ClickHandler
import app.listeners.ButtonClickListener
import com.belsavel.ShivaMatka.R

/** The win history; the dates are checked by ButtonClickListener 6. */
class WinHistory : HistoryScreen("Win history") {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.userbackbut).setOnClickListener(ClickHandler(this, 5))
        findViewById<View>(R.id.history_submit).setOnClickListener(ButtonClickListener(this, 6))
    }

    fun startDateText(): EditText = startDate()

    fun endDateText(): EditText = endDate()

    /**
     * The three loaders differ only in the market value sent: "main", "starline" or "all".
     */
    fun loadHomeWinHistory(start: String, end: String) = load("main", start, end, ::wins)

    fun loadRealStarlineWinHistory(start: String, end: String) = load("starline", start, end, ::wins)

    fun loadDefaultWinHistory(start: String, end: String) = load("all", start, end, ::wins)

    companion object {
        const val DEFAULT_CODE = 0
    }
}
