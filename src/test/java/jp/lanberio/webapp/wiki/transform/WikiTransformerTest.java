/*
 * Checks the HTML that WikiTransformer writes for each wiki markup. The portal address and current
 * page are set on the test thread through WebUtil before every test, and the links in the output
 * are built from them. The files passed in are the pages that exist, which decides whether a wiki
 * word becomes a plain link or a create link.
 */
package jp.lanberio.webapp.wiki.transform;

import static org.junit.Assert.assertTrue;

import java.io.File;

import jp.lanberio.util.WebUtil;

import org.junit.Before;
import org.junit.Test;

public class WikiTransformerTest {

    @Before
    public void setUp() {
        // The expected links hold these values, so they must be set before any transform runs.
        WebUtil.setCurrentURL("http://host/portal");
        WebUtil.setCurrentPage("FrontPage");
    }

    private String transform(String page) {
        // Only these three names count as existing pages; C++ checks that a name needing URL
        // encoding still matches its file.
        File[] files = { new File("FrontPage.txt"), new File("OtherPage.txt"), new File("C++.txt") };
        return new WikiTransformer("src/main/webapp/", page, files).transform();
    }

    private static void assertHas(String html, String[] pieces) {
        for (int i = 0; i < pieces.length; i++) {
            assertTrue(pieces[i] + " in\n" + html, html.indexOf(pieces[i]) != -1);
        }
    }

    @Test
    public void transformsEveryMarkup() {
        // Headings also build a contents list with anchors i0, i1 in order; commas split table
        // cells, a backslash keeps a comma in the cell, and > or >> aligns a cell to the centre or
        // the right.
        String html = transform("*Heading\n**Sub heading\n-one\n--two\n>quote\n+first\n:term:meaning\n"
                + ",a,b\\,c,>center,>>right\n----\n''bold'' '''italic''' 1 < 2\n"
                + "See OtherPage and [[NewPage]].");
        assertHas(html, new String[] {
                "<ul>\n<li><a href=\"http://host/portal?pid=FrontPage#i0\">Heading</a></li>\n <ul>\n"
                        + " <li><a href=\"http://host/portal?pid=FrontPage#i1\">Sub&nbsp;heading</a></li>\n </ul>\n</ul>\n",
                "<h2>Heading<a name=\"i0\"> </a></h2>",
                "<h3>Sub&nbsp;heading<a name=\"i1\"> </a></h3>",
                "<ul>\n<li>one</li>\n <ul>\n <li>two</li>\n </ul>\n</ul>\n<blockquote>\nquote<br>\n</blockquote>\n"
                        + "<ol>\n<li>first</li>\n</ol>\n<dl>\n<dt>term</dt><dd>meaning</dd>\n</dl>\n<table>\n",
                "<tr><td>a</td><td>b,c</td><td><div align=center>center</div></td><td><div align=right>right</div></td></tr>\n</table>\n<hr></hr>",
                "<b>bold</b>&nbsp;<em>italic</em>&nbsp;1&nbsp;&lt;&nbsp;2<br>",
                "See&nbsp;<a href=http://host/portal?pid=OtherPage>OtherPage</a>&nbsp;and&nbsp;"
                        + "<a href=http://host/portal?wiki_action=create&pid=NewPage>?</a>NewPage.<br>" });
    }

    @Test
    public void listOfTheOtherKindClosesTheListBefore() {
        // Switching between - and + closes the open list before opening the other kind, so -a +b
        // -c gives three separate lists.
        assertHas(transform("-a\n+b\n-c"), new String[] {
                "<ul>\n<li>a</li>\n</ul>\n<ol>\n<li>b</li>\n</ol>\n<ul>\n<li>c</li>\n</ul>\n" });
    }

    @Test
    public void linksEachBracketOfALine() {
        // Every bracket pair on a line becomes a link, even two side by side; names are
        // URL-encoded in the address but shown as typed, and an unknown page gets a ? create link
        // before its name.
        assertHas(transform("[[C++]][[C++]] [[NewPage]] and [[New(Page]]"), new String[] {
                "<a href=http://host/portal?pid=C%2B%2B>C++</a><a href=http://host/portal?pid=C%2B%2B>C++</a>&nbsp;"
                        + "<a href=http://host/portal?wiki_action=create&pid=NewPage>?</a>NewPage&nbsp;and&nbsp;"
                        + "<a href=http://host/portal?wiki_action=create&pid=New%28Page>?</a>New(Page<br>" });
    }
}
