package app.catalog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerInflater {

	/**
	 * Uses the context of inflate. recyclerView supplies layout params and receives the view only
	 * when attachToRoot is true.
	 */
	public static View inflate2(RecyclerView inflate, String paramName, int layoutRes, RecyclerView recyclerView, boolean attachToRoot) {
		Intrinsics.checkNotNullParameter(inflate, paramName);
		return LayoutInflater.from(inflate.getContext()).inflate(layoutRes, recyclerView, attachToRoot);
	}
}
