/*
 * Gson object constructor that creates an empty EnumMap keyed by the enum class given as the first
 * type argument of the stored map type.
 */
package app.util;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;

public final class EnumMapFactory implements com.google.gson.internal.ObjectConstructor<Object> {
  public final Type type;

  public EnumMapFactory(Type type) {
    this.type = type;
  }

  @Override
  public final Object construct() {
    // For EnumMap<Color, String> this yields new EnumMap(Color.class). A raw type, or a first
    // argument that is not a Class, throws JsonIOException.
    Type type = this.type;
    if (type instanceof ParameterizedType) {
      Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
      if (type2 instanceof Class) {
        return new EnumMap((Class) type2);
      }
      throw new JsonIOException("Invalid EnumMap type: " + type.toString());
    }
    throw new JsonIOException("Invalid EnumMap type: " + type.toString());
  }
}
