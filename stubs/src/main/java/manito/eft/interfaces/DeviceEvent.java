/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

/**
 * An event a core reports to the POS, e.g. "CardInserted".
 */
public class DeviceEvent {
	private final String name;
	private EPSCard card;
	private String paymentProviderName;
	private int timeout;

	public DeviceEvent(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public EPSCard getCard() {
		return card;
	}

	public void setCard(EPSCard card) {
		this.card = card;
	}

	public String getPaymentProviderName() {
		return paymentProviderName;
	}

	public void setPaymentProviderName(String paymentProviderName) {
		this.paymentProviderName = paymentProviderName;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
