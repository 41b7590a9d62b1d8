/*
 * Checks that a WikiComparator subclass sorts with its asc or desc method according to the order
 * string it passes to init.
 */
package jp.lanberio.webapp.wiki;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class WikiComparatorTest {
    private static class NameComparator extends WikiComparator {
        NameComparator(String order) {
            // The order is chosen once, through init, when the comparator is built.
            init(order);
        }

        protected int asc(Object obj0, Object obj1) {
            return ((String) obj0).compareTo((String) obj1);
        }

        protected int desc(Object obj0, Object obj1) {
            // desc swaps the operands, giving the reverse of asc.
            return ((String) obj1).compareTo((String) obj0);
        }
    }

    @Test
    public void sortsInTheOrderGivenToInit() {
        List list = new ArrayList(Arrays.asList("b", "c", "a"));
        Collections.sort(list, new NameComparator(WikiComparator.ASC));
        assertEquals(Arrays.asList("a", "b", "c"), list);
        // Sorting the already ascending list with DESC reverses it, so the order string alone
        // decides the result, not the input order.
        Collections.sort(list, new NameComparator(WikiComparator.DESC));
        assertEquals(Arrays.asList("c", "b", "a"), list);
    }
}
