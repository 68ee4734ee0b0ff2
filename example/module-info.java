/**
 * Declares the example module, which needs the i18n library to look up its strings.
 */
module com.example.greet {
    requires com.e1c.g5i18n;
    // The files beside IGreetings are encapsulated unless the package is opened to the library.
    opens com.example.greet to com.e1c.g5i18n;
}
