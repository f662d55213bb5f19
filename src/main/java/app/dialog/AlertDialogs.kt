package app.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.telvatix.elibrary.android.R

object AlertDialogs {

    /**
     * 以指定字體顯示 AlertDialog
     * 僅在 context 為 Activity 且該 Activity 尚未 destroyed 時才 show()；字體為 null 時不套用字體
     *
     * @param builder   AlertDialog.Builder
     * @param context   當前 Context（需為 Activity），否則不會呼叫 show()
     * @param fontFamily 對話框訊息字型資源 ID
     */
    fun showWithTypeface(builder: AlertDialog.Builder, context: Context, fontFamily: Int) {
        (context as? Activity)?.let { act ->
            val typeface = ResourcesCompat.getFont(act, fontFamily)
            // A non-Activity context or a destroyed Activity shows nothing and gives no error. The
            // font is still looked up first.
            if (!act.isDestroyed) {
                val dialog = builder.create()
                dialog.show()
                // The message view is looked up after show(), and a null font leaves the default
                // typeface.
                dialog.findViewById<TextView>(android.R.id.message)?.also { messageView ->
                    typeface?.also { tf ->
                        messageView.typeface = tf
                    }
                }
            }
        }
    }

    /**
     * 顯示自訂樣式的「確認／取消」雙按鈕對話框。
     *
     * @param context         Context，用來建立 AlertDialog
     * @param title           對話框標題文字
     * @param message         對話框訊息文字
     * @param positiveText    正向按鈕文字 (例如 "確認")
     * @param negativeText    反向按鈕文字 (例如 "取消")
     * @param fontFamily      對話框訊息字型資源 ID
     * @param accept          使用者按下正向按鈕後要執行的動作
     * @param cancel          使用者按下反向按鈕後要執行的動作；可為 null
     */
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        fontFamily: Int,
        accept: (() -> Unit)?,
        cancel: (() -> Unit)?
    ) {
        // Any failure while building or showing is only printed, so the caller gets no signal.
        try {
            val customBuilder = AlertDialog.Builder(context, R.style.Custom2ActionDialog)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(positiveText) { d, _ ->
                    if (accept != null) {
                        accept.invoke()
                    }
                    // The caller's action runs before the dialog is dismissed.
                    d.dismiss()
                }
                .setNegativeButton(negativeText) { d, _ ->
                    if (cancel != null) {
                        cancel.invoke()
                    }
                    d.dismiss()
                }
            showWithTypeface(customBuilder, context, fontFamily)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Same dialog without a cancel action, so the negative button only dismisses.
     */
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        fontFamily: Int,
        accept: (() -> Unit)?
    ) {
        showConfirmDialog(context, title, message, positiveText, negativeText, fontFamily, accept, null)
    }

    /**
     * 顯示自訂樣式的單一確認按鈕對話框
     *
     * @param context            Context，用來建立 AlertDialog
     * @param title              對話框標題文字
     * @param message            對話框訊息文字
     * @param cancelable         點外部或 Back 時是否可關閉對話框
     * @param fontFamily         對話框訊息字型資源 ID
     * @param accept             使用者按下「確認」後要執行的動作
     */
    fun showPositiveDialog(
        context: Context,
        title: String?,
        message: String?,
        cancelable: Boolean,
        fontFamily: Int,
        accept: ((DialogInterface) -> Unit)?
    ) {
        try {
            val customBuilder = AlertDialog.Builder(context, R.style.Custom2ActionDialog)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.dialog_ok) { d, _ ->
                    accept?.invoke(d)
                }

            showWithTypeface(customBuilder, context, fontFamily)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }
}
