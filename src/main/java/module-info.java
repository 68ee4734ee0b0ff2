/**
 * Exports only the public i18n package; java.logging backs the loader's logging.
 */
module com.e1c.g5i18n {
    requires java.logging;
    exports com.e1c.g5.i18n;
}
