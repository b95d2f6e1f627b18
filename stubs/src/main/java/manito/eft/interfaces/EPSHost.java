/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

import manito.eft.opi.messages.OPISaleStateNotificationSession;

/**
 * The point-of-sale payment host (EFTClient) as a core sees it.
 */
public interface EPSHost {

	/**
	 * Synchronous POS interaction (print, confirmation, menu, input, ...).
	 *
	 * @return the answer, never null
	 */
	DeviceResponse deviceAccess(DeviceRequest request);

	/**
	 * Reports an event to the POS.
	 *
	 * @return the POS's answer, or null
	 */
	DeviceResponse deviceEvent(DeviceEvent event);

	/**
	 * Shows a message (a TXT_ key or plain text) to the operator.
	 */
	void display(String text);

	/**
	 * Shows a message (a TXT_ key or plain text) to the operator.
	 */
	void display(String text, boolean flag);

	/**
	 * Reads a cheque on the POS (MICR).
	 *
	 * @return the answer with {@link DeviceResponse#getCheque()}, or null
	 */
	DeviceResponse readCheque();

	/**
	 * @return the current POS session
	 */
	OPISaleStateNotificationSession getSession();
}
