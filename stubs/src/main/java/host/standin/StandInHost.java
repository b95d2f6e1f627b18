/*
 * Stands in for the point-of-sale payment host (EFTClient) that loads the OPIRetail core. It is written against
 * the manito stand-in API, for tests and examples.
 */
package host.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import manito.eft.common.properties.Text;
import manito.eft.interfaces.DeviceEvent;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSHost;
import manito.eft.opi.messages.OPISaleStateNotificationSession;

/**
 * A host that shows everything on an output stream and records it for tests.
 * <ul>
 * <li>{@code display}: prints {@code DISPLAY: text} (a TXT_ key is translated) and records the text.</li>
 * <li>{@code deviceAccess} print (30): prints {@code RECEIPT: line} for each line, records the lines, succeeds.</li>
 * <li>{@code deviceAccess} confirmation (3), menu (4) and operator input (6): prints the prompt and answers with
 * the next string of {@link #answers}, else with a line read from the input. At the end of the input it answers
 * not successful and cancelled. Confirmation answers are "Y"/"N", menu answers the 1-based choice.</li>
 * <li>{@code deviceEvent} answers {@link #deviceEventResponse} (null by default: no tender discount);
 * {@code readCheque} answers {@link #chequeResponse} (null by default).</li>
 * <li>{@code getSession} returns {@link #session} (workstation "POS1").</li>
 * </ul>
 * Every DeviceRequest and DeviceEvent received is recorded.
 */
public class StandInHost implements EPSHost {
	/** Texts shown with display(...), translated. */
	public final List<String> displayed = Collections.synchronizedList(new ArrayList<>());
	/** Receipt lines printed. */
	public final List<String> printed = Collections.synchronizedList(new ArrayList<>());
	/** Every DeviceRequest received, in order. */
	public final List<DeviceRequest> requests = Collections.synchronizedList(new ArrayList<>());
	/** Every DeviceEvent received, in order. */
	public final List<DeviceEvent> events = Collections.synchronizedList(new ArrayList<>());
	/** Answers to confirmation, menu and input requests, taken first in, first out. */
	public final Queue<String> answers = new ConcurrentLinkedQueue<>();
	/** The answer to deviceEvent(...); null by default. */
	public volatile DeviceResponse deviceEventResponse;
	/** The answer to readCheque(); null by default. */
	public volatile DeviceResponse chequeResponse;
	/** The POS session; workstation "POS1" by default. */
	public final OPISaleStateNotificationSession session = new OPISaleStateNotificationSession();

	private final BufferedReader input;
	private final PrintStream out;

	/**
	 * A host that prints to standard output and reads missing answers from standard input.
	 */
	public StandInHost() {
		this(System.in, System.out);
	}

	/**
	 * @param in  where missing answers are read from, one per line; null means no input (every missing answer
	 *            is a cancel)
	 * @param out where displays, receipts and prompts are printed
	 */
	public StandInHost(InputStream in, PrintStream out) {
		this.input = in == null ? null : new BufferedReader(new InputStreamReader(in, Charset.defaultCharset()));
		this.out = out;
		session.setWorkstationID("POS1");
	}

	@Override
	public void display(String text) {
		String shown = translate(text);
		displayed.add(shown);
		out.println("DISPLAY: " + shown);
	}

	@Override
	public void display(String text, boolean flag) {
		display(text);
	}

	@Override
	public DeviceResponse deviceAccess(DeviceRequest request) {
		requests.add(request);
		switch (request.getAction()) {
		case 30:
			if (request.getText() != null) {
				for (String line : request.getText()) {
					printed.add(line);
					out.println("RECEIPT: " + line);
				}
			}
			return new DeviceResponse(true);
		case 3:
			prompt(request, false);
			out.println("PROMPT: (Y/N)");
			return answer();
		case 4:
			prompt(request, true);
			return answer();
		case 6:
			prompt(request, false);
			return answer();
		default:
			out.println("DEVICE: action " + request.getAction() + " is not handled by the stand-in host");
			return new DeviceResponse(false);
		}
	}

	@Override
	public DeviceResponse deviceEvent(DeviceEvent event) {
		events.add(event);
		out.println("EVENT: " + event.getName());
		return deviceEventResponse;
	}

	@Override
	public DeviceResponse readCheque() {
		return chequeResponse;
	}

	@Override
	public OPISaleStateNotificationSession getSession() {
		return session;
	}

	private void prompt(DeviceRequest request, boolean numbered) {
		if (request.getText() != null) {
			for (String line : request.getText())
				out.println("PROMPT: " + translate(line));
		}
		String[] labels = request.getLabels();
		if (labels != null) {
			for (int i = 0; i < labels.length; i++)
				out.println("PROMPT: " + (numbered ? (i + 1) + ") " : "") + translate(labels[i]));
		}
	}

	private DeviceResponse answer() {
		String answer = answers.poll();
		if (answer == null)
			answer = readLine();
		if (answer == null) {
			out.println("ANSWER: (none, cancelled)");
			DeviceResponse response = new DeviceResponse(false);
			response.setTimeout(false);
			response.setCancelled(true);
			return response;
		}
		out.println("ANSWER: " + answer);
		DeviceResponse response = new DeviceResponse(true);
		response.setOperatorInput(answer);
		return response;
	}

	private String readLine() {
		if (input == null)
			return null;
		synchronized (input) {
			try {
				String line = input.readLine();
				return line == null ? null : line.trim();
			} catch (IOException e) {
				return null;
			}
		}
	}

	private static String translate(String text) {
		return text != null && text.startsWith("TXT_") ? Text.translate(text, 0) : text;
	}
}
