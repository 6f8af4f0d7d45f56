package app.export.options

/**
 * One export option: its title, its choices, the index of the chosen one (the default at first)
 * and the listener that receives a chosen value.
 */
class ExportOptionGroup(
    @JvmField val titleId: Int,
    @JvmField val optionValues: List<ExportOptionValue>,
    @JvmField var selectedIndex: Int,
    @JvmField val onOptionValueSelect: (Any) -> Unit
)
