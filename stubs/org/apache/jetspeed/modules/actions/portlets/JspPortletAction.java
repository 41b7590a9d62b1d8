/*
 * Stand-in for Jetspeed 1's JspPortletAction, which Maven Central does not serve. It does the
 * portal's part for a JSP portlet action: a request parameter eventSubmit_doXxx runs the
 * action's doXxx(RunData, Portlet), then buildNormalContext runs; setTemplate records the
 * template the portlet shows for this request.
 */
package org.apache.jetspeed.modules.actions.portlets;

import java.util.Iterator;

import org.apache.jetspeed.portal.Portlet;
import org.apache.turbine.util.RunData;

public abstract class JspPortletAction {
    /** Request attribute that holds the template chosen by setTemplate. */
    public static final String TEMPLATE = "template";

    private static final String EVENT = "eventSubmit_";

    public void perform(RunData data, Portlet portlet) throws Exception {
        for (Iterator i = data.getParameters().keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            if (key.startsWith(EVENT)) {
                getClass().getMethod(key.substring(EVENT.length()), RunData.class, Portlet.class)
                        .invoke(this, data, portlet);
                break;
            }
        }
        buildNormalContext(portlet, data);
    }

    protected abstract void buildNormalContext(Portlet portlet, RunData data);

    public void setTemplate(RunData data, String template) {
        data.getRequest().setAttribute(TEMPLATE, template);
    }
}
