/*
 * Runs the wiki end to end over HTTP through the embedded portal on a free port. The web
 * application is copied into a temporary folder first, so stored pages never reach the source
 * tree. Pages are uploaded as multipart forms, then viewing, searching, diffing and the refusal of
 * a path-like page name are checked against the HTML and the files left in the wiki folder.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives each job of the wiki portlet over HTTP through the portal stand-in.
 */
public class PortalTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Base address of the running portal, set once the server has picked its port.
     */
    private String portal_;

    private static String read(HttpURLConnection connection) throws Exception {
        // Any request must answer 200, so an exception thrown inside the portal fails the test
        // here.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // Responses are decoded as UTF-8, the charset the portal declares.
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    private String get(String query) throws Exception {
        return read((HttpURLConnection) new URL(portal_ + "?" + query).openConnection());
    }

    private String upload(String pid, String text) throws Exception {
        String boundary = "wikitestboundary";
        HttpURLConnection connection = (HttpURLConnection) new URL(portal_).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        String part = "--" + boundary + "\r\nContent-Disposition: form-data; name=";
        // The event field eventSubmit_doWiki_store makes the action run doWiki_store; pid names
        // the page and the part named file carries its text.
        String body = part + "\"eventSubmit_doWiki_store\"\r\n\r\n1\r\n" + part + "\"pid\"\r\n\r\n" + pid + "\r\n"
                + part + "\"file\"; filename=\"page.txt\"\r\n\r\n" + text + "\r\n--" + boundary + "--\r\n";
        try (OutputStream out = connection.getOutputStream()) {
            // The test texts are ASCII, so encoding them as Shift_JIS leaves their bytes
            // unchanged.
            out.write(body.getBytes("Shift_JIS"));
        }
        return read(connection);
    }

    @Test
    public void servesEachJobOfTheWiki() throws Exception {
        Path webapp = folder.getRoot().toPath();
        // Files.walk gives each folder before its contents, so folders are created before their
        // files are copied; the root maps to the temporary folder itself, which already exists and
        // is skipped.
        for (Iterator i = Files.walk(Paths.get("src/main/webapp")).iterator(); i.hasNext();) {
            Path source = (Path) i.next();
            Path target = webapp.resolve(Paths.get("src/main/webapp").relativize(source).toString());
            if (!Files.exists(target)) {
                Files.copy(source, target);
            }
        }
        // Port 0 lets the server take a free port, read back from its first connector.
        Server server = Portal.start(0, webapp.toString());
        try {
            portal_ = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/portal";
            File pages = webapp.resolve("WEB-INF/wiki").toFile();

            // Storing SecondPage as well makes the word SecondPage on FrontPage a link to an
            // existing page.
            String html = upload("FrontPage", "*Welcome\n-apple\n-banana\nSee SecondPage.");
            upload("SecondPage", "nothing");
            html = get("pid=FrontPage&extra=1");
            assertTrue(html, html.indexOf("<h2>Welcome<a name=\"i0\"> </a></h2>\n<ul>\n<li>apple</li>\n<li>banana</li>\n</ul>") != -1);
            assertTrue(html, html.indexOf("<a href=" + portal_ + "?pid=SecondPage>SecondPage</a>") != -1);
            // An unknown parameter such as extra=1 must not be echoed into the page.
            assertFalse(html, html.indexOf("extra=1") != -1);

            html = get("eventSubmit_doWiki_search=1&text=banana");
            assertTrue(html, html.indexOf("<a href=\"" + portal_ + "?pid=FrontPage\">FrontPage</a>") != -1);
            // Only FrontPage contains banana, so SecondPage must not be listed; an empty search
            // lists no page at all.
            assertFalse(html, html.indexOf("?pid=SecondPage\"") != -1);
            assertFalse(get("eventSubmit_doWiki_search=1&text=").indexOf("?pid=") != -1);

            // Storing FrontPage again keeps the first text as FrontPage.bak, and the diff marks
            // -banana deleted and -cherry inserted.
            upload("FrontPage", "*Welcome\n-apple\n-cherry\nSee SecondPage.");
            html = get("eventSubmit_doWiki_diff=1&pid=FrontPage");
            assertTrue(html, html.indexOf("<del>- -banana</del>\n<ins>+ -cherry</ins>") != -1);

            html = upload("../x", "escaped");
            // The .. name is refused with its message shown on the page, and no x.txt appears
            // beside the wiki folder.
            assertTrue(html, html.indexOf("Invalid page name: ../x") != -1);
            assertFalse(new File(pages.getParentFile(), "x.txt").exists());
            // Three files are FrontPage.txt, its FrontPage.bak and SecondPage.txt, so the refused
            // upload wrote nothing.
            assertEquals(3, pages.list().length);
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
