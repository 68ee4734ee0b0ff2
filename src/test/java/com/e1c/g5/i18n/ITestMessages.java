/*
 * Binds the hello key to this interface for the supplier tests.
 */
package com.e1c.g5.i18n;

interface ITestMessages {
    ILocalizedStringSupplier HELLO = ILocalizedStringSupplier.of(ITestMessages.class, "hello");
}
