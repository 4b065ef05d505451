package e.g.a.e;

/**
 * Names for a_2: a holds the Persian months from the first, b the weekdays from Saturday.
 */
public class b_2 {
	public static final String[] a = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
			"مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
	public static final String[] b = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};
}
