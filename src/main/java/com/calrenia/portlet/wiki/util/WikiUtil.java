package com.calrenia.portlet.wiki.util;

public class WikiUtil {
    /**
     * These fields are public and not final, so any code can reassign them and every later
     * template lookup sees the change.
     */
    public static String WIKI_INDEX_TEMPLATE = "wiki-index.jsp";
    public static String WIKI_DIFF_TEMPLATE = "wiki-diff.jsp";
    public static String WIKI_SEARCH_TEMPLATE = "wiki-search.jsp";
    public static String WIKI_UPLOAD_TEMPLATE = "wiki-upload.jsp";

    /**
     * Folder of the wiki pages, relative to the web application's root.
     */
    public static String WIKI_PATH = "WEB-INF/wiki/";
    
    /**
     * Request attribute key under which the action stores the current page URL without its query
     * string.
     */
    public static String CURRENT_PAGE = "current.page";
    
}
