/*
 * Checks that ExtensionFilter accepts only regular files whose extension matches, and that its
 * static helpers work on the part after the last dot.
 */
package jp.lanberio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtensionFilterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void acceptsFilesWithTheExtensionOnly() throws Exception {
        ExtensionFilter filter = new ExtensionFilter("txt");
        assertTrue(filter.accept(folder.newFile("Page.txt")));
        assertFalse(filter.accept(folder.newFile("Page.bak")));
        // A directory is refused even when its name ends with the extension.
        assertFalse(filter.accept(folder.newFolder("Folder.txt")));
        // A name equal to the extension but without a dot is refused.
        assertFalse(filter.accept(folder.newFile("txt")));
    }

    @Test
    public void parsesAndRemovesTheLastExtension() {
        assertEquals("gz", ExtensionFilter.parseExtension("a.tar.gz"));
        // A name without a dot gives an empty extension, and removeExtention returns it unchanged.
        assertEquals("", ExtensionFilter.parseExtension("README"));
        assertEquals("a.tar", ExtensionFilter.removeExtention("a.tar.gz"));
        assertEquals("README", ExtensionFilter.removeExtention("README"));
    }
}
