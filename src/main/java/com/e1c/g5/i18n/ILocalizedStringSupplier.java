package com.e1c.g5.i18n;

import com.e1c.g5.i18n.internal.ILocalizedStringLoader;

/**
 * Has a single abstract method, so lambdas and method references can implement it.
 */
public interface ILocalizedStringSupplier {
    String get();

    /**
     * Looks the string up at each get(), so a supplier made once follows the current locale. The
     * interface's package must be opened to com.e1c.g5i18n.
     */
    static ILocalizedStringSupplier of(Class<?> itf, String key) {
        return () -> ILocalizedStringLoader.INSTANCE.loadString(itf, key);
    }
}
