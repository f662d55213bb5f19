/*
 * Runs a kiosk search from the top search field when the keyboard's next action fires, applying
 * the same length and character checks as the bottom field's done handler. Accepted text becomes
 * the fragment's query and goes to the search listener with its own result callback. The top field
 * and popular-search section are then hidden in favour of the result views.
 */
package app.kiosk3;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.SearchViewBinding;

import com.google.android.gms.internal.measurement.v4_2;

import java.util.regex.Pattern;

public final class ShortSearchEditorListener implements TextView.OnEditorActionListener {
    public final SearchViewBinding binding;
    public final KioskSearchFragment fragment;

    public ShortSearchEditorListener(SearchViewBinding searchViewBinding, KioskSearchFragment kioskSearchFragment) {
        this.binding = searchViewBinding;
        this.fragment = kioskSearchFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        KioskSearchFragment kioskSearchFragment = this.fragment;
        // 5 is EditorInfo.IME_ACTION_NEXT. The method returns true for every action id, so no
        // action falls through to default handling.
        if (actionId == 5) {
            EditText editText = this.binding.editTextTop;
            String text = editText.getText().toString();
            // Only Latin letters, digits, Thai characters and whitespace are accepted
            boolean hasSpecialChars = Pattern.compile("[^a-zA-Z0-9\\u0E00-\\u0E7F\\s]").matcher(text).find();
            // Example: "ab" fails the length check and gets the length message, "ab#" passes
            // length but fails the character rule, and "abc" searches. Three spaces pass both
            // checks.
            if (text.length() > 2) {
                if (!hasSpecialChars) {
                    kioskSearchFragment.query = editText.getText().toString();
                    KioskSearchFragment.SearchFragmentListener searchListener = kioskSearchFragment.searchListener;
                    if (searchListener != null) {
                        searchListener.searchKiosk(kioskSearchFragment.query, new SearchResultCallback2(kioskSearchFragment));
                    }
                    editText.setVisibility(8);
                    this.binding.popularSearchSection.setVisibility(8);
                    this.binding.searchResultData.setVisibility(0);
                    this.binding.seachResultTxt.setVisibility(0);
                } else {
                    v4_2.o(kioskSearchFragment, "กรุณาค้นหาโดยไม่ใช้ตัวอักษรพิเศษ");
                }
            } else {
                v4_2.o(kioskSearchFragment, "กรุณาค้นหาชื่อหนังสือความยาวอย่างน้อย 3 ตัวอักษร");
            }
            v4_2.e(kioskSearchFragment, null);
        }
        return true;
    }
}
