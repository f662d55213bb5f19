/*
 * Animates the vertical position of whichever of the OtpActivity's six OTP digit fields gains or
 * loses focus. The view that gets the callback is matched by id against editOtpField0 to
 * editOtpField5 from the activity's binding, in that order. The matching EditText gets an
 * ObjectAnimator on View.Y. Gaining and losing focus run the same matching but use different
 * target positions and durations, and views outside the six are ignored.
 */
package app.otp;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.EditText;

import com.telvatix.elibrary.android.features.otp.OtpActivity;

import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.OtpLayoutBinding;

/**
 * Moves the focused OTP digit box up and moves it back down when focus leaves. Only the six
 * editOtpField views are animated.
 */
public final class FocusAnimationListener implements View.OnFocusChangeListener {
    /**
     * The activity whose binding supplies the six fields; its binding must be set before any focus
     * change reaches this listener, or the lookups throw.
     */
    public final OtpActivity activity;

    public FocusAnimationListener(OtpActivity otpActivity) {
        this.activity = otpActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Holds the animator built by whichever branch runs; each branch either assigns it or
        // returns early, so it is always set when start is reached.
        ObjectAnimator ofFloat;
        int initialState = OtpActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // Stays null unless the view's id matches one of the six fields, which is how a view that
        // doesn't match is detected later.
        EditText editText = null;
        // The true branch handles gaining focus and the else branch losing it; the id chains in
        // both branches are identical.
        if (hasFocus) {
            // getId is read once from the view that received the callback and compared against
            // each field's id in turn.
            int id2 = view.getId();
            OtpLayoutBinding otpLayoutBinding3 = this.activity.binding;
            // binding is read again before every comparison; if it has not been initialised,
            // Intrinsics raises UninitializedPropertyAccessException naming binding, and the throw
            // null that follows is never reached.
            if (otpLayoutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Ids are compared in the order field0, field1, up to field5, and the first match
            // wins; if the ids are distinct, at most one can match.
            if (id2 == otpLayoutBinding3.editOtpField0.getId()) {
                OtpLayoutBinding otpLayoutBinding4 = this.activity.binding;
                if (otpLayoutBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The field taken from the binding, not the callback's view argument, becomes the
                // animation target; the two are the same view when the ids match and are unique.
                editText = otpLayoutBinding4.editOtpField0;
            } else {
                OtpLayoutBinding otpLayoutBinding5 = this.activity.binding;
                if (otpLayoutBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (id2 == otpLayoutBinding5.editOtpField1.getId()) {
                    OtpLayoutBinding otpLayoutBinding6 = this.activity.binding;
                    if (otpLayoutBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editText = otpLayoutBinding6.editOtpField1;
                } else {
                    OtpLayoutBinding otpLayoutBinding7 = this.activity.binding;
                    if (otpLayoutBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (id2 == otpLayoutBinding7.editOtpField2.getId()) {
                        OtpLayoutBinding otpLayoutBinding8 = this.activity.binding;
                        if (otpLayoutBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        editText = otpLayoutBinding8.editOtpField2;
                    } else {
                        OtpLayoutBinding otpLayoutBinding9 = this.activity.binding;
                        if (otpLayoutBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (id2 == otpLayoutBinding9.editOtpField3.getId()) {
                            OtpLayoutBinding otpLayoutBinding10 = this.activity.binding;
                            if (otpLayoutBinding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            editText = otpLayoutBinding10.editOtpField3;
                        } else {
                            OtpLayoutBinding otpLayoutBinding11 = this.activity.binding;
                            if (otpLayoutBinding11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (id2 == otpLayoutBinding11.editOtpField4.getId()) {
                                OtpLayoutBinding otpLayoutBinding12 = this.activity.binding;
                                if (otpLayoutBinding12 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                editText = otpLayoutBinding12.editOtpField4;
                            } else {
                                OtpLayoutBinding otpLayoutBinding13 = this.activity.binding;
                                if (otpLayoutBinding13 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The last comparison has no else, so an id that equals none of
                                // the six leaves editText null.
                                if (id2 == otpLayoutBinding13.editOtpField5.getId()) {
                                    OtpLayoutBinding otpLayoutBinding2 = this.activity.binding;
                                    if (otpLayoutBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    editText = otpLayoutBinding2.editOtpField5;
                                }
                            }
                        }
                    }
                }
            }
            // A focus gain on any other view, for example another widget given this listener,
            // returns here without animating.
            if (editText == null) {
                return;
            }
            // View.Y is the view's visual top in pixels within its parent, so this moves the field
            // to y 1.3 whatever its layout position, over 130 ms.
            ofFloat = ObjectAnimator.ofFloat(editText, View.Y, 1.3f);
            // The rise lasts 130 ms, a little longer than the 100 ms fall on focus loss.
            ofFloat.setDuration(130L);
        } else {
            // On focus loss the same six-way lookup runs on the view that just lost focus.
            int id3 = view.getId();
            OtpLayoutBinding otpLayoutBinding14 = this.activity.binding;
            if (otpLayoutBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // As on the gain side, this chain reads binding again at every step and throws if it
            // is unset.
            if (id3 == otpLayoutBinding14.editOtpField0.getId()) {
                OtpLayoutBinding otpLayoutBinding15 = this.activity.binding;
                if (otpLayoutBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editText = otpLayoutBinding15.editOtpField0;
            } else {
                OtpLayoutBinding otpLayoutBinding16 = this.activity.binding;
                if (otpLayoutBinding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (id3 == otpLayoutBinding16.editOtpField1.getId()) {
                    OtpLayoutBinding otpLayoutBinding17 = this.activity.binding;
                    if (otpLayoutBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editText = otpLayoutBinding17.editOtpField1;
                } else {
                    OtpLayoutBinding otpLayoutBinding18 = this.activity.binding;
                    if (otpLayoutBinding18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (id3 == otpLayoutBinding18.editOtpField2.getId()) {
                        OtpLayoutBinding otpLayoutBinding19 = this.activity.binding;
                        if (otpLayoutBinding19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        editText = otpLayoutBinding19.editOtpField2;
                    } else {
                        OtpLayoutBinding otpLayoutBinding20 = this.activity.binding;
                        if (otpLayoutBinding20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (id3 == otpLayoutBinding20.editOtpField3.getId()) {
                            OtpLayoutBinding otpLayoutBinding21 = this.activity.binding;
                            if (otpLayoutBinding21 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            editText = otpLayoutBinding21.editOtpField3;
                        } else {
                            OtpLayoutBinding otpLayoutBinding22 = this.activity.binding;
                            if (otpLayoutBinding22 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (id3 == otpLayoutBinding22.editOtpField4.getId()) {
                                OtpLayoutBinding otpLayoutBinding23 = this.activity.binding;
                                if (otpLayoutBinding23 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                editText = otpLayoutBinding23.editOtpField4;
                            } else {
                                OtpLayoutBinding otpLayoutBinding24 = this.activity.binding;
                                if (otpLayoutBinding24 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // As on the gain side, an id that matches none of the six fields
                                // leaves editText null.
                                if (id3 == otpLayoutBinding24.editOtpField5.getId()) {
                                    OtpLayoutBinding otpLayoutBinding = this.activity.binding;
                                    if (otpLayoutBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    editText = otpLayoutBinding.editOtpField5;
                                }
                            }
                        }
                    }
                }
            }
            // A focus loss on an unrelated view also returns without an animation.
            if (editText == null) {
                return;
            }
            // The field is sent back to y 24 pixels over 100 ms. If focus moves from field2 to
            // field3 and both carry this listener, field2 animates to 24 in 100 ms and field3 to
            // 1.3 in 130 ms, each through its own callback.
            ofFloat = ObjectAnimator.ofFloat(editText, View.Y, 24.0f);
            ofFloat.setDuration(100L);
        }
        // An ObjectAnimator given a single value starts from the property's current value, so a
        // focus change partway through a move continues from wherever the field is at that moment.
        ofFloat.start();
    }
}
