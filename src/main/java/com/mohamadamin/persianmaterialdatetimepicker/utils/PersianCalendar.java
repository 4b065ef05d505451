package com.mohamadamin.persianmaterialdatetimepicker.utils;

import app.util.AppUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Gregorian calendar that also keeps a Persian date in persianYear, persianMonth (from 0) and persianDay;
 * every setter below recomputes them.
 */
public class PersianCalendar extends GregorianCalendar {
	public int persianMonth;
	public int persianDay;
	public int persianYear;
	public String delimiter = "/";

	public PersianCalendar() {
		// Uses the parent's setter so the Persian fields are computed once, by the following calculatePersianDate(),
		// in GMT.
		super.setTimeZone(TimeZone.getTimeZone("GMT"));
		calculatePersianDate();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public void set(int field, int value) {
		super.set(field, value);
		// Each change to the instant must refresh the Persian fields, or they would show the old
		// date.
		calculatePersianDate();
	}

	@Override
	public void setTimeInMillis(long milliseconds) {
		super.setTimeInMillis(milliseconds);
		calculatePersianDate();
	}

	@Override
	public void setTimeZone(TimeZone timezone) {
		super.setTimeZone(timezone);
		calculatePersianDate();
	}

	public String getPersianMonthName() {
		return PersianCalendarConstants.persianMonthNames[persianMonth];
	}

	public String getPersianWeekDayName() {
		int weekday = get(Calendar.DAY_OF_WEEK);
		switch (weekday) {
			case 7:
				return PersianCalendarConstants.persianWeekDays[0];
			case 1:
				return PersianCalendarConstants.persianWeekDays[1];
			case 2:
				return PersianCalendarConstants.persianWeekDays[2];
			case 3:
				return PersianCalendarConstants.persianWeekDays[3];
			case 4:
				return PersianCalendarConstants.persianWeekDays[4];
			case 5:
				return PersianCalendarConstants.persianWeekDays[5];
			default:
				return PersianCalendarConstants.persianWeekDays[6];
		}
	}

	public String getPersianLongDate() {
		// Weekday, day, month name and year, joined by two spaces.
		return getPersianWeekDayName() + "  " + persianDay + "  " + getPersianMonthName() + "  " + persianYear;
	}

	@Override
	public String toString() {
		String date = super.toString();
		date = date.substring(0, date.length() - 1);
		// Month is shown one-based and zero-padded, so the ninth month (persianMonth = 8) prints as "09".
		date += ",PersianDate=" + formatToMilliDigits(persianYear) + delimiter + formatToMilliDigits(persianMonth + 1) + delimiter + formatToMilliDigits(persianDay);
		date += "]";
		return date;
	}

	public final String formatToMilliDigits(int i) {
		// Only pads single digits, so 5 gives "05" and 12 stays "12".
		if (i < 10) {
			return "0" + String.valueOf(i);
		}
		return String.valueOf(i);
	}

	// Converts the current instant to Persian year, month and day
	public void calculatePersianDate() {
		long epDays = (long) Math.floor(getTimeInMillis() - -210866803200000L) / 86400000L;
		double daysSinceEpoch = epDays - AppUtils.persianToJulianDay(475L, 0, 1);
		long cycleDay = AppUtils.floorMod(daysSinceEpoch, 1.029983E06);
		long yearInCycle;
		// The last day of the 2820-year cycle would give a year beyond the cycle, so it is fixed
		// at 2820.
		if (cycleDay != 1029982L) {
			double cycleDays = cycleDay;
			yearInCycle = (long) Math.floor((cycleDays * 2816.0 + 1.031337E06) / 1.028522E06);
		} else {
			yearInCycle = 2820L;
		}
		long year = (long) Math.floor(daysSinceEpoch / 1.029983E06) * 2820L + 474L + yearInCycle;
		long dayOfYear = epDays + 1L - AppUtils.persianToJulianDay(year, 0, 1);
		double monthDays;
		double monthLength;
		// The first six months have 31 days (6 * 31 = 186); later days are shifted by 6 and
		// counted in 30-day months.
		if (dayOfYear > 186L) {
			monthDays = dayOfYear - 6L;
			monthLength = 30.0;
		} else {
			monthDays = dayOfYear;
			monthLength = 31.0;
		}
		int month = (int) (Math.ceil(monthDays / monthLength) - 1.0);
		// Year, month and day packed into one value
		long packed = (int) (epDays - (AppUtils.persianToJulianDay(year, month, 1) - 1L)) | (year << 16 | month << 8);
		long packedYear = packed >> 16;
		int packedMonth = (int) (0xff00L & packed) >> 8;
		int packedDay = (int) (packed & 0xffL);
		// Years of zero or less are moved down by one, so there is no year zero.
		persianYear = (int) (packedYear <= 0L ? packedYear - 1L : packedYear);
		persianMonth = packedMonth;
		this.persianDay = packedDay;
	}

	/*
		Sets the Persian date.
		year Persian year
		month Persian month. Starts from 0
		day Persian day
	 */
	public void setPersianDate(int year, int month, int day) {
		persianYear = year;
		// persianMonth is briefly one-based here; the final calculatePersianDate() sets it back to the zero-based month.
		persianMonth = month + 1;
		persianDay = day;
		long millis = AppUtils.persianToJulianDay(persianYear <= 0 ? persianYear + 1 : persianYear, persianMonth - 1, persianDay) * 86400000L + -210866803200000L;
		// Keeps the time of day from the current instant and replaces only the day part.
		super.setTimeInMillis(AppUtils.floorMod(getTimeInMillis() - -210866803200000L, 8.64E07) + millis);
		calculatePersianDate();
	}
}
