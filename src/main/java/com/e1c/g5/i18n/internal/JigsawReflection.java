/*
 * Holds a handle to Module.getResourceAsStream, found once when the class loads, and returns a
 * class's module as a plain Object.
 */
package com.e1c.g5.i18n.internal;

import java.lang.reflect.Method;

/**
 * Module access for the loader; the resource is read with this module as the caller, so a package
 * opened to it is readable.
 */
final class JigsawReflection {
    static final Method MODULE_GET_RESOURCE_AS_STREAM_METHOD;

    static {
        try {
            MODULE_GET_RESOURCE_AS_STREAM_METHOD = Module.class.getMethod("getResourceAsStream", String.class);
        } catch (NoSuchMethodException e) {
            // If the method is missing, the class fails to initialize, so every later use of this
            // class throws NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    static Object getModule(Class<?> cls) {
        return cls.getModule();
    }
}
