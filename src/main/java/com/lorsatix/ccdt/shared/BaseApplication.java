/*
 * Abstract application base that stores itself as a static instance in onCreate and keeps an
 * in-memory key-value map shared across the app. Subclasses supply locale strings and the
 * injection component, and may override isTest and getApiNameSuffix.
 */
package com.lorsatix.ccdt.shared;

import androidx.multidex.MultiDexApplication;

import com.lorsatix.ccdt.shared.api.RetrofitProvider;

import di2.AppComponent;

import navigation.NavigationControllerProvider;

import encryption.EncryptorProvider;

import java.util.HashMap;

public abstract class BaseApplication extends MultiDexApplication {
    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getApplication() {
        return instance;
    }

    private static BaseApplication instance;
    protected EncryptorProvider omniEncryptorProvider;
    protected NavigationControllerProvider omniNavigationControllerProvider;
    protected RetrofitProvider omniRetrofitProvider;
    protected boolean apiSetup = false;
    /**
     * Held only in memory, it is emptied by onDataClear; as a HashMap it accepts null keys and
     * values, and a later put replaces a duplicate key.
     */
    protected HashMap<String, Object> persistentData = new HashMap<>();

    public abstract String getLocaleString(int resId);

    public abstract AppComponent getOmniCoreComponent();

    public boolean isTest() {
        return false;
    }

    public Object getValueFromAppData(String key) {
        return this.persistentData.get(key);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void onDataClear() {
        this.persistentData.clear();
    }

    public void setValueAppData(String key, Object value) {
        this.persistentData.put(key, value);
    }


    public String getApiNameSuffix() {
        return "";
    }
}
