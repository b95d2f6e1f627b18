/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.common;

import manito.eft.interfaces.EPSFileProperties;
import manito.eft.interfaces.EPSProperties;

/**
 * Static helpers.
 */
public final class Utils {

	private Utils() {
	}

	/**
	 * @return true when the string is null or ""
	 */
	public static boolean isNullOrEmpty(String value) {
		return value == null || value.isEmpty();
	}

	/**
	 * Builds a core's configuration: the named properties file (read as {@link EPSFileProperties} does),
	 * overlaid by the core parameters. Each parameter is a "key=value" string; key and value are trimmed, and
	 * entries without "=" are ignored.
	 *
	 * @param fileName the core's properties file
	 * @param params   core parameters, may be null
	 * @param epsProps the host's own properties; not merged into the result
	 * @return a new, non-null EPSProperties
	 */
	public static EPSProperties setConfigProperties(String fileName, String[] params, EPSProperties epsProps) {
		EPSProperties result = new EPSProperties();
		result.putAll(new EPSFileProperties(fileName));
		if (params != null) {
			for (String param : params) {
				if (param == null)
					continue;
				int eq = param.indexOf('=');
				if (eq <= 0)
					continue;
				String key = param.substring(0, eq).trim();
				if (!key.isEmpty())
					result.setProperty(key, param.substring(eq + 1).trim());
			}
		}
		return result;
	}
}
