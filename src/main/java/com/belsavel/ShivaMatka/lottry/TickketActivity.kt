/*
 * Lets the user pick a ticket number for one lottery and pay for it, either through a UPI app
 * opened by intent or through ButtonClickListener. onCreate reads the lottery id, name, image,
 * amount and prize values from Intent extras and fills the prize labels and image. It then calls
 * loadTickets to fill the spinner and requests payment settings, whose response goes to
 * PaymentConfigCallback. When the UPI app returns, onActivityResult checks its Status extra. On
 * success for either request code, it calls buyTicket with the saved amount and the app's txnId
 * and txnRef, and the purchase response goes to TicketPurchaseCallback. Public getters expose the
 * session, radio group and account holder name to other classes.
 */
package com.belsavel.ShivaMatka.lottry

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import app.listeners.ButtonClickListener
import b2.SessionManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.belsavel.ShivaMatka.R
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import callbacks.PaymentConfigCallback
import lotterycallbacks.TicketPurchaseCallback

class TickketActivity : AppCompatActivity() {
    lateinit var backbut: ImageView
    lateinit var tickests: Spinner
    lateinit var progressBar: RelativeLayout
    private lateinit var session: SessionManager
    /**
     * The "none" check only guards the default. A missing l_id extra becomes the text "null"
     * through toString(), so loadTickets still runs.
     */
    var lotteryId = "none"
    var lotteryName = "none"
    var lotteryAmount = "0"
    var lotteryImageUrl = "none"
    lateinit var ltimg: ImageView
    lateinit var submitButton: Button
    val tickets = ArrayList<String>()
    /**
     * The two request codes tell onActivityResult which payment app returned. Only results
     * carrying one of them lead to buyTicket.
     */
    val googlePayRequestCode = 14574
    val paytmRequestCode = 65454
    /**
     * Used with setPackage so the UPI intent opens only this app. If the app is not installed,
     * startActivityForResult throws ActivityNotFoundException.
     */
    val googlePayPackage = "com.google.android.apps.nbu.paisa.user"
    var paytmPackage = "net.one97.paytm"
    private lateinit var radioGroup: RadioGroup
    /**
     * Null until the user picks an option. The submit handler checks this before anything else.
     */
    var radioButton: RadioButton? = null
    /**
     * Nothing in this class assigns payeeName, payeeAddress or transactionNote. The "Phone Pay"
     * branch dereferences them with !!, so they must be set before submit or it throws.
     */
    var payeeName: String? = null
    var payeeAddress: String? = null;
    /**
     * Never assigned in this class, so getAccountHolderName throws
     * UninitializedPropertyAccessException until something sets it.
     */
    private lateinit var Account_Holder_Name: String;
    var transactionNote: String? = null;
    /**
     * Set on submit and read in onActivityResult. If the activity is recreated while the payment
     * app is open, the field is uninitialized and reading it throws.
     */
    private lateinit var Transaction_Amount: String

    lateinit var fprize: String
    lateinit var sprize: String
    lateinit var tprize: String
    lateinit var ftext: TextView
    lateinit var stext: TextView
    lateinit var thtext: TextView
    /**
     * Sent as ticket_num by buyTicket.
     */
    var spinnermainval = ""
    var merchantName = ""
    var My_Random_Refrence_number = ""


    @SuppressLint("LongLogTag")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                super.onActivityResult(requestCode, resultCode, data)
                // With no result Intent, the expression gives the text "null", which lands in the
                // else branch below ("Something went wrong").
                val status = data?.getStringExtra("Status").toString()
                val response = data?.getExtras().toString()
                if (response.isBlank() || response.isBlank() || response.length == 0) {
                    val snack2 = Snackbar.make(
                        findViewById(android.R.id.content),
                        "Payment Failed!", Snackbar.LENGTH_LONG

                    )
                    val layoutParams2 = snack2.view.layoutParams as FrameLayout.LayoutParams
                    layoutParams2.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    snack2.view.layoutParams = layoutParams2
                    snack2.setBackgroundTint(Color.RED)
                    snack2.show()
                }
                // Only the two success spellings fall through to the purchase step. Every failure
                // or unknown status shows a snackbar and returns without booking.
                when (status) {
                    "Success", "SUCCESS" -> {

                    }
                    "Failure", "FAILURE", "Failed" -> {
                        val snack2 = Snackbar.make(
                            findViewById(android.R.id.content),
                            "Payment Failed", Snackbar.LENGTH_LONG

                        )

                        val layoutParams2 = snack2.view.layoutParams as FrameLayout.LayoutParams
                        layoutParams2.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        snack2.view.layoutParams = layoutParams2
                        snack2.setBackgroundTint(Color.RED)
                        snack2.show()
                        return
                    }
                    else -> {
                        val snack2 = Snackbar.make(
                            findViewById(android.R.id.content),
                            "Something went wrong contact admin!", Snackbar.LENGTH_LONG

                        )

                        val layoutParams2 = snack2.view.layoutParams as FrameLayout.LayoutParams
                        layoutParams2.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        snack2.view.layoutParams = layoutParams2
                        snack2.setBackgroundTint(Color.GRAY)
                        snack2.show()
                        return
                    }
                }

                // Both request codes lead to the same buyTicket call. Any other request code ends
                // here without booking.
                if((requestCode == googlePayRequestCode) ||  (requestCode == paytmRequestCode)){
                    // These extras may be absent. Gson's addProperty stores a null value as
                    // JsonNull in buyTicket's request.
                    val txnRef=data?.getStringExtra("txnRef")
                    val txnId=data?.getStringExtra("txnId")

                    if(requestCode == googlePayRequestCode){
                        // GOOGLE PAY
                        buyTicket(Transaction_Amount, txnId, txnRef)
                    }
                    else if (requestCode == paytmRequestCode){
                        // PAYTM
                        buyTicket(Transaction_Amount, txnId, txnRef)
                    }

                }

    }

        override fun onCreate(savedInstanceState: Bundle?) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            supportActionBar?.hide()
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_tickket)
            backbut = findViewById(R.id.userbackbut)
            tickests = findViewById(R.id.ticketlist)
            ltimg = findViewById(R.id.lotimg)
            progressBar = findViewById(R.id.progressbar2)
            session  = SessionManager(applicationContext, 9)
            radioGroup = findViewById(R.id.pay_Radiogroup)
            val googlepay = findViewById<RadioButton>(R.id.pay_googlepay)
            val phonepe = findViewById<RadioButton>(R.id.pay_phonepay)
            val wallet = findViewById<RadioButton>(R.id.pay_wallet)
            // Keeps the clicked RadioButton itself, so the submit handler can compare its label
            // text.
            radioGroup.setOnCheckedChangeListener{ _, optionId ->
                radioButton = findViewById(optionId)
            }

            submitButton = findViewById(R.id.user_purchase_Button)
            backbut.setOnClickListener {
                onBackPressed()
            }
            lotteryId = intent.getStringExtra("l_id").toString()
            lotteryName = intent.getStringExtra("l_name").toString()
            lotteryImageUrl = intent.getStringExtra("l_image").toString()
            lotteryAmount = intent.getStringExtra("l_amt").toString()
            if(lotteryId != "none"){
                loadTickets(lotteryId)
            }

            // Keeps only the part before the first dot, e.g. "5000.00" becomes "5000". A value
            // without a dot is kept whole.
            fprize=intent.getStringExtra("f_pamt").toString().substringBefore(".")
            sprize=intent.getStringExtra("s_pamt").toString().substringBefore(".")
            tprize=intent.getStringExtra("lr_pamt").toString().substringBefore(".")
            ftext=findViewById(R.id.fprice)
            stext=findViewById(R.id.sprice)
            thtext=findViewById(R.id.thrprice)

            ftext.text=fprize
            stext.text=sprize
            thtext.text=tprize

            // The image is loaded from BASE_URL plus uploads/lottery/ plus the file name passed in
            // l_image.
            Picasso.get().load("${ApiClient.BASE_URL}uploads/lottery/${lotteryImageUrl}").into(ltimg, null)
            submitButton.setOnClickListener {
                if(radioButton == null){
                    val snack2 = Snackbar.make(
                        findViewById(android.R.id.content),
                        "Please select Payment Method!", Snackbar.LENGTH_LONG
                    )
                    val layoutParams2 = snack2.view.layoutParams as FrameLayout.LayoutParams
                    layoutParams2.gravity = Gravity.TOP
                    snack2.view.layoutParams = layoutParams2
                    snack2.setBackgroundTint(Color.RED)
                    snack2.show()
                }else{
                    // Stops the submit when the selected item's text is empty and moves focus to
                    // the spinner.
                    if (TextUtils.isEmpty(tickests.getSelectedItem().toString())) {
                        tickests.requestFocus()
                        return@setOnClickListener
                    }
                    // The ticket and its price, kept for a UPI app's answer.
                    spinnermainval = tickests.selectedItem.toString()
                    // Saved here because onActivityResult needs it after the UPI app returns.
                    Transaction_Amount = lotteryAmount
                    // The match is on the button's label text. Any other selected option is handed
                    // to ButtonClickListener with this activity.
                    if(radioButton!!.text == "Phone Pay"){
                        showProgress(true)
                        // The random 14-character id becomes the UPI transaction reference (tr).
                        val uniqueId = generateTicketId()
                            // Only the integer part of the amount is sent, e.g. "100.50" becomes
                            // "100".
                            val gpay = buildUpiUri(payeeName!!, payeeAddress!!, transactionNote!!, lotteryAmount.split(".")[0], uniqueId)
                            Log.d("UPIVALUES", ">>>>> $gpay <<<<<")
                            val googlePayIntent = Intent(Intent.ACTION_VIEW)
                            googlePayIntent.data = Uri.parse("$gpay")
                            googlePayIntent.setPackage(googlePayPackage)
                            startActivityForResult(googlePayIntent, googlePayRequestCode)
                            // Progress is hidden as soon as the UPI app is launched, not when its
                            // result comes back.
                            showProgress(false)
                    } else ButtonClickListener(this, 11).onClick(it)
                }
            }

            // This request and loadTickets share one progress overlay. Whichever response hides it
            // first re-enables touches while the other may still be pending.
            showProgress(true)
            val params = JsonObject()
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("env_type", "Prod")
            params.addProperty("unique_token", getSession().getUniqueToken())
            // The callback receives this activity, so it can reach showProgress and the public
            // getters.
            ApiClient.service.getPaymentSettings(params).enqueue(PaymentConfigCallback(this))
        }

    /** Books the chosen ticket, paid through a UPI app with this transaction, instead of from the wallet. */
    fun buyTicket(amount: String, txnId: String?, txnRef: String?) {
        // Progress stays shown until something calls showProgress(false). TicketPurchaseCallback
        // is given this activity.
        showProgress(true)
        val params = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
            addProperty("unique_token", getSession().getUniqueToken())
            addProperty("lottery_id", lotteryId)
            addProperty("ticket_num", spinnermainval)
            addProperty("lottery_name", lotteryName)
            // The amount passed in, which onActivityResult takes from Transaction_Amount, is sent
            // as totalbit.
            addProperty("totalbit", amount)
            addProperty("txn_id", txnId)
            addProperty("txn_ref", txnRef)
        }
        ApiClient.service.buyLotteryTicket(params).enqueue(TicketPurchaseCallback(this))
    }

    fun buildUpiUri(payeeName: String, payeeAddress: String, transactionNote: String, Transaction_Amount: String, transactionRef: String?): Uri {
        val builder = Uri.Builder()
        builder.scheme("upi")
            .authority("pay")
            .appendQueryParameter("pa", payeeAddress)
            .appendQueryParameter("pn", payeeName)
            .appendQueryParameter("tr", transactionRef)
            .appendQueryParameter("tn", transactionNote)
            .appendQueryParameter("am", Transaction_Amount)
            .appendQueryParameter("cu", "INR")
        return builder.build()
    }
        /**
         * Each call draws 14 characters at random from 62 letters and digits. Nothing checks the
         * result against earlier ids.
         */
        fun generateTicketId(): String = buildString{
            val chars = ('A'..'Z').plus('a'..'z').plus('0'..'9')
            repeat(14) {
                append(chars.random())
            }
        }

        /**
         * Unlike the payment-settings and purchase requests, this one sends no unique_token.
         */
        fun loadTickets(lotteryId: String) {
            showProgress(true)
            val params = JsonObject()
            params.addProperty("app_key", "YOUR_APP_KEY")
            params.addProperty("env_type", "Prod")
            params.addProperty("lottery_id", lotteryId)
            val apiService = ApiClient.service
            val call = ApiClient.service.getTicketsForLottery(params)
            call.enqueue(object : Callback<JsonObject?> {
                @SuppressLint("SetTextI18n")
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    if (response.isSuccessful) {
                    // Prints the whole response body to standard output.
                    println("lottery ticket response: ${response.body()}")
                    when (response.body()?.get("status").toString()) {
                        "\"${"true"}\"" -> {
                            val data: JsonArray = response.body()?.getAsJsonArray("result")!!
                            tickets.clear()
                            // Each element's JSON text is added with surrounding quotes stripped,
                            // so 5 becomes "5" and "A12" becomes A12.
                            data.forEach{item->
                                tickets.add(item.toString().removeSurrounding("\""))
                            }
                            showProgress(false)
                            // A new adapter replaces the old one on each response, which resets
                            // the spinner's selection.
                            val arrayAdapter = ArrayAdapter(this@TickketActivity, R.layout.custom_spinner, tickets)
                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            tickests.setAdapter(arrayAdapter)
                        }
                        else -> {
                            Toast.makeText(applicationContext, "No Record Found!", Toast.LENGTH_LONG).show()
                            showProgress(false)
                        }
                    }
                    } else showProgress(false)
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                    showProgress(false)
                }
            })
        }

        /**
         * Touches are blocked while the progress bar shows. Each showProgress(true) needs a
         * matching false on every outcome.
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

        /**
         * Runs after onActivityResult when returning from a UPI app, and the reload resets the
         * spinner. The pending purchase still uses the ticket already saved in spinnermainval.
         */
        public override fun onResume() {
            if(lotteryId != "none"){
                loadTickets(lotteryId)
            }
            super.onResume()
        }

    fun getAccountHolderName(): String {
        return Account_Holder_Name
    }

    fun getRadioGroup(): RadioGroup {
        return radioGroup
    }

    fun getSession(): SessionManager {
        return session
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
