<%@ page contentType="text/html; charset=UTF-8"
    import="java.io.*,java.nio.file.Files,org.apache.turbine.util.RunData,jp.lanberio.util.*,jp.lanberio.webapp.wiki.transform.WikiTransformer,com.calrenia.portlet.wiki.util.WikiUtil" %>
<%
RunData data = (RunData) request.getAttribute("rundata");
String url = (String) request.getAttribute(WikiUtil.CURRENT_PAGE);
String pid = data.getParameters().getString("pid", "FrontPage");
String root = application.getRealPath("/") + "/";
File dir = new File(root, WikiUtil.WIKI_PATH);
File txt = new File(dir, pid + ".txt");
String query = "&pid=" + WebUtil.encodeURL(pid);
WebUtil.setCurrentURL(url);
WebUtil.setCurrentPage(pid);
%>
<p><a href="<%= url %>?eventSubmit_doWiki_search=1">Search</a>
 | <a href="<%= url %>?eventSubmit_doWiki_upload=1<%= query %>">Upload</a>
 | <a href="<%= url %>?eventSubmit_doWiki_diff=1<%= query %>">Diff</a></p>
<% if (data.getMessage() != null) { %><p class="message"><%= WebUtil.escapeChar(data.getMessage()) %></p><% } %>
<h1><%= WebUtil.escapeChar(pid) %></h1>
<%
if (jp.lanberio.webapp.wiki.WikiUtil.validWikiWordName(pid) && txt.isFile()) {
    try {
        String text = new String(Files.readAllBytes(txt.toPath()), "Shift_JIS");
        out.print(new WikiTransformer(root, text, dir.listFiles(new ExtensionFilter("txt"))).transform());
    } catch (Exception ex) {
        out.print(jp.lanberio.webapp.wiki.WikiUtil.getStackTrace(ex));
    }
} else {
%>
<p>This page does not exist yet. Upload its text:</p>
<jsp:include page="wiki-upload.jsp"/>
<% } %>
