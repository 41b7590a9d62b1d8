/*
 * Transform applied to a whole page's text, returning the converted text.
 */
package jp.lanberio.webapp.wiki.transform;

/**
 * タグを変換するインターフェースです。
 */
public interface DataTag
{
    public String get(String pageData);

}
