/*
 * Static one-line wrappers that construct or call Android framework and AndroidX APIs:
 * notification styles, messages, channels and groups, job work items, a dialog's back-press
 * dispatcher, a configuration's color mode and a CoordinatorLayout's saved attribute data. They
 * hold no state and add no checks, passing arguments straight through. Several of these APIs exist
 * only from later API levels (NotificationChannel from 26, Person from 28, OnBackInvokedDispatcher
 * from 33), so callers must check Build.VERSION.SDK_INT before use.
 */
package app.encoder.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.Person;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.ComponentDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExternalSyntheticApiModelOutline0 {
    public static void m_3() {
    }

    public static Notification.DecoratedCustomViewStyle m() {
        return new Notification.DecoratedCustomViewStyle();
    }

    /**
     * The overloads differ only in the sender type: a Person here, a plain CharSequence name in
     * the next one.
     */
    public static Notification.MessagingStyle.Message m(CharSequence charSequence, long j, Person person) {
        return new Notification.MessagingStyle.Message(charSequence, j, person);
    }

    public static Notification.MessagingStyle.Message m(CharSequence charSequence, long j, CharSequence charSequence2) {
        return new Notification.MessagingStyle.Message(charSequence, j, charSequence2);
    }

    /**
     * The same split applies to the style itself: the user is given as a Person or as a display
     * name.
     */
    public static Notification.MessagingStyle m(Person person) {
        return new Notification.MessagingStyle(person);
    }

    public static Notification.MessagingStyle m(CharSequence charSequence) {
        return new Notification.MessagingStyle(charSequence);
    }

    public static NotificationChannel m(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static NotificationChannelGroup m(String str, CharSequence charSequence) {
        return new NotificationChannelGroup(str, charSequence);
    }

    public static JobWorkItem m(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static OnBackInvokedDispatcher m(ComponentDialog componentDialog) {
        return componentDialog.getOnBackInvokedDispatcher();
    }

    public static void m(Configuration configuration, int i) {
        // Writes the public field directly; the value is meant to combine Configuration's
        // COLOR_MODE_ constants.
        configuration.colorMode = i;
    }

    public static void m(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static void m$1() {
    }

    public static void m$2() {
    }

    public static void m$3() {
    }
}
