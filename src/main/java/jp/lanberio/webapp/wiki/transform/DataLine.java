/*
 * Line converter: init parses, openTag/closeTag wrap against neighbouring lines, get returns the
 * line's HTML.
 */
package jp.lanberio.webapp.wiki.transform;

/**
 * 一行を加工するインターフェースです。
 */
public interface DataLine
{

    public void init(String lineData);

    public String getKeyword();

    public String openTag(DataLine oldLine);

    public String closeTag(DataLine newLine);

    public String get();
}
