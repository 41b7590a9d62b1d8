<%@ page contentType="text/html; charset=UTF-8"
    import="org.apache.turbine.util.RunData,jp.lanberio.util.WebUtil,com.calrenia.portlet.wiki.util.WikiUtil" %>
<% RunData data = (RunData) request.getAttribute("rundata"); %>
<form method="post" enctype="multipart/form-data" action="<%= request.getAttribute(WikiUtil.CURRENT_PAGE) %>">
<input type="hidden" name="eventSubmit_doWiki_store" value="1">
<input type="hidden" name="pid" value="<%= WebUtil.escapeChar(data.getParameters().getString("pid", "FrontPage")) %>">
<input type="file" name="file"> <input type="submit" value="Upload">
</form>
