package helpers

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.belsavel.ShivaMatka.R

/** The colours a market row takes when it is open for bids and when it is closed. */
object ColorHelper {
    /**
     * Colours are resolved on each call, so they follow the context's current resources.
     */
    fun openReflectionColor(context: Context): Int = ContextCompat.getColor(context, R.color.accent)

    fun closedReflectionColor(context: Context): Int = ContextCompat.getColor(context, R.color.white)

    /**
     * valueOf gives a single colour for every state, so pressed and disabled look the same.
     */
    fun openButtonTint(context: Context): ColorStateList =
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.open))

    fun closedButtonTint(context: Context): ColorStateList =
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.closed))
}
