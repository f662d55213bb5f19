/*
 * Inflates a layout resource with the context of the first argument, after a Kotlin null check
 * that names that argument in its exception.
 */
package app.catalog;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerInflater {

	/**
	 * The first argument only supplies the context and is null-checked under paramName. The layout
	 * is inflated against recyclerView, which may be a different view.
	 */
	public static View inflate2(RecyclerView inflate, String paramName, int layoutRes, RecyclerView recyclerView, boolean attachToRoot) {
		Intrinsics.checkNotNullParameter(inflate, paramName);
		// With attachToRoot false, the inflated view itself is returned unattached but with layout
		// params from the parent. With true and a non-null parent, the parent is returned.
		return LayoutInflater.from(inflate.getContext()).inflate(layoutRes, recyclerView, attachToRoot);
	}

	/**
	 * The same for any parent view group, as the list adapters hand it in from onCreateViewHolder.
	 */
	public static View inflate(ViewGroup inflate, String paramName, int layoutRes, ViewGroup parent, boolean attachToRoot) {
		Intrinsics.checkNotNullParameter(inflate, paramName);
		// Same inflation as inflate2; passing false here leaves attaching the row to the
		// RecyclerView.
		return LayoutInflater.from(inflate.getContext()).inflate(layoutRes, parent, attachToRoot);
	}
}
