package oracle.eftlink.opiretail.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eftlink.opiretail.message.OPIRetailRequest;
import oracle.eftlink.opiretail.message.OPIRetailResponse;
import oracle.eftlink.opiretail.message.ValidationException;

/**
 * General helpers for text, dates, XML tags and reflection.
 */
public final class GeneralUtils {

    /** ISO 8601 extended date and time with the zone offset, e.g. 2026-08-01T10:15:30+01:00 */
    private static final String ISO8601_EXTENDED_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    /** ISO 8601 date, e.g. 2026-08-01 */
    private static final String ISO8601_DATE_FORMAT = "yyyy-MM-dd";

    /** Other date formats that are converted to ISO 8601 */
    private static final String[] OTHER_DATE_FORMATS = { "yyyyMMdd", "MM/dd/yyyy" };

    private GeneralUtils() {

    }

    /**
     * Replaces the place holders {0}, {1}, ... of a message pattern by the given parameters.
     *
     * @param pattern the message pattern
     * @param params the values of the place holders
     * @return the message
     */
    public static String getTextReplaceParams(String pattern, String... params) {
        String text = pattern;
        for (int i = 0; text != null && i < params.length; i++) {
            text = text.replace("{" + i + "}", String.valueOf(params[i]));
        }
        return text;
    }

    /**
     * Creates an instance of a class through the public constructor whose parameter types accept the given parameters.
     *
     * @param cls the class, may be null
     * @param params the constructor arguments
     * @return the new instance, or null when no class is given
     * @throws ValidationException if the constructor fails
     */
    public static Object instantiateClass(Class<?> cls, Object... params) throws ValidationException {
        if (cls == null) {
            return null;
        }
        for (Constructor<?> constructor : cls.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            boolean matches = types.length == params.length;
            for (int i = 0; matches && i < types.length; i++) {
                matches = params[i] == null ? !types[i].isPrimitive() : types[i].isInstance(params[i]);
            }
            if (matches) {
                try {
                    return constructor.newInstance(params);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof ValidationException)
                        throw (ValidationException) e.getCause();
                    throw new ValidationException(GeneralUtils.class.getSimpleName(), "instantiateClass(Class<?> cls, Object... params)", e.getCause());
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new ValidationException(GeneralUtils.class.getSimpleName(), "instantiateClass(Class<?> cls, Object... params)", e);
                }
            }
        }
        throw new IllegalArgumentException("No constructor of " + cls.getName() + " accepts the given parameters");
    }

    /**
     * Gets the interfaces a class implements, including those of its super classes.
     *
     * @param cls the class
     * @return the interfaces
     */
    public static Class<?>[] getAllInterfaces(Class<?> cls) {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                interfaces.add(i);
            }
        }
        return interfaces.toArray(new Class<?>[0]);
    }

    /**
     * Creates a request through its public no-argument constructor.
     *
     * @param cls the request class
     * @return the request
     */
    public static OPIRetailRequest newRequestInstance(Class<? extends OPIRetailRequest> cls) {
        return newInstance(cls);
    }

    /**
     * Creates a response through its public no-argument constructor.
     *
     * @param cls the response class
     * @return the response
     */
    public static OPIRetailResponse newResponseInstance(Class<? extends OPIRetailResponse> cls) {
        return newInstance(cls);
    }

    private static <T> T newInstance(Class<? extends T> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + cls.getName(), e);
        }
    }

    /**
     * Formats a date as ISO 8601 extended date and time with the zone offset.
     *
     * @param date the date
     * @return the formatted date, e.g. 2026-08-01T10:15:30+01:00
     */
    public static String getISO8601ExtendedDateString(Date date) {
        return new SimpleDateFormat(ISO8601_EXTENDED_FORMAT).format(date);
    }

    /**
     * Checks that a text is a valid ISO 8601 date (YYYY-MM-DD).
     *
     * @param date the text
     * @return true if it is
     */
    public static boolean isISO8601DateFormat(String date) {
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return false;
        }
        try {
            parseDate(date, ISO8601_DATE_FORMAT);
            return true;
        } catch (ParseException pe) {
            return false;
        }
    }

    /**
     * Converts a date in another format (yyyyMMdd or MM/dd/yyyy) to ISO 8601 (YYYY-MM-DD).
     *
     * @param date the date text
     * @return the ISO 8601 date
     * @throws ParseException if the text is in none of the known formats
     */
    public static String convertToISO8601DateString(String date) throws ParseException {
        for (String format : OTHER_DATE_FORMATS) {
            try {
                return new SimpleDateFormat(ISO8601_DATE_FORMAT).format(parseDate(date, format));
            } catch (ParseException pe) {
                // try the next format
            }
        }
        throw new ParseException("Unparseable date: " + date, 0);
    }

    private static Date parseDate(String date, String format) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setLenient(false);
        if (date == null || date.length() != format.replace("'", "").length()) {
            throw new ParseException("Unparseable date: " + date, 0);
        }
        return dateFormat.parse(date);
    }

    /**
     * Appends an XML start tag.
     *
     * @param xmlBuilder the XML being built
     * @param tag the tag name
     */
    public static void addStartTag(StringBuilder xmlBuilder, String tag) {
        xmlBuilder.append('<').append(tag).append('>');
    }

    /**
     * Appends an XML end tag.
     *
     * @param xmlBuilder the XML being built
     * @param tag the tag name
     */
    public static void addEndTag(StringBuilder xmlBuilder, String tag) {
        xmlBuilder.append("</").append(tag).append('>');
    }

    /**
     * Pads a numeric currency code with leading zeros.
     *
     * @param numericCode the ISO 4217 numeric code
     * @param length the length wanted
     * @return the padded code, e.g. 036
     */
    public static String getPaddedCurrencyCode(int numericCode, int length) {
        return String.format("%0" + length + "d", numericCode);
    }

    /**
     * Checks that a text is Base64 encoded.
     *
     * @param text the text
     * @return true if it is
     */
    public static boolean isBase64Encoded(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        try {
            Base64.getDecoder().decode(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Checks that a text holds digits only.
     *
     * @param text the text
     * @return true if it is not empty and all its characters are digits
     */
    public static boolean isDigit(String text) {
        return text != null && text.matches("\\d+");
    }

    /**
     * Cuts a text to a maximum length.
     *
     * @param text the text
     * @param maxLength the maximum length
     * @return the text, cut if it is longer
     */
    public static String truncateString(String text, int maxLength) {
        return text == null || text.length() <= maxLength ? text : text.substring(0, maxLength);
    }
}
