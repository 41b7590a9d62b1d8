package jp.lanberio.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Web表示用ユーティリティ
 */
public class WebUtil {
    /**
     * The portal page address and the wiki page name of the request being served; the views set
     * them before a page is transformed, so they are held per request thread.
     */
    private static final ThreadLocal currentURL_ = new ThreadLocal();
    /**
     * Each value stays on its thread until it is set again. On a pooled thread, a request that
     * sets nothing sees the previous request's values.
     */
    private static final ThreadLocal currentPage_ = new ThreadLocal();

    /**
     * & < > " を実体参照に変換します。' と \ は太字などの記法で使うのでそのままです。
     */
    public static String escapeChar(String str) {
        // & goes first so the entities added below are not escaped again: otherwise "<" would end
        // as "&amp;lt;".
        String tmp = StringUtil.replace(str, "&", "&amp;");
        tmp = StringUtil.replace(tmp, "<", "&lt;");
        tmp = StringUtil.replace(tmp, ">", "&gt;");
        return StringUtil.replace(tmp, "\"", "&quot;");
    }

    /**
     * 空白を&nbsp;に変換します。
     */
    public static String escapeSpace(String str) {
        return StringUtil.replace(str, " ", "&nbsp;");
    }

    /**
     * 改行の位置に<br>を入れます。
     */
    public static String addBrTag(String str) {
        // Only \n is matched, so a \r stays in front of the inserted <br>.
        return StringUtil.replace(str, "\n", "<br>\n");
    }

    /**
     * ページ名をUTF-8でURLエンコードします。
     */
    public static String encodeURL(String str) {
        // Form encoding: a space becomes "+", and "+" becomes %2B, so C++ is sent as C%2B%2B.
        return URLEncoder.encode(str, StandardCharsets.UTF_8);
    }

    public static String getCurrentURL() {
        return (String) currentURL_.get();
    }

    public static void setCurrentURL(String url) {
        currentURL_.set(url);
    }

    public static String getCurrentPage() {
        return (String) currentPage_.get();
    }

    public static void setCurrentPage(String page) {
        currentPage_.set(page);
    }
}
