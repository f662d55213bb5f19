/*
 * Static helpers that format seconds-based timestamps, build the KioskApi Retrofit client, build
 * US date-time patterns from style codes, stretch an AnimatorSet to its longest child, and write
 * to standard error. The instance side gives Gson a LinkedTreeMap constructor. The methods share
 * no state and need no call order.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import kotlin.jvm.internal.Intrinsics;

import app.api.KioskApi;

import app.network.HttpClients;


import com.google.android.gms.internal.measurement.j6_2;
import com.telvatix.elibrary.android.services.JNIProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Retrofit;

public class AppUtils implements com.google.gson.internal.ObjectConstructor {

    /**
     * The timestamp is in seconds and is scaled to milliseconds for the Calendar, so 1700 becomes
     * 1700000 ms. Any failure is printed and null is returned.
     */
    public static final String formatTimestamp(long timestamp) {
        String formattedDate = null;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp * 1000);
            // When the default locale's language is "th", formatting goes through j6_2.h with its
            // own pattern instead of SimpleDateFormat.
            if (Intrinsics.areEqual(Locale.getDefault().getLanguage(), "th")) {
                formattedDate = j6_2.h(timestamp, "dd/MM/yyyy HH:mm น.");
            } else {
                formattedDate = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(calendar.getTime());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Each call builds a new Retrofit instance from the Gson converter and HTTP client made by
     * HttpClients and the base URL from JNIProvider.
     */
    public static final KioskApi createApiService() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(HttpClients.createGson());
        builder.client(HttpClients.createHttpClient());
        builder.baseUrl(JNIProvider.getBaseUrl());
        Object service = builder.build().create(KioskApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (KioskApi) service;
    }

    /**
     * Style codes 0 to 3 match java.text.DateFormat FULL, LONG, MEDIUM and SHORT, and any other
     * code throws. For example, (2, 3) yields "MMM d, yyyy h:mm a".
     */
    public static SimpleDateFormat createDateTimeFormat(int dateStyle, int timeStyle) {
        String str;
        switch (dateStyle) {
            case 0:
                str = "EEEE, MMMM d, yyyy";
                break;
            case 1:
                str = "MMMM d, yyyy";
                break;
            case 2:
                str = "MMM d, yyyy";
                break;
            case 3:
                str = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(str);
        sb2.append(' ');
        switch (timeStyle) {
            case 0:
            case 1:
                str = "h:mm:ss a z";
                break;
            case 2:
                str = "h:mm:ss a";
                break;
            case 3:
                str = "h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        sb2.append(str);
        return new SimpleDateFormat(sb2.toString(), Locale.US);
    }

    /**
     * Changes the list in place by inserting at index 0 a ValueAnimator that lasts as long as the
     * longest start delay plus duration. Children of 100 ms delay with 200 ms duration and 0 ms
     * delay with 250 ms duration give a 300 ms placeholder, and an empty list gives 0.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, ArrayList animators) {
        long duration = 0;
        for (int i = 0; i < animators.size(); i++) {
            Animator animator = (Animator) animators.get(i);
            duration = Math.max(duration,  animator.getStartDelay() + animator.getDuration());
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 0);
        valueAnimator.setDuration(duration);
        animators.add(0, valueAnimator);
        animatorSet.playTogether(animators);
    }

  /**
   * Prefixes the message with "SLF4J: " and writes it to standard error.
   */
  public static final void logInfo(String msg) {
    System.err.println(new StringBuffer("SLF4J: ").append(msg).toString());
  }

  /**
   * Writes the message, a fixed header line and then the stack trace, all to standard error.
   */
  public static final void logError(String msg, Throwable e) {
    System.err.println(msg);
    System.err.println("Reported exception:");
    e.printStackTrace();
  }

    /**
     * Gives Gson an insertion-ordered LinkedTreeMap as the default map instance.
     */
    @Override
    public Object construct() {
        return new com.google.gson.internal.LinkedTreeMap<>();
    }
}
