/*
 * Binds a status panel of three parallel groups: bind looks up 23 required views under a
 * ConstraintLayout root in a fixed order. It returns an instance keeping 13 of them, or throws
 * naming the first ID that was not found. The kept views come in matching sets for rent, time and
 * user, each with a percentage text, a change text, a status image and a total, plus currentTime.
 * ReportBinding holds an instance as layoutOverview.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.telvatix.elibrary.android.R;

/**
 * Its fields are public and final references only; this class sets no text or images, so filling
 * them is left to whoever holds the binding.
 */
public final class RentStatusBinding {
  /**
   * The six changed* text views pair up by group: changedRentPercentage with changedRentText, and
   * likewise for Time and User.
   */
  public final TextView changedRentPercentage;
  public final TextView changedRentText;
  public final TextView changedTimePercentage;
  public final TextView changedTimeText;
  public final TextView changedUserPercentage;
  public final TextView changedUserText;
  /**
   * currentTime is the one stored view outside the rent, time and user sets.
   */
  public final TextView currentTime;
  /**
   * statusRent, statusTime and statusUser are ImageViews, so bind casts the views under those IDs
   * to ImageView and throws ClassCastException if the layout uses another view type for them.
   */
  public final ImageView statusRent;
  public final ImageView statusTime;
  public final ImageView statusUser;
  /**
   * totalRent, totalTime and totalUser close each group; they are the last stored lookups, just
   * before the user container.
   */
  public final TextView totalRent;
  public final TextView totalTime;
  public final TextView totalUser;

  /**
   * Copies the 13 arguments into the fields with no null checks. The parameter order here is the
   * order bind must pass them in, and it matches the lookup order once the unstored views are left
   * out.
   */
  public RentStatusBinding(TextView changedRentPercentage, TextView changedRentText, TextView changedTimePercentage, TextView changedTimeText, TextView changedUserPercentage, TextView changedUserText, TextView currentTime, ImageView statusRent, ImageView statusTime, ImageView statusUser, TextView totalRent, TextView totalTime, TextView totalUser) {
    this.changedRentPercentage = changedRentPercentage;
    this.changedRentText = changedRentText;
    this.changedTimePercentage = changedTimePercentage;
    this.changedTimeText = changedTimeText;
    this.changedUserPercentage = changedUserPercentage;
    this.changedUserText = changedUserText;
    this.currentTime = currentTime;
    this.statusRent = statusRent;
    this.statusTime = statusTime;
    this.statusUser = statusUser;
    this.totalRent = totalRent;
    this.totalTime = totalTime;
    this.totalUser = totalUser;
  }

  /**
   * Each nested if runs the next lookup only when all earlier ones found a view, so the return is
   * reached only when all 23 are present.
   */
  public static RentStatusBinding bind(View rootView) {
    // i always holds the ID being looked up; for example, if the first six views exist but
    // currentTime does not, i is R.id.currentTime at the throw.
    int i = R.id.changedRentPercentage;
    TextView changedRentPercentage = (TextView) ViewBindings.findChildViewById(rootView, R.id.changedRentPercentage);
    if (changedRentPercentage != null) {
      i = R.id.changedRentText;
      TextView changedRentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.changedRentText);
      if (changedRentText != null) {
        i = R.id.changedTimePercentage;
        TextView changedTimePercentage = (TextView) ViewBindings.findChildViewById(rootView, R.id.changedTimePercentage);
        if (changedTimePercentage != null) {
          i = R.id.changedTimeText;
          TextView changedTimeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.changedTimeText);
          if (changedTimeText != null) {
            i = R.id.changedUserPercentage;
            TextView changedUserPercentage = (TextView) ViewBindings.findChildViewById(rootView, R.id.changedUserPercentage);
            if (changedUserPercentage != null) {
              i = R.id.changedUserText;
              TextView changedUserText = (TextView) ViewBindings.findChildViewById(rootView, R.id.changedUserText);
              if (changedUserText != null) {
                i = R.id.currentTime;
                TextView currentTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.currentTime);
                if (currentTime != null) {
                  // data, imageView, imageView2 and the two relativeLayout views are required but
                  // only held in locals.
                  i = R.id.data;
                  TextView data = (TextView) ViewBindings.findChildViewById(rootView, R.id.data);
                  if (data != null) {
                    i = R.id.imageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
                    if (imageView != null) {
                      i = R.id.imageView2;
                      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView2);
                      if (imageView2 != null) {
                        i = R.id.relativeLayout;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relativeLayout);
                        if (relativeLayout != null) {
                          i = R.id.relativeLayout2;
                          // The view under R.id.relativeLayout2 is cast to LinearLayout while
                          // relativeLayout's view is cast to RelativeLayout; the cast, not the ID
                          // name, fixes the type the layout must use.
                          LinearLayout relativeLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.relativeLayout2);
                          if (relativeLayout2 != null) {
                            i = R.id.rent;
                            // rent, time and user are containers checked for presence only; they
                            // are looked up at different points: rent before the status images,
                            // time after textView4 and user last.
                            ConstraintLayout rent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rent);
                            if (rent != null) {
                              i = R.id.statusRent;
                              ImageView statusRent = (ImageView) ViewBindings.findChildViewById(rootView, R.id.statusRent);
                              if (statusRent != null) {
                                i = R.id.statusTime;
                                ImageView statusTime = (ImageView) ViewBindings.findChildViewById(rootView, R.id.statusTime);
                                if (statusTime != null) {
                                  i = R.id.statusUser;
                                  ImageView statusUser = (ImageView) ViewBindings.findChildViewById(rootView, R.id.statusUser);
                                  if (statusUser != null) {
                                    // textView3 and textView4 must exist but are not stored.
                                    i = R.id.textView3;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView3);
                                    if (textView3 != null) {
                                      i = R.id.textView4;
                                      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView4);
                                      if (textView4 != null) {
                                        i = R.id.time;
                                        ConstraintLayout time = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.time);
                                        if (time != null) {
                                          i = R.id.totalRent;
                                          TextView totalRent = (TextView) ViewBindings.findChildViewById(rootView, R.id.totalRent);
                                          if (totalRent != null) {
                                            i = R.id.totalTime;
                                            TextView totalTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.totalTime);
                                            if (totalTime != null) {
                                              i = R.id.totalUser;
                                              TextView totalUser = (TextView) ViewBindings.findChildViewById(rootView, R.id.totalUser);
                                              if (totalUser != null) {
                                                i = R.id.user;
                                                ConstraintLayout user = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.user);
                                                if (user != null) {
                                                  // Requires the root itself to be a ConstraintLayout;
                                                  // this is reached only after all 23 lookups succeed,
                                                  // so a wrong root type throws ClassCastException
                                                  // rather than the missing-view error.
                                                  ConstraintLayout rootContainer = (ConstraintLayout) rootView;
                                                  return new RentStatusBinding(changedRentPercentage, changedRentText, changedTimePercentage, changedTimeText, changedUserPercentage, changedUserText, currentTime, statusRent, statusTime, statusUser, totalRent, totalTime, totalUser);
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Converts the int in i to a name of the form package:id/entry, so the message shows which ID
    // failed.
    String missingId = rootView.getResources().getResourceName(i);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
