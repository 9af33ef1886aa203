/*
 * Null-tolerant collection checks. Null counts as empty, and two lists match only when both exist
 * with equal sizes, whatever their contents.
 */
package app.base.common.util;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Both lists are there and pair up one to one. */
    public static boolean isMatching(List<?> first, List<?> second) {
        return first != null && second != null && first.size() == second.size();
    }
}
