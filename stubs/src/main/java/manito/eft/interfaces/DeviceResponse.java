/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

/**
 * The answer to a DeviceRequest or DeviceEvent.
 */
public class DeviceResponse {
	private boolean successful;
	private boolean timeout;
	private boolean cancelled;
	private String operatorInput;
	private PinpadInput[] pinpadInputList;
	private EPSCheque cheque;
	private EPSRequest modifiedRequest;
	private EPSProperties deviceProperties;

	public DeviceResponse(boolean successful) {
		this.successful = successful;
	}

	public boolean isSuccessful() {
		return successful;
	}

	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	public boolean isTimeout() {
		return timeout;
	}

	public void setTimeout(boolean timeout) {
		this.timeout = timeout;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public String getOperatorInput() {
		return operatorInput;
	}

	public void setOperatorInput(String operatorInput) {
		this.operatorInput = operatorInput;
	}

	/**
	 * @return true when the operator input is "Y", "YES" or "TRUE" (any case, trimmed)
	 */
	public boolean getOperatorInputBoolean() {
		if (operatorInput == null)
			return false;
		String input = operatorInput.trim();
		return input.equalsIgnoreCase("Y") || input.equalsIgnoreCase("YES") || input.equalsIgnoreCase("TRUE");
	}

	/**
	 * @return the operator input as a number (e.g. a 1-based menu choice), 0 when missing or not a number
	 */
	public int getOperatorInputInt() {
		if (operatorInput == null)
			return 0;
		try {
			return Integer.parseInt(operatorInput.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * @return the pinpad inputs with their values, or null
	 */
	public PinpadInput[] getPinpadInputList() {
		return pinpadInputList;
	}

	public void setPinpadInputList(PinpadInput[] pinpadInputList) {
		this.pinpadInputList = pinpadInputList;
	}

	/**
	 * @return the cheque read by the POS, or null
	 */
	public EPSCheque getCheque() {
		return cheque;
	}

	public void setCheque(EPSCheque cheque) {
		this.cheque = cheque;
	}

	/**
	 * @return the request as changed by the POS (e.g. a discounted value), or null
	 */
	public EPSRequest getModifiedRequest() {
		return modifiedRequest;
	}

	public void setModifiedRequest(EPSRequest modifiedRequest) {
		this.modifiedRequest = modifiedRequest;
	}

	/**
	 * @return properties the POS gives back (e.g. TAXFREE_SHOPPING=true), or null
	 */
	public EPSProperties getDeviceProperties() {
		return deviceProperties;
	}

	public void setDeviceProperties(EPSProperties deviceProperties) {
		this.deviceProperties = deviceProperties;
	}
}
