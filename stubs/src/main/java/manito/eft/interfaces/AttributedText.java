/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

/**
 * One receipt text line of an EPSResult, with its text type (e.g. "Journal", or null) and its attributes
 * (e.g. "MaskLog").
 */
public class AttributedText {
	private final String text;
	private final String type;
	private String[] attributes = new String[0];

	AttributedText(String text, String type) {
		this.text = text;
		this.type = type;
	}

	public String getText() {
		return text;
	}

	/**
	 * @return the text type given with the line, e.g. "Journal", or null
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the attributes, never null (empty by default)
	 */
	public String[] getAttributes() {
		return attributes;
	}

	/**
	 * @param attributes the new attributes; null clears them
	 */
	public void setAttributes(String[] attributes) {
		this.attributes = attributes == null ? new String[0] : attributes;
	}
}
