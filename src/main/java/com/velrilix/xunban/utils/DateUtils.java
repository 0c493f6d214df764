/*
 * Counts whole days from today to a yyyy-MM-dd date string. Past dates give a negative count;
 * today, or a string that cannot be parsed, gives 0.
 */
package com.velrilix.xunban.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static int getDaysUntil(String date) {
        // 定义日期格式
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // 将字符串日期解析为Date对象
            Date targetDate = dateFormat.parse(date);
            // Today is formatted and parsed back to drop the time of day, so both dates are
            // midnight in the default time zone. For a target two days ahead, the difference is 2
            // × 86,400,000 ms, which gives 2.
            String nowDate = dateFormat.format(new Date());
            Date today = dateFormat.parse(nowDate);

            // 计算两个日期之间的毫秒差
            long timeDiffMillis = targetDate.getTime() - today.getTime();

            // 将毫秒差转换为天数
            System.out.println(timeDiffMillis / 1000 / 60 / 60 / 24);
            return (int) (timeDiffMillis / 1000 / 60 / 60 / 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
