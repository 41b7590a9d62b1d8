/*
 * Picks the wiki JSP template for each portlet event and records the current page URL for those
 * templates. buildNormalContext stores the request URI, minus any query string, as a request
 * attribute under WikiUtil.CURRENT_PAGE. Most doWiki_ handlers only set a template name from
 * WikiUtil. The store handler sets up the upload service if it is not yet set up, stores the
 * upload, then shows the index template.
 */
package com.calrenia.portlet.modules.actions.portlets;

import com.calrenia.portlet.wiki.services.WikiUploadService;
import com.calrenia.portlet.wiki.util.WikiUtil;

import org.apache.jetspeed.modules.actions.portlets.JspPortletAction;
import org.apache.jetspeed.portal.Portlet;
import org.apache.jetspeed.services.logging.JetspeedLogFactoryService;
import org.apache.jetspeed.services.logging.JetspeedLogger;
import org.apache.turbine.util.DynamicURI;
import org.apache.turbine.util.RunData;

public class WikiPortletAction extends JspPortletAction {
    /** Commons Logging */
    private static final JetspeedLogger logger = JetspeedLogFactoryService
            .getLogger(WikiPortletAction.class.getName());

    protected void buildNormalContext(Portlet portlet, RunData data) {
        String href = DynamicURI.toString(data);
        // Cuts at the first '?', so "/portal/wiki?page=Home" is stored as "/portal/wiki". An href
        // with no '?' is stored whole.
        int pos = href.indexOf("?");
        if (pos > -1) {
            data.getRequest().setAttribute(WikiUtil.CURRENT_PAGE,
                    href.substring(0, pos));
        } else {
            data.getRequest().setAttribute(WikiUtil.CURRENT_PAGE, href);
        }
    }

    public void doWiki_index(RunData data, Portlet portlet) {
        setTemplate(data, WikiUtil.WIKI_INDEX_TEMPLATE);
    }

    public void doWiki_search(RunData data, Portlet portlet) {
        setTemplate(data, WikiUtil.WIKI_SEARCH_TEMPLATE);
    }

    public void doWiki_diff(RunData data, Portlet portlet) {
        setTemplate(data, WikiUtil.WIKI_DIFF_TEMPLATE);
    }

    public void doWiki_upload(RunData data, Portlet portlet) {
        setTemplate(data, WikiUtil.WIKI_UPLOAD_TEMPLATE);
    }

    public void doWiki_store(RunData data, Portlet portlet) {
        // init runs only while isInit reports false, so the service is set up from this request's
        // data before store is called.
        if (!WikiUploadService.isInit()) {
            WikiUploadService.init(data);
        }

        WikiUploadService.store(data);
        setTemplate(data, WikiUtil.WIKI_INDEX_TEMPLATE);
    }
}
