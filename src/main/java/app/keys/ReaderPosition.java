/*
 * Immutable value that pairs a start point and an end point with an ECBlockInfo level. Equality
 * and hashing both use all three fields, so instances can serve as map keys or set members.
 */
package app.keys;

import java.util.Objects;

import dratatra.ECBlockInfo;
import dratatra.IntPair;

public final class ReaderPosition {
  public final IntPair startPoint;
  public final IntPair endPoint;
  public final ECBlockInfo level;
  
  public ReaderPosition(IntPair startPoint, IntPair endPoint, ECBlockInfo level) {
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.level = level;
  }
  
  /**
   * Uses Objects.equals for each field, so a null field matches only a null field. Any argument
   * that is not a ReaderPosition, including null, gives false.
   */
  @Override
  public final boolean equals(Object another) {
    if (!(another instanceof ReaderPosition)) {
      return false;
    }
    var castedSelf = (ReaderPosition) another;
    var ownStart = this.startPoint;
    var otherStart = castedSelf.startPoint;
    return Objects.equals(ownStart, otherStart)
        && Objects.equals(endPoint, castedSelf.endPoint)
        && Objects.equals(level, castedSelf.level);
  }
  
  /**
   * XORs the three field hashes, with null fields adding 0, so equal instances always hash alike.
   */
  @Override
  public final int hashCode() {
    return Objects.hashCode(startPoint)
        ^ Objects.hashCode(endPoint)
        ^ Objects.hashCode(level);
  }
  
  /**
   * Shows the level's mask rather than the level itself, in the form "[ start , end : mask ]", and
   * prints "null" when there is no level.
   */
  @Override
  public final String toString() {
    return "[ " + startPoint + " , " + endPoint + " : "
        + (level == null ? "null" : level.mask) + " ]";
  }
}
