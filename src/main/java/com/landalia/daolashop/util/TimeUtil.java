/*
 * Classifies message dates given as "yyyy/MM/dd" strings by whole days elapsed until now. Each
 * method parses with a new SimpleDateFormat, which reads the date as midnight in the default time
 * zone. It subtracts that from the current time and divides by a day's 86,400,000 ms, truncating
 * the result. Unparseable input is printed and yields false or 0.
 */
package com.landalia.daolashop.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    /**
     * True only for 8 or more whole days. A date 7 days ago at any time of day gives 7 and stays
     * false.
     */
    public static boolean isPastMsg(String time){
        boolean isPast = false;
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        Date msgDate;
        Date now;
        try {
            msgDate = df.parse(time);
            now = new Date(System.currentTimeMillis());
            long diff = now.getTime() - msgDate.getTime();//得到的是毫秒
            long days = diff / (1000 * 60 * 60 * 24);//得到相差的天数
            if(days>7){
                isPast = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isPast;
    }
    /**
     * With now at 15:00, today's date gives 15h, which is 0 days. A future date less than a day
     * away, such as tomorrow (-9h), also truncates to 0 and counts as today.
     */
    public static boolean isTodayMsg(String time){
        boolean isToday = false;
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        Date msgDate;
        Date now;
        try {
            msgDate = df.parse(time);
            now = new Date(System.currentTimeMillis());
            long diff = now.getTime() - msgDate.getTime();//得到的是毫秒
            long days = diff / (1000 * 60 * 60 * 24);//得到相差的天数
            if(days==0){
                isToday = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isToday;
    }
    /**
     * Returns 0 both for today and for unparseable input. Dates a day or more ahead give negative
     * counts.
     */
    public static long pastDayNum(String time){
        long days = 0;
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        Date msgDate;
        Date now;
        try {
            msgDate = df.parse(time);
            now = new Date(System.currentTimeMillis());
            long diff = now.getTime() - msgDate.getTime();//得到的是毫秒
            days = diff / (1000 * 60 * 60 * 24);//得到相差的天数
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }
}
