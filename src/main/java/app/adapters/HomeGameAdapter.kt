/*
 * Binds each GameItem to a home-list card showing its result, name, open and close times and
 * market status. The play button tint and the status reflection colour come from ColorHelper
 * according to playStatus. Taps on the card, the play button and the chart button go to listener
 * objects built with the item and this adapter. onGameItemClick handles a chosen game. When the
 * game is active and playable, it shows a dialog whose open-side choice appears only before the
 * game's open time. When the game is active but not playable, it vibrates; when inactive, it does
 * nothing.
 */
package app.adapters

import android.content.Context
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.belsavel.ShivaMatka.R
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView
import helpers.ColorHelper
import app.models.GameItem
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class HomeGameAdapter(var context: Context, private var exampleList: ArrayList<GameItem>) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun getItemCount(): Int {
		return exampleList.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view: View = LayoutInflater.from(parent.context).inflate(R.layout.recycler_home_single_item, parent, false)
		return HomeViewHolder(view)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val itemsViewModel = exampleList[position]
		val viewHolder = holder as HomeViewHolder
		// The score shimmer starts only if it is not already running. Marking the holder
		// non-recyclable stops RecyclerView from handing it to another position, so the views and
		// animations started here stay with this item.
		if (!viewHolder.scoreCard.isShimmering) Shimmer().start(viewHolder.scoreCard)
		viewHolder.setIsRecyclable(false)

		viewHolder.scoreCard.text = itemsViewModel.result
		viewHolder.gameName.text = itemsViewModel.gameName
		viewHolder.openTime.text = itemsViewModel.openTime
		viewHolder.closeTime.text = itemsViewModel.closeTime

		// Each holder owns its own Shimmer, which animates the market status text and is started
		// again on every bind.
		viewHolder.shimmerHelper.start(viewHolder.marketStatus)

		// Only a playStatus of exactly "1" counts as open; any other value, empty included, takes
		// the closed styling. Both branches clear the button text and write marketStatus into both
		// status views. They differ only in tint and reflection colour, and the closed branch also
		// sets the button text colour to -1, the int value of Color.WHITE.
		if (itemsViewModel.playStatus == "1") {
            viewHolder.gamePlayButton.text = ""
            viewHolder.marketStatusText.setText(itemsViewModel.marketStatus)
            viewHolder.marketStatus.text = itemsViewModel.marketStatus
			viewHolder.marketStatus.setReflectionColor(ColorHelper.openReflectionColor(context))
            viewHolder.gamePlayButton.backgroundTintList = ColorHelper.openButtonTint(context)

        }else{
			viewHolder.gamePlayButton.backgroundTintList = ColorHelper.closedButtonTint(context)
			viewHolder.gamePlayButton.setTextColor(-1)
            viewHolder.gamePlayButton.text = ""
			viewHolder.marketStatusText.setText(itemsViewModel.marketStatus)
            viewHolder.marketStatus.text = itemsViewModel.marketStatus
			viewHolder.marketStatus.setReflectionColor(ColorHelper.closedReflectionColor(context))
		}
        // The card and the chart button both use GameTileClickListener, through different
        // constructors, with the chart one passing 1. The play button's listener also gets the
        // holder, with 0.
        viewHolder.mainLayout.setOnClickListener(GameTileClickListener(itemsViewModel,this))
		viewHolder.gamePlayButton.setOnClickListener(DialogActionClickListener(itemsViewModel,this,viewHolder,0))
		viewHolder.gameChartButton.setOnClickListener(GameTileClickListener(this, itemsViewModel,1))
	}

	/**
	 * Nothing happens unless activeStatus is exactly "1". Context comes from the adapter argument
	 * and the holder's view, not from this instance.
	 */
	fun onGameItemClick(currentItem: GameItem,adapter: HomeGameAdapter,holder:HomeViewHolder){
        if (currentItem.activeStatus == "1") {
            if (currentItem.playStatus == "1") {
                val dialogView: View = LayoutInflater.from(adapter.context)
                    .inflate(R.layout.custom_game_status_dialog, null)
                // The cast assumes the row's context is an AppCompatActivity; with any other
                // context it throws ClassCastException.
                val mContext = holder.itemView.context as AppCompatActivity

                val builder = AlertDialog.Builder(mContext, R.style.CustomAlertDialogTheme)
                builder.setView(dialogView)
                // Back-press cancelling is turned off here, but setCanceledOnTouchOutside(true)
                // after show makes the dialog cancelable again, so an outside tap closes it.
                builder.setCancelable(false)
                val alertDialog = builder.create()
                alertDialog.show()
                alertDialog.setCanceledOnTouchOutside(true)
                val buttonOpen = dialogView.findViewById<AppCompatButton>(R.id.btn_okay)
                val buttonClose = dialogView.findViewById<AppCompatButton>(R.id.btn_cancel)

                buttonOpen.textAlignment = View.TEXT_ALIGNMENT_CENTER
                buttonOpen.gravity = Gravity.CENTER

                buttonClose.textAlignment = View.TEXT_ALIGNMENT_CENTER
                buttonClose.gravity = Gravity.CENTER

                val myTime = currentItem.openTime
                // "hh:mm a" is a 12-hour time with an AM/PM marker, so "09:30 PM" parses to 21:30.
                // A string in any other shape throws DateTimeParseException, which is not caught
                // here.
                val inputFormatter = DateTimeFormatter.ofPattern("hh:mm a")
                val specifiedTime = LocalTime.parse(myTime, inputFormatter)
                val currentTime = LocalTime.now()
                // Compares time of day only, with no date. With an open time of 09:30 PM and a
                // current time of 21:45, the result is false, and at exactly 21:30 it is also
                // false because isBefore is strict.
                val isCurrentTimeBeforeSpecifiedTime = currentTime.isBefore(specifiedTime)

                if (isCurrentTimeBeforeSpecifiedTime) {
                    println("Current time is before $myTime")
                } else {
                    println("Current time is after or equal to $myTime")
                }

                val messageTV1 = dialogView.findViewById<AppCompatButton>(R.id.dice_btn1)
                val messageTV2 = dialogView.findViewById<AppCompatButton>(R.id.dice_btn2)

                // Before the open time, the spacer, the first dice button and the okay button are
                // shown. Otherwise they are set to GONE, so they take no space. The second dice
                // button and the cancel button are shown in both cases.
                if (isCurrentTimeBeforeSpecifiedTime) {
                    val spacer = dialogView.findViewById<Space>(R.id.spacer_id)
                    spacer.visibility = View.VISIBLE
                    messageTV1.visibility = View.VISIBLE
                    buttonOpen.visibility = View.VISIBLE
                } else {
                    val spacer = dialogView.findViewById<Space>(R.id.spacer_id)
                    messageTV1.visibility = View.GONE
                    buttonOpen.visibility = View.GONE
                    spacer.visibility = View.GONE
                }

                messageTV2.visibility = View.VISIBLE
                buttonClose.visibility = View.VISIBLE
                // The okay button gets a NavigationClickListener with 1, and the cancel button a
                // GameTileClickListener with 2.
                buttonOpen.setOnClickListener(NavigationClickListener(1,adapter,currentItem))
                buttonClose.setOnClickListener(GameTileClickListener(adapter,currentItem,2))
            } else {
                // An active game whose playStatus is not "1" gets a 500 ms vibration and no
                // dialog.
                val vibrator = (adapter.context.getSystemService(Context.VIBRATOR_SERVICE)as Vibrator)
                vibrator.vibrate(500)

            }
        }

    }

	/**
	 * Looks up each row's views once, when the holder is created for a freshly inflated card.
	 */
	class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		val shimmerHelper = Shimmer()

		val marketStatus: ShimmerTextView = itemView.findViewById(R.id.recyc_marketstatustxt)
        val mainCard: CardView = itemView.findViewById(R.id.mainCard)
    	val scoreCard: ShimmerTextView = itemView.findViewById(R.id.recyc_scorecardtxt)
		val gameName: ShimmerTextView = itemView.findViewById(R.id.recyc_gamenametxt)
		val openTime: TextView = itemView.findViewById(R.id.recyc_opentimetxt)
		val closeTime: TextView = itemView.findViewById(R.id.recyc_close_time_txt)
		val marketStatusText: TextView = itemView.findViewById(R.id.market_status_text)
		val mainLayout: LinearLayout = itemView.findViewById(R.id.homerecycle_mainlayout)

		val gameChartButton: TextView = itemView.findViewById(R.id.gameChartTV)
		val gamePlayButton: TextView = itemView.findViewById(R.id.gamePlayTV)
	}
}
