/*
 * Formats millisecond durations as text built from whole minutes and seconds.
 */
package com.example.businessvideo.utils;

public class TimeUtils {

    public static String msToM(int millisecond){
        int second = millisecond / 1000;
        int minute = second / 60;
        int s = second % 60;
        // A duration under one second shows as 00:01 instead of 00:00, and minutes are not capped,
        // so 3,700,000 ms gives 61:40.
        if (minute == 0 && s == 0){
            s = 1;
        }
        String m = minute < 10 ? "0" + minute : "" + minute;
        String s_1 = s < 10 ? "0" + s : "" + s;

        return m + ":" + s_1;
    }

    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Returns only the minutes within the hour, so 3,725,000 ms gives "2".
        return "" + minutes;
    }



}
