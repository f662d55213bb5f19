/*
 * Reacts to each new list of overview sections by handing it to the fragment's adapter and, when
 * the fragment holds a target content ID, finding that content in the "BestSeller" section and
 * passing it to every bound view holder that implements ItemActionListener. The targets are
 * checked in a fixed priority: selectedEbookId, then pendingRentId, then selectedBookId. Only the
 * first non-null one is handled, and each leads to its own callback: onUpdateItem, onReloadItem or
 * onShowVideo. With no target set, the sections are filtered with the flag true and the
 * placeholder is updated instead. An empty list changes nothing at all.
 */
package app.overview;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import app.ui.binding.OverviewBinding;
import app.content.SectionType;
import app.content2.ContentModel;
import api.response.ListClientOverviewsResponse;

public final class OverviewObserver implements androidx.lifecycle.Observer {
    /**
     * Fragment whose adapter, binding and target IDs are all read when a new value arrives, so
     * their current state decides which branch runs.
     */
    public final OverviewFragment fragment;

    public OverviewObserver(OverviewFragment overviewFragment) {
        this.fragment = overviewFragment;
    }

    /**
     * Each branch calls setSections before searching and setSectionsFiltered after it, and every
     * adapter read throws UninitializedPropertyAccessException if the adapter was never assigned.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The observed value must be a List; its elements are cast to OverviewHome when read, and
        // null elements are tolerated.
        List sections = (List) obj;
        int defaultPosition = OverviewFragment.DEFAULT_POSITION;
        OverviewFragment overviewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(overviewFragment, "this$0");
        // An empty list skips every branch, so the adapter, holders and placeholder keep whatever
        // they showed before.
        if (!sections.isEmpty()) {
            // The ebook target has top priority; when it is set, the rent and book branches below
            // are never reached in this call.
            if (overviewFragment.selectedEbookId != null) {
                OverviewAdapter overviewAdapter = overviewFragment.overviewAdapter;
                if (overviewAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overviewAdapter");
                    throw null;
                }
                overviewAdapter.setSections(sections);
                // Find the best seller section
                Iterator it = sections.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        // If no section has the "BestSeller" type, the search result is null, and
                        // so is the content passed on later.
                        obj = null;
                        break;
                    } else {
                        obj = it.next();
                        ListClientOverviewsResponse.OverviewHome home = (ListClientOverviewsResponse.OverviewHome) obj;
                        String type = home != null ? home.getType() : null;
                        SectionType.Lookup lookup = SectionType.LOOKUP;
                        // A null section or a null type never equals "BestSeller", so such entries
                        // are skipped. Only the first matching section is used.
                        if (Intrinsics.areEqual(type, "BestSeller")) {
                            break;
                        }
                    }
                }
                ListClientOverviewsResponse.OverviewHome overviewHome = (ListClientOverviewsResponse.OverviewHome) obj;
                ContentModel contentModel = null;
                List<ContentModel> contents = overviewHome != null ? overviewHome.getContents() : null;
                if (contents != null) {
                    // Example: if BestSeller holds contents with IDs "x" and "42" and
                    // selectedEbookId is "42", the loop stops at the second one and that content
                    // becomes the result.
                    Iterator<ContentModel> it2 = contents.iterator();
                    Object obj2;
                    while (true) {
                        if (!it2.hasNext()) {
                            obj2 = null;
                            break;
                        } else {
                            obj2 = it2.next();
                            ContentModel contentModel2 = (ContentModel) obj2;
                            String contentId = contentModel2 != null ? contentModel2.getContentId() : null;
                            String selectedEbookId = overviewFragment.selectedEbookId;
                            // The ID is re-read and null-checked on every element; a null here
                            // throws NullPointerException rather than matching nothing.
                            Intrinsics.checkNotNull(selectedEbookId);
                            if (Intrinsics.areEqual(contentId, selectedEbookId)) {
                                break;
                            }
                        }
                    }
                    // The result stays null when no content ID matches. In that case the holders
                    // are still notified, with a null argument.
                    contentModel = (ContentModel) obj2;
                }
                OverviewAdapter overviewAdapter2 = overviewFragment.overviewAdapter;
                if (overviewAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overviewAdapter");
                    throw null;
                }
                // In every targeted branch the flag passed is false; only the untargeted branch
                // passes true.
                overviewAdapter2.setSectionsFiltered(sections, false);
                // The field is read again before notifying, so if it is null at this point no
                // holder is told anything.
                if (overviewFragment.selectedEbookId != null) {
                    OverviewAdapter overviewAdapter3 = overviewFragment.overviewAdapter;
                    if (overviewAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("overviewAdapter");
                        throw null;
                    }
                    int itemCount = overviewAdapter3.getItemCount();
                    // The loop runs over every adapter position, but only positions that currently
                    // have a laid-out view holder yield a non-null holder.
                    for (int position = 0; position < itemCount; position++) {
                        OverviewBinding overviewBinding = overviewFragment.binding;
                        // The view binding must still be present while this runs; a null binding
                        // throws NullPointerException.
                        Intrinsics.checkNotNull(overviewBinding);
                        RecyclerView.ViewHolder holder = overviewBinding.recycler.findViewHolderForAdapterPosition(position);
                        ItemActionListener itemActionListener = holder instanceof ItemActionListener ? (ItemActionListener) holder : null;
                        if (itemActionListener != null) {
                            // Each visible ItemActionListener holder receives the same content, or
                            // null, and decides for itself whether it concerns that item.
                            itemActionListener.onUpdateItem(contentModel);
                        }
                    }
                    return;
                }
                return;
            }
            // The rent target is second in priority. It repeats the same search and notify steps
            // but calls onReloadItem instead.
            if (overviewFragment.pendingRentId != null) {
                OverviewAdapter overviewAdapter4 = overviewFragment.overviewAdapter;
                if (overviewAdapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overviewAdapter");
                    throw null;
                }
                overviewAdapter4.setSections(sections);
                Iterator it3 = sections.iterator();
                Object obj3;
                while (true) {
                    if (!it3.hasNext()) {
                        obj3 = null;
                        break;
                    } else {
                        obj3 = it3.next();
                        ListClientOverviewsResponse.OverviewHome home2 = (ListClientOverviewsResponse.OverviewHome) obj3;
                        String type2 = home2 != null ? home2.getType() : null;
                        SectionType.Lookup lookup2 = SectionType.LOOKUP;
                        if (Intrinsics.areEqual(type2, "BestSeller")) {
                            break;
                        }
                    }
                }
                ListClientOverviewsResponse.OverviewHome overviewHome2 = (ListClientOverviewsResponse.OverviewHome) obj3;
                ContentModel contentModel3 = null;
                List<ContentModel> contents2 = overviewHome2 != null ? overviewHome2.getContents() : null;
                if (contents2 != null) {
                    Iterator<ContentModel> it4 = contents2.iterator();
                    Object obj4;
                    while (true) {
                        if (!it4.hasNext()) {
                            obj4 = null;
                            break;
                        } else {
                            obj4 = it4.next();
                            ContentModel contentModel4 = (ContentModel) obj4;
                            String contentId2 = contentModel4 != null ? contentModel4.getContentId() : null;
                            String pendingRentId = overviewFragment.pendingRentId;
                            // A null rent ID at this point throws, just as in the ebook branch.
                            Intrinsics.checkNotNull(pendingRentId);
                            if (Intrinsics.areEqual(contentId2, pendingRentId)) {
                                break;
                            }
                        }
                    }
                    contentModel3 = (ContentModel) obj4;
                }
                OverviewAdapter overviewAdapter5 = overviewFragment.overviewAdapter;
                if (overviewAdapter5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overviewAdapter");
                    throw null;
                }
                overviewAdapter5.setSectionsFiltered(sections, false);
                if (overviewFragment.pendingRentId != null) {
                    OverviewAdapter overviewAdapter6 = overviewFragment.overviewAdapter;
                    if (overviewAdapter6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("overviewAdapter");
                        throw null;
                    }
                    int itemCount2 = overviewAdapter6.getItemCount();
                    for (int position = 0; position < itemCount2; position++) {
                        OverviewBinding overviewBinding2 = overviewFragment.binding;
                        Intrinsics.checkNotNull(overviewBinding2);
                        RecyclerView.ViewHolder holder2 = overviewBinding2.recycler.findViewHolderForAdapterPosition(position);
                        ItemActionListener itemActionListener2 = holder2 instanceof ItemActionListener ? (ItemActionListener) holder2 : null;
                        if (itemActionListener2 != null) {
                            // Holders here are told to reload, possibly with null when the rented
                            // content is not in the BestSeller section.
                            itemActionListener2.onReloadItem(contentModel3);
                        }
                    }
                    return;
                }
                return;
            }
            // Neither the ebook nor the rent target is set. Without a book target either, the
            // sections are shown filtered and no holder is notified.
            if (overviewFragment.selectedBookId == null) {
                OverviewAdapter overviewAdapter7 = overviewFragment.overviewAdapter;
                if (overviewAdapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overviewAdapter");
                    throw null;
                }
                overviewAdapter7.setSectionsFiltered(sections, true);
                // This branch is only reached with a non-empty list, so the check below always
                // yields GONE and the placeholder is hidden here.
                OverviewBinding overviewBinding3 = overviewFragment.binding;
                Intrinsics.checkNotNull(overviewBinding3);
                // 8 is View.GONE, 0 is View.VISIBLE
                overviewBinding3.placeholder.setVisibility(!sections.isEmpty() ? 8 : 0);
                return;
            }
            // Lowest priority: the book target uses the same BestSeller search as the branches
            // above.
            OverviewAdapter overviewAdapter8 = overviewFragment.overviewAdapter;
            if (overviewAdapter8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overviewAdapter");
                throw null;
            }
            overviewAdapter8.setSections(sections);
            Iterator it5 = sections.iterator();
            Object obj5;
            while (true) {
                if (!it5.hasNext()) {
                    obj5 = null;
                    break;
                } else {
                    obj5 = it5.next();
                    ListClientOverviewsResponse.OverviewHome home3 = (ListClientOverviewsResponse.OverviewHome) obj5;
                    String type3 = home3 != null ? home3.getType() : null;
                    SectionType.Lookup lookup3 = SectionType.LOOKUP;
                    if (Intrinsics.areEqual(type3, "BestSeller")) {
                        break;
                    }
                }
            }
            ListClientOverviewsResponse.OverviewHome overviewHome3 = (ListClientOverviewsResponse.OverviewHome) obj5;
            ContentModel contentModel5 = null;
            List<ContentModel> contents3 = overviewHome3 != null ? overviewHome3.getContents() : null;
            if (contents3 != null) {
                Iterator<ContentModel> it6 = contents3.iterator();
                Object obj6;
                while (true) {
                    if (!it6.hasNext()) {
                        obj6 = null;
                        break;
                    } else {
                        obj6 = it6.next();
                        ContentModel contentModel6 = (ContentModel) obj6;
                        String contentId3 = contentModel6 != null ? contentModel6.getContentId() : null;
                        String selectedBookId = overviewFragment.selectedBookId;
                        Intrinsics.checkNotNull(selectedBookId);
                        if (Intrinsics.areEqual(contentId3, selectedBookId)) {
                            break;
                        }
                    }
                }
                contentModel5 = (ContentModel) obj6;
            }
            OverviewAdapter overviewAdapter9 = overviewFragment.overviewAdapter;
            if (overviewAdapter9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overviewAdapter");
                throw null;
            }
            overviewAdapter9.setSectionsFiltered(sections, false);
            // As in the other branches, the field is re-checked before holders are notified.
            if (overviewFragment.selectedBookId != null) {
                OverviewAdapter overviewAdapter10 = overviewFragment.overviewAdapter;
                if (overviewAdapter10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("overviewAdapter");
                    throw null;
                }
                int itemCount3 = overviewAdapter10.getItemCount();
                for (int position = 0; position < itemCount3; position++) {
                    OverviewBinding overviewBinding4 = overviewFragment.binding;
                    Intrinsics.checkNotNull(overviewBinding4);
                    RecyclerView.ViewHolder holder3 = overviewBinding4.recycler.findViewHolderForAdapterPosition(position);
                    ItemActionListener itemActionListener3 = holder3 instanceof ItemActionListener ? (ItemActionListener) holder3 : null;
                    if (itemActionListener3 != null) {
                        // Visible holders get onShowVideo with the matched content, or with null
                        // when no ID matches.
                        itemActionListener3.onShowVideo(contentModel5);
                    }
                }
            }
        }
    }
}
