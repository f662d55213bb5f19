/*
 * Holds direct references to the search screen's views: two text fields, the popular keyword and
 * popular search blocks, three result sections (ebook, magazine, newspaper) that each pair a
 * LinearLayout with its RecyclerView, the reset and result texts, the scrolling result area and
 * the title. The constructor only stores what it is given, and getRoot hands back the root, so
 * whoever builds the binding must already have found every view. Every field is final, so one
 * instance stays tied to one view tree, and a fresh inflation needs a new binding.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout ebookSection;

  @NonNull
  public final EditText editTextBottom;

  @NonNull
  public final EditText editTextTop;

  @NonNull
  public final LinearLayout magazineSection;

  @NonNull
  public final LinearLayout newspaperSection;

  @NonNull
  public final LinearLayout popularKeyword;

  @NonNull
  public final LinearLayout popularSearchSection;

  @NonNull
  public final RecyclerView recyclerEbookSection;

  @NonNull
  public final RecyclerView recyclerMagazineSection;

  @NonNull
  public final RecyclerView recyclerNewspaperSection;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final TextView seachResultTxt;

  @NonNull
  public final NestedScrollView searchResultData;

  @NonNull
  public final TextView searchTitleLibrary;

  /**
   * Arguments follow field order after the root. Many parameters share a type, so swapping two
   * LinearLayouts or two RecyclerViews still compiles, and callers must keep this order.
   */
  public SearchViewBinding(@NonNull View rootView, @NonNull LinearLayout ebookSection, @NonNull EditText editTextBottom, @NonNull EditText editTextTop, @NonNull LinearLayout magazineSection, @NonNull LinearLayout newspaperSection, @NonNull LinearLayout popularKeyword, @NonNull LinearLayout popularSearchSection, @NonNull RecyclerView recyclerEbookSection, @NonNull RecyclerView recyclerMagazineSection, @NonNull RecyclerView recyclerNewspaperSection, @NonNull TextView resetBtn, @NonNull TextView seachResultTxt, @NonNull NestedScrollView searchResultData, @NonNull TextView searchTitleLibrary) {
    this.rootView = rootView;
    this.ebookSection = ebookSection;
    this.editTextBottom = editTextBottom;
    this.editTextTop = editTextTop;
    this.magazineSection = magazineSection;
    this.newspaperSection = newspaperSection;
    this.popularKeyword = popularKeyword;
    this.popularSearchSection = popularSearchSection;
    this.recyclerEbookSection = recyclerEbookSection;
    this.recyclerMagazineSection = recyclerMagazineSection;
    this.recyclerNewspaperSection = recyclerNewspaperSection;
    this.resetBtn = resetBtn;
    this.seachResultTxt = seachResultTxt;
    this.searchResultData = searchResultData;
    this.searchTitleLibrary = searchTitleLibrary;
  }

  /**
   * The root is typed as a plain View, so callers that need its own type must cast it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
