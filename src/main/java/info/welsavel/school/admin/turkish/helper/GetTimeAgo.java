/*
 * Turns a past timestamp into a short Arabic phrase describing how long ago it was, measured
 * against the device clock.
 */
package info.welsavel.school.admin.turkish.helper;

import android.app.Application;
import android.content.Context;

public class GetTimeAgo extends Application {

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String getTimeAgo(long time, Context context) {

        // Values below 10^12 are taken as seconds. For example, 1,600,000,000 becomes
        // 1,600,000,000,000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // Future and non-positive times return null, so callers must handle a null result.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "الان";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "قبل دقيقة";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return " منذ " + diff / MINUTE_MILLIS + " دقيقة ";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "قبل ساعة";
        } else if (diff < 24 * HOUR_MILLIS) {
            return " منذ " + diff / HOUR_MILLIS + " ساعة ";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "امس";
        } else {
            return " قبل " + diff / DAY_MILLIS + " يوم ";
        }
    }
}
