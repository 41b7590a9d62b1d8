/*
 * Turns each '''text''' span into <em>text</em>; the enclosed text may contain no quote.
 */
package jp.lanberio.webapp.wiki.tag;

import jp.lanberio.webapp.wiki.transform.DataTag;

import org.apache.oro.text.perl.Perl5Util;

/**
 * 強調の記法をタグに変換する。
 */
public class ItalicDataTag implements DataTag
{

    public String get(String pageData){
        Perl5Util perl=new Perl5Util();

        return perl.substitute("s!'''([^']*)'''!<em>$1</em>!g",pageData);
    }
}
