package app.project.list;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared date formats.
 */
public final class DateFormats {

    /**
     * Human-readable format for project dates, such as "Jan 5, 2020", in the default locale.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
        "MMM d, yyyy",
        Locale.getDefault()
    );
}
