/*
 * Returns current epoch seconds; getTimeInMillis counts from the UTC epoch whatever zone the
 * calendar uses.
 */
package app.billing;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class TimeUtils {
    public static final long getEast8Timestamp() {
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).getTimeInMillis() / 1000;
    }
}
