/*
 * Inflates the terms-of-use screen and binds four views under a FrameLayout root: a confirm
 * button, a loading progress bar, a scroll view and a WebView. inflate looks the four views up in
 * a fixed order and returns a binding only when each is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.telvatix.elibrary.android.R;

public final class TermsOfUseBinding {
    public final FrameLayout root;
    public final Button confirmButton;
    public final ProgressBar progress;
    public final ScrollView scrollView;
    public final WebView webView;

    public TermsOfUseBinding(FrameLayout root, Button confirmButton, ProgressBar progress, ScrollView scrollView, WebView webView) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.progress = progress;
        this.scrollView = scrollView;
        this.webView = webView;
    }

    /**
     * 사용법
     * {@code TermsOfUseBinding binding = TermsOfUseBinding.inflate(inflater);}
     * @param inflater 해당 activity의 LayoutInflater
     */
    public static TermsOfUseBinding inflate(LayoutInflater inflater) {
        //layout activity_terms_of_use 를 inflate
        //root는 가장 최상위 layout인 FrameLayout이 됨
        View root = inflater.inflate(R.layout.activity_terms_of_use, null, false);
        int confirmId = R.id.btnConfirm;
        // 찾지 못한 view의 ID
        int missingViewId = confirmId;
        Button btnConfirm = (Button)ViewBindings.findChildViewById(root, confirmId);


        if (btnConfirm != null) {
            int progressId = R.id.progressLoading;
            // Reassigned before every lookup, so a failure reports the view being searched. With
            // the button and progress bar found but no scroll view, the message names
            // R.id.scrollView.
            missingViewId = progressId;
            ProgressBar progressLoading = (ProgressBar)ViewBindings.findChildViewById(root, progressId);

            if (progressLoading != null) {
                int scrollId = R.id.scrollView;
                missingViewId = scrollId;
                ScrollView scrollViewTerms = (ScrollView)ViewBindings.findChildViewById(root, scrollId);

                if (scrollViewTerms != null) {
                    int webViewTermsId = R.id.webViewTerms;
                    missingViewId = webViewTermsId;
                    WebView webViewTerms = (WebView)ViewBindings.findChildViewById(root, webViewTermsId);

                    if (webViewTerms != null) {
                        // The cast to FrameLayout throws ClassCastException if the layout root is
                        // anything else.
                        return new TermsOfUseBinding((FrameLayout)root, btnConfirm, progressLoading, scrollViewTerms, webViewTerms);
                    }
                }
            }
        }
        // Reached on any failed lookup, when missingViewId holds the id that returned null.
        String missingId = root.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
