/*
 * Orders keys by string length, longest first; equal lengths compare as equal.
 */
package jp.lanberio.webapp.wiki.transform;

import java.util.Comparator;

/**
 * キーワードを文字列の長い順に並べます。
 */
public class DataLineComparator implements Comparator
{
    public int compare(Object key0,Object key1){
        return key1.toString().length()-key0.toString().length();
    }
}
