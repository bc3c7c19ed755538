/*
 * Routes one click to one of fifteen numbered behaviours plus a fallback. It picks the branch from
 * action and casts target to the activity that branch expects, so a wrong pairing throws
 * ClassCastException. Most branches read the activity's views and fields and check them in a fixed
 * order; the first failed check shows a top-anchored Snackbar, a Toast or a field error. Passing
 * branches start another activity, press back, or build a Gson JsonObject and enqueue an
 * ApiClient.service request whose callback receives the activity. The two starline bid branches
 * also edit the activity's parallel digit and point lists and rebuild its RecyclerView adapter.
 */
package app.listeners

import app.adapters.DialogActionClickListener
import app.adapters.StarlineBidAdapter
import android.content.Intent
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import api.ApiClient
import bidcallbacks.GameStatusCallback
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.belsavel.ShivaMatka.R
import com.belsavel.ShivaMatka.SecurityPinWaliScreen
import com.belsavel.ShivaMatka.addTranfer.FundTransfer
import com.belsavel.ShivaMatka.addTranfer.FundWithdraw
import com.belsavel.ShivaMatka.addTranfer.ManualDeposit
import com.belsavel.ShivaMatka.auth.ForgotPuranaPassword
import com.belsavel.ShivaMatka.bid.BidScreen
import com.belsavel.ShivaMatka.bid.BidSmayaChakar
import com.belsavel.ShivaMatka.bid.WinHistory
import com.belsavel.ShivaMatka.common.ContactUs
import com.belsavel.ShivaMatka.common.GameRates
import com.belsavel.ShivaMatka.common.KseKhleGame
import com.belsavel.ShivaMatka.common.ServiceMaintenance
import com.belsavel.ShivaMatka.lottry.LotteryActivity
import com.belsavel.ShivaMatka.lottry.TickketActivity
import com.belsavel.ShivaMatka.profile.ChangePuranaPassword
import com.belsavel.ShivaMatka.realGame.RealStarlineGameBid
import com.belsavel.ShivaMatka.realGame.StarlineGameBid
import com.belsavel.ShivaMatka.web.ChartDraw
import com.belsavel.ShivaMatka.web.MeraGameDikhaWebView
import app.handlers.DismissDialogListener
import lotterycallbacks.TicketPurchaseCallback
import app.bidadapters.RealStarlineBidAdapter

// Click handler shared by several screens; action selects which screen's behaviour runs.
class ButtonClickListener(val target: AppCompatActivity, val action: Int) : View.OnClickListener {

    /**
     * Dispatch depends only on action, and the clicked view parameter is never read. One instance
     * therefore behaves the same whatever view it is attached to.
     */
    override fun onClick(view: View) {
        when (action) {
            // Point transfer checks run in this order: self-transfer, transfer switch, mobile
            // empty or short, amount empty, above balance, below minimum, below maximum. Only the
            // first failing check reports; passing all of them sends a recipient lookup to the
            // server.
            0 -> {
                val activity = target as FundTransfer
                val mobile = activity.mobileNumberInput().text.toString().trim()
                // removePrefix strips a single leading dot only. So ".250" becomes "250", while
                // "2.50" stays as is and later makes toInt throw NumberFormatException.
                val amount = activity.transferPoints.text.toString().removePrefix(".").trim()
                // The session supplies the user's own mobile number for the self-transfer
                // comparison below.
                val pref = activity.session

                when {
                    // This check runs before every other one and is an exact string match against
                    // the trimmed input.
                    mobile == pref.mobile -> {
                        // The apply block moves the Snackbar to the top centre by rewriting its
                        // layout gravity. The cast assumes the bar sits in a FrameLayout-style
                        // parent, as under android.R.id.content. The same block recurs in most
                        // branches below.
                        Snackbar.make(activity.findViewById(android.R.id.content), "Self Transfer not allowed!", Snackbar.LENGTH_LONG).apply {
                            val params = this.view.layoutParams as FrameLayout.LayoutParams
                            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                            this.view.layoutParams = params
                        }.show()
                    }

                    else -> {
                        // The wallet text is expected as the rupee sign, a space and digits, e.g.
                        // "₹ 1500" gives "1500". It is parsed to Int only after the mobile checks
                        // pass.
                        val currentPts = activity.walletBalanceText().text.toString().removePrefix("\u20b9 ")
                        val allowed = activity.Transfer_status

                        when {
                            // Only the exact value "0" disables transfers. Any other value,
                            // including an empty string, lets validation continue.
                            allowed == "0" -> {
                                Snackbar.make(activity.findViewById(android.R.id.content), "Transfer not allowed at the moment!", Snackbar.LENGTH_LONG).apply {
                                    val params = this.view.layoutParams as FrameLayout.LayoutParams
                                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                    this.view.layoutParams = params
                                }.show()
                            }

                            else -> when {
                                // Mobile problems go on the input field's error rather than in a
                                // Snackbar.
                                mobile.isEmpty() -> activity.mobileNumberInput().error = "Empty!"
                                // Nine characters or fewer are refused, e.g. "987654321". Any
                                // string of ten or more characters passes; its content is not
                                // checked.
                                mobile.length <= 9 -> activity.mobileNumberInput().error = "Invalid Number"
                                else -> {
                                    // toInt throws NumberFormatException when the balance text is
                                    // not a plain integer, such as "1,500" or "1500.00".
                                    val walletPts = currentPts.toInt()
                                    when {
                                        // Emptiness is tested after trimming, so an amount of only
                                        // spaces or a lone dot counts as empty.
                                        amount.isEmpty() ->
                                            activity.transferPoints.error = "Empty!"

                                        else -> {
                                            // Max_Transfer is parsed before any amount comparison,
                                            // so a non-numeric limit throws even for an amount
                                            // that would fail an earlier check.
                                            val maxTransfer = activity.Max_Transfer.toInt()
                                            when {
                                                // An amount equal to the balance passes: with 1500
                                                // in the wallet, 1500 continues and 1501 is refused.
                                                amount.toInt() > walletPts ->
                                                    Snackbar.make(
                                                        activity.findViewById(android.R.id.content),
                                                        "Should be less than wallet balance!", Snackbar.LENGTH_LONG
                                                    ).apply {
                                                        val params = this.view.layoutParams as FrameLayout.LayoutParams
                                                        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                                        this.view.layoutParams = params
                                                        // Red tint appears only on the three amount
                                                        // messages; the self-transfer and switch messages
                                                        // keep the default colour.
                                                        setBackgroundTint(ContextCompat.getColor(activity, R.color.red))
                                                    }.show()

                                                // minTransferAmount is compared as a number
                                                // directly, whereas Max_Transfer is held as text and
                                                // needed parsing.
                                                amount.toInt() < activity.minTransferAmount ->
                                                    Snackbar.make(
                                                        activity.findViewById(android.R.id.content),
                                                        "Should be greater than minimum transfer ${activity.minTransferAmount}", Snackbar.LENGTH_LONG
                                                    ).apply {
                                                        val params = this.view.layoutParams as FrameLayout.LayoutParams
                                                        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                                        this.view.layoutParams = params
                                                        setBackgroundTint(ContextCompat.getColor(activity, R.color.red))
                                                    }.show()

                                                // The upper bound is strict. With Max_Transfer
                                                // "5000", 4999 goes to the server, while 5000 falls
                                                // to the else branch and is refused.
                                                amount.toInt() < maxTransfer -> {
                                                    // Mobile and amount are read from the fields again
                                                    // and handed to TransferUserCallback along with the
                                                    // activity, which deals with the verification reply.
                                                    val mobileNo = activity.mobileNumberInput().text.toString().trim()
                                                    val transferAmount = activity.transferPoints.text.toString().removePrefix(".")
                                                    // Loading is switched on before the request, and
                                                    // nothing in this branch switches it off again.
                                                    activity.setLoading(true)
                                                    // The request body carries only the recipient's
                                                    // number. The amount travels inside the callback
                                                    // object, not in this request.
                                                    val jsonvalues = JsonObject().apply {
                                                        addProperty("app_key", "YOUR_APP_KEY")
                                                        addProperty("env_type", "Prod")
                                                        addProperty("mobile_no", mobileNo)
                                                    }
                                                    // enqueue returns at once; the reply is delivered
                                                    // later to TransferUserCallback.
                                                    ApiClient.service.verifyTransferUser(jsonvalues).enqueue(
                                                        TransferUserCallback(activity, transferAmount, mobileNo)
                                                    )
                                                }

                                                else ->
                                                    Snackbar.make(
                                                        activity.findViewById(android.R.id.content),
                                                        "Should be less than maximum transfer ${activity.Max_Transfer}", Snackbar.LENGTH_LONG
                                                    ).apply {
                                                        val params = this.view.layoutParams as FrameLayout.LayoutParams
                                                        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                                        this.view.layoutParams = params
                                                        setBackgroundTint(ContextCompat.getColor(activity, R.color.red))
                                                    }.show()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
            // Withdrawal enqueues a withdraw-details request on every click before any validation.
            // WalletBalanceCallback therefore runs whether or not the checks below pass.
            1 -> {
                val activity = target as FundWithdraw
                val jsonvalues = JsonObject().apply {
                    addProperty("app_key", "YOUR_APP_KEY")
                    addProperty("env_type", "Prod")
                    // Only the unique token identifies the user here; no amount is sent with this
                    // request.
                    addProperty("unique_token", activity.sessionManager().uniqueToken)
                }
                // The reply arrives asynchronously, so the checks below use the balance and limits
                // the activity already held when the click ran.
                ApiClient.service.fetchWithdrawDetails(jsonvalues).enqueue(WalletBalanceCallback(activity))
                when {
                    // An addfunds container with no children is treated as no saved payment method
                    // and stops the flow.
                    activity.addfunds.childCount == 0 -> {
                        Snackbar.make(activity.findViewById(android.R.id.content),
                            "No Payment Method Found! \n Add payment method First", Snackbar.LENGTH_LONG).apply {
                            val params = this.view.layoutParams as FrameLayout.LayoutParams
                            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                            this.view.layoutParams = params
                        }.show()
                    }

                    else -> {
                        when {
                            // An empty points field is marked on the field and nothing is parsed.
                            activity.with_Point_value.text.toString().isEmpty() ->
                                activity.with_Point_value.error = "Enter values!"

                            else -> {
                                // Input, minimum, maximum and balance are all parsed before any
                                // comparison. Any non-integer among them, e.g. "12.5", throws
                                // NumberFormatException.
                                val withpts = activity.with_Point_value.text.toString().toInt()
                                val min_with = activity.minWithdrawValue.toInt()
                                val max_wit = activity.maxWithdrawValue.toInt()
                                // Balance text is parsed after removing the rupee prefix, e.g. "₹
                                // 800" gives 800.
                                val pts = activity.balanceTextView.text.toString().removePrefix("\u20b9 ").toInt()
                                when {
                                    // Withdraw_status "1" means the request window is open; any
                                    // other value shows the open and close times instead.
                                    activity.Withdraw_status == "1" -> when {
                                        // Check order decides which message wins. With balance 800
                                        // and minimum 500, input 900 reports the balance and input
                                        // 300 reports the minimum.
                                        withpts > pts ->
                                            Snackbar.make(activity.findViewById(android.R.id.content),
                                                "Should be less than wallet balance:$pts", Snackbar.LENGTH_LONG).apply {
                                                val params = this.view.layoutParams as FrameLayout.LayoutParams
                                                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                                this.view.layoutParams = params
                                            }.show()

                                        withpts < min_with ->
                                            Snackbar.make(activity.findViewById(android.R.id.content),
                                                "Should be greater than minimum balance:$min_with", Snackbar.LENGTH_LONG).apply {
                                                val params = this.view.layoutParams as FrameLayout.LayoutParams
                                                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                                this.view.layoutParams = params
                                            }.show()

                                        // lastRequestStatus "0" blocks a new request while an
                                        // earlier one is pending. It is checked only after the
                                        // amount bounds pass.
                                        activity.lastRequestStatus == "0" ->
                                            Snackbar.make(activity.findViewById(android.R.id.content),
                                                "Previous Request Pending!", Snackbar.LENGTH_LONG).apply {
                                                val params = this.view.layoutParams as FrameLayout.LayoutParams
                                                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                                this.view.layoutParams = params
                                            }.show()

                                        else -> when {
                                            // This upper limit is inclusive: with maxWithdrawValue
                                            // "10000", 10000 proceeds to the PIN screen.
                                            withpts <= max_wit -> {
                                                // No withdrawal request is sent here. The PIN screen
                                                // is started for a result, and the activity's
                                                // onActivityResult receives request code 120 when it
                                                // returns.
                                                val intent = Intent(activity, SecurityPinWaliScreen::class.java)
                                                // The calling_activity extra tells the PIN screen
                                                // which flow started it.
                                                intent.putExtra("calling_activity", "FundWithdrawMoney")
                                                activity.startActivityForResult(intent, 120)
                                            }
                                            else ->
                                                Snackbar.make(activity.findViewById(android.R.id.content),
                                                    "Should be less than maximum withdraw limit : ${activity.maxWithdrawValue}", Snackbar.LENGTH_LONG).apply {
                                                    val params = this.view.layoutParams as FrameLayout.LayoutParams
                                                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                                    this.view.layoutParams = params
                                                }.show()
                                        }
                                    }
                                    else ->
                                        Snackbar.make(activity.findViewById(android.R.id.content),
                                            "You can withdraw only between ${activity.withdrawOpenTime} to ${activity.withdrawCloseTime}", Snackbar.LENGTH_LONG).apply {
                                            val params = this.view.layoutParams as FrameLayout.LayoutParams
                                            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                            this.view.layoutParams = params
                                        }.show()
                                }
                            }
                        }
                    }

                }
            }
            // Manual deposit needs both amount and UTR to be non-empty. When either is missing,
            // only the UTR prompt Toast is shown, even if it is the amount that is missing.
            2 -> {
                val activity = target as ManualDeposit
                val amount = activity.addAmount.text.toString().trim()
                // Both values are trimmed, so whitespace-only input counts as empty.
                val utrno = activity.enterutr.text.toString().trim()
                if (amount.isNotEmpty() && utrno.isNotEmpty()) {
                    // The UTR gets a "UTR:" prefix and is sent as both txn_id and request_amount.
                    // E.g. UTR 123456 puts "UTR:123456" in both fields, while the typed amount
                    // goes separately in amount.
                    val AMOUNT_CHECK = "UTR:$utrno"
                    activity.setLoading(true)
                    val jsonvalues = JsonObject().apply {
                        addProperty("app_key", "YOUR_APP_KEY")
                        addProperty("env_type", "Prod")
                        addProperty("unique_token", activity.session.uniqueToken)
                        addProperty("amount", amount)
                        addProperty("txn_id", AMOUNT_CHECK)
                        addProperty("txn_ref", "QR Code")
                        addProperty("request_amount", AMOUNT_CHECK)
                        // txn_ref and the three UPI flags are fixed values; no user input changes
                        // them.
                        addProperty("upigpay", "0")
                        addProperty("upiphonepe", "0")
                        addProperty("otherupi", "0")
                    }

                    // The amount is sent as text without any numeric check, and
                    // ManualDepositCallback receives the activity to deal with the reply.
                    ApiClient.service.addManualDeposit(jsonvalues).enqueue(ManualDepositCallback(activity))
                } else Toast.makeText(activity.applicationContext, "Please enter UTR number", Toast.LENGTH_SHORT).show();
            }
            3 -> {
                // Only opens ContactUs; the forgot-password screen is not finished and stays
                // beneath it.
                val activity = target as ForgotPuranaPassword
                activity.startActivity(Intent(activity, ContactUs::class.java))
            }
            // Bid submission totals the points and builds one JSON entry per digit. If betting
            // counts as open, it asks for confirmation in a dialog whose OK button carries the
            // finished request.
            4 -> {
                val activity = target as BidScreen
                // The total is reset first so repeated clicks do not add onto an earlier sum.
                activity.totalPoints = 0

                // The status request identifies the game by game_id only.
                val statusJson = JsonObject().apply {
                    addProperty("app_key", "YOUR_APP_KEY")
                    addProperty("env_type", "Prod")
                    addProperty("game_id", activity.gameId)
                }
                // This request runs asynchronously. The open/closed decision further down reads
                // whatever CheckMyGameStatus holds when the click runs.
                ApiClient.service.fetchGameStatus(statusJson).enqueue(GameStatusCallback(activity))

                var pointsList = activity.pointsList

                // The loop runs over digitsList's size, so pointsList must hold at least that many
                // integer strings. E.g. ["10","20"] gives totalPoints 30; a shorter list throws
                // IndexOutOfBoundsException.
                for (i in 0 until activity.digitsList.size) {
                    activity.totalPoints += (pointsList[i] as String).toInt()
                }

                // Collects one object per bid row, e.g. two digits give a two-element array sent
                // under result.
                val jsonArrayGroup = JsonArray()

                for (i in 0 until activity.digitsList.size) {
                    // closedigits stays empty except for the two sangam types, which also index
                    // closeDigitsList at the same position as digitsList.
                    var closedigits: String =
                        if (activity.gameType != "half_sangam" && activity.gameType != "full_sangam") ""
                        else activity.closeDigitsList[i] as String
                    val digits: String
                    // For half_sangam with session "Close", the two lists swap roles. An open
                    // entry "5" and close entry "123" send digits "123" and closedigits "5"; any
                    // other session text sends them unswapped.
                    if (activity.gameType == "half_sangam") {
                        if (activity.sessionTypeText().text == "Close") {
                            digits = activity.closeDigitsList[i] as String
                            closedigits = activity.digitsList[i] as String
                        } else {
                            digits = activity.digitsList[i] as String
                            closedigits = activity.closeDigitsList[i] as String
                        }
                    } else {
                        digits = activity.digitsList[i] as String
                    }
                    val pointsArray = pointsList[i] as String
                    // full_sangam and jodi_digit send an empty session. Every other type sends the
                    // session label's text, e.g. "Close".
                    val sessionValue = when (activity.gameType) {
                        "full_sangam", "jodi_digit" -> ""
                        else -> activity.sessionTypeText().text.toString()
                    }

                    val bidsData = JsonObject().apply {
                        addProperty("digits", digits)
                        addProperty("closedigits", closedigits)
                        addProperty("points", pointsArray)
                        addProperty("session", sessionValue)
                    }

                    jsonArrayGroup.add(bidsData)
                }

                // pana is sent twice, as pana and as digit_text. The bid date is the date text
                // exactly as displayed, with no reformatting.
                val jsonvalues = JsonObject().apply {
                    val _uniqueToken = activity.sessionManager().uniqueToken
                    val _Gamename = activity.gameName
                    val _Points_Value = activity.totalPoints.toString()
                    val _date = activity.currentdateTextView.text.toString()

                    addProperty("unique_token", _uniqueToken)
                    addProperty("Gamename", _Gamename)
                    addProperty("totalbit", _Points_Value)
                    addProperty("gameid", activity.gameId)
                    addProperty("pana", activity.pana)
                    addProperty("bid_date", _date)

                    // With language "hi" the label comes from the session string resource;
                    // otherwise it is the literal "Session".
                    val sessionText = if (activity.sessionManager().language == "hi") activity.getString(R.string.session) else "Session"

                    addProperty("digit_text", activity.pana)
                    addProperty("session_text", sessionText)
                    // The top-level session follows the same rule as each row: empty for
                    // full_sangam and jodi_digit.
                    addProperty("session", if (activity.gameType == "full_sangam" || activity.gameType == "jodi_digit") "" else activity.sessionTypeText().text.toString())
                    addProperty("bid_date", _date)
                    add("result", jsonArrayGroup)
                }

                // Everything is nested under new_result. This object goes to the dialog's OK
                // button, so nothing is submitted until the user confirms.
                val json = JsonObject().apply {
                    addProperty("app_key", "YOUR_APP_KEY")
                    addProperty("env_type", "Prod")
                    add("new_result", jsonvalues)
                    // Only "hi" is kept; any other session language is sent as "en".
                    addProperty("language", if (activity.sessionManager().language == "hi") "hi" else "en")
                }

                // Betting counts as open when CheckMyGameStatus is "1". Types other than
                // jodi_digit, half_sangam and full_sangam always count as open, so only those
                // three can be refused here.
                if (activity.CheckMyGameStatus == "1" || (activity.gameType != "jodi_digit" && activity.gameType != "half_sangam" && activity.gameType != "full_sangam")) {
                    // The dialog uses a custom layout, and its two buttons are found inside the
                    // inflated view rather than the activity.
                    val builder = AlertDialog.Builder(activity);
                    val dialogView =
                        activity.layoutInflater.inflate(R.layout.custom_dialog_message_bid_window, null)
                    builder.setView(dialogView)
                    val btn_neg = dialogView.findViewById<Button>(R.id.btn_cancel)
                    val btn_pos = dialogView.findViewById<Button>(R.id.btn_okay)

                    val dialog = builder.create()
                    // Touching outside does not close the dialog, so the user must press one of
                    // its two buttons.
                    dialog.setCanceledOnTouchOutside(false)
                    btn_neg.setOnClickListener(DismissDialogListener(dialog, 3))
                    // OK hands the activity, the prepared json, the dialog and the selector 3 to
                    // DialogActionClickListener.
                    btn_pos.setOnClickListener(DialogActionClickListener(activity, json, dialog, 3))
                    dialog.show()

                } else {
                    Snackbar.make(
                        activity.findViewById(android.R.id.content), "Sorry Betting Session Is Closed", Snackbar.LENGTH_LONG
                    ).apply {
                        val params = this.view.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        this.view.layoutParams = params
                    }.show()

                }
            }
            // Acts as a back button. Going through onBackPressedDispatcher runs any registered
            // back callbacks before the default finish.
            5 -> {
                val activity = target as BidSmayaChakar
                activity.onBackPressedDispatcher.onBackPressed()
            }
            6 -> {
                // Dates are read as displayed text; only emptiness is checked, not their order or
                // format.
                val activity = target as WinHistory
                val startdate = activity.startDateText().text.toString()
                val enddate = activity.endDateText().text.toString()

                // When both dates are empty, both fields are marked at once; otherwise only the
                // first empty field gets an error.
                when {
                    startdate.isEmpty() && enddate.isEmpty() -> {
                        activity.startDateText().error = "select start Date!"
                        activity.endDateText().error = "Select End Date!"
                    }
                    startdate.isEmpty() -> activity.startDateText().error = "select start Date!"
                    enddate.isEmpty() -> activity.endDateText().error = "Select End Date!"
                    else -> {
                        // Only the start field's error is cleared; the end field keeps any earlier
                        // error text.
                        activity.startDateText().error = null; when {
                            // The caller tag picks the loader. "home" and "realstarline" have
                            // their own loaders; any other value falls to the default one.
                            activity.getcallingactivity == "home" -> {
                                activity.loadHomeWinHistory(startdate, enddate)
                            }
                            activity.getcallingactivity == "realstarline" -> {
                                activity.loadRealStarlineWinHistory(startdate, enddate)
                            }
                            else -> activity.loadDefaultWinHistory(startdate, enddate)
                        }
                    }
                }
            }
            // Same back-button behaviour, for the game rates screen.
            7 -> {
                val activity = target as GameRates
                activity.onBackPressedDispatcher.onBackPressed()
            }
            // Same back-button behaviour, for KseKhleGame.
            8 -> {
                val activity = target as KseKhleGame
                activity.onBackPressedDispatcher.onBackPressed()
            }
            // Sends the user to the home screen instead of closing the maintenance screen, which
            // stays in its task underneath.
            9 -> {
                val activity = target as ServiceMaintenance
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
            // Opens the activity's chart URL in the web view screen, with a boolean status extra
            // set to true.
            10 -> {
                val activity = target as LotteryActivity
                val intent = Intent(activity, MeraGameDikhaWebView::class.java)
                intent.putExtra("web_url", activity.chartUrl)
                intent.putExtra("status", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
            // Ticket purchase needs a selected ticket and a checked payment option. It then pays
            // through a UPI app or the wallet.
            11 -> {
                val activity = target as TickketActivity
                // The selection is stored on the activity before validation, so it stays updated
                // even when a check below fails.
                activity.spinnermainval = activity.tickests.selectedItem.toString()
                if (activity.spinnermainval.isEmpty()) Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    "Select a ticket no first", Snackbar.LENGTH_LONG
                ).apply {
                    val params = this.view.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    this.view.layoutParams = params
                }
                    .show()
                else if (activity.getRadioGroup().checkedRadioButtonId == -1) Toast.makeText(
                    activity.applicationContext,
                    "select valid option",
                    Toast.LENGTH_LONG
                ).show()
                else {
                    // radioButton is forced non-null, so the activity must have set it by the time
                    // any option is checked.
                    val radio = activity.radioButton!!.text
                    if (radio == "Google Pay") {
                        if (activity.payeeName.isNullOrEmpty()) {
                            activity.merchantName = activity.resources.getString(R.string.app_name)
                        }
                        // A fresh reference is generated on every click and stored on the activity
                        // before the UPI URI is built from payee, address, note, amount and that
                        // reference.
                        activity.My_Random_Refrence_number = activity.generateTicketId()
                        val uri =
                            activity.buildUpiUri(
                                activity.payeeName.orEmpty(),
                                activity.payeeAddress.orEmpty(),
                                "Paying to ${activity.payeeName}",
                                activity.lotteryAmount,
                                activity.My_Random_Refrence_number
                            )
                        // setPackage limits the VIEW intent to that one app. If the app is not
                        // installed, startActivityForResult throws ActivityNotFoundException.
                        val intent = Intent(Intent.ACTION_VIEW).apply { data = uri; setPackage(activity.googlePayPackage) }
                        activity.startActivityForResult(
                            intent,
                            activity.googlePayRequestCode
                        )
                    }
                    // The three payment checks are separate ifs rather than else-if. Because radio
                    // holds one label, at most one runs, and a label matching none of them does
                    // nothing.
                    if (radio == "Paytm") {
                        if (activity.payeeName.isNullOrEmpty()) {
                            activity.merchantName = activity.resources.getString(R.string.app_name)
                        }
                        activity.My_Random_Refrence_number = activity.generateTicketId()
                        val uri =
                            activity.buildUpiUri(
                                activity.payeeName.orEmpty(),
                                activity.payeeAddress.orEmpty(),
                                "Paying to ${activity.payeeName}",
                                activity.lotteryAmount,
                                activity.My_Random_Refrence_number
                            )
                        val intent = Intent(Intent.ACTION_VIEW).apply { data = uri; setPackage(activity.paytmPackage) }
                        // Paytm differs from Google Pay only in the package and the request code
                        // returned to onActivityResult.
                        activity.startActivityForResult(intent, activity.paytmRequestCode)
                    }

                    // The wallet option is matched by its English label or its Hindi label, so the
                    // button works in either language.
                    if (radio == "Wallet" || radio == "बटुआ") {
                        val spinnermainval = activity.spinnermainval
                        // Progress is shown before the request is enqueued. TicketPurchaseCallback
                        // receives the activity to deal with the reply.
                        activity.showProgress(true)
                        val jsonvalues = JsonObject().apply {
                            // Language is reduced to "hi" or "en", the same way as in the bid
                            // branch.
                            addProperty("language", if (activity.getSession().language == "hi") "hi" else "en")
                            addProperty("app_key", "YOUR_APP_KEY")
                            addProperty("env_type", "Prod")
                            addProperty("unique_token", activity.getSession().uniqueToken)
                            addProperty("lottery_id", activity.lotteryId)
                            addProperty("ticket_num", spinnermainval)
                            addProperty("lottery_name", activity.lotteryName)
                            addProperty("totalbit", activity.lotteryAmount)
                        }

                        ApiClient.service.buyLotteryTicket(jsonvalues).enqueue(TicketPurchaseCallback(activity))
                    }
                }
            }
            12 -> {
                val activity = target as ChangePuranaPassword
                activity.onBackPressedDispatcher.onBackPressed()
            }
            // Starline bid entry checks a digit and points, takes the points off the displayed
            // wallet and records the bid in local lists. Nothing is sent to the server in this
            // branch.
            13 -> {
                val activity = target as RealStarlineGameBid
                val digit =
                    activity.digitInput().text.toString().trim()
                val points = activity.pointsEditText.text.toString().trim()
                // Availability against dataStringArray is checked before emptiness, so the first
                // check decides which message an entry gets.
                val available = activity.dataStringArray.contains(digit)
                when {
                    !available -> Snackbar.make(activity.findViewById(android.R.id.content), "Digit not available!", Snackbar.LENGTH_LONG).apply {
                        val params = this.view.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        this.view.layoutParams = params
                    }.show()

                    else -> when {
                        digit.isEmpty() -> activity.digitInput().error = "Enter Open Digit"
                        points.isEmpty() -> activity.pointsEditText.error = "Enter Points"
                        else -> when {
                            // Points below minBid, above the displayed wallet or above maxBid each
                            // show a Snackbar and vibrate for 100 ms. Values equal to a bound
                            // pass.
                            points.toInt() < (activity.minBid) -> {
                                Snackbar.make(activity.findViewById(android.R.id.content),
                                    "Should be more than minimum ${activity.minBid}", Snackbar.LENGTH_LONG).show()
                                (activity.getSystemService("vibrator") as Vibrator).vibrate(100L)
                            }

                            else -> {
                                // The balance is read from the displayed wallet text, so earlier
                                // unsubmitted bids in this screen have already reduced it.
                                val pts = activity.walletBalanceText().text.toString().removePrefix("\u20b9 ")
                                when {
                                    points.toInt() > pts.toInt() -> {
                                        Snackbar.make(activity.findViewById(android.R.id.content),
                                            "Should be less than wallet balance $pts", Snackbar.LENGTH_LONG).show()
                                        (activity.getSystemService("vibrator") as Vibrator).vibrate(100L)
                                    }

                                    points.toInt() > (activity.maxBid) -> {
                                        Snackbar.make(activity.findViewById(android.R.id.content),
                                            "Should be less than max bid amount ${activity.maxBid}", Snackbar.LENGTH_LONG).show()
                                        (activity.getSystemService("vibrator") as Vibrator).vibrate(100L)
                                    }

                                    else -> {
                                        // The displayed wallet drops by the new points, e.g. 500
                                        // and 200 shows ₹ 300.
                                        val rem_points = pts.toInt() - points.toInt()
                                        activity.walletBalanceText().text = "\u20b9 " + rem_points.toString()
                                        // Re-bidding an existing digit replaces its entry and adds
                                        // its old points back to the display. Wallet 500, old bid
                                        // 100 on "5", new bid 200: first ₹ 300, then 100 + 300
                                        // gives ₹ 400, and the entry becomes 200.
                                        if ((activity.openDigitList.contains(digit))) {
                                            val index = activity.openDigitList.indexOf(digit)
                                            val add_digit = (activity.pointList[index] as String).toInt() + rem_points.toInt()
                                            activity.walletBalanceText().text = "\u20b9 " + add_digit.toString()
                                            // Removing and re-adding at the same index keeps the
                                            // digit's position in both lists. The two lists must
                                            // stay index-aligned for the adapter.
                                            activity.openDigitList.removeAt(index)
                                            activity.pointList.removeAt(index)
                                            activity.openDigitList.add(index, digit)
                                            activity.pointList.add(index, points)
                                        } else {
                                            activity.openDigitList.add(digit)
                                            activity.pointList.add(points)
                                        }
                                        // A new adapter is built on each entry over the same list
                                        // objects, submit button and wallet view. It is stored in
                                        // adaptercalling so the activity can reach the current
                                        // one.
                                        val adapter = RealStarlineBidAdapter().apply {
                                            openDigits = activity.openDigitList; pointValues =
                                            activity.pointList; submitButton =
                                            activity.submitButton; walletView =
                                            activity.walletBalanceText()
                                        }
                                        activity.adaptercalling = adapter;
                                        // Setting the adapter redraws the list with the new or
                                        // replaced entry.
                                        activity.recyclerView.adapter = adapter
                                        // Inputs are cleared and focus returns to the digit field
                                        // for the next entry.
                                        activity.digitInput().text.clear()
                                        activity.pointsEditText.text.clear()
                                        activity.digitInput().requestFocus()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Same flow as the real starline branch, using StarlineGameBid and its lists.
            14 -> {
                val activity = target as StarlineGameBid
                val digit =
                    activity.digitInput().text.toString().trim()
                val points = activity.pointsEditText.text.toString().trim()
                val available = activity.dataStringArray.contains(digit)
                when {
                    !available -> Snackbar.make(activity.findViewById(android.R.id.content), "Digit not available!", Snackbar.LENGTH_LONG).apply {
                        val params = this.view.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        this.view.layoutParams = params
                    }.show()

                    else -> when {
                        digit.isEmpty() -> activity.digitInput() .error = "Enter Open Digit"
                        points.isEmpty() -> activity.pointsEditText.error = "Enter Points"
                        else -> when {
                            points.toInt() < (activity.minBid) -> {
                                Snackbar.make(activity.findViewById(android.R.id.content),
                                    "Should be more than minimum ${activity.minBid}", Snackbar.LENGTH_LONG).show()
                                (activity.getSystemService("vibrator") as Vibrator).vibrate(100L)
                            }

                            else -> {
                                val pts = activity.walletBalanceText().text.toString().removePrefix("\u20b9 ")
                                when {
                                    points.toInt() > pts.toInt() -> {
                                        Snackbar.make(activity.findViewById(android.R.id.content),
                                            "Should be less than wallet balance $pts", Snackbar.LENGTH_LONG).show()
                                        (activity.getSystemService("vibrator") as Vibrator).vibrate(100L)
                                    }

                                    points.toInt() > (activity.maxBid) -> {
                                        Snackbar.make(activity.findViewById(android.R.id.content),
                                            "Should be less than max bid amount ${activity.maxBid}", Snackbar.LENGTH_LONG).show()
                                        (activity.getSystemService("vibrator") as Vibrator).vibrate(100L)
                                    }

                                    else -> {
                                        // Same wallet arithmetic as the real starline branch: the
                                        // display drops by the new points, and a replaced digit's
                                        // old points are added back.
                                        val rem_points = pts.toInt() - points.toInt()
                                        activity.walletBalanceText().text = "\u20b9 " + rem_points.toString()
                                        if ((activity.openDigitList.contains(digit))) {
                                            val index = activity.openDigitList.indexOf(digit)
                                            val add_digit = (activity.pointList[index] as String).toInt() + rem_points.toInt()
                                            activity.walletBalanceText().text = "\u20b9 " + add_digit.toString()
                                            activity.openDigitList.removeAt(index)
                                            activity.pointList.removeAt(index)
                                            activity.openDigitList.add(index, digit)
                                            activity.pointList.add(index, points)
                                        } else {
                                            activity.openDigitList.add(digit)
                                            activity.pointList.add(points)
                                        }

                                        // Only the adapter class differs from the real starline
                                        // branch; it receives the same four references.
                                        val adapter = StarlineBidAdapter().apply {
                                            openDigits = activity.openDigitList; pointValues =
                                            activity.pointList; submitButton =
                                            activity.submitButton; walletView =
                                            activity.walletBalanceText()
                                        }
                                        activity.adaptercalling = adapter;
                                        activity.recyclerView.adapter = adapter
                                        activity.digitInput().text.clear()
                                        activity.pointsEditText.text.clear()
                                        activity.digitInput().requestFocus()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else->{
                // Any action outside 0 to 14 lands here, so target must then be a ChartDraw. This
                // branch calls onBackPressed directly rather than through the dispatcher.
                val activity = target as ChartDraw
                activity.onBackPressed()
            }
        }
    }
}
