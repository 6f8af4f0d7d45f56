package app.export.options

/**
 * One choice of an option group: optionId is the string resource of its label, value is what the
 * group's listener receives when it is chosen.
 */
class ExportOptionValue(
    @JvmField val optionId: Int,
    @JvmField val value: Any
)
