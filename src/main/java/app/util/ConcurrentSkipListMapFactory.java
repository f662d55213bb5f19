/*
 * Gson object constructor that returns a new, empty ConcurrentSkipListMap on every construct call.
 */
package app.util;

import java.util.concurrent.ConcurrentSkipListMap;

public final class ConcurrentSkipListMapFactory implements com.google.gson.internal.ObjectConstructor<Object> {
  @Override
  public final Object construct() {
    return new ConcurrentSkipListMap();
  }
}
