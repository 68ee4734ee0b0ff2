/*
 * Defines how the module finds a localized string for an interface and key, and holds one shared
 * loader.
 */
package com.e1c.g5.i18n.internal;

/**
 * Finds the string for a key of an interface's files in the current locale, or null.
 */
public interface ILocalizedStringLoader {
    /**
     * The one loader of the module, so its cache serves every caller.
     */
    ILocalizedStringLoader INSTANCE = new JigsawLocalizedStringLoader();

    String loadString(Class<?> itf, String key);
}
