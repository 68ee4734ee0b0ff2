package com.e1c.g5.i18n;

/**
 * Has a single abstract method, so lambdas and method references can implement it.
 */
public interface ILocalizedStringSupplier {
    String get();
}
