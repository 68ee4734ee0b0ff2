/*
 * Checks that a supplier takes a key from the most specific file of the default locale that holds
 * it, falls back to the root file, and returns null for an unknown key.
 */
package com.e1c.g5.i18n;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Locale;
import org.junit.jupiter.api.Test;

class ILocalizedStringSupplierTest {
    @Test
    void takesMostSpecificFileWithKeyInCurrentLocale() {
        final Locale saved = Locale.getDefault();
        try {
            // With de_CH, each key is taken from the most specific file in the chain that has it.
            Locale.setDefault(new Locale("de", "CH"));
            assertEquals("Grüezi", ITestMessages.HELLO.get());
            assertEquals("Tschüß", ILocalizedStringSupplier.of(ITestMessages.class, "bye").get());
            assertEquals("Root", ILocalizedStringSupplier.of(ITestMessages.class, "root").get());
            assertNull(ILocalizedStringSupplier.of(ITestMessages.class, "missing").get());

            // The same constant supplier now gives the French result, so the locale is read again
            // on every get.
            Locale.setDefault(Locale.FRENCH);
            assertEquals("Hello", ITestMessages.HELLO.get());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
