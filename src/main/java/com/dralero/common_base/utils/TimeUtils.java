/*
 * Converts a year to its Chinese zodiac animal and formats a count of seconds as a clock-style
 * duration string. The main method just prints the animal for one sample year.
 */
package com.dralero.common_base.utils;

/**
 * 时间工具类
 */

public class TimeUtils {

    public static void main(String[] args){
        System.out.println(getGenreByYear(2019));
    }

    public static String getGenreByYear(int year){
        String genre = null;
        // The table is keyed so remainder 0 is the monkey: 2019 % 12 = 3 gives the pig. A negative
        // year gives a negative remainder, matches no case and returns null.
        int remainder = year % 12;
        switch (remainder){
            case 0: genre = "猴";break;
            case 1: genre = "鸡";break;
            case 2: genre = "狗";break;
            case 3: genre = "猪";break;
            case 4: genre = "鼠";break;
            case 5: genre = "牛";break;
            case 6: genre = "虎";break;
            case 7: genre = "兔";break;
            case 8: genre = "龙";break;
            case 9: genre = "蛇";break;
            case 10:genre = "马";break;
            case 11:genre = "羊";break;
        }
        return genre;
    }


    /**
     * 将秒数格式化为 时:分:秒，不足一小时时为 分:秒
     */
    public static String formattedTime(long total) {
        // Example: 3725 seconds gives hour 1, temp 125, minute 2, second 5, so "01:02:05"; 59
        // gives "00:59".
        long hour = total / 3600;
        long temp = total % 3600;
        long minute = temp / 60;
        long second = temp % 60;
        // Pads only to two digits, so 100 hours or more prints in full, e.g. "100:00:00"; a
        // negative total yields minus signs inside the fields.
        String fHour = hour < 10 ? ("0" + hour) : ("" + hour);
        String fMinute = minute < 10 ? ("0" + minute) : ("" + minute);
        String fSecond = second < 10 ? ("0" + second) : ("" + second);
        if (hour > 0) {
            return fHour + ":" + fMinute + ":" + fSecond;
        } else {
            return fMinute + ":" + fSecond;
        }
    }
}
