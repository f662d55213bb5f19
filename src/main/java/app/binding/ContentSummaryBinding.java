/*
 * Turns an inflated layout into typed view references: the static bind method looks up 48 required
 * views under a ConstraintLayout root by resource ID, in a fixed order. It returns an instance
 * holding 12 of them, or throws as soon as one lookup finds nothing. The other 36 views are never
 * stored, yet if any is absent the whole bind still fails, so the layout must keep every one of
 * those IDs. The local i always holds the ID of the lookup in progress, which lets the single
 * throw at the end name the view that was missing. ReportBinding holds an instance of this class
 * as its layoutResource field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.telvatix.elibrary.android.R;

/**
 * Holds references only and reads or writes no view state itself. Every field is public and final,
 * so the set of views is fixed once the instance exists, while the views themselves stay mutable
 * through these references.
 */
public final class ContentSummaryBinding {
  /**
   * When the instance comes from bind, each of the twelve fields below is non-null, because bind
   * returns only after every lookup succeeded; the constructor on its own makes no such check.
   */
  public final TextView authorization;
  public final TextView availableContent;
  /**
   * Typed as LinearLayout, so bind casts the view found under R.id.client to that class; a view of
   * another type under this ID throws ClassCastException during bind instead of the missing-view
   * exception.
   */
  public final LinearLayout client;
  public final TextView clientAvailableNameList;
  public final TextView clientNameList;
  public final TextView clientPodcastNameList;
  public final TextView clientVideoNameList;
  public final TextView ebookQuantityText;
  /**
   * availableContent, freeContent and the name-list and quantity text views are plain TextViews;
   * this class never sets their text or visibility.
   */
  public final TextView freeContent;
  /**
   * Only hibraryFirst is stored from its pair; hibrarySecond is looked up in bind and must exist,
   * but no field keeps it.
   */
  public final LinearLayout hibraryFirst;
  public final TextView nameList;
  public final TextView videoQuantity;

  /**
   * Assigns each argument to the field of the same name with no null checks, so a direct caller
   * can build an instance holding null views; bind passes the views in this same order after
   * checking each one.
   */
  public ContentSummaryBinding(TextView authorization, TextView availableContent, LinearLayout client, TextView clientAvailableNameList, TextView clientNameList, TextView clientPodcastNameList, TextView clientVideoNameList, TextView ebookQuantityText, TextView freeContent, LinearLayout hibraryFirst, TextView nameList, TextView videoQuantity) {
    this.authorization = authorization;
    this.availableContent = availableContent;
    this.client = client;
    this.clientAvailableNameList = clientAvailableNameList;
    this.clientNameList = clientNameList;
    this.clientPodcastNameList = clientPodcastNameList;
    this.clientVideoNameList = clientVideoNameList;
    this.ebookQuantityText = ebookQuantityText;
    this.freeContent = freeContent;
    this.hibraryFirst = hibraryFirst;
    this.nameList = nameList;
    this.videoQuantity = videoQuantity;
  }

  /**
   * Each lookup runs only if all earlier ones returned a view, which the nested ifs enforce; the
   * first null skips past the return to the throw at the end. Every call builds a fresh binding,
   * but bindings made from the same root share the same view objects.
   */
  public static ContentSummaryBinding bind(View rootView) {
    // i is set to each ID just before its lookup, so when a lookup returns null, i still names
    // that ID. Example: if authorization and availableContent are found but client is not, i is
    // R.id.client when control reaches the throw.
    int i = R.id.authorization;
    // findChildViewById searches the views under rootView for the ID and returns null when none
    // matches; the cast then checks the type of whatever was found.
    TextView authorization = (TextView) ViewBindings.findChildViewById(rootView, R.id.authorization);
    // The pyramid of ifs mirrors the lookup order exactly; adding a required view means adding
    // both an i assignment and a nested check at the point where it should be tested, or the
    // reported ID will be wrong.
    if (authorization != null) {
      i = R.id.availableContent;
      TextView availableContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.availableContent);
      if (availableContent != null) {
        // client is checked before any other LinearLayout, so a layout missing both client and
        // clientFirst reports client.
        i = R.id.client;
        LinearLayout client = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.client);
        if (client != null) {
          i = R.id.clientAvailableNameList;
          TextView clientAvailableNameList = (TextView) ViewBindings.findChildViewById(rootView, R.id.clientAvailableNameList);
          if (clientAvailableNameList != null) {
            // clientEbook, clientFirst, clientPodcast, clientRentable, clientSecond and
            // clientVideo are required here but are only held in locals, so they cannot be reached
            // through the returned binding.
            i = R.id.clientEbook;
            ConstraintLayout clientEbook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clientEbook);
            if (clientEbook != null) {
              i = R.id.clientFirst;
              LinearLayout clientFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.clientFirst);
              if (clientFirst != null) {
                i = R.id.clientNameList;
                TextView clientNameList = (TextView) ViewBindings.findChildViewById(rootView, R.id.clientNameList);
                if (clientNameList != null) {
                  i = R.id.clientPodcast;
                  ConstraintLayout clientPodcast = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clientPodcast);
                  if (clientPodcast != null) {
                    i = R.id.clientPodcastNameList;
                    TextView clientPodcastNameList = (TextView) ViewBindings.findChildViewById(rootView, R.id.clientPodcastNameList);
                    if (clientPodcastNameList != null) {
                      i = R.id.clientRentable;
                      ConstraintLayout clientRentable = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clientRentable);
                      if (clientRentable != null) {
                        i = R.id.clientSecond;
                        LinearLayout clientSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.clientSecond);
                        if (clientSecond != null) {
                          i = R.id.clientVideo;
                          ConstraintLayout clientVideo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clientVideo);
                          if (clientVideo != null) {
                            i = R.id.clientVideoNameList;
                            TextView clientVideoNameList = (TextView) ViewBindings.findChildViewById(rootView, R.id.clientVideoNameList);
                            if (clientVideoNameList != null) {
                              // The IDs ebook_free and ebook_not_rent use underscores while their
                              // locals are camelCase; the R.id constant, not the local name,
                              // decides which view is found.
                              i = R.id.ebook;
                              ConstraintLayout ebook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ebook);
                              if (ebook != null) {
                                i = R.id.ebook_free;
                                ConstraintLayout ebookFree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ebook_free);
                                if (ebookFree != null) {
                                  i = R.id.ebook_not_rent;
                                  ConstraintLayout ebookNotRent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ebook_not_rent);
                                  if (ebookNotRent != null) {
                                    // ebookQuantityText follows the three ebook containers, so a
                                    // layout lacking one of those containers fails before this
                                    // stored text view is looked up.
                                    i = R.id.ebookQuantityText;
                                    TextView ebookQuantityText = (TextView) ViewBindings.findChildViewById(rootView, R.id.ebookQuantityText);
                                    if (ebookQuantityText != null) {
                                      i = R.id.freeContent;
                                      TextView freeContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.freeContent);
                                      if (freeContent != null) {
                                        i = R.id.hibraryFirst;
                                        LinearLayout hibraryFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.hibraryFirst);
                                        if (hibraryFirst != null) {
                                          i = R.id.hibrarySecond;
                                          LinearLayout hibrarySecond = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.hibrarySecond);
                                          if (hibrarySecond != null) {
                                            // The image views are checked in the string order of
                                            // their ID names, so imageView10 through imageView13
                                            // come before imageView4; when several are missing,
                                            // the one reported is the first in this order, not the
                                            // lowest number. None of the nine is stored.
                                            i = R.id.imageView10;
                                            ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView10);
                                            if (imageView10 != null) {
                                              i = R.id.imageView11;
                                              ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView11);
                                              if (imageView11 != null) {
                                                i = R.id.imageView12;
                                                ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView12);
                                                if (imageView12 != null) {
                                                  i = R.id.imageView13;
                                                  ImageView imageView13 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView13);
                                                  if (imageView13 != null) {
                                                    i = R.id.imageView4;
                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView4);
                                                    if (imageView4 != null) {
                                                      i = R.id.imageView5;
                                                      ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView5);
                                                      if (imageView5 != null) {
                                                        i = R.id.imageView7;
                                                        ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView7);
                                                        if (imageView7 != null) {
                                                          i = R.id.imageView8;
                                                          ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView8);
                                                          if (imageView8 != null) {
                                                            i = R.id.imageView9;
                                                            ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView9);
                                                            if (imageView9 != null) {
                                                              // The four mag and magazine views, like the four
                                                              // news and newspaper views after nameList, must all
                                                              // exist but are kept only in locals.
                                                              i = R.id.magAuthorization;
                                                              TextView magAuthorization = (TextView) ViewBindings.findChildViewById(rootView, R.id.magAuthorization);
                                                              if (magAuthorization != null) {
                                                                i = R.id.magNameList;
                                                                TextView magNameList = (TextView) ViewBindings.findChildViewById(rootView, R.id.magNameList);
                                                                if (magNameList != null) {
                                                                  i = R.id.magQuantity;
                                                                  TextView magQuantity = (TextView) ViewBindings.findChildViewById(rootView, R.id.magQuantity);
                                                                  if (magQuantity != null) {
                                                                    i = R.id.magazine;
                                                                    ConstraintLayout magazine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.magazine);
                                                                    if (magazine != null) {
                                                                      // nameList is the only view in the stretch from
                                                                      // magAuthorization to textView9 that ends up in a
                                                                      // field.
                                                                      i = R.id.nameList;
                                                                      TextView nameList = (TextView) ViewBindings.findChildViewById(rootView, R.id.nameList);
                                                                      if (nameList != null) {
                                                                        i = R.id.newsAuthorization;
                                                                        TextView newsAuthorization = (TextView) ViewBindings.findChildViewById(rootView, R.id.newsAuthorization);
                                                                        if (newsAuthorization != null) {
                                                                          i = R.id.newsNameList;
                                                                          TextView newsNameList = (TextView) ViewBindings.findChildViewById(rootView, R.id.newsNameList);
                                                                          if (newsNameList != null) {
                                                                            i = R.id.newsQuantity;
                                                                            TextView newsQuantity = (TextView) ViewBindings.findChildViewById(rootView, R.id.newsQuantity);
                                                                            if (newsQuantity != null) {
                                                                              i = R.id.newspaper;
                                                                              ConstraintLayout newspaper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.newspaper);
                                                                              if (newspaper != null) {
                                                                                // Nine plain text views follow, again ordered by ID
                                                                                // name as strings (textView, textView10, textView11,
                                                                                // textView12, textView14, textView5 and so on); all
                                                                                // must exist, and none is stored.
                                                                                i = R.id.textView;
                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView);
                                                                                if (textView != null) {
                                                                                  i = R.id.textView10;
                                                                                  TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView10);
                                                                                  if (textView10 != null) {
                                                                                    i = R.id.textView11;
                                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView11);
                                                                                    if (textView11 != null) {
                                                                                      i = R.id.textView12;
                                                                                      TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView12);
                                                                                      if (textView12 != null) {
                                                                                        i = R.id.textView14;
                                                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView14);
                                                                                        if (textView14 != null) {
                                                                                          i = R.id.textView5;
                                                                                          TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView5);
                                                                                          if (textView5 != null) {
                                                                                            i = R.id.textView6;
                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView6);
                                                                                            if (textView6 != null) {
                                                                                              i = R.id.textView7;
                                                                                              TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView7);
                                                                                              if (textView7 != null) {
                                                                                                i = R.id.textView9;
                                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView9);
                                                                                                if (textView9 != null) {
                                                                                                  // videoQuantity is the last required view, so
                                                                                                  // reaching the return below means all 48 lookups
                                                                                                  // succeeded.
                                                                                                  i = R.id.videoQuantity;
                                                                                                  TextView videoQuantity = (TextView) ViewBindings.findChildViewById(rootView, R.id.videoQuantity);
                                                                                                  if (videoQuantity != null) {
                                                                                                    // Casting rootView requires the root itself to be a
                                                                                                    // ConstraintLayout; any other root type throws
                                                                                                    // ClassCastException here, after every child was
                                                                                                    // already found.
                                                                                                    ConstraintLayout rootContainer = (ConstraintLayout) rootView;
                                                                                                    // Passes the 12 stored views in constructor order;
                                                                                                    // the other 36 locals are discarded when bind
                                                                                                    // returns.
                                                                                                    return new ContentSummaryBinding(authorization, availableContent, client, clientAvailableNameList, clientNameList, clientPodcastNameList, clientVideoNameList, ebookQuantityText, freeContent, hibraryFirst, nameList, videoQuantity);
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
      }
    }
    // Reached only when a lookup returned null. getResourceName turns the int ID in i into its
    // full name of the form package:id/entry; the client case above yields a name ending in
    // id/client, which is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(i);
    // Throws NullPointerException rather than returning null, so callers never receive a partly
    // bound instance; the message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
