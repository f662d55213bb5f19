/*
 * A single shared instance serves two roles. It is a Gson object constructor that returns a new,
 * empty TreeMap on each call, and a Firebase ComponentFactory whose create passes the container to
 * AnalyticsConnectorRegistrar's component lambda.
 */
package app.util;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.TreeMap;

public final class TreeMapFactory implements com.google.gson.internal.ObjectConstructor, ComponentFactory {

  public static final TreeMapFactory instance = new TreeMapFactory();

  @Override
  public Object construct() {
    return new TreeMap();
  }

  @Override
  public Object create(ComponentContainer container) {
    return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
  }
}
