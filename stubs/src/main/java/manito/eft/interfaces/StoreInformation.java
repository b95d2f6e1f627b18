/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

/**
 * Store details given at logon. The core reads none of them.
 */
public class StoreInformation {

	public StoreInformation() {
	}
}
