/*
 * Stand-in for the payment host's API (manito), written from how the OPIRetail core calls it.
 */
package manito.eft.interfaces;

/**
 * A payment core (plug-in) as the host drives it. The host creates the core with its no-argument constructor
 * and calls {@link #init} first.
 */
public interface EPSCore {

	/**
	 * @param host     the host the core talks back to
	 * @param params   core parameters, "key=value" strings (may be null)
	 * @param epsProps the host's own properties (e.g. PosType)
	 */
	void init(EPSHost host, String[] params, EPSProperties epsProps);

	String getId();

	EPSProperties getProperties();

	void setLanguageFile();

	EPSResult logon(String posID, String operatorID);

	EPSResult logon(String posID, String storeID, String operatorID);

	EPSResult logon(String posID, String storeID, String operatorID, StoreInformation storeInfo);

	EPSResult logoff();

	EPSResult authorise(EPSRequest request);

	/**
	 * @param reconciliationType 0 shift, 1 end of day
	 */
	EPSResult reconciliation(int reconciliationType);

	void maintenance();

	void posTransactionInProgress(boolean transactionInProgress);

	void posTransactionInProgress(long transactionNumber);

	DeviceResponse deviceAccess(DeviceRequest request);

	void abort();

	void shutdown();

	boolean getCapReversal();

	boolean getCapCancellation();

	boolean getCapLoyalty();

	boolean getCapManualPAN();
}
