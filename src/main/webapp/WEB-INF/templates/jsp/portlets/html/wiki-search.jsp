<%@ page contentType="text/html; charset=UTF-8"
    import="java.io.*,org.apache.turbine.util.RunData,jp.lanberio.util.*,com.calrenia.portlet.wiki.util.WikiUtil" %>
<%
RunData data = (RunData) request.getAttribute("rundata");
String url = (String) request.getAttribute(WikiUtil.CURRENT_PAGE);
String text = data.getParameters().getString("text", "");
File dir = new File(application.getRealPath("/"), WikiUtil.WIKI_PATH);
%>
<form method="get" action="<%= url %>">
<input type="hidden" name="eventSubmit_doWiki_search" value="1">
<input type="text" name="text" value="<%= WebUtil.escapeChar(text) %>"> <input type="submit" value="Search">
</form>
<ul>
<%
try {
    File[] found = dir.isDirectory() ? jp.lanberio.webapp.wiki.WikiUtil.grep(dir, text) : new File[0];
    for (int i = 0; i < found.length; i++) {
        String name = ExtensionFilter.removeExtention(found[i].getName());
%>
<li><a href="<%= url %>?pid=<%= WebUtil.encodeURL(name) %>"><%= WebUtil.escapeChar(name) %></a></li>
<%
    }
} catch (IOException ex) {
    out.print(jp.lanberio.webapp.wiki.WikiUtil.getStackTrace(ex));
}
%>
</ul>
