package e.g.a.e;

import app.util.AppUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Gregorian calendar that also keeps a Persian date in b_4 (year), c (month, from 0) and d (day);
 * every setter below recomputes them.
 */
public class a_2 extends GregorianCalendar {
	public int c;
	public int d;
	public int b_4;
	public String e_4 = "/";

	public a_2() {
		// Uses the parent's setter so the Persian fields are computed once, by the following a(),
		// in GMT.
		super.setTimeZone(TimeZone.getTimeZone("GMT"));
		a();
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
		a();
	}

	@Override
	public void setTimeInMillis(long milliseconds) {
		super.setTimeInMillis(milliseconds);
		a();
	}

	@Override
	public void setTimeZone(TimeZone timezone) {
		super.setTimeZone(timezone);
		a();
	}

	public String c() {
		return b_2.a[c];
	}

	public String t() {
		int weekday = get(Calendar.DAY_OF_WEEK);
		switch (weekday) {
			case 7:
				return b_2.b[0];
			case 1:
				return b_2.b[1];
			case 2:
				return b_2.b[2];
			case 3:
				return b_2.b[3];
			case 4:
				return b_2.b[4];
			case 5:
				return b_2.b[5];
			default:
				return b_2.b[6];
		}
	}

	public String b() {
		// Weekday, day, month name and year, joined by two spaces.
		return t() + "  " + d + "  " + c() + "  " + b_4;
	}

	@Override
	public String toString() {
		String date = super.toString();
		date = date.substring(0, date.length() - 1);
		// Month is shown one-based and zero-padded, so the ninth month (c = 8) prints as "09".
		date += ",PersianDate=" + a(b_4) + e_4 + a(c + 1) + e_4 + a(d);
		date += "]";
		return date;
	}

	public final String a(int i) {
		// Only pads single digits, so 5 gives "05" and 12 stays "12".
		if (i < 10) {
			return "0" + String.valueOf(i);
		}
		return String.valueOf(i);
	}

	// Converts the current instant to Persian year, month and day
	public void a() {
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
		b_4 = (int) (packedYear <= 0L ? packedYear - 1L : packedYear);
		c = packedMonth;
		this.d = packedDay;
	}

	/*
		Sets the Persian date.
		year Persian year
		month Persian month. Starts from 0
		day Persian day
	 */
	public void a(int year, int month, int day) {
		b_4 = year;
		// c is briefly one-based here; the final a() sets it back to the zero-based month.
		c = month + 1;
		d = day;
		int persianYear = b_4;
		long millis = AppUtils.persianToJulianDay((long) (persianYear <= 0 ? persianYear + 1 : persianYear), c - 1, d) * 86400000L + -210866803200000L;
		// Keeps the time of day from the current instant and replaces only the day part.
		super.setTimeInMillis(AppUtils.floorMod(getTimeInMillis() - -210866803200000L, 8.64E07) + millis);
		a();
	}
}
