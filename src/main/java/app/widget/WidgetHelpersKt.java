/*
 * Provides helpers for the widget: a preferences DataStore named widget_click_count reached
 * through a property delegate, a click-count gate that sends users to the main app, and an
 * activity launcher. The delegate is built once in the static block and shared by every
 * getClickCountDataStore call.
 */
package app.widget;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.datastore.DeviceUtils;

import kotlin.properties.ReadOnlyProperty;

import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.jetbrains.annotations.NotNull;

public abstract class WidgetHelpersKt {
    @NotNull
    public static final KProperty[] clickCountDataStoreProperties;
    @NotNull
    public static final ReadOnlyProperty clickCountDataStoreDelegate ;

    @NotNull
    public static final DataStore<Preferences> getClickCountDataStore(@NotNull Context context) {
        // Index 0 is the only property descriptor in the array.
        return (DataStore<Preferences>)clickCountDataStoreDelegate.getValue(context, clickCountDataStoreProperties[0]);
    }

    public static final void checkMembership(boolean isMembership, int clickCount, @NotNull Function0 onContinue, @NotNull Function0 toMainApp) {
        String message = "checkMembership: isGooglePlay: " + DeviceUtils.isGooglePlay() + ", isMembership: " + isMembership + ", clickCount: " + clickCount;
        Log.d("dev_widget", message);
        // Redirects only when all three conditions hold; for example, with no membership,
        // clickCount 11 calls toMainApp while 10 calls onContinue.
        if (DeviceUtils.isGooglePlay() && !isMembership && clickCount > 10) {
            toMainApp.invoke();
        } else {
            onContinue.invoke();
        }

    }

    public static final <T extends Activity> void startSpecificActivity(@NotNull Context context, @NotNull Class<T> activityClass, @NotNull Function1 extras) {
        Intent intent = new Intent(context, activityClass);
        // NEW_TASK lets a non-activity Context start the activity; CLEAR_TOP closes any activities
        // above an existing instance of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // extras fills the intent before it is sent.
        extras.invoke(intent);
        context.startActivity(intent);
    }

    static {
        clickCountDataStoreProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(WidgetHelpersKt.class, "clickCountDataStore", "getClickCountDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1))};
        // There is no corruption handler and there are no migrations; coroutines run on the IO
        // dispatcher under a SupervisorJob, so one failed child leaves the scope running.
        clickCountDataStoreDelegate = PreferenceDataStoreDelegateKt.preferencesDataStore("widget_click_count", null, context -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }
}
