/*
 * Contract for producing a label string from a player Format.
 */
package app.ui2;

@Deprecated
public interface LabelResolver {
  String resolveLabel(com.google.android.exoplayer2.Format media);
}
