/*
 * Stand-in for the Jetspeed 1 portal and its Turbine servlet, which Maven Central does not serve:
 * an embedded Jetty that serves the wiki portlet at /portal. Per request it builds Turbine's
 * RunData as Turbine does, runs WikiPortletAction through the stand-in JspPortletAction and
 * includes the JSP template the action chose, wiki-index.jsp when none.
 *
 * Start: mvn compile exec:java [-Dport=8080] [-Dwebapp=src/main/webapp]
 */
package standin;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.calrenia.portlet.modules.actions.portlets.WikiPortletAction;
import com.calrenia.portlet.wiki.util.WikiUtil;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.jetspeed.modules.actions.portlets.JspPortletAction;
import org.apache.jetspeed.portal.Portlet;
import org.apache.turbine.services.TurbineServices;
import org.apache.turbine.services.rundata.DefaultTurbineRunData;
import org.apache.turbine.util.ServerData;
import org.apache.turbine.util.parser.DefaultParameterParser;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

public class Portal extends HttpServlet {
    private static final String TEMPLATE_PATH = "/WEB-INF/templates/jsp/portlets/html/";

    /**
     * The Portlet interface is empty here, while Jetspeed's Portlet declares members such as the
     * portlet's name, configuration and content, so this object carries none of them.
     */
    private final Portlet portlet_ = new Portlet() {
    };

    protected void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        DefaultTurbineRunData data = new DefaultTurbineRunData();
        data.setRequest(request);
        data.setResponse(response);
        data.setServletConfig(getServletConfig());
        data.setServerData(new ServerData(request));
        DefaultParameterParser parser = new DefaultParameterParser();
        parser.setRequest(request);
        // Turbine's upload service is not started, so a multipart form is parsed here.
        if (ServletFileUpload.isMultipartContent(request)) {
            try {
                for (Iterator i = new ServletFileUpload(new DiskFileItemFactory())
                        .parseRequest(request).iterator(); i.hasNext();) {
                    FileItem item = (FileItem) i.next();
                    if (item.isFormField()) {
                        parser.add(item.getFieldName(), item.getString());
                    } else {
                        parser.append(item.getFieldName(), item);
                    }
                }
            } catch (FileUploadException ex) {
                throw new ServletException(ex);
            }
        }
        data.setParameterParser(parser);
        request.setAttribute("rundata", data);
        try {
            new WikiPortletAction().perform(data, portlet_);
        } catch (Exception ex) {
            throw new ServletException(ex);
        }
        String template = (String) request.getAttribute(JspPortletAction.TEMPLATE);
        response.setContentType("text/html; charset=UTF-8");
        request.getRequestDispatcher(TEMPLATE_PATH
                + (template == null ? WikiUtil.WIKI_INDEX_TEMPLATE : template)).include(request, response);
    }

    /**
     * Starts the portal on port (0 takes a free one) with the web application in webappDir.
     */
    public static Server start(int port, String webappDir) throws Exception {
        // Turbine's services get an empty configuration here, whereas the Turbine servlet reads
        // its resources file when it starts.
        TurbineServices.getInstance().setConfiguration(new BaseConfiguration());
        Server server = new Server(port);
        WebAppContext context = new WebAppContext(webappDir, "/");
        context.setParentLoaderPriority(true);
        context.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        context.addBean(new ServletContainerInitializersStarter(context), true);
        context.addServlet(Portal.class, "/portal");
        server.setHandler(context);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(Integer.getInteger("port", 8080), System.getProperty("webapp", "src/main/webapp"));
        System.out.println("Portal: " + server.getURI().resolve("portal"));
        server.join();
    }
}
