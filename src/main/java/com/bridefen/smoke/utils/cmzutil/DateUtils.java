/*
 * Date helpers built on SimpleDateFormat: normalizing a date string to a pattern, counting whole
 * days between two Dates, and parsing with a given format. Each call makes its own formatter
 * instance.
 */
package com.bridefen.smoke.utils.cmzutil;

import com.galrera.framework.util.EmptyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String dateToString(String date, String pattern) {
        // Stays "" for empty input, and also when parsing fails, because the ParseException is
        // caught without changing it.
        String dateStr = "";
        try {
            if (EmptyUtils.isNotEmpty(date)) {
                // An empty pattern falls back to "yyyy-MM-dd".
                if (EmptyUtils.isEmpty(pattern)) {
                    pattern = "yyyy-MM-dd";
                }

                SimpleDateFormat simpleFormat = new SimpleDateFormat(pattern);
                // The string is parsed and then formatted with the same pattern, so the result is
                // rendered in that pattern's layout.
                Date formatTime = simpleFormat.parse(date);
                String timeStr = simpleFormat.format(formatTime);
                dateStr = timeStr;
            }
        } catch (ParseException e) {
        }
        return dateStr;
    }

    /**
     * 默认时间格式为yyyy-MM-dd
     *
     * @param date 待转化的日期字符串
     * @return
     */
    public static String dateToString(String date) {
        return dateToString(date, "yyyy-MM-dd");
    }

    /**
     * 两个日期相差的天数
     *
     * @param date1 起始日期
     * @param date2 结束日期
     * @return  date2 与 date1 相差的天数, 出错时为0
     */
    public static long differentDays(Date date1,Date date2)
    {
        try {
            // Each timestamp is cut to whole days since the epoch in UTC before subtracting. As a
            // result, 23:00 UTC and 01:00 UTC the next day count as 1 day apart. A null argument
            // throws inside the try and yields 0.
            long day= date2.getTime()/1000/60/60/24 -date1.getTime()/1000/60/60/24;
            return day;
        }catch (Exception e){

        }
        return 0;
    }

    public static Date parseDate(String source, String format) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat(format);
        try {
            Date formatTime = simpleFormat.parse(source);
            return formatTime;
        } catch (ParseException e) {
            // The ParseException is replaced, so its message and position are not carried into the
            // RuntimeException.
            throw new RuntimeException("日期转化错误");
        }
    }

}
