/*
 * Computes age in whole years from a birth date. It takes the year difference and subtracts one
 * when this year's birthday has not yet arrived, comparing month first and then day.
 */
package com.eldaza.sychandroidapp.utils;

import java.util.Calendar;
import java.util.Date;

public class DateGetAge {
    /**
     * 获取出生年月日，返回年龄
     */
    public static int getAge(Date birthDate) {
        try {
            // Uses the default time zone and locale for both today and the birth date.
            Calendar calendar = Calendar.getInstance();

            //获取当前年月日
            int yearNow = calendar.get(Calendar.YEAR);
            int monthNow = calendar.get(Calendar.MONTH) + 1;
            int dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);
            //获取生日的年月日
            calendar.setTime(birthDate);
            int yearBorn = calendar.get(Calendar.YEAR);
            int monthBorn = calendar.get(Calendar.MONTH) + 1;
            int dayOfMonthBorn = calendar.get(Calendar.DAY_OF_MONTH);
            //当前年份和出生年份的年份差
            int age = yearNow - yearBorn;
            // Example: a year difference of 24 with birth month 6, day 15 and today month 6, day
            // 14 gives 23. On day 15 itself the result stays 24. A birth date in the future gives
            // a negative age.
            if (monthNow <= monthBorn) {
                if (monthNow == monthBorn) {
                    if (dayOfMonthNow < dayOfMonthBorn) {
                        //当前日期在生日之前，年龄减一
                        age--;
                    }
                } else {
                    //当前月份在生日之前，年龄减一
                    age--;
                }
            }
            return age;
        } catch (Exception e) {
            // Any exception, such as the NullPointerException from a null birthDate, gives 0.
            return 0;
        }
    }
}
