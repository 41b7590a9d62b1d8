package jp.lanberio.webapp.wiki.tag;

import jp.lanberio.util.WebUtil;
import jp.lanberio.webapp.wiki.transform.DataTag;

/**
 * htmlのタグとして評価しなくするにはエスケープ文字で変換する必要がある。
 */
public class EscapeDataTag implements DataTag
{

    public String get(String pageData){
        // Characters are escaped before spaces, so later tags must match the escaped forms such as
        // &gt;.
        String tmp=WebUtil.escapeChar(pageData);
        return WebUtil.escapeSpace(tmp);
    }
}
