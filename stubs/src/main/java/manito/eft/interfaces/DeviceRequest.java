/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

import java.awt.Point;

/**
 * A request for POS or device interaction. Actions seen: 3 operator confirmation, 4 menu, 6 operator input,
 * 30 print, 40 display message, 42 customer verification, 44 pinpad input.
 * <p>
 * The text is held as lines; {@link #setText(String)} splits its argument at line breaks.
 */
public class DeviceRequest {
	private int action;
	private String[] text;
	private String[] trailer;
	private String[] labels;
	private int timeout;
	private Point[] signature;
	private int[] controlOptions;
	private int minLength;
	private int maxLength;
	private boolean maskLog;
	private PinpadInput[] pinpadInputList;

	public DeviceRequest() {
	}

	public DeviceRequest(int action) {
		this.action = action;
	}

	public DeviceRequest(int action, String[] text) {
		this.action = action;
		this.text = text;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	/**
	 * @return the text lines, or null
	 */
	public String[] getText() {
		return text;
	}

	/**
	 * @param text the text; split into lines at "\n" (or "\r\n"); null clears it
	 */
	public void setText(String text) {
		this.text = text == null ? null : text.split("\r?\n", -1);
	}

	public void setText(String[] text) {
		this.text = text;
	}

	/**
	 * @return the text lines joined with "\n", or null when there is no text
	 */
	public String getTextAsString() {
		return text == null ? null : String.join("\n", text);
	}

	/**
	 * @param lineNo the line number, from 1
	 * @return the text line, or null when there is no such line
	 */
	public String getTextLine(int lineNo) {
		return line(text, lineNo);
	}

	/**
	 * @param lineNo the line number, from 1
	 * @return the trailer line, or null when there is no such line
	 */
	public String getTrailerLine(int lineNo) {
		return line(trailer, lineNo);
	}

	public void setTrailer(String[] trailer) {
		this.trailer = trailer;
	}

	public String[] getLabels() {
		return labels;
	}

	public void setLabels(String[] labels) {
		this.labels = labels;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public Point[] getSignature() {
		return signature;
	}

	public void setSignature(Point[] signature) {
		this.signature = signature;
	}

	/**
	 * @return the control options, e.g. {3} (cancel allowed) or {4}; may be null
	 */
	public int[] getControlOptions() {
		return controlOptions;
	}

	public void setControlOptions(int[] controlOptions) {
		this.controlOptions = controlOptions;
	}

	public int getMinLength() {
		return minLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * @return whether the text must not be logged (print data masking)
	 */
	public boolean isMaskLog() {
		return maskLog;
	}

	public void setMaskLog(boolean maskLog) {
		this.maskLog = maskLog;
	}

	/**
	 * @return the pinpad inputs, or null
	 */
	public PinpadInput[] getPinpadInputList() {
		return pinpadInputList;
	}

	public void setPinpadInputList(PinpadInput[] pinpadInputList) {
		this.pinpadInputList = pinpadInputList;
	}

	private static String line(String[] lines, int lineNo) {
		if (lines == null || lineNo < 1 || lineNo > lines.length)
			return null;
		return lines[lineNo - 1];
	}
}
