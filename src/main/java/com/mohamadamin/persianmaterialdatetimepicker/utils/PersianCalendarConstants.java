package com.mohamadamin.persianmaterialdatetimepicker.utils;

/**
 * Names for PersianCalendar: persianMonthNames holds the Persian months from the first,
 * persianWeekDays the weekdays from Saturday.
 */
public class PersianCalendarConstants {
	public static final String[] persianMonthNames = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
			"مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
	public static final String[] persianWeekDays = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};
}
