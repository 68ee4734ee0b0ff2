/*
 * Declares two localized strings for the example, each bound to this interface and one key.
 */
package com.example.greet;

import com.e1c.g5.i18n.ILocalizedStringSupplier;

public interface IGreetings {
    ILocalizedStringSupplier HELLO = ILocalizedStringSupplier.of(IGreetings.class, "hello");
    ILocalizedStringSupplier BYE = ILocalizedStringSupplier.of(IGreetings.class, "bye");
}
