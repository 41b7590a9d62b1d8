/*
 * Turns each ''text'' pair into <b>text</b>; text holding a single quote is not matched.
 */
package jp.lanberio.webapp.wiki.tag;

import jp.lanberio.webapp.wiki.transform.DataTag;

import org.apache.oro.text.perl.Perl5Util;

/**
 * 太字の記法をタグに変換します。
 */
public class BoldDataTag implements DataTag
{

    public String get(String pageData){
        Perl5Util perl=new Perl5Util();

        return perl.substitute("s!''([^']*)''!<b>$1</b>!g",pageData);
    }
}
