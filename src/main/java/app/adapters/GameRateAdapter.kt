/*
 * Shows one row per entry in two parallel string arrays, putting the name and the rate found at
 * the same index into a row inflated from single_game_rate. Rows are reused through a holder kept
 * in each view's tag, so the two text views are looked up only when a row is first inflated.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.belsavel.ShivaMatka.R

class GameRateAdapter(context: Context,gamenameArray: Array<String>,gameRateArray : Array<String>) : BaseAdapter() {

    private var gameName = gamenameArray
    private var gameRate = gameRateArray
    val context:Context = context

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var vh: GameRateViewHolder
        val view: View

        // With no recycled row, a new one is inflated and its two text views are cached in a
        // holder set as the view's tag. The cast in the else branch depends on every row having
        // been built here.
        if (convertView == null) {
            vh = GameRateViewHolder()
            view = (
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                            LayoutInflater).inflate(R.layout.single_game_rate, null, true)

            vh.gameName = view.findViewById<View>(R.id.single_gamenameTxt) as TextView?
            vh.gameRate = view.findViewById<View>(R.id.single_gamerateTxt) as TextView?

            view.tag = vh
        }else{
            view = convertView
            vh = convertView.tag as GameRateViewHolder
        }

        // Both arrays are read at the same position, but getCount uses only the name array, so the
        // rate array must be at least as long or this index throws.
        vh.gameName?.text = gameName[position]
        vh.gameRate?.text = gameRate[position]


        return view
    }

    /**
     * Returns the position itself, boxed as Any, not either string; getItem(3) gives 3.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return gameName.size
    }

    inner class GameRateViewHolder {
        var gameName: TextView? = null
        var gameRate: TextView? = null
    }
}
