/*
 * Resolves a localized string for a class and key by reading UTF-8 .properties resources through
 * the module that JigsawReflection.getModule returns for the class. loadString takes the current
 * locale, and findString walks its candidate locales from ResourceBundle.Control, most specific
 * first, returning the first value found for the key. Each candidate's properties are cached per
 * class and locale behind a soft reference, so memory pressure may drop them and they are then
 * reloaded. A missing or unreadable resource is cached as one shared empty Properties, so it is
 * not looked up again while that entry lives.
 */
package com.e1c.g5.i18n.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;
import java.util.logging.Logger;

class JigsawLocalizedStringLoader implements ILocalizedStringLoader {
    private static final Logger LOGGER = Logger.getLogger(ILocalizedStringLoader.class.getName());
    private static final Properties EMPTY_PROPERTIES = new Properties();

    private final ConcurrentMap<CacheKey, SoftReference<Properties>> cache = new ConcurrentHashMap<>();

    @Override
    public String loadString(Class<?> itf, String key) {
        final Locale locale = CurrentLocaleProvider.getLocale();
        // The candidate list ends in the root locale, so null here means no bundle file for this
        // class holds the key.
        String value = findString(itf, key, locale);
        if (value != null) {
            return value;
        }
        // Reads the current locale again, so a fallback exists only when it now differs from the
        // locale used above.
        final Locale fallback = getFallbackLocale(locale);
        if (fallback != null) {
            value = findString(itf, key, fallback);
            if (value != null) {
                return value;
            }
        }

        // The guard keeps the message string from being built unless FINEST logging is enabled.
        if (LOGGER.isLoggable(Level.FINEST)) {
            LOGGER.finest("Cannot load string with key \"" + key + "\" for bundle \"" + itf.getName()
                    + "\". Current Locale = " + locale.toString());
        }
        return null;
    }

    private String findString(Class<?> itf, String key, Locale locale) {
        Object itfModule = null;
        // For de_CH the candidates are de_CH, de and the root locale, tried in that order.
        for (final Locale candidate : BehaviourControl.getCandidateLocalesList(itf.getName(), locale)) {
            Properties p = null;
            final CacheKey cacheKey = new CacheKey(itf, candidate);
            final SoftReference<Properties> ref = cache.get(cacheKey);
            if (ref != null) {
                p = ref.get();
            }
            if (p == null) {
                // The module is fetched at most once per call, and only when some candidate misses
                // the cache.
                if (itfModule == null) {
                    itfModule = JigsawReflection.getModule(itf);
                }
                p = loadProperties(itf, itfModule, candidate);
                if (p == null) {
                    // Storing the placeholder records the miss, so later calls skip the reflective
                    // lookup for this candidate.
                    p = EMPTY_PROPERTIES;
                }
                // Two threads missing together may both load; the later put wins, which costs only
                // a duplicate read.
                cache.put(cacheKey, new SoftReference<>(p));
            }
            final String value = p.getProperty(key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    private Properties loadProperties(Class<?> itf, Object itfModule, Locale locale) {
        final String resourceName = toResourceName(itf, locale);
        final InputStream stream;
        try {
            stream = (InputStream) JigsawReflection.MODULE_GET_RESOURCE_AS_STREAM_METHOD.invoke(itfModule, resourceName);
        } catch (IllegalAccessException | InvocationTargetException | ClassCastException e) {
            return null;
        }
        if (stream == null) {
            return null;
        }

        try (final InputStream in = stream) {
            final Properties p = new Properties();
            // Decoding as UTF-8 lets the files hold non-Latin text directly instead of the
            // ISO-8859-1 escapes that Properties.load(InputStream) expects.
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return p;
        } catch (IOException ex) {
            return null;
        }
    }

    private String toResourceName(Class<?> itf, Locale locale) {
        // For com.x.Foo and de_CH this gives com/x/Foo_de_CH.properties; the root locale gives
        // com/x/Foo.properties.
        return BehaviourControl.getBundleName(
                itf.getName().replace('.', '/'), locale
        ) + ".properties";
    }

    private Locale getFallbackLocale(Locale locale) {
        final Locale currentLocale = CurrentLocaleProvider.getLocale();
        return locale.equals(currentLocale) ? null : currentLocale;
    }

    /**
     * Subclassed only to reuse the candidate-locale and bundle-name rules, with one shared
     * instance for all calls.
     */
    private static final class BehaviourControl extends ResourceBundle.Control {
        private static final BehaviourControl INSTANCE = new BehaviourControl();

        static List<Locale> getCandidateLocalesList(String baseName, Locale locale) {
            return INSTANCE.getCandidateLocales(baseName, locale);
        }

        static String getBundleName(String baseName, Locale locale) {
            return INSTANCE.toBundleName(baseName, locale);
        }
    }

    /**
     * Equality compares both class and locale, so one locale under two classes gets separate cache
     * entries.
     */
    private static final class CacheKey {
        private final Class<?> itf;
        private final Locale locale;

        CacheKey(Class<?> itf, Locale locale) {
            this.itf = itf;
            this.locale = locale;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            final CacheKey cacheKey = (CacheKey) o;
            return Objects.equals(this.itf, cacheKey.itf) && Objects.equals(this.locale, cacheKey.locale);
        }

        @Override
        public int hashCode() {
            return Objects.hash(itf, locale);
        }
    }
}
