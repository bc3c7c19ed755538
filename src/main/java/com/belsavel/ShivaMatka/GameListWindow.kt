/*
 * Lists the bid types in BidScreen.GAME_TYPES, in their declared order. Each row shows the type's
 * name and, when a session was passed in, that session's name. Tapping a row opens the bid screen
 * with the market's id and name, the session and the tapped type's key.
 */
package com.belsavel.ShivaMatka

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TextRowAdapter
import com.belsavel.ShivaMatka.bid.BidScreen

/** The bid types of a market; each opens the bid screen in the session the play dialog chose. */
class GameListWindow : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        val session = intent.getStringExtra("game_type")
        findViewById<TextView>(R.id.screen_title).text = intent.getStringExtra("game_name")
        findViewById<View>(R.id.userbackbut).setOnClickListener { onBackPressed() }
        // Taken as a list once, so the row index the adapter reports maps back to the same entry.
        // GAME_TYPES is a linked map, so the order is stable: row 0 is single_digit and row 4 is
        // full_sangam.
        val types = BidScreen.GAME_TYPES.entries.toList()
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = TextRowAdapter(types.map { it.value to (session?.let { "$it session" } ?: "") }) {
            startActivity(Intent(this, BidScreen::class.java)
                .putExtra("game_id", intent.getStringExtra("game_id"))
                .putExtra("game_name", intent.getStringExtra("game_name"))
                .putExtra("session", session)
                .putExtra("bid_type", types[it].key))
        }
    }
}
