/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

import java.util.ArrayList;
import java.util.List;

/**
 * One input collected on the pinpad. Ids seen: 4 phone, 5 e-mail, 6 signature, 7/8/10 radio buttons,
 * 9 buttons, 12 numeric, 13 alphanumeric, 14 date, 15 SSN, 16 driver's licence, 17 QR code.
 */
public class PinpadInput {
	private final int id;
	private String value;
	private List<String> choices = new ArrayList<>();

	public PinpadInput(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the modifiable list of choice labels (for selections), empty by default
	 */
	public List<String> getChoices() {
		return choices;
	}

	/**
	 * @param choices the choice labels; null gives an empty list
	 */
	public void setChoices(List<String> choices) {
		this.choices = choices == null ? new ArrayList<>() : choices;
	}
}
