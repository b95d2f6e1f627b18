/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.common.properties;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import manito.eft.interfaces.EPSProperties;

/**
 * The display texts of the cores, kept per core id.
 * <p>
 * {@code add(name, config)} loads the class-path resource {@code /<name>.lang.properties} (UTF-8), e.g.
 * {@code /opiretail.lang.properties}.
 */
public final class Text {
	private static final Map<Integer, EPSProperties> TEXTS = new ConcurrentHashMap<>();

	private Text() {
	}

	/**
	 * Loads a core's texts and keeps them under the core id given by the config key "CoreId" (default 0).
	 * Texts already held for that id are kept unless the resource gives the same key. A missing resource adds
	 * nothing.
	 *
	 * @param name   the core's name, e.g. "opiretail"
	 * @param config the core's configuration (may be null)
	 */
	public static void add(String name, Properties config) {
		int coreId = 0;
		if (config != null && config.getProperty("CoreId") != null) {
			try {
				coreId = Integer.parseInt(config.getProperty("CoreId").trim());
			} catch (NumberFormatException e) {
				coreId = 0;
			}
		}
		Properties loaded = new Properties();
		try (InputStream in = Text.class.getResourceAsStream("/" + name + ".lang.properties")) {
			if (in == null)
				return;
			try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				loaded.load(reader);
			}
		} catch (IOException | IllegalArgumentException e) {
			return;
		}
		TEXTS.computeIfAbsent(coreId, id -> new EPSProperties()).putAll(loaded);
	}

	/**
	 * @param key    a text key, e.g. "TXT_CANCEL"
	 * @param coreId the core id the texts were added under
	 * @return the text of the key, or the key itself when there is none
	 */
	public static String translate(String key, int coreId) {
		if (key == null)
			return null;
		EPSProperties texts = TEXTS.get(coreId);
		String text = texts == null ? null : texts.getProperty(key);
		return text == null ? key : text;
	}

	/**
	 * @param coreId the core id the texts were added under
	 * @return a copy of the core's texts, empty when there are none
	 */
	public static EPSProperties getLangProperty(int coreId) {
		EPSProperties copy = new EPSProperties();
		EPSProperties texts = TEXTS.get(coreId);
		if (texts != null)
			copy.putAll(texts);
		return copy;
	}
}
