/*
 * Small string helpers that treat every argument as literal text, never as a regular expression,
 * built on the standard String methods.
 */
package jp.lanberio.util;

import java.util.regex.Pattern;

/**
 * 文字列ユーティリティ
 */
public class StringUtil {

    /**
     * strをdelimで分割します。delimは正規表現ではなく文字列そのものです。
     * 空の要素は末尾のものも残ります。例: split("a\n\nb\n","\n") は "a","","b",""。
     */
    public static String[] split(String str, String delim) {
        // Pattern.quote makes a delimiter such as "." split on dots only, and the limit -1 keeps
        // the trailing empty elements.
        return str.split(Pattern.quote(delim), -1);
    }

    /**
     * str中のfromをすべてtoに置き換えます。
     */
    public static String replace(String str, String from, String to) {
        return str.replace(from, to);
    }

    /**
     * 配列の要素をsepでつなぎます。
     */
    public static String join(String[] strs, String sep) {
        return String.join(sep, strs);
    }

    /**
     * strがcharsのいずれかの文字を含むかを返します。
     */
    public static boolean containsChar(String str, String chars) {
        for (int i = 0; i < chars.length(); i++) {
            // Returns at the first character of chars found anywhere in str; an empty chars gives
            // false.
            if (str.indexOf(chars.charAt(i)) != -1) {
                return true;
            }
        }
        return false;
    }
}
