/*
 * Null-safe emptiness test: true for a null collection or one with no elements.
 */
package com.pelvivel.lw.util;

import java.util.Collection;

public class CollectionUtils {
  public static <T> boolean isNullOrEmpty(Collection<T> collection) {
    return null == collection || collection.isEmpty();
  }
}
