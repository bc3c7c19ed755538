/*
 * Lists the bid types of one starline market and opens the bid screen for the one tapped. The rows
 * come from TYPES in order, so a row's position is its index there. The tap passes on the market's
 * game_id, a title joined with the type's name, and the type key as game_type.
 */
package com.belsavel.ShivaMatka.realGame

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TextRowAdapter
import com.belsavel.ShivaMatka.R

/** The bid types of a starline market: single digits on one screen, the panas on the other. */
class RealStarlineGameList : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        findViewById<TextView>(R.id.screen_title).text = intent.getStringExtra("game_name")
        findViewById<View>(R.id.userbackbut).setOnClickListener { onBackPressed() }
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        // Each row has only a title; its second text is empty.
        list.adapter = TextRowAdapter(TYPES.map { it.second to "" }) {
            val (key, name, screen) = TYPES[it]
            // Example: tapping the second row of the market Morning opens StarlineGameBid with
            // game_name "Morning - Single Pana" and game_type single_pana.
            startActivity(Intent(this, screen).putExtra("game_id", intent.getStringExtra("game_id"))
                .putExtra("game_name", "${intent.getStringExtra("game_name")} - $name").putExtra("game_type", key))
        }
    }

    companion object {
        /**
         * Only single_digit opens RealStarlineGameBid; the three pana types share StarlineGameBid.
         */
        private val TYPES = listOf(
            Triple("single_digit", "Single Digit", RealStarlineGameBid::class.java),
            Triple("single_pana", "Single Pana", StarlineGameBid::class.java),
            Triple("double_pana", "Double Pana", StarlineGameBid::class.java),
            Triple("triple_pana", "Triple Pana", StarlineGameBid::class.java)
        )
    }
}
