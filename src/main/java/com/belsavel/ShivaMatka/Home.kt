/*
 * Runs the main screen that a signed-in user reaches: it applies the saved language, binds the
 * layout and drawer views, hides all wallet and betting controls, and then asks the server for
 * slider images and dashboard data. loadDashboard parses the dashboard reply into fields and a
 * game list for the RecyclerView, then in turn may open the maintenance screen, go to Login, show
 * or hide controls by betting_status, or force a logout based on this device's entry. onResume
 * sends two more requests, for resume data and the wallet balance, through helper callback
 * classes. All requests share one progress overlay that blocks touches until any callback hides
 * it. A UPI number is entered in a dialog built by showUpiInputDialog. Once a result with the
 * matched request code returns to onActivityResult, submitUpiNumber sends the number, and
 * UpiSubmitCallback saves it into the matching field.
 */
package com.belsavel.ShivaMatka

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.HomeGameAdapter
import api.ApiClient
import app.handlers.DismissDialogListener
import app.handlers.HomeClickHandler
import app.handlers.HomeInitCallback
import app.handlers.HomeNavClickListener
import app.handlers.HomeResumeCallback
import app.handlers.LogoutDialogListener
import app.handlers.PhoneSubmitListener
import app.handlers.WalletResponseCallback
import app.models.GameItem
import b2.SessionManager
import com.denzcoskun.imageslider.ImageSlider
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import com.belsavel.ShivaMatka.auth.Login
import com.belsavel.ShivaMatka.common.ServiceMaintenance
import com.denzcoskun.imageslider.models.SlideModel
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Home : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * These three start as the text "empty" until a dashboard load succeeds. When a key is
     * missing, the asString.toString() chain in loadDashboard stores "null" instead. appVersion is
     * set in onCreate.
     */
    var currentVersion = "empty"
    var minimumVersion = "empty"
    var appVersion = "empty"
    /**
     * Starts as the text "null" and changes only when the dashboard's device_result holds an entry
     * whose device_id equals this device's ANDROID_ID; the value "1" then forces a logout.
     */
    var securityPinStatus = "null"
    /**
     * Same rule as securityPinStatus: updated only from the entry matching this device, and "1"
     * forces a logout after each dashboard load.
     */
    var logoutStatus = "null"
    /**
     * Rebuilt from every device_id in device_result on each successful dashboard load. If this
     * device's id is not in the list, loadDashboard calls forceLogout.
     */
    var deviceIds = ArrayList<String>()
    @JvmField var transferPointStatus = ""
    var bettingStatus = ""
    var shareMessage = ""
    @JvmField var appLink = ""
    /**
     * Paytm, Google Pay and PhonePe numbers that prefill the UPI dialog for types "1", "2" and
     * "3". UpiSubmitCallback sets one of them after the server accepts a submission.
     */
    var paytmNumber = ""
    var gpayNumber = ""
    var phonePeNumber = ""
    /**
     * Set from account_block_status. The value "0" makes loadDashboard clear the logged-in flag
     * and open Login with a fresh task.
     */
    var accountBlockStatus = ""
    /**
     * Set from withdraw_status in loadDashboard; still "" until the first dashboard response
     * arrives, as the println in onCreate shows.
     */
    @JvmField var withdrawStatus = ""

    /**
     * Overlay shown by setProgressVisible; it is shown or hidden together with the window flag
     * that blocks touches.
     */
    lateinit var progressBar: RelativeLayout
    
    
    lateinit var profileNavigationItem: RelativeLayout
    lateinit var lotteryNavigationItem: RelativeLayout
    lateinit var addFundsNavigationItem: RelativeLayout
    lateinit var withdrawFundsNavigationItem: RelativeLayout
    lateinit var transferFundsNavigationItem: RelativeLayout
    lateinit var paytmNavigationItem: RelativeLayout
    lateinit var languageNavigationItem: RelativeLayout
    lateinit var phonePeNavigationItem: RelativeLayout
    lateinit var gpayNavigationItem: RelativeLayout
    lateinit var walletNavigationItem: RelativeLayout
    lateinit var winHistoryNavigationItem: RelativeLayout
    lateinit var bidHistoryNavigationItem: RelativeLayout
    lateinit var notificationNavigationItem: RelativeLayout
    lateinit var gameRateNavigationItem: RelativeLayout
    lateinit var shareNavigationItem: RelativeLayout
    lateinit var contactUsNavigationItem: RelativeLayout
    lateinit var ratingNavigationItem: RelativeLayout
    lateinit var changePasswordNavigationItem: RelativeLayout
    lateinit var logoutNavigationItem: RelativeLayout
    lateinit var howToPlayNavigationItem: RelativeLayout
    lateinit var gameChartNavigationItem: RelativeLayout
    lateinit var userFirstLetter:TextView
    
    lateinit var walletDetailCard:CardView
    lateinit var homeImageSlider:ImageSlider
    /**
     * Set once in onCreate from Settings.Secure.ANDROID_ID and compared with each device_id in the
     * dashboard reply.
     */
    lateinit var deviceId: String
    /**
     * Read by onActivityResult when a UPI result succeeds. It must be assigned before then,
     * because reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var phoneNumber: String;
    lateinit var savedUserName: String
    lateinit var savedUserPhone: String
    /**
     * Taken from mobile_no on a successful dashboard load and shown as the text of
     * galiDesawarButton.
     */
    lateinit var mobileNo: String
    /**
     * Assigned only when the dashboard status is "true"; the maintenance screen receives it as the
     * "message" extra when maintenanceStatus is "1".
     */
    lateinit var maintenanceMessage: String
    var maintenanceStatus = ""
    lateinit var addFundButton: TextView
    lateinit var withdrawButton: TextView
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var galiDesawarButton: Button
    lateinit var starlineButton: Button
    lateinit var kingBazaarButton: Button
    lateinit var toolbar: Toolbar
    lateinit var navUserName: TextView
    lateinit var navUserPhone: TextView
    lateinit var userBalanceText: TextView
    lateinit var topBalanceText: TextView
    lateinit var walletIcon: ImageView
    lateinit var notificationIcon:ImageView
    
    lateinit var drawerLayout: DrawerLayout
    lateinit var navigationView: NavigationView
    lateinit var recyclerView: RecyclerView
    /**
     * Cleared and refilled from the "result" array on each successful dashboard load, then handed
     * to a new HomeGameAdapter.
     */
    var gameResults = ArrayList<GameItem>()
    lateinit var session: SessionManager
    /**
     * Emptied in onCreate before the slider image request is sent.
     */
    var sliderItems: ArrayList<SlideModel> = ArrayList<SlideModel>()
    lateinit var gameButton: LinearLayout
    lateinit var payButton: LinearLayout

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        
        super.onCreate(savedInstanceState)
        // Every later call reads the session: language, user name, mobile number, unique token and
        // the logged-in flag.
        session = SessionManager(applicationContext, 9)

        val config = resources.configuration
        val locale = if (session.getLanguage() == "hi") {
            Locale(session.getLanguage())
        } else {
            Locale(session.getLanguage())
        }

        // Applies the stored language to the default locale and to the resources before
        // setContentView, so the layout inflates its strings in that language.
        Locale.setDefault(locale)
        config.setLocale(locale)
        createConfigurationContext(config)
        resources.updateConfiguration(config, resources.displayMetrics)


        setContentView(R.layout.activity_home)
        toolbar = findViewById(R.id.toolbar)

        
        setSupportActionBar(toolbar)
        // The Android ID is unique per device and app signing key. loadDashboard matches it
        // against device_result to pick this device's pin and logout flags.
        deviceId =
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        appVersion = "1.0.0"
        val sharedPreferences = session.sharedPreferences
        val NumberRetrieved = sharedPreferences.getString("USER_WHATSAPPNUMBER", "")
       
       
        swipeRefresh = findViewById(R.id.homeswipe_refresh)
        val homeCardSlider  = findViewById<CardView>(R.id.homecardslider)
        drawerLayout = findViewById(R.id.drawer_layout)
        progressBar = findViewById(R.id.progressbar2)
        notificationIcon = findViewById(R.id.notificationicon)
        navigationView = findViewById(R.id.nav_view)
        recyclerView = findViewById(R.id.myhomerecyclerview)
        galiDesawarButton = findViewById(R.id.galiDesawarBut)
        starlineButton = findViewById(R.id.starlineBut)
        kingBazaarButton = findViewById(R.id.king_bazar)
        userBalanceText = findViewById(R.id.userbalancetxt)
        walletIcon = findViewById(R.id.walleticon)
        topBalanceText = findViewById(R.id.userbalancetxttop)
        homeImageSlider = findViewById(R.id.home_image_slider)
        gameButton = findViewById(R.id.gameBtn)
        payButton = findViewById(R.id.addFund)


        // These menu rows live inside the NavigationView's layout, so they are looked up through
        // navigationView, not through the activity.
        profileNavigationItem = navigationView.findViewById(R.id.menuItemUserProfile)
        addFundsNavigationItem = navigationView.findViewById(R.id.menuItemAddfunds)
        lotteryNavigationItem = navigationView.findViewById(R.id.menuItemLottery)
        withdrawFundsNavigationItem = navigationView.findViewById(R.id.menuItemWithdrawfunds)
        transferFundsNavigationItem = navigationView.findViewById(R.id.menuItemTransferfunds)
        paytmNavigationItem = navigationView.findViewById(R.id.menuItempaytm)
        languageNavigationItem = navigationView.findViewById(R.id.menuItemelanguage)
        phonePeNavigationItem = navigationView.findViewById(R.id.menuItemphonepe)
        gpayNavigationItem = navigationView.findViewById(R.id.menuItemgpay)
        walletNavigationItem = navigationView.findViewById(R.id.menuItemUserWallet)
        winHistoryNavigationItem = navigationView.findViewById(R.id.menuItemUserWinHistory)
        bidHistoryNavigationItem = navigationView.findViewById(R.id.menuItemBidHistory)
        notificationNavigationItem = navigationView.findViewById(R.id.menuItemNotification)
        gameRateNavigationItem = navigationView.findViewById(R.id.menuItemGameRate)
        shareNavigationItem = navigationView.findViewById(R.id.menuItemShare)
        contactUsNavigationItem = navigationView.findViewById(R.id.menuItemContact)
        ratingNavigationItem = navigationView.findViewById(R.id.menuItemRating)
        changePasswordNavigationItem = navigationView.findViewById(R.id.menuItemChangePassword)
        logoutNavigationItem = navigationView.findViewById(R.id.menuItemLogout)
        howToPlayNavigationItem = navigationView.findViewById(R.id.menuItemKseKhleGame)
        gameChartNavigationItem = navigationView.findViewById(R.id.menuItemGameChart)

        userFirstLetter = navigationView.findViewById(R.id.userFirstLetter);
        navUserName = navigationView.findViewById(R.id.nav_usernametxt)
        navUserPhone = navigationView.findViewById(R.id.nav_phonenumbertxt)
        // Filled straight from the session so the drawer header shows a name and number before any
        // network reply arrives.
        navUserName.text = session.getUserName()
        navUserPhone.text = session.getMobile()
        addFundButton = findViewById(R.id.addFundBut)
        withdrawButton = findViewById(R.id.withdrawBut)


        recyclerView.layoutManager =
            LinearLayoutManager(applicationContext).apply {
                orientation = RecyclerView.VERTICAL
            }

        // The toggle links the toolbar's hamburger icon to the drawer. The two zeros are the
        // resource ids for the open and close descriptions. syncState draws the icon in the
        // drawer's current state.
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0)
        toggle.drawerArrowDrawable.color = ContextCompat.getColor(this, R.color.black)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        
        navigationView.setNavigationItemSelectedListener(this)
        walletDetailCard = findViewById(R.id.wallet_detail)
        // The screen starts with the betting, wallet and fund controls hidden or invisible; the
        // bettingStatus branch in loadDashboard decides which of them appear.
        galiDesawarButton.visibility = View.INVISIBLE
        starlineButton.visibility = View.INVISIBLE
       
        ratingNavigationItem.visibility = View.GONE
        walletNavigationItem.visibility = View.GONE
        winHistoryNavigationItem.visibility = View.GONE
        bidHistoryNavigationItem.visibility = View.GONE
        gameRateNavigationItem.visibility = View.GONE
        notificationNavigationItem.visibility = View.GONE

        walletDetailCard.visibility = View.INVISIBLE
        userBalanceText.visibility = View.GONE
        walletIcon.visibility = View.GONE
        topBalanceText.visibility = View.GONE

        addFundButton.visibility = View.GONE
        withdrawButton.visibility = View.GONE

        lotteryNavigationItem.visibility = View.GONE
        sliderItems.clear()
        // The overlay and touch block stay on until a callback calls setProgressVisible(false).
        // The slider and dashboard requests both run at once, and the first one to finish clears
        // the overlay.
        setProgressVisible(true)
        val json = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
        }
        // The slider response goes to HomeInitCallback, which is given this activity so it can
        // reach its views and fields.
        ApiClient.service.getSliderImages(json).enqueue(HomeInitCallback(this))

        // Also called from the swipe-to-refresh listener; each call sends a new request and
        // rebuilds the list.
        loadDashboard()

        // Each listener receives this activity and an integer. Both classes get overlapping
        // integers: 5, for example, goes to HomeClickHandler on withdrawButton and to
        // HomeNavClickListener on changePasswordNavigationItem. The action therefore depends on
        // both the class and the number.
        withdrawFundsNavigationItem.setOnClickListener(HomeNavClickListener(this, 0))


        withdrawButton.setOnClickListener(HomeClickHandler(this, 5))

        // enqueue returns before any reply comes back, so this prints the initial empty
        // withdrawStatus, not the server value.
        println("withdrow Status $withdrawStatus")


        walletDetailCard.setOnClickListener(HomeNavClickListener(this, 11))    
        profileNavigationItem.setOnClickListener(HomeNavClickListener(this, 12))    
        walletNavigationItem.setOnClickListener(HomeClickHandler(this, 11))
        lotteryNavigationItem.setOnClickListener(HomeNavClickListener(this, 13))

        addFundsNavigationItem.setOnClickListener(HomeClickHandler(this, 12))    
        transferFundsNavigationItem.setOnClickListener(HomeNavClickListener(this, 14))    



        paytmNavigationItem.setOnClickListener(HomeClickHandler(this, 13))    
        languageNavigationItem.setOnClickListener(HomeNavClickListener(this, 15))    
        phonePeNavigationItem.setOnClickListener(HomeClickHandler(this, 0))    
        gpayNavigationItem.setOnClickListener(HomeNavClickListener(this, 1))    
        winHistoryNavigationItem.setOnClickListener(HomeClickHandler(this, 1))    
        bidHistoryNavigationItem.setOnClickListener(HomeNavClickListener(this, 2))    
        notificationNavigationItem.setOnClickListener(HomeClickHandler(this, 2))    
        gameRateNavigationItem.setOnClickListener(HomeNavClickListener(this, 3))    
        shareNavigationItem.setOnClickListener(HomeClickHandler(this, 3))    
        contactUsNavigationItem.setOnClickListener(HomeNavClickListener(this, 4))    
        ratingNavigationItem.setOnClickListener(HomeClickHandler(this, 4))    
        changePasswordNavigationItem.setOnClickListener(HomeNavClickListener(this, 5))    
        howToPlayNavigationItem.setOnClickListener(HomeNavClickListener(this, 6))    
        gameChartNavigationItem.setOnClickListener(HomeClickHandler(this, 6))    
        logoutNavigationItem.setOnClickListener(HomeNavClickListener(this, 7))    
        // The spinner is stopped at once; the progress overlay shown by loadDashboard is what
        // shows the load is still running.
        swipeRefresh.setOnRefreshListener { loadDashboard(); swipeRefresh.isRefreshing = false }
        galiDesawarButton.setOnClickListener(HomeNavClickListener(this, 8))
        topBalanceText.setOnClickListener(HomeClickHandler(this, 7))

        walletIcon.setOnClickListener(HomeNavClickListener(this, 9))
        kingBazaarButton.setOnClickListener(HomeClickHandler(this, 8))
        starlineButton.setOnClickListener(HomeNavClickListener(this, 10)) 
        addFundButton.setOnClickListener(HomeClickHandler(this, 9))
        notificationIcon.setOnClickListener(HomeClickHandler(this, 10))
        

        
    }

    /**
     * Posts the token-bearing request and handles the reply on the main thread, where Retrofit's
     * Android callbacks run, so views can be changed directly. Each call overwrites the status
     * fields, the device list and the game list.
     */
    fun loadDashboard() {
        setProgressVisible(true)
        val params = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
            addProperty("unique_token", session.getUniqueToken())
        }
        ApiClient.service.getDashboardData(params).enqueue(object : Callback<JsonObject> {

            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful) {
                    val responseData = response.body()
                    println("Dashboard Data: $responseData")
                    // Gson's toString on a string element keeps the JSON quotes, so they are
                    // stripped: "\"true\"" becomes true. A missing key gives a null element, and
                    // its toString is "null", so it fails the check.
                    if (responseData?.get("status")
                            .toString().replace("\"", "") == "true"
                    ) {
                        // A reply with wallet_amt "250" shows "₹ 250" in both balance views; a
                        // missing key shows "₹ null".
                        val userWalletBalance =
                            responseData?.get("wallet_amt").toString().replace("\"", "")
                        userBalanceText.text = "₹ $userWalletBalance"
                        topBalanceText.text = "₹ $userWalletBalance"
                        mobileNo = responseData?.get("mobile_no").toString().replace("\"", "")
                        galiDesawarButton.text = mobileNo
                        val telegramNo = responseData?.get("telegram_no")?.asString
                        maintenanceMessage =
                            responseData?.get("app_maintainence_msg").toString().replace("\"", "")
                        maintenanceStatus =
                            responseData?.get("maintainence_msg_status").toString().replace("\"", "")
                        shareMessage =
                            responseData?.get("share_msg").toString().replace("\"", "")
                        appLink = responseData?.get("app_link").toString().replace("\"", "")
                        minimumVersion = responseData?.get("user_minimum_version")?.asString.toString()
                        currentVersion = responseData?.get("user_current_version")?.asString.toString()
                        withdrawStatus = responseData?.get("withdraw_status").toString().replace("\"", "")
                        transferPointStatus =
                            responseData?.get("transfer_point_status").toString().replace("\"", "")
                        bettingStatus = responseData?.get("betting_status").toString().replace("\"", "")
                        accountBlockStatus =
                            responseData?.get("account_block_status").toString().replace("\"", "")
                        val responseMessage = responseData?.get("message")?.asString
                        val profileButtonText = responseData?.get("link_btn_text")?.asString
                        val addMoneyButtonText = responseData?.get("action_btn_text")?.asString
                        // device_result must be present as a JSON array; when it is absent, the !!
                        // throws, and the device checks below never run.
                        val deviceResult = responseData?.getAsJsonArray("device_result")!!
                        deviceIds.clear()
                        for (i in 0 until deviceResult.size()) {
                            val jsonObject = deviceResult[i] as JsonObject
                            val deviceIdValue = jsonObject.get("device_id").toString().replace("\"", "")
                            val securityPinStatusValue = jsonObject.get("security_pin_status").toString().replace("\"", "")
                            val logoutStatusValue = jsonObject.get("logout_status").toString().replace("\"", "")
                            // Only the entry for this device updates the pin and logout flags.
                            // When several entries share this id, the last one wins.
                            if (deviceIdValue == deviceId) {
                                securityPinStatus = securityPinStatusValue
                                logoutStatus = logoutStatusValue
                            }
                            deviceIds.add(deviceIdValue)
                        }
                        // The "result" array has the same rule: a missing key throws at the !!.
                        val jsonArray = responseData.getAsJsonArray("result")!!
                        gameResults.clear()
                        for (i in 0 until jsonArray.size()) {
                            val gameObject = jsonArray[i] as JsonObject
                            println(gameObject.toString())
                            val gameOpenResult = gameObject.get("open_result").toString().replace("\"", "")
                            val gameCloseResult = gameObject.get("close_result").toString().replace("\"", "")
                            // Open and close parts are joined directly; a missing part is shown with X placeholders
                            val gameResult = when {
                                // Example: open_result "" with close_result "5-678" gives
                                // "XXX-X5-678". open_result "123-4" with close_result "" gives
                                // "123-4X-XXX".
                                gameOpenResult == "" && gameCloseResult == "" -> "XXX-XX-XXX"
                                gameOpenResult == "" && gameCloseResult != "" -> "XXX-X" + gameCloseResult
                                gameOpenResult != "" && gameCloseResult == "" -> gameOpenResult + "X-XXX"
                                else -> gameOpenResult + gameCloseResult
                            }
                            val webChartUrl = gameObject.get("web_chart_url").toString().replace("\"", "")
                            val msgStatus = gameObject.get("msg_status").toString().replace("\"", "")
                            val gameId = gameObject.get("game_id").toString().replace("\"", "")
                            val openTime = gameObject.get("open_time").toString().replace("\"", "")
                            val closeTime =
                                gameObject.get("close_time").toString().replace("\"", "")
                            val gameStatus: String
                            val gameTitle: String
                            // A language of "hi" takes the game name and status message from the
                            // _hindi keys; any other language uses game_name and msg.
                            if (session.getLanguage() == "hi") {
                                gameStatus = gameObject.get("msg_hindi").toString().replace("\"", "")
                                gameTitle =
                                    gameObject.get("game_name_hindi").toString()
                                        .replace("\"", "")
                            } else {
                                gameTitle =
                                    gameObject.get("game_name").toString().replace("\"", "")
                                gameStatus = gameObject.get("msg").toString().replace("\"", "")
                            }
                            // The arguments are positional, so their order must match GameItem's
                            // constructor. The page-wide bettingStatus is copied into every item.
                            gameResults.add(
                                GameItem(
                                    openTime,
                                    closeTime,
                                    gameTitle,
                                    gameResult,
                                    gameStatus,
                                    webChartUrl,
                                    msgStatus,
                                    gameId,
                                    bettingStatus
                                )
                            )
                        }
                        val adapter = if (bettingStatus == "0") {
                            HomeGameAdapter(applicationContext, gameResults)
                        } else {
                            HomeGameAdapter(applicationContext, gameResults)
                        }
                        // A new adapter is made on every load, so the list always shows the latest
                        // gameResults contents.
                        recyclerView.setHasFixedSize(true)
                        adapter.notifyDataSetChanged()
                        recyclerView.adapter = adapter
                    } else {
                        Toast.makeText(applicationContext, "No Record Found!", Toast.LENGTH_LONG)
                            .show()
                    }
                    // The overlay is cleared whether or not status was "true". An unsuccessful
                    // HTTP response also clears it on the next line.
                    setProgressVisible(false)
                } else setProgressVisible(false)
                // These checks run after every onResponse, including unsuccessful ones, so they
                // may act on values kept from an earlier load; onFailure skips them.
                if (maintenanceStatus == "1") {
                    val intent = Intent(
                        this@Home,
                        ServiceMaintenance::class.java
                    )
                    intent.putExtra("message", maintenanceMessage)
                    startActivity(intent)
                }
                // Nothing returns after this, so the checks below still run and may start Login
                // again through forceLogout.
                if (accountBlockStatus == "0") {
                    session.setLoggedIn(false)
                    val intent = Intent(this@Home, Login::class.java).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                }
                // Only the exact value "1" shows the betting and wallet controls. Any other value,
                // including "" before the first successful load, hides them.
                // gameChartNavigationItem is hidden in both branches.
                if (bettingStatus == "1") {
                    howToPlayNavigationItem.visibility = View.VISIBLE
                    galiDesawarButton.visibility = View.VISIBLE
                    starlineButton.visibility = View.VISIBLE
                    notificationIcon.visibility = View.VISIBLE
                    lotteryNavigationItem.visibility = View.GONE
                    addFundsNavigationItem.visibility = View.VISIBLE
                    transferFundsNavigationItem.visibility = View.VISIBLE
                    withdrawFundsNavigationItem.visibility = View.VISIBLE
                    paytmNavigationItem.visibility = View.VISIBLE
                    phonePeNavigationItem.visibility = View.VISIBLE
                    gpayNavigationItem.visibility = View.VISIBLE

                    walletDetailCard.visibility = View.VISIBLE
                    userBalanceText.visibility = View.VISIBLE
                    walletIcon.visibility = View.VISIBLE
                    topBalanceText.visibility = View.VISIBLE

                    walletNavigationItem.visibility = View.VISIBLE
                    winHistoryNavigationItem.visibility = View.VISIBLE
                    bidHistoryNavigationItem.visibility = View.VISIBLE
                    notificationNavigationItem.visibility = View.VISIBLE
                    gameRateNavigationItem.visibility = View.VISIBLE
                    gameChartNavigationItem.visibility = View.GONE
                    addFundButton.visibility = View.VISIBLE
                    withdrawButton.visibility = View.VISIBLE
                    gameButton.visibility = View.VISIBLE
                    payButton.visibility = View.VISIBLE
                } else {
                    payButton.visibility = View.GONE
                    gameButton.visibility = View.GONE
                    addFundButton.visibility = View.GONE
                    withdrawButton.visibility = View.GONE
                    howToPlayNavigationItem.visibility = View.GONE
                    galiDesawarButton.visibility = View.GONE
                    starlineButton.visibility = View.INVISIBLE
                    addFundsNavigationItem.visibility = View.GONE
                    transferFundsNavigationItem.visibility = View.GONE
                    withdrawFundsNavigationItem.visibility = View.GONE
                    notificationIcon.visibility = View.VISIBLE
                    paytmNavigationItem.visibility = View.GONE
                    phonePeNavigationItem.visibility = View.GONE
                    gpayNavigationItem.visibility = View.GONE
                    lotteryNavigationItem.visibility = View.GONE

                    walletNavigationItem.visibility = View.GONE
                    winHistoryNavigationItem.visibility = View.GONE
                    bidHistoryNavigationItem.visibility = View.GONE
                    notificationNavigationItem.visibility = View.GONE
                    gameRateNavigationItem.visibility = View.GONE
                    gameChartNavigationItem.visibility = View.GONE

                    walletDetailCard.visibility = View.GONE
                    userBalanceText.visibility = View.GONE
                    walletIcon.visibility = View.GONE
                    topBalanceText.visibility = View.GONE
                }
                // Each check that holds calls forceLogout on its own, so one reply can start Login
                // more than once.
                if (logoutStatus == "1") {
                    forceLogout()
                }
                if (securityPinStatus == "1") {
                    forceLogout()
                }
                // If no device list has loaded, deviceIds is empty, and this also forces a logout.
                if (!deviceIds.contains(
                        deviceId
                    )
                ) {
                    forceLogout()
                }
                // Version strings are parsed but not compared; the "empty" or "null" left by a
                // failed load parses to null.
                currentVersion.replace(".", "").toIntOrNull()
                appVersion.replace(".", "").toIntOrNull()
                minimumVersion.replace(".", "").toIntOrNull()
            }

            // Covers network errors and conversion failures; no fields change and no redirect or
            // visibility check runs.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG)
                    .show()
                setProgressVisible(false)
            }
        })
    }

    /**
     * Returns the dialog without showing it, so the caller must call show(). upiType "1", "2" or
     * "3" prefills the Paytm, Google Pay or PhonePe number. The same codes later choose the
     * request field in submitUpiNumber.
     */
    fun showUpiInputDialog(upiType: String): AlertDialog  {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        // Inflated with no parent because the AlertDialog supplies its own container once setView
        // is applied.
        val dialogView = inflater.inflate(R.layout.custom_dialog_box, null)
        dialogBuilder.setView(dialogView)
        val editText = dialogView.findViewById<View>(R.id.txt_input) as EditText
        val editConfirmText = dialogView.findViewById<View>(R.id.txt_confirm_input) as EditText
        val cancelButton = dialogView.findViewById<View>(R.id.btn_cancel) as Button
        val okayButton = dialogView.findViewById<View>(R.id.btn_okay) as Button
        val alertDialog = dialogBuilder.create()
        if (upiType == "1") editText.setText(paytmNumber)
        if (upiType == "2") editText.setText(gpayNumber)
        if (upiType == "3") editText.setText(phonePeNumber)
        // Only the cancel or okay buttons close the dialog; a touch outside it is ignored.
        alertDialog.setCanceledOnTouchOutside(false)
        cancelButton.setOnClickListener(DismissDialogListener(alertDialog, 0))
        // PhoneSubmitListener gets both text fields, the type and the dialog, so the submit step
        // can read both entries and close the dialog.
        okayButton.setOnClickListener(PhoneSubmitListener(this, editText, editConfirmText, upiType, alertDialog))

        return alertDialog
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Three request codes each map to a UPI type: 63254 to "1", 25468 to "2" and 10235 to "3".
        // On RESULT_OK with a "Result" extra of "Success", submitUpiNumber runs with the stored
        // phoneNumber. Any other extra, or a null intent, gives the text "null" and shows the
        // error snackbar.
        if (requestCode == 63254) {
            if (resultCode == RESULT_OK) run {
                val result = data?.getStringExtra("Result").toString()
                if (result == "Success") {
                    submitUpiNumber(phoneNumber, "1")
                } else {
                    snackSetter("Something went wrong! \n Request is not processed")
                    Handler(Looper.getMainLooper()).postDelayed({ }, 200)
                }
            }
            // A cancelled result shows the same error snackbar; result codes other than OK and
            // CANCELED do nothing.
            if (resultCode == RESULT_CANCELED) run {
                snackSetter("Something went wrong! \n Request is not processed")
                Handler(Looper.getMainLooper()).postDelayed({ }, 200)

            }
        }
        if (requestCode == 10235) {
            if (resultCode == RESULT_OK) run {
                val result = data?.getStringExtra("Result").toString()
                if (result == "Success") {
                    submitUpiNumber(phoneNumber, "3")
                } else {
                    snackSetter("Something went wrong! \n Request is not processed")
                    Handler(Looper.getMainLooper()).postDelayed({ }, 200)

                }
            }
            if (resultCode == RESULT_CANCELED) run {
                snackSetter("Something went wrong! \n Request is not processed")
                Handler(Looper.getMainLooper()).postDelayed({ }, 200)

            }
        }
        if (requestCode == 25468 ) {
            if (resultCode == RESULT_OK) run {
                val result = data?.getStringExtra("Result").toString()
                if (result == "Success") {
                    submitUpiNumber(phoneNumber, "2")
                } else {
                    snackSetter("Something went wrong! \n Request is not processed")
                    Handler(Looper.getMainLooper()).postDelayed({ }, 200)
                }
            }
            if (resultCode == RESULT_CANCELED) run {
                snackSetter("Something went wrong! \n Request is not processed")
                Handler(Looper.getMainLooper()).postDelayed({ }, 200)

            }
        }
    }

    // Shows a red snackbar with white text at the top of the screen
    private fun snackSetter(message: String) {
        val snak = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
        val snackView = snak.view
        // The cast needs the snackbar's parent to be a FrameLayout, as the content frame given to
        // make is. With another parent type, the cast would throw.
        val params = snackView.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        snackView.layoutParams = params
        snak.setTextColor(Color.WHITE)
        snak.setBackgroundTint(Color.RED)
        snak.show()
    }

    /**
     * super is not called, so the Back key never closes the screen directly. Yes hands off to
     * LogoutDialogListener with this activity and 0; No just closes the dialog.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.close_app)).setCancelable(false)
            .setPositiveButton("Yes", LogoutDialogListener(this, 0))
            .setNegativeButton("No", null)
        builder.create().show()
    }


    /**
     * Exactly one of the three number fields gets mobileNo and the other two are sent empty. For
     * example, value "2" fills google_pay_no. Any value other than "1" or "2" fills phon_pay_no,
     * matching the else branch in UpiSubmitCallback.
     */
    fun submitUpiNumber(mobileNo: String, value: String) {
        setProgressVisible(true)

        val params = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
            addProperty("unique_token", session.getUniqueToken())
            addProperty("upi_type", value)
            if (value == "1") {
                addProperty("paytm_no", mobileNo)
                addProperty("google_pay_no", "")
                addProperty("phon_pay_no", "")
            } else if (value == "2") {
                addProperty("paytm_no", "")
                addProperty("google_pay_no", mobileNo)
                addProperty("phon_pay_no", "")
            } else {
                addProperty("paytm_no", "")
                addProperty("google_pay_no", "")
                addProperty("phon_pay_no", mobileNo)
            }
        }

        ApiClient.service.submitUpiDetails(params).enqueue(
            UpiSubmitCallback(value, this@Home, mobileNo)
        )
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so every true call needs a later
     * false call, or the screen stays frozen. Calls do not nest: one false clears the block,
     * however many true calls came before.
     */
    fun setProgressVisible(enabled: Boolean) {
        if (enabled) {
            progressBar.visibility = View.VISIBLE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Runs after onCreate too, so a first launch has four requests in flight (slider, dashboard,
     * resume data, wallet) sharing one overlay. HomeResumeCallback and WalletResponseCallback get
     * this activity to write their results back.
     */
    override fun onResume() {
        setProgressVisible(true)
        val params = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
            addProperty("unique_token", session.getUniqueToken())
        }
        ApiClient.service.getHomeResumeData(params).enqueue(HomeResumeCallback(this))
        setProgressVisible(true)
        val walletParams = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
            addProperty("unique_token", session.getUniqueToken())
        }
        ApiClient.service.getWalletBalance(walletParams).enqueue(
            WalletResponseCallback(this)
        )

        // substring(0,1) needs a user name of at least one character; an empty name throws
        // StringIndexOutOfBoundsException.
        userFirstLetter.text = session.getUserName().substring(0,1).toString()
        navUserName.text = session.getUserName()
        super.onResume()
    }

    /**
     * Updates the resources' locale, then finishes and restarts Home. The new onCreate sets the
     * locale again from session.getLanguage(), so the stored session language decides what the
     * restarted screen uses.
     */
    fun changeLanguage(lang: String) {
        val locale = Locale(lang)
        val dm = resources.displayMetrics
        val conf = resources.configuration
        conf.locale = locale
        resources.updateConfiguration(conf, dm)
        val homeIntent = Intent(this, Home::class.java)
        finish()
        startActivity(homeIntent)
    }

    /**
     * Returning true marks the item as handled. The drawer rows run their own click listeners, so
     * this only closes the drawer.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        drawerLayout.closeDrawers()
        return true
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the task, Home included, so Back
     * from Login cannot return here. The session's logged-in flag is cleared first.
     */
    fun forceLogout() {
        session.setLoggedIn(false)
        val intent = Intent(this, Login::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * A nested class, not an inner one, so it reaches the activity only through the home reference
     * it is given.
     */
    class UpiSubmitCallback(
        private val upiType: String,
        private val home: Home,
        private val number: String,
    ) : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            // When the HTTP response is not successful, it hides the progress overlay and
            // returns before the toast.
            if (!response.isSuccessful) return home.setProgressVisible(false)
            val data = response.body()
            // The quotes are stripped as in loadDashboard; a missing body or key gives "null",
            // which counts as a failure.
            val status = data?.get("status").toString().replace("\"", "")
            var msgText = data?.get("msg").toString().replace("\"", "")
            // On success, the number is saved in the field for its type, so the next UPI dialog of
            // that type is prefilled with it. For example, upiType "2" sets gpayNumber.
            if (status == "true") {
                if (upiType == "1") home.paytmNumber = number
                else if (upiType == "2") home.gpayNumber = number
                else home.phonePeNumber = number
            } else {
                // Every non-"true" status shows this fixed text in place of the server's msg.
                msgText = "Invalid User!"
            }
            Toast.makeText(home.applicationContext, msgText, Toast.LENGTH_LONG).show()
            home.setProgressVisible(false)
        }
        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            // A network error keeps the stored numbers as they were; the toast is shown and the
            // overlay is cleared.
            Toast.makeText(home.applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
            home.setProgressVisible(false)
        }
    }
}
