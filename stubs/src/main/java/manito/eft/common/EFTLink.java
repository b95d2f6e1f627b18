/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.common;

/**
 * Host-wide constants.
 */
public final class EFTLink {

	/**
	 * The host's version text.
	 */
	public static final String VERSION = "0.0-standin";

	private EFTLink() {
	}

	/**
	 * @return the number of decimals of monetary amounts (minor units): 2
	 */
	public static int getMonetaryDP() {
		return 2;
	}
}
