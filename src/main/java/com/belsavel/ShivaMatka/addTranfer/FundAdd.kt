/*
 * Runs the add-funds screen. It sends a fund request after a UPI payment app reports success, and
 * it shows the user's transaction history from the server. onCreate binds the views and fires the
 * options, config and transaction requests. Button, radio, refresh and back events go to external
 * listener classes that receive this activity. When a payment app returns, onActivityResult reads
 * its status and calls submitFund with flags chosen by request code. Every network call raises the
 * shared loading overlay through setLoading, and its callbacks lower it. Transaction_Amount must
 * be set before a success result arrives.
 */
package com.belsavel.ShivaMatka.addTranfer

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import adapters.TransactionAdapter
import api.ApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import com.belsavel.ShivaMatka.R
import app.handlers.ClickHandler
import listeners.ConfigCallback
import listeners.FundClickListener
import listeners.OptionsCallback
import app.listeners.RadioSelectionListener
import models.TransactionItem
import refresh.RefreshListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import b2.SessionManager
import org.apache.commons.lang3.StringUtils

class FundAdd : AppCompatActivity(){
    /**
     * These request codes identify which payment app is returning. onActivityResult compares
     * requestCode against them to pick the gpay/phonepe flag pair passed to submitFund.
     */
    val GPAY_REQUEST_CODE = 14574 //change this number for gpay request code
    val PHONEPE_REQUEST_CODE = 65454 //change this number for phonepe request code
    val OTHERUPI_REQUEST_CODE = 58595


    lateinit var session: SessionManager
    lateinit var proceedButton: Button
    lateinit var points_ED: EditText
    var extraLabel: String? = null
    lateinit var userback: ImageView

    var extraText: String? = null

    lateinit var manual_button: TextView

    lateinit var radioGroup: RadioGroup
    lateinit var radioButton: RadioButton

    lateinit var progressBar: RelativeLayout

    lateinit var recyclerView: RecyclerView
    /**
     * Holds only the latest server list, because getTransactions clears it both when the request
     * starts and again when the reply arrives.
     */
    var transactionList = ArrayList<TransactionItem>()

    /**
     * This is read only on a successful payment result. If it was never assigned, that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var Transaction_Amount: String

    lateinit var swipeRefreshLayout: SwipeRefreshLayout


    @SuppressLint("LongLogTag")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When data or its extras are null, toString yields the text "null", so this value is
        // never blank. The first isBlank check on data?.extras?.toString() is the one that catches
        // null, since StringUtils.isBlank(null) is true.
        val paymentsub = data?.extras.toString()
        // A missing Status extra becomes the text "null", which matches no branch of the when
        // below, so no fund request is sent.
        val paymentStatus = data?.getStringExtra("Status").toString()
        // This shows a red failure message when the result carries no extras. The when below still
        // runs afterwards.
        if(StringUtils.isBlank(data?.extras?.toString())|| StringUtils.isBlank(paymentsub)|| paymentsub.isEmpty()){
            val snack2 = Snackbar.make(findViewById(android.R.id.content),"Payment Failed!",Snackbar.LENGTH_LONG)
            val view = snack2.view
            // The snackbar is anchored to the content frame, so its params are FrameLayout params.
            // Setting gravity moves it from the bottom to the top center.
            val params: FrameLayout.LayoutParams = view.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.TOP or Gravity.CENTER
            view.layoutParams = params
            snack2.setTextColor(Color.RED)
            snack2.show()
        }

        // Matching is exact and case-sensitive. For example, "success" or "SUBMITTED" falls
        // through with no action and no message.
        when (paymentStatus) {
            "SUCCESS", "Success" -> {
                val txnRef = data?.getStringExtra("txnRef").toString()
                val txnId = data?.getStringExtra("txnId").toString()
                // The codes map to flags as follows: GPAY gives ("1","0"), PHONEPE gives
                // ("0","1"), and OTHERUPI gives ("0","0"). submitFund turns each pair into three
                // exclusive app flags.
                if (requestCode == GPAY_REQUEST_CODE || requestCode == PHONEPE_REQUEST_CODE || requestCode == OTHERUPI_REQUEST_CODE) {
                    if(requestCode == GPAY_REQUEST_CODE){
                        submitFund(Transaction_Amount, txnId, txnRef, "1", "0" )
                    }
                    if(requestCode == PHONEPE_REQUEST_CODE){
                        submitFund(Transaction_Amount, txnId, txnRef, "0", "1" )
                    }
                    if(requestCode == 111){
                        submitFund(Transaction_Amount, txnId, txnRef, "0", "1" )
                    }
                    if(requestCode == OTHERUPI_REQUEST_CODE){
                        submitFund(Transaction_Amount, txnId, txnRef, "0", "0" )
                    }


                }
            }
            "FAILURE", "Failure", "Failed" -> {
                val snack2 = Snackbar.make(findViewById(android.R.id.content),"Payment Failed",Snackbar.LENGTH_LONG)
                val view = snack2.view
                val params: FrameLayout.LayoutParams = view.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER
                view.layoutParams = params
                snack2.setTextColor(Color.RED)
                snack2.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must run before any content is set, so it stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()

        window.statusBarColor = ContextCompat.getColor(this, R.color.black)


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_add)

        userback = findViewById(R.id.userbackbut)
        progressBar = findViewById(R.id.progressbar2)
        session = SessionManager(applicationContext, 9)
        radioGroup = findViewById(R.id.addfund_Radiogroup)
        val googlePay: RadioButton = findViewById(R.id.addfund_googlepay)
        val phonePay: RadioButton = findViewById(R.id.addfund_phonepay)
        val otherapps: RadioButton = findViewById(R.id.addfund_others)
        proceedButton = findViewById(R.id.user_proceed_Button)
        points_ED = findViewById(R.id.addfund_apppoints)
        manual_button = findViewById(R.id.manualbutton)
        radioGroup.isEnabled = false
        swipeRefreshLayout = findViewById(R.id.addfund_swiprefresh)

        recyclerView = findViewById(R.id.Add_Fund_recyclerview)
        val LayoutManager = LinearLayoutManager(this@FundAdd)
        LayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = LayoutManager


        // The options, config and transaction requests run in parallel, and each raises the
        // overlay. setLoading keeps no count, so one setLoading(false) hides it even while other
        // requests are pending.
        setLoading(true)
        val paramsOptions = JsonObject()
        paramsOptions.addProperty("app_key", "YOUR_APP_KEY")
        paramsOptions.addProperty("env_type", "Prod")
        paramsOptions.addProperty("unique_token", session.getUniqueToken())

        ApiClient.service.getOptions(paramsOptions).enqueue(OptionsCallback(this))


        setLoading(true)
        val paramConfig = JsonObject()
        paramConfig.addProperty("app_key", "YOUR_APP_KEY")
        paramConfig.addProperty("env_type", "Prod")
        paramConfig.addProperty("unique_token", session.getUniqueToken())

        ApiClient.service.getConfig(paramConfig).enqueue(ConfigCallback(this))


        //get transactions
        getTransactions()

        swipeRefreshLayout.setOnRefreshListener(RefreshListener(9, this))

        radioGroup.setOnCheckedChangeListener(RadioSelectionListener(this, 0))

        // Proceed and manual share the FundClickListener class, and the integer argument is all
        // that tells the two instances apart.
        proceedButton.setOnClickListener(FundClickListener(this, 0))

        userback.setOnClickListener(ClickHandler(this, 1))

        manual_button.setOnClickListener(FundClickListener(this, 1))

    }

    /**
     * Sends the fund request with amount, transaction id and reference. The gpay flag wins over
     * phonepe: ("1","1") is sent as gpay, and any pair with no "1" is sent as otherupi. For
     * example, ("0","0") gives upigpay 0, upiphonepe 0, otherupi 1.
     */
    fun submitFund(checkupi_amount: String, checkupi_txnid: String, checkupi_txnref: String, checkupi_gpay: String, checkupi_phonepe: String){
        setLoading(true)
        val add = JsonObject()
        add.addProperty("app_key", "YOUR_APP_KEY")
        add.addProperty("env_type", "Prod")
        add.addProperty("unique_token", session.getUniqueToken())
        add.addProperty("amount", checkupi_amount)
        add.addProperty("txn_id", checkupi_txnid)
        add.addProperty("txn_ref", checkupi_txnref)
        add.addProperty("request_amount", checkupi_txnid)
        if(checkupi_gpay == "1"){
            add.addProperty("upigpay", "1")
            add.addProperty("upiphonepe", "0")
            add.addProperty("otherupi", "0")
        }else{
            if(checkupi_phonepe == "1"){
                add.addProperty("upigpay", "0")
                add.addProperty("upiphonepe", "1")
                add.addProperty("otherupi", "0")
            }else{
                add.addProperty("upigpay", "0")
                add.addProperty("upiphonepe", "0")
                add.addProperty("otherupi", "1")
            }

        }


        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // updated directly inside them.
        ApiClient.service.addFundRequest(add).enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                setLoading(false)
            }

            override fun onResponse(
                call: Call<JsonObject>,
                responsetrans: Response<JsonObject>
            ) {
                // On a non-2xx reply the overlay is only hidden. The amount field and radio
                // selection are kept.
                if (responsetrans.isSuccessful) {

                    val transStatus = responsetrans.body()
                    // toString on a JsonElement keeps the JSON quotes, so a message such as
                    // "Added" arrives quoted and the quotes are stripped here. A null body or
                    // missing key gives the text "null".
                    val errMessageTrans: String =
                        StringUtils.remove(transStatus?.get("msg").toString(),"\"")
                    val errStatusTrans: String =
                        StringUtils.remove(transStatus?.get("status").toString(),"\"")
                    // After quote stripping, both a JSON boolean true and the string "true"
                    // compare equal to "true".
                    if (errStatusTrans == "true") {
                        val snack2 = Snackbar.make(findViewById(android.R.id.content),errMessageTrans,Snackbar.LENGTH_LONG)
                        val view = snack2.view
                        val params: FrameLayout.LayoutParams = view.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.TOP or Gravity.CENTER
                        view.layoutParams = params
                        snack2.setTextColor(Color.GREEN)
                        snack2.show()

                    }  else {
                        val snack2 = Snackbar.make(findViewById(android.R.id.content),errMessageTrans,Snackbar.LENGTH_LONG)
                        val view = snack2.view
                        val params: FrameLayout.LayoutParams = view.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.TOP or Gravity.CENTER
                        view.layoutParams = params
                        snack2.setTextColor(Color.RED)
                        snack2.show()
                    }

                    // After any 2xx reply, whether accepted or rejected, the form is reset. The
                    // casts below need the group's first three children to be RadioButtons,
                    // otherwise they throw ClassCastException.
                    points_ED.text.clear()

                    val radio1: RadioButton = radioGroup.getChildAt(0) as RadioButton
                    val radio2: RadioButton = radioGroup.getChildAt(1) as RadioButton
                    val radio3: RadioButton = radioGroup.getChildAt(2) as RadioButton

                    radio1.isChecked = false
                    radio2.isChecked = false
                    radio3.isChecked = false

                    setLoading(false)
                } else setLoading(false)
            }
        })
    }


    /**
     * Fetches the user's transactions and rebuilds the list. onCreate and onResume both call it,
     * so a fresh launch sends this request twice and the later reply replaces the earlier one.
     */
    fun getTransactions() {

        transactionList.clear()

        setLoading(true)
        val params = JsonObject()
        params.addProperty("app_key", "YOUR_APP_KEY")
        params.addProperty("env_type", "Prod")
        params.addProperty("unique_token", session.getUniqueToken())


        ApiClient.service.getTransactions(params).enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                setLoading(false)
            }

            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                transactionList.clear()
                if (response.isSuccessful) {
                    val tranarr = response.body()
                    val errStatusTrans: String =
                        StringUtils.remove(tranarr?.get("status").toString(),"\"")
                    val errMessageTrans: String =
                        StringUtils.remove(tranarr?.get("msg").toString(),"\"")

                    if (errStatusTrans == "true") {

                        // The !! throws NullPointerException if status is true but the body has no
                        // "result" array.
                        val dataArray = response.body()?.getAsJsonArray("result")!!
                        for (i in 0 until dataArray.size()) {
                            // Each array element must be a JSON object, or this cast throws.
                            val gameObject = dataArray.get(i) as JsonObject

                            // A missing field becomes the literal text "null" rather than an empty
                            // string.
                            val amount: String =
                                StringUtils.remove(gameObject.get("amount").toString(),"\"")
                            val txnID: String =
                                StringUtils.remove(gameObject.get("txn_id").toString(),"\"")
                            val paymentMethod: String =
                                StringUtils.remove(gameObject.get("payment_method").toString(),"\"")
                            val insertDate: String =
                                StringUtils.remove(gameObject.get("insert_date").toString(),"\"")
                            val fundStatus: String =
                                StringUtils.remove(gameObject.get("fund_status").toString(),"\"")
                            val depositType: String =
                                StringUtils.remove(gameObject.get("deposit_type").toString(),"\"")
                            val rejectRemark: String =
                                StringUtils.remove(gameObject.get("reject_remark").toString(),"\"")

                            transactionList.add(
                                TransactionItem(
                                    amount,
                                    txnID,
                                    paymentMethod,
                                    insertDate,
                                    fundStatus,
                                    depositType,
                                    rejectRemark
                                )
                            )

                        }
                        // A new adapter is built over the shared list on every refresh and
                        // replaces the previous one on the RecyclerView.
                        val transactionAdapter = TransactionAdapter(applicationContext, transactionList)
                        transactionAdapter.notifyDataSetChanged()
                        recyclerView.adapter = transactionAdapter

                        setLoading(false)

                    } else {
                        // On a non-true status the list stays empty, because it was cleared above.
                        // The message appears in a default bottom snackbar.
                        Snackbar.make(findViewById(android.R.id.content),errMessageTrans,Snackbar.LENGTH_LONG).show()
                    }
                }
                // This runs on every response path, including non-2xx. A repeated
                // setLoading(false) only clears an already-cleared flag, so it has no further
                // effect.
                setLoading(false)

            }
        })


    }

    /**
     * While loading, FLAG_NOT_TOUCHABLE stops the whole window from receiving touches, not just
     * the progress view. Clearing the flag restores input.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            progressBar.visibility = View.VISIBLE

            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }



    override fun onResume() {
        // The list is refetched on each return to the screen, for example after a payment app
        // closes, so it reflects newly submitted requests.
        getTransactions()
        super.onResume()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
