/*
 * The bid type key from the intent picks the shown name, the digit length and the adapter. The two
 * sangam types use SangamAdapter with a second 3-digit field; single_digit, jodi_digit and every
 * other key get a BidRowAdapter of their own. Each added bid appends to parallel lists shared with
 * the adapter and subtracts its points from a shared IntRef balance. The server balance is loaded
 * into that IntRef at start, and a game-status request fills CheckMyGameStatus.
 */
package com.belsavel.ShivaMatka.bid

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.adapters.BidRowAdapter
import app.adapters.DigitBidAdapter
import app.adapters.SangamAdapter
import app.adapters.SingleDigitAdapter
import app.listeners.ButtonClickListener
import app.panna.PannaAdapter
import b2.SessionManager
import bidcallbacks.GameStatusCallback
import com.belsavel.ShivaMatka.R
import com.google.gson.JsonObject
import helpers.apiRequest
import helpers.loadWallet
import helpers.setOverlay
import helpers.text
import java.time.LocalDate
import kotlin.jvm.internal.Ref

/**
 * Bids of one type on one market: each entry lowers the balance shown until the list is submitted
 * (ButtonClickListener 4) and confirmed (DialogActionClickListener 3).
 */
class BidScreen : AppCompatActivity() {
    var totalPoints = 0
    val digitsList = ArrayList<String>()
    val pointsList = ArrayList<String>()
    /**
     * Holds the second field for sangam bids and the digit's last character for jodi; other types
     * leave it empty. So it lines up with digitsList only for those types.
     */
    val closeDigitsList = ArrayList<String>()
    val gameTypeList = ArrayList<String>()
    lateinit var gameType: String
    lateinit var gameId: String
    lateinit var gameName: String
    /** The bid type's name, sent as pana and digit_text. */
    lateinit var pana: String
    var CheckMyGameStatus = ""
    lateinit var adaptercalling: SangamAdapter
    lateinit var adaptercallingbid: BidRowAdapter
    lateinit var currentdateTextView: TextView
    private lateinit var session: SessionManager
    private lateinit var progressBar: View
    private lateinit var walletText: TextView
    private lateinit var radioGroup: RadioGroup
    /**
     * Ref.IntRef is a mutable box, so this screen and the adapter it is handed share one balance
     * value.
     */
    private val wallet = Ref.IntRef()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_screen)
        session = SessionManager(applicationContext, 9)
        gameId = intent.getStringExtra("game_id").orEmpty()
        gameName = intent.getStringExtra("game_name").orEmpty()
        gameType = intent.getStringExtra("bid_type").orEmpty()
        // A missing or unknown bid_type makes getValue throw NoSuchElementException here, before
        // any view is wired.
        pana = GAME_TYPES.getValue(gameType)
        val sangam = gameType == "half_sangam" || gameType == "full_sangam"
        // Only an explicit "close" session locks out Open; a missing session leaves both sessions
        // allowed.
        val openAllowed = intent.getStringExtra("session") != "close"
        progressBar = findViewById(R.id.progressbar2)
        walletText = findViewById(R.id.wallet_text)
        findViewById<TextView>(R.id.screen_title).text = "$gameName - $pana"
        currentdateTextView = findViewById(R.id.bid_date)
        currentdateTextView.text = LocalDate.now().toString()
        radioGroup = findViewById(R.id.session_group)
        radioGroup.setOnCheckedChangeListener { _, id -> sessionTypeText().text = if (id == R.id.session_close) "Close" else "Open" }
        // The listener is set before check, so this check already writes "Open" or "Close" into
        // the session label.
        radioGroup.check(if (openAllowed) R.id.session_open else R.id.session_close)
        // Disables the group's first child when only Close is allowed.
        radioGroup.getChildAt(0).isEnabled = openAllowed
        pana().visibility = if (sangam) View.VISIBLE else View.GONE
        val list = findViewById<RecyclerView>(R.id.bid_list)
        list.layoutManager = LinearLayoutManager(this)
        if (sangam) {
            adaptercalling = SangamAdapter(digitsList, pointsList, walletText, submitLayout(), wallet, closeDigitsList)
            list.adapter = adaptercalling
        } else {
            adaptercallingbid = when (gameType) {
                "single_digit" -> SingleDigitAdapter(digitsList, pointsList, walletText, submitLayout(), wallet, radioGroup, openAllowed)
                "jodi_digit" -> DigitBidAdapter(digitsList, pointsList, walletText, submitLayout(), wallet, closeDigitsList, radioGroup)
                else -> PannaAdapter(digitsList, pointsList, walletText, submitLayout(), wallet)
            }
            list.adapter = adaptercallingbid
        }
        findViewById<View>(R.id.userbackbut).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.bid_add).setOnClickListener { addBid(sangam) }
        submitLayout().setOnClickListener(ButtonClickListener(this, 4))
        ApiClient.service.fetchGameStatus(JsonObject().apply { addProperty("app_key", "YOUR_APP_KEY"); addProperty("env_type", "Prod"); addProperty("game_id", gameId) })
            .enqueue(GameStatusCallback(this))
        onDialogButtonClick()
    }

    private fun addBid(sangam: Boolean) {
        val digit = digit().text.toString().trim()
        val closePart = pana().text.toString().trim()
        val points = bidAmount().text.toString().trim()
        val length = DIGIT_LENGTHS.getValue(gameType)
        when {
            // Length comes from DIGIT_LENGTHS. half_sangam wants 1 digit plus a 3-digit second
            // part, and full_sangam wants 3 plus 3, so "5" with "123" passes for half_sangam.
            digit.length != length -> digit().error = "Enter $length digits"
            sangam && closePart.length != 3 -> pana().error = "Enter 3 digits"
            points.isEmpty() -> bidAmount().error = "Enter Points"
            else -> {
                digitsList.add(digit)
                pointsList.add(points)
                // For jodi, the close list gets the digit's second character: "47" adds "7".
                if (sangam) closeDigitsList.add(closePart) else if (gameType == "jodi_digit") closeDigitsList.add(digit.substring(1))
                // The balance falls locally with each bid, before anything is sent: 500 less a
                // 50-point bid shows ₹ 450.
                wallet.element -= points.toInt()
                walletText.text = "₹ ${wallet.element}"
                // Every session button locks after the first bid, so the whole list stays in one
                // session.
                for (i in 0 until radioGroup.childCount) (radioGroup.getChildAt(i) as RadioButton).isEnabled = false
                submitLayout().visibility = View.VISIBLE
                (if (sangam) adaptercalling else adaptercallingbid).notifyDataSetChanged()
                digit().text.clear()
                pana().text.clear()
                bidAmount().text.clear()
            }
        }
    }

    /** After the result of a submit: the balance as the server now holds it. */
    fun onDialogButtonClick() {
        setLoading(true)
        loadWallet({ setLoading(false) }) {
            wallet.element = it.text("wallet_amt").toInt()
            walletText.text = "₹ ${wallet.element}"
        }
    }

    fun setLoading(loading: Boolean) = setOverlay(progressBar, loading)

    fun sessionManager() = session

    fun sessionTypeText(): TextView = findViewById(R.id.session_text)

    fun digit(): EditText = findViewById(R.id.bid_digit)

    fun pana(): EditText = findViewById(R.id.bid_pana)

    fun bidAmount(): EditText = findViewById(R.id.bid_points)

    fun submitLayout(): View = findViewById(R.id.bid_submit)

    companion object {
        const val DEFAULT_FLAG = 0
        /** The bid types, by the key the bid code compares, with the name shown. */
        val GAME_TYPES = linkedMapOf(
            "single_digit" to "Single Digit", "jodi_digit" to "Jodi Digit", "pana" to "Pana",
            "half_sangam" to "Half Sangam", "full_sangam" to "Full Sangam"
        )
        // Gives the digits expected in the first field for each type. Every key in GAME_TYPES has
        // an entry, so getValue in addBid finds one for any type that got past onCreate.
        private val DIGIT_LENGTHS = mapOf("single_digit" to 1, "jodi_digit" to 2, "pana" to 3, "half_sangam" to 1, "full_sangam" to 3)
    }
}
