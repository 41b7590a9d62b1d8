/*
 * Checks WikiUtil's page search over a folder of text files, its page-name check and its stack
 * trace rendered as HTML.
 */
package jp.lanberio.webapp.wiki;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WikiUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File page(String name, String text) throws Exception {
        File file = folder.newFile(name + ".txt");
        // Pages are stored as Shift_JIS bytes.
        Files.write(file.toPath(), text.getBytes("Shift_JIS"));
        return file;
    }

    @Test
    public void grepFindsPagesByNameOrBody() throws Exception {
        File byName = page("RecipeBook", "nothing here");
        File byBody = page("FrontPage", "first line\nA Recipe for bread");
        page("OtherPage", "unrelated");
        // The search ignores case: "recipe" matches the page name RecipeBook and the word Recipe
        // on the body's second line, but not OtherPage.
        File[] found = WikiUtil.grep(folder.getRoot(), "recipe");
        assertEquals(2, found.length);
        assertTrue(java.util.Arrays.asList(found).containsAll(java.util.Arrays.asList(byName, byBody)));
        // An empty search term finds no page at all rather than every page.
        assertArrayEquals(new File[0], WikiUtil.grep(folder.getRoot(), ""));
        java.io.StringReader reader = new java.io.StringReader("A Recipe");
        // find with an empty term returns false and still closes the reader, so the ready() that
        // follows must throw IOException.
        assertFalse(WikiUtil.find(reader, ""));
        try {
            reader.ready();
            fail("an empty search leaves the page open");
        } catch (java.io.IOException closed) {
        }
    }

    @Test
    public void validWikiWordNameRefusesPathsAndEmptyNames() {
        assertTrue(WikiUtil.validWikiWordName("FrontPage"));
        // Null, empty, and names holding .., a slash, a dot or a backslash are all refused, so a
        // page name cannot point outside the wiki folder.
        String[] bad = { null, "", "../x", "a/b", "a.b", "a\\b" };
        for (int i = 0; i < bad.length; i++) {
            assertFalse(bad[i], WikiUtil.validWikiWordName(bad[i]));
        }
    }

    @Test
    public void getStackTraceIsHtml() throws Exception {
        String html = WikiUtil.getStackTrace(new WikiException("broken page"));
        // Spaces become &nbsp; and each line end gets <br>, and the trace still lists this test's
        // own frames.
        assertTrue(html, html.startsWith("jp.lanberio.webapp.wiki.WikiException:&nbsp;broken&nbsp;page<br>\n"));
        assertTrue(html, html.indexOf("at&nbsp;jp.lanberio.webapp.wiki.WikiUtilTest") != -1);
    }
}
