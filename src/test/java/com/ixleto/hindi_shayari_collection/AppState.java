package com.ixleto.hindi_shayari_collection;

import java.lang.reflect.Field;

/**
 * The app keeps its managers in statics, which outlive a test under Robolectric; clearing them
 * starts the app afresh, as a new process would.
 */
public class AppState {

    public static void reset() throws ReflectiveOperationException {
        clear("app.messages.MessageManager", "instance");
        clear("helpers.Prefs", "instance");
        clear("ads.AdManager", "provider");
    }

    private static void clear(String className, String fieldName) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
    }
}
