/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

import java.util.Properties;

/**
 * Configuration properties with typed getters. Each getter reads the trimmed property and returns the
 * default when the property is missing or cannot be parsed.
 */
public class EPSProperties extends Properties {
	private static final long serialVersionUID = 1L;

	public EPSProperties() {
		super();
	}

	public int getInteger(String key, int defaultValue) {
		String value = trimmed(key);
		if (value == null)
			return defaultValue;
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public long getLong(String key, long defaultValue) {
		String value = trimmed(key);
		if (value == null)
			return defaultValue;
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * @return true for "true", false for "false" (any case), otherwise the default
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		String value = trimmed(key);
		if ("true".equalsIgnoreCase(value))
			return true;
		if ("false".equalsIgnoreCase(value))
			return false;
		return defaultValue;
	}

	private String trimmed(String key) {
		String value = getProperty(key);
		return value == null ? null : value.trim();
	}
}
