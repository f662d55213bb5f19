/*
 * Holds typed references to the views of a book detail screen whose root is a NestedScrollView,
 * built from a view tree that already exists. bind looks up each required child by id in one fixed
 * nested chain and hands the found views to the constructor. If any lookup fails, bind throws a
 * NullPointerException that names the first id it could not find. The constructor only copies its
 * arguments into public final fields, so a binding never changes after creation. When built by
 * bind, rootView and scrollView are the same object, the view passed in, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.telvatix.elibrary.android.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Instances hold fixed references: every field is final and is set once in the constructor.
 */
public final class BookDetailBinding {
    /**
     * Filled by bind from the view with id imgBookCover; the field name and the id differ, so look
     * for the id when editing the layout.
     */
    @NonNull
    public final ImageView bookCoverImage;

    /**
     * Filled from recyclerContributors. bind only finds this view; it sets no adapter or layout
     * manager on it.
     */
    @NonNull
    public final RecyclerView contributorsRecycler;

    /**
     * Filled from the id concurrentColumn. The cast in bind requires a LinearLayout there, or it
     * throws ClassCastException.
     */
    @NonNull
    public final LinearLayout concurrentColumn;

    /**
     * Filled from constraintCoverPart, which must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout coverPart;

    /**
     * Filled from btnCloseDetails and typed ImageView, not Button, so the layout must declare an
     * ImageView (or a subclass) under that id.
     */
    @NonNull
    public final ImageView closeButton;

    /**
     * Filled from btnRent.
     */
    @NonNull
    public final Button rentButton;

    /**
     * Filled from btnSample.
     */
    @NonNull
    public final Button sampleButton;

    /**
     * Filled from btnToggleDescription.
     */
    @NonNull
    public final Button toggleDescriptionButton;

    /**
     * Filled from txtAvailable.
     */
    @NonNull
    public final TextView availableText;

    /**
     * Filled from txtBookAuthor.
     */
    @NonNull
    public final TextView authorText;

    /**
     * Filled from the id queueColumn, which must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout queueColumn;

    /**
     * Filled from recyclerRelatedBook. As with the contributors list, no adapter is attached here.
     */
    @NonNull
    public final RecyclerView relatedBooksRecycler;

    /**
     * Filled from groupProperty. It is the only one of the four group ids whose view bind keeps.
     */
    @NonNull
    public final FrameLayout propertyFrame;

    /**
     * The view passed to bind, cast to NestedScrollView. When bind builds the binding, it is the
     * same object as scrollView.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * bind passes the same root view for this parameter and for rootView, so any scroll call on
     * either one acts on a single view.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Filled from txtBookTitle.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from txtCatName.
     */
    @NonNull
    public final TextView categoryText;

    /**
     * Filled from txtConcurrent.
     */
    @NonNull
    public final TextView concurrentText;

    /**
     * Filled from txtDescription. The nearby txtDescriptionLabel must also exist, but it is not
     * kept.
     */
    @NonNull
    public final TextView descriptionText;

    /**
     * Filled from txtHistory.
     */
    @NonNull
    public final TextView historyText;

    /**
     * Filled from txtQueue.
     */
    @NonNull
    public final TextView queueText;

    /**
     * Filled from txtRelatedLabel.
     */
    @NonNull
    public final TextView relatedLabelText;

    /**
     * Filled from imgTag.
     */
    @NonNull
    public final ImageView tagImage;

    /**
     * Filled from txtSubCat.
     */
    @NonNull
    public final TextView subCategoryText;

    public BookDetailBinding(
            @NonNull NestedScrollView scrollView,
            @NonNull ImageView closeButton,
            @NonNull Button rentButton,
            @NonNull Button sampleButton,
            @NonNull Button toggleDescriptionButton,
            @NonNull LinearLayout concurrentColumn,
            @NonNull ConstraintLayout coverPart,
            @NonNull FrameLayout propertyFrame,
            @NonNull ImageView bookCoverImage,
            @NonNull ImageView tagImage,
            @NonNull LinearLayout queueColumn,
            @NonNull RecyclerView contributorsRecycler,
            @NonNull RecyclerView relatedBooksRecycler,
            @NonNull NestedScrollView rootView,
            @NonNull TextView availableText,
            @NonNull TextView authorText,
            @NonNull TextView titleText,
            @NonNull TextView categoryText,
            @NonNull TextView concurrentText,
            @NonNull TextView descriptionText,
            @NonNull TextView historyText,
            @NonNull TextView queueText,
            @NonNull TextView relatedLabelText,
            @NonNull TextView subCategoryText
    ) {
        // These are plain assignments with no validation. The binding keeps the very view objects
        // the caller passed.
        this.scrollView = scrollView;
        this.closeButton = closeButton;
        this.rentButton = rentButton;
        this.sampleButton = sampleButton;
        this.toggleDescriptionButton = toggleDescriptionButton;
        this.concurrentColumn = concurrentColumn;
        this.coverPart = coverPart;
        this.propertyFrame = propertyFrame;
        this.bookCoverImage = bookCoverImage;
        this.tagImage = tagImage;
        this.queueColumn = queueColumn;
        this.contributorsRecycler = contributorsRecycler;
        this.relatedBooksRecycler = relatedBooksRecycler;
        this.rootView = rootView;
        this.availableText = availableText;
        this.authorText = authorText;
        this.titleText = titleText;
        this.categoryText = categoryText;
        this.concurrentText = concurrentText;
        this.descriptionText = descriptionText;
        this.historyText = historyText;
        this.queueText = queueText;
        this.relatedLabelText = relatedLabelText;
        this.subCategoryText = subCategoryText;
    }

    /**
     * Checks 30 ids in a fixed order and stops at the first one for which
     * ViewBindings.findChildViewById returns null. Some ids are checked without being stored, but they must still be present in the layout. Their
     * absence throws just as a stored view's absence does.
     */
    public static BookDetailBinding bind(@NonNull View view) {
        // id always holds the id about to be looked up, so when a lookup returns null the chain
        // falls through to the throw with id naming that view. Example: if btnCloseDetails,
        // btnRent and btnSample are found but btnToggleDescription is not, id holds
        // btnToggleDescription's id at the throw, and no later id is examined.
        int id = R.id.btnCloseDetails;
        // The explicit cast means that a view found under this id but of another type fails with
        // ClassCastException, not with the missing-view message. The same holds for every lookup
        // below.
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.btnCloseDetails);
        if (closeButton != null) {
            id = R.id.btnRent;
            Button rentButton = (Button) ViewBindings.findChildViewById(view, R.id.btnRent);
            if (rentButton != null) {
                id = R.id.btnSample;
                Button sampleButton = (Button) ViewBindings.findChildViewById(view, R.id.btnSample);
                if (sampleButton != null) {
                    id = R.id.btnToggleDescription;
                    Button toggleDescriptionButton = (Button) ViewBindings.findChildViewById(view, R.id.btnToggleDescription);
                    if (toggleDescriptionButton != null) {
                        id = R.id.cardviewBookCover;
                        // For this CardView, both the lookup and the cast must succeed, even
                        // though the reference is dropped once the check passes.
                        CardView cardviewBookCover = (CardView) ViewBindings.findChildViewById(view, R.id.cardviewBookCover);
                        if (cardviewBookCover != null) {
                            id = R.id.concurrentColumn;
                            LinearLayout concurrentColumn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.concurrentColumn);
                            if (concurrentColumn != null) {
                                id = R.id.constraintCoverPart;
                                ConstraintLayout coverPart = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintCoverPart);
                                if (coverPart != null) {
                                    id = R.id.groupButton;
                                    // groupButton and groupStatus must be LinearLayouts. They are
                                    // checked and then dropped.
                                    LinearLayout groupButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.groupButton);
                                    if (groupButton != null) {
                                        id = R.id.groupProperty;
                                        // Kept and passed to the constructor as propertyFrame.
                                        FrameLayout groupProperty = (FrameLayout) ViewBindings.findChildViewById(view, R.id.groupProperty);
                                        if (groupProperty != null) {
                                            id = R.id.groupStatus;
                                            LinearLayout groupStatus = (LinearLayout) ViewBindings.findChildViewById(view, R.id.groupStatus);
                                            if (groupStatus != null) {
                                                id = R.id.groupTags;
                                                // groupTags must be a FlowLayout for the cast to
                                                // pass, and it is then dropped.
                                                FlowLayout groupTags = (FlowLayout) ViewBindings.findChildViewById(view, R.id.groupTags);
                                                if (groupTags != null) {
                                                    id = R.id.imgBookCover;
                                                    ImageView bookCover = (ImageView) ViewBindings.findChildViewById(view, R.id.imgBookCover);
                                                    if (bookCover != null) {
                                                        id = R.id.imgTag;
                                                        ImageView tagImage = (ImageView) ViewBindings.findChildViewById(view, R.id.imgTag);
                                                        if (tagImage != null) {
                                                            id = R.id.queueColumn;
                                                            LinearLayout queueColumn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.queueColumn);
                                                            if (queueColumn != null) {
                                                                id = R.id.recyclerContributors;
                                                                RecyclerView recyclerContributors = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerContributors);
                                                                if (recyclerContributors != null) {
                                                                    id = R.id.recyclerRelatedBook;
                                                                    RecyclerView recyclerRelatedBook = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerRelatedBook);
                                                                    if (recyclerRelatedBook != null) {
                                                                        // rootFrame and rootLinear are inner containers that
                                                                        // must exist with these types. Neither one is passed
                                                                        // on.
                                                                        id = R.id.rootFrame;
                                                                        FrameLayout rootFrame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.rootFrame);
                                                                        if (rootFrame != null) {
                                                                            id = R.id.rootLinear;
                                                                            LinearLayout rootLinear = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rootLinear);
                                                                            if (rootLinear != null) {
                                                                                // The root is cast only after the first 18 lookups
                                                                                // succeed, so a root of the wrong type surfaces here
                                                                                // as a ClassCastException. id is not updated for
                                                                                // this step, because a failure here never reaches
                                                                                // the throw at the end.
                                                                                NestedScrollView rootScroll = (NestedScrollView) view;
                                                                                id = R.id.txtAvailable;
                                                                                TextView txtAvailable = (TextView) ViewBindings.findChildViewById(view, R.id.txtAvailable);
                                                                                if (txtAvailable != null) {
                                                                                    id = R.id.txtBookAuthor;
                                                                                    TextView txtBookAuthor = (TextView) ViewBindings.findChildViewById(view, R.id.txtBookAuthor);
                                                                                    if (txtBookAuthor != null) {
                                                                                        id = R.id.txtBookTitle;
                                                                                        TextView txtBookTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtBookTitle);
                                                                                        if (txtBookTitle != null) {
                                                                                            id = R.id.txtCatName;
                                                                                            TextView txtCatName = (TextView) ViewBindings.findChildViewById(view, R.id.txtCatName);
                                                                                            if (txtCatName != null) {
                                                                                                id = R.id.txtConcurrent;
                                                                                                TextView txtConcurrent = (TextView) ViewBindings.findChildViewById(view, R.id.txtConcurrent);
                                                                                                if (txtConcurrent != null) {
                                                                                                    id = R.id.txtDescription;
                                                                                                    TextView txtDescription = (TextView) ViewBindings.findChildViewById(view, R.id.txtDescription);
                                                                                                    if (txtDescription != null) {
                                                                                                        id = R.id.txtDescriptionLabel;
                                                                                                        // Checked for presence and type only. The label is
                                                                                                        // not stored.
                                                                                                        TextView txtDescriptionLabel = (TextView) ViewBindings.findChildViewById(view, R.id.txtDescriptionLabel);
                                                                                                        if (txtDescriptionLabel != null) {
                                                                                                            id = R.id.txtHistory;
                                                                                                            TextView txtHistory = (TextView) ViewBindings.findChildViewById(view, R.id.txtHistory);
                                                                                                            if (txtHistory != null) {
                                                                                                                id = R.id.txtInformation;
                                                                                                                // txtInformation is required in the same way and is
                                                                                                                // also dropped.
                                                                                                                TextView txtInformation = (TextView) ViewBindings.findChildViewById(view, R.id.txtInformation);
                                                                                                                if (txtInformation != null) {
                                                                                                                    id = R.id.txtQueue;
                                                                                                                    TextView txtQueue = (TextView) ViewBindings.findChildViewById(view, R.id.txtQueue);
                                                                                                                    if (txtQueue != null) {
                                                                                                                        id = R.id.txtRelatedLabel;
                                                                                                                        TextView txtRelatedLabel = (TextView) ViewBindings.findChildViewById(view, R.id.txtRelatedLabel);
                                                                                                                        if (txtRelatedLabel != null) {
                                                                                                                            id = R.id.txtSubCat;
                                                                                                                            TextView txtSubCat = (TextView) ViewBindings.findChildViewById(view, R.id.txtSubCat);
                                                                                                                            if (txtSubCat != null) {
                                                                                                                                // rootScroll is passed twice: first as scrollView
                                                                                                                                // and again as the fourteenth argument, rootView.
                                                                                                                                // The order matches the constructor's parameters,
                                                                                                                                // giving 24 arguments that refer to 23 distinct
                                                                                                                                // views.
                                                                                                                                return new BookDetailBinding(rootScroll, closeButton, rentButton, sampleButton, toggleDescriptionButton, concurrentColumn, coverPart, groupProperty, bookCover, tagImage, queueColumn, recyclerContributors, recyclerRelatedBook, rootScroll, txtAvailable, txtBookAuthor, txtBookTitle, txtCatName, txtConcurrent, txtDescription, txtHistory, txtQueue, txtRelatedLabel, txtSubCat);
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
        // Reached only when some lookup returned null. getResourceName turns the saved id into its
        // full package:type/entry name. It throws Resources.NotFoundException if the id is unknown
        // to this view's resources.
        String missingId = view.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name; for example, it ends in
        // id/btnRent when the rent button is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The root view of the layout; callers read it as binding.root. */
    public NestedScrollView getRoot() {
        // The same object as scrollView when the binding comes from bind.
        return rootView;
    }
}
