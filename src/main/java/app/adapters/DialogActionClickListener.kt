/*
 * Runs one of four dialog or screen actions, chosen by kind, using three untyped constructor
 * values. Kind 0 forwards a game tile click to its adapter. Kind 1 restarts the OTP countdown and
 * asks the forgot-password screen for a new OTP. Kind 2 checks the entered OTP and either moves to
 * password entry or shows an error. Any other kind submits the bid payload and resets the bid
 * screen. Each branch casts target, data and extra to its own types, so a mismatched combination
 * throws ClassCastException at click time.
 */
package app.adapters

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.callbacks.BidResponseCallback
import app.models.GameItem
import api.ApiClient
import com.google.gson.JsonObject
import app.auth.callbacks.TimeoutCountDownTimer as CountdownTimer
import com.goodiebag.pinview.Pinview
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.belsavel.ShivaMatka.auth.ForgotPuranaPassword
import com.belsavel.ShivaMatka.bid.BidScreen

// Click listener whose behaviour is selected by 'kind'.
// All captured values are passed via the constructor.
class DialogActionClickListener(
    private val target: Any,
    private val data: Any,
    private val extra: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // target = GameItem (captured item)
                // data = HomeGameAdapter instance (hg)
                // extra = HomeGameAdapter.HomeViewHolder instance (holder)
                (data as HomeGameAdapter).onGameItemClick(
                    target as GameItem, data as HomeGameAdapter, extra as HomeGameAdapter.HomeViewHolder
                )
            }
            1 -> {
                // target = OTP timer TextView
                // data = ForgotPuranaPassword instance
                // extra = resend OTP TextView
                val timer = target as TextView
                val fp = data as ForgotPuranaPassword
                val resend = extra as TextView
                // The timer view is hidden before the countdown, which receives both the resend
                // and timer views, starts.
                timer.setVisibility(View.INVISIBLE)
                CountdownTimer(resend, timer).start()
                fp.sendOtp("1")
            }
            2 -> {
                // target = Pinview with the entered OTP
                // data = ForgotPuranaPassword instance
                // extra = bottom sheet dialog
                val pv = target as Pinview?
                val fp = data as ForgotPuranaPassword
                val dialog = extra as BottomSheetDialog
                // This is an exact string match between the Pinview value and the OTP the screen
                // stored.
                if (pv?.value.equals(fp.otp)) {
                    fp.passwordEd.visibility = View.VISIBLE
                    fp.conPasswordEd.visibility = View.VISIBLE
                    // The screen is moved to its password step, and the phone field is disabled so
                    // the verified number cannot be edited afterwards.
                    fp.passwordStep = 1
                    fp.phoneNumberEd.isEnabled = false
                    dialog.dismiss()
                } else {
                    val sp = Snackbar.make(
                        fp.findViewById(
                            android.R.id.content
                        ),
                        "Invalid OTP!", Snackbar.LENGTH_LONG
                    )
                    // The cast assumes the Snackbar's view sits in FrameLayout params; any other
                    // type throws. Gravity CENTER moves the message to the middle of the screen.
                    val spv = sp.view.layoutParams as FrameLayout.LayoutParams
                    spv.gravity = Gravity.CENTER
                    sp.view.layoutParams = spv
                    sp.setBackgroundTint(Color.RED)
                    sp.show()
                }
            }
            else -> {
                // target = BidScreen instance
                // data = JsonObject (dataSet)
                // extra = AlertDialog
                val screen = target as BidScreen
                val dataSet = data as JsonObject
                val dialog = extra as AlertDialog
                screen.setLoading(true)
                Log.d("=====>", dataSet.toString())
                Log.d("rrrrrrrrrrr", " $dataSet")
                // The request is queued asynchronously and its result goes to BidResponseCallback.
                // The reset steps below run immediately, before any response arrives.
                ApiClient.service.placeBid(dataSet).enqueue(
                    BidResponseCallback(screen)
                )
                // The totals and every list are cleared, so the next bid starts from an empty set.
                screen.totalPoints = 0
                screen.digitsList.clear()
                screen.pointsList.clear()
                screen.closeDigitsList.clear()
                screen.gameTypeList.clear()
                screen.submitLayout().visibility = View.GONE
                // Sangam game types use adaptercalling and also clear the bid amount field; every
                // other type uses adaptercallingbid.
                if (screen.gameType == "half_sangam" || screen.gameType == "full_sangam") {
                    screen.bidAmount().text.clear()
                    screen.adaptercalling.let { a ->
                        val size = a.getItemAdapters().size
                        a.getItemAdapters().clear()
                        a.notifyItemRangeRemoved(0, size)
                        a.notifyDataSetChanged()
                    }
                } else {
                    screen.adaptercallingbid.let { a ->
                        val size = a.getItemAdapters().size
                        a.getItemAdapters().clear()
                        a.notifyItemRangeRemoved(0, size)
                        a.notifyDataSetChanged()
                    }
                }
                screen.digit().text.clear()
                screen.pana().text.clear()
                // The dialog closes only after the screen has been reset.
                dialog.dismiss()
            }
        }
    }
}
