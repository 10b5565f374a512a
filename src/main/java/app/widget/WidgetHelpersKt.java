package app.widget;

import reflect.support.PropertyRef;
import reflect.support.ReflectionSupport;

import reflect.api.PropertyHandle;

import datastore.core.DataStore;

import app.datastore.DeviceUtils;

import delegate.DataStoreDelegate;

import datastore.factory.DataStoreDelegateFactory;

import function.Action;
import function.ComposableLambdaContent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.jetbrains.annotations.NotNull;

public abstract class WidgetHelpersKt {
    @NotNull
    public static final PropertyHandle[] clickCountDataStoreProperties;
    @NotNull
    public static final DataStoreDelegate clickCountDataStoreDelegate ;

    @NotNull
    public static final DataStore getClickCountDataStore(@NotNull Context context) {
        return (DataStore)clickCountDataStoreDelegate.getValue(context, clickCountDataStoreProperties[0]);
    }

    public static final void checkMembership(boolean isMembership, int clickCount, @NotNull Action onContinue, @NotNull Action toMainApp) {
        String message = "checkMembership: isGooglePlay: " + DeviceUtils.isGooglePlay() + ", isMembership: " + isMembership + ", clickCount: " + clickCount;
        // Logs on every call, including the membership flag and click count.
        Log.d("dev_widget", message);
        // The main app opens only when isGooglePlay is true for a non-member past ten clicks: 11
        // redirects, 10 still continues.
        if (DeviceUtils.isGooglePlay() && !isMembership && clickCount > 10) {
            toMainApp.invoke();
        } else {
            onContinue.invoke();
        }

    }

    public static final <T extends Activity> void startSpecificActivity(@NotNull Context context, @NotNull ComposableLambdaContent extras) {
        Intent intent = new Intent(context, Activity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intent.setFlags(335544320);
        // Extras run after the flags are set, so they can change or replace them.
        extras.invoke(intent);
        context.startActivity(intent);
    }

    static {
        // Must run before any call to getClickCountDataStore, which reads index 0 of this array.
        clickCountDataStoreProperties = new PropertyHandle[]{ReflectionSupport.toProperty(new PropertyRef(WidgetHelpersKt.class, "clickCountDataStore", "getClickCountDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1))};
        clickCountDataStoreDelegate = DataStoreDelegateFactory.create("widget_click_count", null, null, null, 14, null);
    }
}
