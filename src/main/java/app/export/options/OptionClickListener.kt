/*
 * One listener for each tappable area of an option row; a tap only toggles the row's values
 * layout.
 */
package app.export.options

import android.view.View

/**
 * Taps on an option: area 0 (the option row) opens its values, area 1 (the values area) closes
 * them.
 */
class OptionClickListener(
    private val area: Int,
    private val viewHolder: OptionsAdapter.OptionViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any area other than 0, not just 1, hides the values.
        viewHolder.valuesLayout.visibility = if (area == 0) View.VISIBLE else View.GONE
    }
}
