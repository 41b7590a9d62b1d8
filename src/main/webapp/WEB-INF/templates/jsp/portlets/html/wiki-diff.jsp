<%@ page contentType="text/html; charset=UTF-8"
    import="java.io.*,java.nio.charset.Charset,java.nio.file.Files,java.util.*,com.github.difflib.DiffUtils,com.github.difflib.patch.*,org.apache.turbine.util.RunData,jp.lanberio.util.WebUtil,com.calrenia.portlet.wiki.util.WikiUtil" %>
<%
RunData data = (RunData) request.getAttribute("rundata");
String pid = data.getParameters().getString("pid", "FrontPage");
File dir = new File(application.getRealPath("/"), WikiUtil.WIKI_PATH);
File bak = new File(dir, pid + ".bak");
File txt = new File(dir, pid + ".txt");
%>
<h1>Diff: <%= WebUtil.escapeChar(pid) %></h1>
<%
if (!jp.lanberio.webapp.wiki.WikiUtil.validWikiWordName(pid) || !bak.isFile() || !txt.isFile()) {
%>
<p>There is no previous version of this page.</p>
<%
} else {
    try {
        Charset sjis = Charset.forName("Shift_JIS");
        Patch<String> patch = DiffUtils.diff(Files.readAllLines(bak.toPath(), sjis), Files.readAllLines(txt.toPath(), sjis), true);
        out.println("<pre>");
        for (AbstractDelta<String> delta : patch.getDeltas()) {
            if (delta.getType() == DeltaType.EQUAL) {
                for (String line : delta.getSource().getLines()) out.println("  " + WebUtil.escapeChar(line));
                continue;
            }
            for (String line : delta.getSource().getLines()) out.println("<del>- " + WebUtil.escapeChar(line) + "</del>");
            for (String line : delta.getTarget().getLines()) out.println("<ins>+ " + WebUtil.escapeChar(line) + "</ins>");
        }
        out.println("</pre>");
    } catch (IOException ex) {
        out.print(jp.lanberio.webapp.wiki.WikiUtil.getStackTrace(ex));
    }
}
%>
