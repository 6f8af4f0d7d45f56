// The Maven Kotlin plugin here reports RecyclerView.Adapter's ViewHolder bound as violated (kotlinc alone does not).
@file:Suppress("UPPER_BOUND_VIOLATED")

package app.export.options

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenvivo.R

/**
 * Shows one row per ExportOptionGroup with its title, the label of its current value and a radio
 * group of its values. Every row uses OptionViewHolder.
 */
class OptionsAdapter(
    private val context: Context,
    private val list: List<ExportOptionGroup>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Overshoot tension of 1.2 goes past the end value before settling back.
     */
    private val interpolator = OvershootInterpolator(1.2f)

    /**
     * Inflates item_export_options itself and keeps the inflater, which onBindViewHolder reuses to
     * inflate one radio button per value.
     */
    inner class OptionViewHolder(val inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_export_options, parent, false)) {

        // The !! makes a layout that lacks any of these ids fail when the holder is created, not
        // when it is bound.
        val title: TextView = itemView.findViewById(R.id.title)!!
        val currentValue: TextView = itemView.findViewById(R.id.current_value)!!
        val optionLayout: ConstraintLayout = itemView.findViewById(R.id.option_constraint_layout)!!
        val valuesLayout: ConstraintLayout = itemView.findViewById(R.id.values_constraint_layout)!!
        val optionValuesRadioGroup: RadioGroup = itemView.findViewById(R.id.options_radio_group)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // The cast holds because onCreateViewHolder only ever builds an OptionViewHolder.
        val viewHolder = holder as OptionViewHolder
        val option = list[index]

        viewHolder.title.text = context.getString(option.titleId)
        // Shows the chosen value's label, so selectedIndex must be a valid index into
        // optionValues.
        viewHolder.currentValue.text =
            context.getString(option.optionValues[option.selectedIndex].optionId)

        // Both listeners share the holder and differ only in the first argument: 0 for the option
        // row and 1 for the values layout.
        viewHolder.optionLayout.setOnClickListener(OptionClickListener(0, viewHolder))
        viewHolder.valuesLayout.setOnClickListener(OptionClickListener(1, viewHolder))

        // A holder bound again drops the earlier bind's buttons and listener first.
        viewHolder.optionValuesRadioGroup.setOnCheckedChangeListener(null)
        viewHolder.optionValuesRadioGroup.removeAllViews()
        for (optionValue in option.optionValues) {
            val radioButton = viewHolder.inflater.inflate(
                R.layout.item_export_option_value,
                viewHolder.optionValuesRadioGroup,
                false
            ) as AppCompatRadioButton
            // RadioGroup checks and reports buttons by view id, so each button needs its own id; a
            // new one is generated on every bind.
            radioButton.id = View.generateViewId()
            radioButton.text = context.getString(optionValue.optionId)
            // The option's value is stored as the button's tag, so it can be read back from the
            // view itself.
            radioButton.tag = optionValue.value
            viewHolder.optionValuesRadioGroup.addView(radioButton)
        }

        // The chosen value is checked before the listener below is attached, so this initial check
        // never reaches OptionRadioListener.
        viewHolder.optionValuesRadioGroup.check(viewHolder.optionValuesRadioGroup.getChildAt(option.selectedIndex).id)
        // The listener holds this row's option, so later taps act on the option shown in this row.
        viewHolder.optionValuesRadioGroup.setOnCheckedChangeListener(
            OptionRadioListener(
                viewHolder,
                option
            )
        )
    }

    /**
     * This index is the view type, which is always 0 because getItemViewType is not overridden.
     */
    override fun onCreateViewHolder(parent: ViewGroup, index: Int): RecyclerView.ViewHolder {
        return OptionViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
