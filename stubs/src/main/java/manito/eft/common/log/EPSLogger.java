/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.common.log;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain logger writing to System.err, one line per call:
 * {@code yyyy-MM-dd HH:mm:ss.SSS LEVEL [SimpleClassName] message}.
 * <p>
 * The threshold is read from the system property {@code opiretail.log.level} on each call: one of TRACE, DEBUG,
 * INFO (default), WARN, ERROR or OFF, in any case. The content of every XML element registered with
 * {@link #addContentMask(String)} is replaced by {@code ****} in every later line.
 */
public final class EPSLogger {
	/** The system property holding the threshold. */
	private static final String LEVEL_PROPERTY = "opiretail.log.level";

	private static final int TRACE = 0;
	private static final int DEBUG = 1;
	private static final int INFO = 2;
	private static final int WARN = 3;
	private static final int ERROR = 4;
	private static final int OFF = 5;
	private static final String[] LEVEL_NAMES = { "TRACE", "DEBUG", "INFO", "WARN", "ERROR" };

	private static final List<String> MASKED_TAGS = new CopyOnWriteArrayList<>();
	private static final List<Pattern> MASKS = new CopyOnWriteArrayList<>();

	private final String name;

	private EPSLogger(String name) {
		this.name = name;
	}

	/**
	 * @param type the class that logs
	 * @return a logger for that class, never null
	 */
	public static EPSLogger getEPSLogger(Class<?> type) {
		return new EPSLogger(type == null ? "?" : type.getSimpleName());
	}

	/**
	 * Masks the content of the XML element {@code <tag>...</tag>} (with or without attributes) in every later
	 * log line, as {@code <tag>****</tag>}.
	 *
	 * @param tag the element name
	 */
	public static synchronized void addContentMask(String tag) {
		if (tag == null || tag.isEmpty() || MASKED_TAGS.contains(tag))
			return;
		String quoted = Pattern.quote(tag);
		MASKED_TAGS.add(tag);
		MASKS.add(Pattern.compile("(<" + quoted + "(?:\\s[^>]*)?>)(.*?)(</" + quoted + "\\s*>)", Pattern.DOTALL));
	}

	public void trace(String message) {
		log(TRACE, message, null);
	}

	public void debug(String message) {
		log(DEBUG, message, null);
	}

	public void info(String message) {
		log(INFO, message, null);
	}

	public void warn(String message) {
		log(WARN, message, null);
	}

	public void error(String message) {
		log(ERROR, message, null);
	}

	public void error(String message, Throwable thrown) {
		log(ERROR, message, thrown);
	}

	private void log(int level, String message, Throwable thrown) {
		if (level < threshold())
			return;
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " "
				+ LEVEL_NAMES[level] + " [" + name + "] " + mask(String.valueOf(message));
		if (thrown != null) {
			StringWriter trace = new StringWriter();
			thrown.printStackTrace(new PrintWriter(trace));
			line = line + System.lineSeparator() + mask(trace.toString().stripTrailing());
		}
		PrintStream err = System.err;
		synchronized (EPSLogger.class) {
			err.println(line);
			err.flush();
		}
	}

	private static String mask(String text) {
		for (Pattern mask : MASKS) {
			Matcher m = mask.matcher(text);
			if (m.find())
				text = m.replaceAll("$1****$3");
		}
		return text;
	}

	private static int threshold() {
		String value = System.getProperty(LEVEL_PROPERTY);
		if (value == null)
			return INFO;
		switch (value.trim().toUpperCase()) {
		case "TRACE":
		case "ALL":
			return TRACE;
		case "DEBUG":
			return DEBUG;
		case "WARN":
		case "WARNING":
			return WARN;
		case "ERROR":
			return ERROR;
		case "OFF":
			return OFF;
		default:
			return INFO;
		}
	}
}
