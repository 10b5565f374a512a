/*
 * Application subclass that, in onCreate, publishes itself through the static application and
 * instance fields, creates the app-wide ViewModelStore, runs AppInitializer, starts BillingManager
 * on the Google Play channel and, once privacy consent is stored, makes sure a device id exists.
 * The three static accessors all read application through Companion.getInstance, so they throw
 * until onCreate has assigned it. getViewModelStore likewise throws until onCreate has created the
 * store.
 */
package com.nortator.galnonor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import base.BaseApplication;

import common.AppDataStore;
import common.ChannelUtils;

import app.billing2.BillingManager;

import startup.AppInitializer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import dagger.hilt.android.HiltAndroidApp;

import app.datastore.DeviceUtils;

import java.util.UUID;

@HiltAndroidApp
public final class MainApplication extends BaseApplication implements ViewModelStoreOwner {

    public static final Companion Companion = new Companion(null);
    public static Application application;

    public static final int $stable = 8;

    /** Set in onCreate, like application; the same instance under the names Kotlin callers use. */
    public static MainApplication instance;

    public static MainApplication getInstance() {
        return Companion.getInstance();
    }

    public static MainApplication instance() {
        return Companion.getInstance();
    }

    public static MainApplication getApplication() {
        return Companion.getInstance();
    }
    public ViewModelStore appViewModelStore;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Throws UninitializedPropertyAccessException while application is still null, that is,
         * before onCreate has run.
         */
        public final MainApplication getInstance() {
            Application app = MainApplication.application;
            if (app == null) {
                Intrinsics.throwUninitializedPropertyAccessException("application");
            }
            return (MainApplication) app;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Does nothing when a device id is already stored. Otherwise it prefers the Android ID, falls
     * back to a random value, and stores whichever it got.
     */
    public final void initDeviceId() {
        AppDataStore store = AppDataStore.INSTANCE;
        if (store.getDeviceId().length() == 0) {
            Log.d("dev_init", "initDeviceId: 初始化读取Android ID！！！");
            String androidId = DeviceUtils.getAndroidID();
            if (androidId == null || androidId.length() == 0) {
                // Fall back to the first 16 hex digits of a random UUID
                String tempId = UUID.randomUUID().toString();
                // A random UUID string has 36 characters with four hyphens, so removing them
                // leaves 32 hex digits and substring(0, 16) always fits.
                String replaced = StringsKt.replace(tempId, "-", "", false);
                String substring = replaced.substring(0, 16);
                androidId = substring;
            }
            store.setDeviceId(androidId);
        }
    }

    @Override
    public ViewModelStore getViewModelStore() {
        ViewModelStore viewModelStore = this.appViewModelStore;
        if (viewModelStore != null) {
            return viewModelStore;
        }
        // The Intrinsics call throws, so the null return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("appViewModelStore");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are set before AppInitializer and BillingManager run, so getInstance calls
        // made during the rest of onCreate succeed.
        application = this;
        instance = this;
        this.appViewModelStore = new ViewModelStore();
        AppInitializer.INSTANCE.init();
        if (ChannelUtils.isGooglePlay()) {
            BillingManager.Companion.init(this);
        }
        // Without stored consent, onCreate leaves the device id unset.
        if (AppDataStore.INSTANCE.isPrivacyAgreed()) {
            initDeviceId();
        }
    }
}
