/*
 * Gives the lookup code the locale to use, which is the JVM default locale.
 */
package com.e1c.g5.i18n.internal;

import java.util.Locale;

/**
 * Read afresh on every call, so a caller's Locale.setDefault is followed by the next lookup.
 */
final class CurrentLocaleProvider {
    static Locale getLocale() {
        return Locale.getDefault();
    }
}
