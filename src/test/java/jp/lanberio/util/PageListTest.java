/*
 * Checks PageList's next and previous positions with ten items a page, where -1 means there is no
 * such page.
 */
package jp.lanberio.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PageListTest {
    private static void assertPositions(int total, int position, int next, int prev) {
        PageList list = new PageList();
        list.setMax(10);
        list.setTotal(total);
        list.setPosition(position);
        assertEquals("next", next, list.getNextPosition());
        assertEquals("prev", prev, list.getPrevPosition());
    }

    @Test
    public void nextAndPreviousPositions() {
        // With 25 items, 20 is the last page because 20 + 10 passes 25; an empty list has neither
        // neighbour.
        assertPositions(25, 0, 10, -1);
        assertPositions(25, 10, 20, 0);
        assertPositions(25, 20, -1, 10);
        assertPositions(0, 0, -1, -1);
    }
}
