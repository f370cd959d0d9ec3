/*
 * Converts between dates, day offsets and fixed text patterns, and formats a count of seconds as a
 * clock-style duration. Each method builds its own SimpleDateFormat and Calendar, so calls share
 * nothing, and every result uses the device's default time zone and locale. The parsing methods
 * fail in different ways: toData and toData1 fall back to the start of today, the string
 * formatters return an empty string, and isDateOneEquals returns false. In each case the
 * ParseException is only printed.
 */
package com.eldaza.sychandroidapp.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
	
	/**
	 * 获取时间字符串 00:00
	 * 根据参数格式化出播放时长的字符串(最长支持99时59分59秒)
	 * 
	 * @param seconds 传递秒数
	 * @return 00:00
	 */
	public static String getSightDuration(int seconds) {
		String time = "00:00";
		if (seconds <= 0) {
			return "00:00";
		}
		
		// Under 60 minutes the result is MM:SS, e.g. 125 seconds gives 2 minutes and "02:05".
		// Otherwise the hour form is used: 3725 seconds gives 62 minutes, which is 1 hour, 2
		// minutes and 5 seconds, or "01:02:05".
		int returnMinuts      = seconds / 60;
		
		if (returnMinuts < 60) {
			int mSecond           = seconds % 60;
			time = unitFormat(returnMinuts) + ":" + unitFormat(mSecond);
		} else {
			int returnHours       = returnMinuts / 60;
			// The cap applies only from 100 hours up (360000 seconds or more), so 99 hours still
			// formats normally.
			if (returnHours > 99) {
				return ("99:59:59");
			}
			returnMinuts = returnMinuts % 60;
			// Gives the same value as seconds % 60 once the whole hours and leftover minutes are
			// taken off.
			int second = seconds - (returnHours * 3600) - (returnMinuts * 60);
			time = unitFormat(returnHours) + ":" + unitFormat(returnMinuts) + ":"
					+ unitFormat(second);
		}
		return time;
	}
	
	/**
	 * 分与秒的转换
	 * 
	 * @param i 传递过来的时间参数
	 * @return string 00 或02
	 */
	public static String unitFormat(int i) {
		String retStr = null;
		// Pads single digits only: 7 gives "07", 42 gives "42", and a negative such as -3 passes
		// through as "-3".
		if (i >= 0 && i < 10) {
			retStr = "0" + Integer.toString(i);
		} else {
			retStr = "" + i;
		}
		return retStr;
	}
	
	public static String getTimeNowFormatNoTime() {
		SimpleDateFormat dateFormat = null;
		Calendar cal = new GregorianCalendar();
		
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String date = dateFormat.format(cal.getTime());
		
		return date;
	}
	
	public static String getTimeNowBeforeOneMonth(){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Calendar.add keeps the day inside the target month, so the 31st minus one month lands on
		// the last day of a shorter previous month instead of rolling forward.
		calendar.add(Calendar.MONTH, -1);
		return format.format(calendar.getTime());
	}
	
	public static Date toData(String dateStr) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Start of today is returned when dateStr does not match the full date-time pattern. Only
		// ParseException is caught.
		Date date = DateUtils.getDayBegin();
		try {
			date = format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	public static Date toData1(String dateStr) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Same fallback as toData, but only the date part is needed. Any text after it is ignored
		// by parse.
		Date date = DateUtils.getDayBegin();
		try {
			date = format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	/**
	 * Zeroing every field below the day makes the result local midnight of the current day.
	 */
	public static Date getDayBegin() {
		Calendar calendar = new GregorianCalendar();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}
	
	public static String getNextDayStr1(Date date, int days) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// The calendar is lenient, so overflow rolls into the next month or year: day 30 of a
		// 31-day month plus 3 becomes day 2 of the next month. Negative days count backwards.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		return format.format(calendar.getTime());
	}
	
	public static Date getNextDay(Date date, int days) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// Same rollover as getNextDayStr1, but the Date is returned with its time of day
		// unchanged.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);
		return calendar.getTime();
	}
	
	public static String getDayStr(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(calendar.getTime());
	}

	public static String getDayStr4(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		return format.format(calendar.getTime());
	}
	
	public static boolean isDateOneEquals(String date1, String date2) {
		boolean isequal = false;
		Date firstDate;
		Date secondDate;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// Both strings must parse as year-month-day. If either fails, the method returns false
			// instead of throwing. Text after the date part is ignored, so two values on the same
			// day compare equal.
			firstDate = format.parse(date1);
			secondDate = format.parse(date2);
			long firstTime = firstDate.getTime();
			long secondTime = secondDate.getTime();
			if (firstTime == secondTime) {
				isequal = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isequal;
	}
	
	public static String getDateChangeStr(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	public static String getMonthDayWeekStr1(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// The single-letter pattern gives the abbreviated weekday name in the default locale.
		SimpleDateFormat format = new SimpleDateFormat("E");
		return format.format(calendar.getTime());
	}

	// 04.22
	public static String getMonthDayWeekStr3(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		SimpleDateFormat format = new SimpleDateFormat("MM.dd");
		return format.format(calendar.getTime());
	}

	public static String getDayStr2(Date date) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		return format.format(calendar.getTime());
	}
	public static String getRegConfirmDate(String dateStr) {
		String result = "";

		try {
			// If the input does not parse, both parts come back empty and the result is a single
			// space. The broad catch also covers input that throws something other than
			// ParseException.
			result = formatDateStr(dateStr) + " " + getWeekByDate(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	public static String formatDateStr(String dateStr) {
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日");
		Date dateTemp = new Date();
		String result = "";
		try {
			// Reads year-month-day text and rewrites it with the year, month and day characters of
			// the target pattern. Unparseable input yields an empty string.
			dateTemp = format1.parse(dateStr);
			result = format2.format(dateTemp);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	//根据日期获取周几
	//yyyy-MM-dd
	public static String getWeekByDate(String day) {
		// Null and empty input return an empty string before any parsing. A failed parse also
		// leaves date null, which again gives an empty string.
		if (TextUtils.isEmpty(day)) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = format.parse(day);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date == null ? "" : getWeek(date);
	}

	//周一到周日
	public static String getWeek(Date day) {
		SimpleDateFormat format = new SimpleDateFormat("E");
		return format.format(day);
	}
	/**
	 * 将格式为yyyyMMddHHmmss
	 * -》格式yyyy-MM-dd HH:mm:ss
	 */
	public static String formatDateNewStr(String dataStr){
		SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		String result = "";
		try {
			// Expects the compact fourteen-digit form. On a parse failure the result stays empty,
			// not the current time held in date.
			date = format1.parse(dataStr);
			result = format2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
}
