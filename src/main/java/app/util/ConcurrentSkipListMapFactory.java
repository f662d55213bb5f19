package app.util;

import java.util.concurrent.ConcurrentSkipListMap;

public final class ConcurrentSkipListMapFactory implements Factory<Object> {
  @Override
  public final Object create() {
    // Keys use natural ordering, so they must be mutually Comparable and non-null.
    return new ConcurrentSkipListMap();
  }
}
