/*
 * Shows a vertical list of lotteries fetched from the server, and opens a chart web page when the
 * chart image is tapped. onCreate binds the views and calls loadLotteries. onResume calls
 * loadLotteries again, so on first start the fetch runs twice, and it runs again each time the
 * screen returns. loadLotteries sends the session token. Its callback refills the shared lotteries
 * list, stores chartUrl and sets a new LotteryAdapter on the list. Every fetch is wrapped in
 * showProgress(true) and showProgress(false), which block and then restore touches on the window.
 */
package com.belsavel.ShivaMatka.lottry

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LotteryAdapter
import api.ApiClient
import b2.SessionManager
import com.google.gson.JsonObject
import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.web.MeraGameDikhaWebView
import models.LotteryItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LotteryActivity : AppCompatActivity() {
    lateinit var session: SessionManager
    /**
     * Cleared and refilled on each successful response, and handed as the same list object to each
     * new adapter.
     */
    val lotteries = ArrayList<LotteryItem>()
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: RelativeLayout
    lateinit var backbut: ImageView
    lateinit var chartImg: ImageView
    /**
     * Stays empty until a successful response, so a tap on the chart before that passes an empty
     * web_url.
     */
    var chartUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this runs ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottery)
        session  = SessionManager(applicationContext, 9)
        backbut = findViewById(R.id.userbackbut)
        progressBar = findViewById(R.id.progressbar2)
        recyclerView = findViewById(R.id.lotteryrecycler)
        chartImg = findViewById(R.id.lottery_desawar_chart)

        val layoutManager =LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.setLayoutManager(layoutManager)

        // chartUrl is read when the tap happens, not when the listener is set, so the latest
        // server value is used.
        chartImg.setOnClickListener {
            val intent = Intent(this, MeraGameDikhaWebView::class.java)
            intent.putExtra("web_url", chartUrl)
            startActivity(intent)
        }

        backbut.setOnClickListener {
            onBackPressed()
        }
        loadLotteries()
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore all touches. Every path that shows progress must
     * end in showProgress(false), or the screen stays frozen.
     */
    fun showProgress(show: Boolean) {
        if (show) {
            progressBar.visibility = View.VISIBLE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    fun loadLotteries(){
        showProgress(true)
        val params = JsonObject()
        params.addProperty("app_key", "YOUR_APP_KEY")
        params.addProperty("env_type", "Prod")
        params.addProperty("unique_token", session.getUniqueToken())
        val call: Call<JsonObject?> = ApiClient.service.getLotteries(params)
        call.enqueue(object: Callback<JsonObject?>{
            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful) {
                // JsonElement.toString() returns JSON text, so the string "true" prints with its
                // quotes and matches here. A boolean true or a missing status ("null") falls to
                // the else branch.
                when (response.body()?.get("status").toString()) {
                    "\"${"true"}\"" -> {
                        // If status is true but result is absent, the !! throws inside the
                        // callback before showProgress(false) is reached.
                        val data = response.body()?.getAsJsonArray("result")!!
                        // removeSurrounding strips the quotes only when both are present. A
                        // missing field becomes the text "null".
                        chartUrl = response.body()?.get("web_lottery_chart_url").toString().removeSurrounding("\"")
                        lotteries.clear()
                        for (i in 0 until data.size()) {
                            val gameObject: JsonObject = data.get(i) as JsonObject
                            val lotId = gameObject.get("lottery_id").toString().removeSurrounding("\"")
                            // Uses the Hindi name only when the session language is exactly "hi",
                            // and the default name in every other case.
                            val lotName = if(session.getLanguage() == "hi"){
                                gameObject.get("lottery_name_hindi").toString().removeSurrounding("\"")
                            }else{
                                gameObject.get("lottery_name").toString().removeSurrounding("\"")
                            }
                            val tickets = gameObject.get("no_of_tickets").toString().removeSurrounding("\"")
                            val startFrom = gameObject.get("open_date").toString().removeSurrounding("\"")
                            val endAt = gameObject.get("close_date").toString().removeSurrounding("\"")
                            val opened = gameObject.get("msg").toString().removeSurrounding("\"")

                            val imageUrl = gameObject.get("lottery_image").toString().removeSurrounding("\"")
                            // msg_status is read twice, here and for avalpirzmsg, so the two
                            // LotteryItem arguments always carry the same text.
                            val availdTck = gameObject.get("msg_status").toString().removeSurrounding("\"")

                            // The JSON key start_from fills price, and the key price fills
                            // lotprize.
                            val price=gameObject.get("start_from").toString().removeSurrounding("\"")
                            val lotprize = gameObject.get("price").toString().removeSurrounding("\"")
                            val avalpirzmsg = gameObject.get("msg_status").toString().removeSurrounding("\"")


                            val firstprice = gameObject.get("first_prize").toString().removeSurrounding("\"")
                            val scndprice = gameObject.get("second_prize").toString().removeSurrounding("\"")
                            val thirdprice = gameObject.get("third_prize").toString().removeSurrounding("\"")
                            val result = gameObject.get("lottery_result").toString().removeSurrounding("\"")

                            // LotteryItem takes these values by position, so this order must match
                            // its constructor.
                            lotteries.add(
                                LotteryItem(
                                    lotId,
                                    lotName,
                                    tickets,
                                    availdTck,
                                    price,
                                    imageUrl,
                                    lotprize,
                                    startFrom,
                                    endAt,
                                    opened,
                                    avalpirzmsg, firstprice, scndprice, thirdprice, result
                                )
                            )
                        }
                        // A fresh adapter is built on every successful response rather than
                        // updating the existing one.
                        val itemsAdapter = LotteryAdapter(applicationContext, lotteries)
                        itemsAdapter.notifyDataSetChanged()
                        recyclerView.setAdapter(itemsAdapter)
                    }
                    else -> {
                        Toast.makeText(applicationContext, "No Record Found!", Toast.LENGTH_LONG).show()
                    } }
                // A non-successful HTTP response only hides the progress and shows no message.
                showProgress(false)
                } else showProgress(false)
                }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Toast.makeText(applicationContext,"Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                showProgress(false)
            }
        })
    }

    /**
     * loadLotteries is called before super.onResume().
     */
    override fun onResume() {
        loadLotteries()
        super.onResume()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
