/*
 * Reacts to a RadioGroup selection in an option's values layout by mapping the checked button's
 * tag back to its ExportOptionValue.
 */
package app.export.options

import android.view.View
import android.widget.RadioGroup

/**
 * A checked value is handed to the group's listener, kept as the group's choice and shown as the
 * option's current value; the values close again.
 */
class OptionRadioListener(
    private val viewHolder: OptionsAdapter.OptionViewHolder,
    private val group: ExportOptionGroup
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // A cleared group reports id -1, which finds no view, so that change is ignored; a button
        // without a tag is ignored too.
        val value = radioGroup.findViewById<View>(checkedId)?.tag ?: return
        val index = group.optionValues.indexOfFirst { it.value == value }
        // The listener receives the new value before selectedIndex and the shown label change.
        group.onOptionValueSelect(value)
        group.selectedIndex = index
        viewHolder.currentValue.text = viewHolder.itemView.context.getString(group.optionValues[index].optionId)
        viewHolder.valuesLayout.visibility = View.GONE
    }
}
