/*
 * Replaces each literal backslash-n pair in the page with a <br> tag.
 */
package jp.lanberio.webapp.wiki.tag;

import jp.lanberio.util.StringUtil;
import jp.lanberio.webapp.wiki.transform.DataTag;

/**
 * エスケープされた改行コードを変換します。
 */
public class ReturnDataTag implements DataTag
{

    public String get(String pageData){
        return StringUtil.replace(pageData,"\\n","<br>");
    }
}
