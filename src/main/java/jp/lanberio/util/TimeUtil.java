package jp.lanberio.util;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 時間関連ユーティリティ
 */
public class TimeUtil {
    public static final String SEP_COLON = ":";
    public static final String SEP_SPACE = " ";
    public static final String SEP_BAR = "-";
    public static final String SEP_SLASH = "/";

    public static final int HHMMSS_COLON = 0;
    public static final int HHMMSS_SLASH = 1;
    public static final int HHMMSS_BAR = 2;
    public static final int HHMMSS_SPACE = 3;
    public static final int HHMMSS = HHMMSS_COLON;

    public static final int YYYYMMDD_COLON = 10;
    public static final int YYYYMMDD_SLASH = 11;
    public static final int YYYYMMDD_BAR = 12;
    public static final int YYYYMMDD_SPACE = 13;
    public static final int YYYYMMDD = YYYYMMDD_SLASH;

    public static final int YYYYMMDD_HHMMSS_COLON = 20;
    public static final int YYYYMMDD_HHMMSS_SLASH = 21;
    public static final int YYYYMMDD_HHMMSS_BAR = 22;
    public static final int YYYYMMDD_HHMMSS_SPACE = 23;
    public static final int YYYYMMDD_HHMMSS = 24;

    /**
     * 現在のTimestampを返します。
     */
    public static Timestamp getNowTimestamp() {
        Calendar cal = getNowCalendar();
        // Both values come from the same Calendar instance, so the Timestamp reflects one reading
        // of the clock.
        return new Timestamp(_getTimeInMillis(cal));
    }

    public static Calendar getNowCalendar() {
        return Calendar.getInstance();
    }

    /**
     * 現在のDateを返します。
     */
    public static Date getNowDate() {
        Calendar cal = getNowCalendar();
        return cal.getTime();
    }

    /**
     * 現在のTimeを返します。
     */
    public static Time getNowTime() {
        Calendar cal = getNowCalendar();
        long lTime = _getTimeInMillis(cal);
        return new Time(lTime);
    }

    /**
     * TimestampをDateに変換します。
     */
    public static Date Timestamp2Date(Timestamp time) {
        long lTime = time.getTime();
        return new Date(lTime);
    }
    /**
     * TimestampをTimeに変換します。
     */
    public static Time Timestamp2Time(Timestamp time) {
        long lTime = time.getTime();
        return new Time(lTime);
    }
    /**
     * TimestampをCalendarに変換します。
     */
    public static Calendar Timestamp2Calendar(Timestamp time) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(time.getTime()));
        return cal;
    }
    /**
     * DateをTimestampに変換します。
     */
    public static Timestamp Date2Timestamp(Date date) {
        long lTime = date.getTime();
        return new Timestamp(lTime);
    }
    /**
     * DateをCalendarに変換します。
     */
    public static Calendar Date2Calendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }
    /**
     * DateをTimeに変換します。
     */
    public static Time Date2Time(Date date) {
        long lTime = date.getTime();
        return new Time(lTime);
    }
    /**
     * CalendarをTimestampに変換します。
     */
    public static Timestamp Calendar2Timestamp(Calendar cal) {
        return new Timestamp(_getTimeInMillis(cal));
    }

    /**
     * CalendarをDateに変換します。
     */
    public static Date Calendar2Date(Calendar cal) {
        return cal.getTime();
    }
    /**
     * CalendarをTimeに変換します。
     */
    public static Time Calendar2Time(Calendar cal) {
        return new Time(_getTimeInMillis(cal));
    }
    /**
     * TimeをTimestampに変換します。
     */
    public static Timestamp Time2Timestamp(Time time) {
        return new Timestamp(time.getTime());
    }
    /**
     * TimeをDateに変換します。
     */
    public static Date Time2Date(Time time) {
        // Time is a subclass of Date, so this returns the same object, not a copy.
        return time;
    }
    /**
     * TimeをCalendarに変換します。
     */
    public static Calendar Time2Calendar(Time time) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        return cal;
    }
    /**
     * Time型から文字列を取得します。
     */
    public static String getString(Time time, int type) {
        return getString(Time2Calendar(time), type);
    }

    /**
     * Tmiestamp型から文字列を取得します。
     */
    public static String getString(Timestamp timestamp, int type) {
        return getString(Timestamp2Calendar(timestamp), type);
    }
    /**
     * Date型から文字列を取得します。
     */
    public static String getString(Date date, int type) {
        return getString(Date2Calendar(date), type);
    }
    /**
     * Calendar型から文字列を取得します。
     */
    public static String getString(Calendar cal, int type) {
        // Calendar.MONTH is zero based, so one is added: January prints as 1.
        return getStringFromType(type, cal.get(Calendar.YEAR), cal
                .get(Calendar.MONTH) + 1, cal.get(Calendar.DATE), cal
                .get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal
                .get(Calendar.SECOND));
    }

    /**
     * Calendar型からフォーマットさせた文字列を取得します。
     *
     * @param cal
     *                処理対象のCalendar型の時間
     * @param format
     *                フォーマット。 {0} 西暦 {1} 月 {2} 日 {3} 時 {4} 分 {5} 秒 {6} 曜日
     * @return String フォーマットされた文字列
     */
    public static String getString(Calendar cal, String format) {
        MessageFormat mesg = new MessageFormat(format);
        // The array from createTimeString fills {0} to {6}; MessageFormat treats single quotes and
        // braces in the format as syntax.
        return mesg.format(createTimeString(cal));
    }
    /**
     * Date型からフォーマットさせた文字列を取得します。
     *
     * @param date
     *                処理対象のDate型の時間
     * @param format
     *                フォーマット。 {0} 西暦 {1} 月 {2} 日 {3} 時 {4} 分 {5} 秒 {6} 曜日
     * @return String フォーマットされた文字列
     */
    public static String getString(Date date, String format) {
        MessageFormat mesg = new MessageFormat(format);
        return mesg.format(createTimeString(Date2Calendar(date)));
    }
    /**
     * Time型からフォーマットさせた文字列を取得します。
     *
     * @param time
     *                処理対象のTime型の時間
     * @param format
     *                フォーマット。 {0} 西暦 {1} 月 {2} 日 {3} 時 {4} 分 {5} 秒 {6} 曜日
     * @return String フォーマットされた文字列
     */
    public static String getString(Time time, String format) {
        MessageFormat mesg = new MessageFormat(format);
        return mesg.format(createTimeString(Time2Calendar(time)));
    }
    /**
     * Timestamp型からフォーマットさせた文字列を取得します。
     *
     * @param stamp
     *                処理対象のTimestamp型の時間
     * @param format
     *                フォーマット。 {0} 西暦 {1} 月 {2} 日 {3} 時 {4} 分 {5} 秒 {6} 曜日
     * @return String フォーマットされた文字列
     */
    public static String getString(Timestamp stamp, String format) {
        MessageFormat mesg = new MessageFormat(format);
        return mesg.format(createTimeString(Timestamp2Calendar(stamp)));
    }

    /**
     * Calendar型からフォーマットさせた文字列を取得します。
     *
     * @param cal
     *                処理対象のCalendar型の時間
     * @param format
     *                フォーマット。 {0} 西暦 {1} 月 {2} 日 {3} 時 {4} 分 {5} 秒 {6} 曜日
     * @param nWeekType
     *                曜日タイプ。 0: SUNDAY〜、1: Sunday〜、他: Sun〜
     * @return String フォーマットされた文字列
     */
    public static String getString(Calendar cal, String format, int nWeekType) {
        MessageFormat mesg = new MessageFormat(format);
        return mesg.format(createTimeString(cal, nWeekType));
    }
    /**
     * Date型からフォーマットさせた文字列を取得します。
     *
     * @param date
     *                処理対象のDate型の時間
     * @param format
     *                フォーマット。 {0} 西暦 {1} 月 {2} 日 {3} 時 {4} 分 {5} 秒 {6} 曜日
     * @param nWeekType
     *                曜日タイプ。 0: SUNDAY〜、1: Sunday〜、他: Sun〜
     * @return String フォーマットされた文字列
     */
    public static String getString(Date date, String format, int nWeekType) {
        MessageFormat mesg = new MessageFormat(format);
        return mesg.format(createTimeString(Date2Calendar(date), nWeekType));
    }

    /**
     * Time型からフォーマットさせた文字列を取得します。
     *
     * @param time
     *                処理対象のTime型の時間
     * @param format
     *                フォーマット。 {0} 西暦 {1} 月 {2} 日 {3} 時 {4} 分 {5} 秒 {6} 曜日
     * @param nWeekType
     *                曜日タイプ。 0: SUNDAY〜、1: Sunday〜、他: Sun〜
     * @return String フォーマットされた文字列
     */
    public static String getString(Time time, String format, int nWeekType) {
        MessageFormat mesg = new MessageFormat(format);
        return mesg.format(createTimeString(Time2Calendar(time), nWeekType));
    }

    /**
     * Timestamp型からフォーマットさせた文字列を取得します。
     *
     * @param stamp
     *                処理対象のTimestamp型の時間
     * @param format
     *                フォーマット。 {0} 西暦 {1} 月 {2} 日 {3} 時 {4} 分 {5} 秒 {6} 曜日
     * @param nWeekType
     *                曜日タイプ。 0: SUNDAY〜、1: Sunday〜、他: Sun〜
     * @return String フォーマットされた文字列
     */
    public static String getString(Timestamp stamp, String format, int nWeekType) {
        MessageFormat mesg = new MessageFormat(format);
        return mesg.format(createTimeString(Timestamp2Calendar(stamp),
                nWeekType));
    }

    /**
     * 指定した時間を{0}=西暦 {1}=月 {2}=日 {3}=時 {4}=分 {5}=秒 {6}=曜日
     * の文字列に変換した配列を返します。 曜日の文字列は Sunday〜 の形式です。
     *
     * @param cal
     *                処理対象のCalendar型の時間
     * @return String[] {西暦 月 日 時 分 秒 曜日}　の文字配列
     */
    private static final String[] createTimeString(Calendar cal) {
        // Week type 1 gives names like "Sunday".
        return createTimeString(cal, 1);
    }
    /**
     * 指定した時間を{0}=西暦 {1}=月 {2}=日 {3}=時 {4}=分 {5}=秒 {6}=曜日
     * の文字列に変換した配列を返します。
     *
     * @param nWeekType
     *                曜日タイプ（0:SUNDAY〜 1:Sunday〜、他:Sun〜）
     * @param cal
     *                処理対象のCalendar型の時間
     * @return String[] {西暦 月 日 時 分 秒 曜日}　の文字配列
     */
    private static final String[] createTimeString(Calendar cal, int nWeekType) {
        // Every element is a plain decimal string with no zero padding, e.g. 9 seconds becomes
        // "9"; the month starts at 1.
        final String[] TIME_STRING = new String[7];

        TIME_STRING[0] = String.valueOf(cal.get(Calendar.YEAR));
        TIME_STRING[1] = String.valueOf(cal.get(Calendar.MONTH) + 1);
        TIME_STRING[2] = String.valueOf(cal.get(Calendar.DATE));
        TIME_STRING[3] = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
        TIME_STRING[4] = String.valueOf(cal.get(Calendar.MINUTE));
        TIME_STRING[5] = String.valueOf(cal.get(Calendar.SECOND));
        TIME_STRING[6] = getWeekString(cal.get(Calendar.DAY_OF_WEEK), nWeekType);

        return TIME_STRING;
    }

    /**
     * 文字列の曜日を取得します。
     */
    public static String getWeekString(int nWeek, int type) {
        // Returns an empty string when nWeek is outside 1 to 7, the Calendar.SUNDAY to SATURDAY
        // range.
        String sWeek = new String();
        switch (nWeek) {
        case Calendar.SUNDAY:
            // Type 0 gives upper case, 1 gives capitalised, any other value gives the three letter
            // form.
            sWeek = (type == 0) ? "SUNDAY"
                    : (type == 1) ? "Sunday" : "Sun";
            break;
        case Calendar.MONDAY:
            sWeek = (type == 0) ? "MONDAY"
                    : (type == 1) ? "Monday" : "Mon";
            break;
        case Calendar.TUESDAY:
            sWeek = (type == 0) ? "TUESDAY"
                    : (type == 1) ? "Tuesday" : "Tue";
            break;
        case Calendar.WEDNESDAY:
            sWeek = (type == 0) ? "WEDNESDAY"
                    : (type == 1) ? "Wednesday" : "Wed";
            break;
        case Calendar.THURSDAY:
            sWeek = (type == 0) ? "THURSDAY"
                    : (type == 1) ? "Thursday" : "Thu";
            break;
        case Calendar.FRIDAY:
            sWeek = (type == 0) ? "FRIDAY"
                    : (type == 1) ? "Friday" : "Fri";
            break;
        case Calendar.SATURDAY:
            sWeek = (type == 0) ? "SATURDAY"
                    : (type == 1) ? "Saturday" : "Sat";
            break;
        }
        return sWeek;
    }

    /**
     * start から endまでの日数を返します。 例えば, 20000101 と 20000104の場合は,"1/1"から"1/4"の
     * 4日間となります。
     *
     * @param start
     *                開始日の時間
     * @param end
     *                終了日の時間
     * @return 日数
     */
    public static int getDays(Calendar start, Calendar end) {
        // Only year, month and day are set; hour, minute and second keep the current time of day,
        // but both calendars are built almost at once so they largely cancel out.
        Calendar startC = Calendar.getInstance();
        startC.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start
                .get(Calendar.DATE));
        Calendar endC = Calendar.getInstance();
        endC.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end
                .get(Calendar.DATE));
        // Millisecond difference between the two dates.
        long nTime = endC.getTime().getTime() - startC.getTime().getTime();
        // Whole days plus one so both ends count, e.g. 1 Jan to 4 Jan is 3 days of difference
        // giving 4. Rounded to the nearest day, so a day of 23 or 25 hours across a daylight
        // saving change still counts as one.
        return ((int) Math.round(nTime / (60000 * 60 * 24.0))) + 1;
    }

    /**
     * 型から文字列取得必要要素を取得します。
     */
    private static final String getStringFromType(int nType, int year, int mon,
            int day, int h, int min, int sec) {
        // An unknown type falls through to default and yields an empty string.
        StringBuffer dateString = new StringBuffer();
        int[] nYear = new int[3];
        int[] nDate = new int[3];
        switch (nType) {
        case HHMMSS_COLON:
            nDate[0] = h;
            nDate[1] = min;
            nDate[2] = sec;
            dateString.append(getStringSep(nDate, SEP_COLON));
            break;
        case HHMMSS_SLASH:
            nDate[0] = h;
            nDate[1] = min;
            nDate[2] = sec;
            dateString.append(getStringSep(nDate, SEP_SLASH));
            break;
        case HHMMSS_BAR:
            nDate[0] = h;
            nDate[1] = min;
            nDate[2] = sec;
            dateString.append(getStringSep(nDate, SEP_BAR));
            break;
        case HHMMSS_SPACE:
            nDate[0] = h;
            nDate[1] = min;
            nDate[2] = sec;
            dateString.append(getStringSep(nDate, SEP_SPACE));
            break;
        case YYYYMMDD_COLON:
            nYear[0] = year;
            nYear[1] = mon;
            nYear[2] = day;
            dateString.append(getStringSep(nYear, SEP_COLON));
            break;
        case YYYYMMDD_SLASH:
            nYear[0] = year;
            nYear[1] = mon;
            nYear[2] = day;
            dateString.append(getStringSep(nYear, SEP_SLASH));
            break;
        case YYYYMMDD_BAR:
            // 2000-01-05 with BAR prints as "2000-1-5".
            nYear[0] = year;
            nYear[1] = mon;
            nYear[2] = day;
            dateString.append(getStringSep(nYear, SEP_BAR));
            break;
        case YYYYMMDD_SPACE:
            nYear[0] = year;
            nYear[1] = mon;
            nYear[2] = day;
            dateString.append(getStringSep(nYear, SEP_SPACE));
            break;
        case YYYYMMDD_HHMMSS_COLON:
            nYear[0] = year;
            nYear[1] = mon;
            nYear[2] = day;
            dateString.append(getStringSep(nYear, SEP_COLON));
            dateString.append(SEP_SPACE);
            nDate[0] = h;
            nDate[1] = min;
            nDate[2] = sec;
            dateString.append(getStringSep(nDate, SEP_COLON));
            break;
        case YYYYMMDD_HHMMSS_SLASH:
            nYear[0] = year;
            nYear[1] = mon;
            nYear[2] = day;
            dateString.append(getStringSep(nYear, SEP_SLASH));
            dateString.append(SEP_SPACE);
            nDate[0] = h;
            nDate[1] = min;
            nDate[2] = sec;
            dateString.append(getStringSep(nDate, SEP_SLASH));
            break;
        case YYYYMMDD_HHMMSS_BAR:
            nYear[0] = year;
            nYear[1] = mon;
            nYear[2] = day;
            dateString.append(getStringSep(nYear, SEP_BAR));
            dateString.append(SEP_SPACE);
            nDate[0] = h;
            nDate[1] = min;
            nDate[2] = sec;
            dateString.append(getStringSep(nDate, SEP_BAR));
            break;
        case YYYYMMDD_HHMMSS_SPACE:
            nYear[0] = year;
            nYear[1] = mon;
            nYear[2] = day;
            dateString.append(getStringSep(nYear, SEP_SPACE));
            dateString.append(SEP_SPACE);
            nDate[0] = h;
            nDate[1] = min;
            nDate[2] = sec;
            dateString.append(getStringSep(nDate, SEP_SPACE));
            break;
        // The mixed format: date parts joined by "/", a space, then time parts joined by ":", e.g.
        // "2000/1/5 13:4:9".
        case YYYYMMDD_HHMMSS:
            nYear[0] = year;
            nYear[1] = mon;
            nYear[2] = day;
            dateString.append(getStringSep(nYear, SEP_SLASH));
            dateString.append(SEP_SPACE);
            nDate[0] = h;
            nDate[1] = min;
            nDate[2] = sec;
            dateString.append(getStringSep(nDate, SEP_COLON));
            break;
        default:
            break;
        }
        return dateString.toString();
    }

    /**
     * セパレータ文字列をつなぎ合わせて文字列を作成します。
     */
    private static final String getStringSep(int[] value, String sep) {
        // Separators go only between values, never before the first or after the last.
        StringBuffer buf = new StringBuffer();
        for (int count = 0; count < value.length; count++) {
            if (count != 0) {
                buf.append(sep);
            }
            buf.append(String.valueOf(value[count]));
        }
        return buf.toString();
    }

    /**
     * Calendarのミリ秒値を返します。
     */
    private static long _getTimeInMillis(Calendar cal) {
        // Same value as Calendar.getTimeInMillis, obtained by going through Date.
        return cal.getTime().getTime();
    }

}
