package oracle.eftlink.opiretail;

import manito.eft.common.log.EPSLogger;
import manito.eft.common.properties.Text;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSFileProperties;
import manito.eft.interfaces.EPSProperties;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.handler.OPIRetailPosHandler;
import oracle.eftlink.opiretail.handler.PosHandler;
import oracle.eftlink.opiretail.message.OPIRetailMessage;

/**
 * Capability Class file of the Scheme.
 *
 */
public class OPIRetailCore extends BaseCore {
	private static final EPSLogger LOG = EPSLogger.getEPSLogger(OPIRetailCore.class);

	/**
	 * Publically called method to commence the payment or refund transactions.
	 */
	@Override
	public EPSResult authorise(EPSRequest request) {
		LOG.debug(this.getClass().getSimpleName() + ".authorise(EPSRequest request): request action ID: " + request.getAction());
		// abort(true) runs before the handler is created; keep this order so any earlier
		// interaction is stopped before the new request starts.
		abort(true);
		return (EPSResult)newActionHandler(request).getResult();
	}
	
	/**
	 * Only type 1 starts an end-of-day settlement. Type 0 is logged as an error and any other
	 * value is ignored; both return a failed EPSResult.
	 */
	public EPSResult reconciliation(int reconciliationType) {
		LOG.debug(this.getClass().getSimpleName() + ".reconciliation(int reconciliationType): reconciliation type: " + reconciliationType);
		switch (reconciliationType) {
		case 0:
			LOG.error("Shift reconciliation not used");
			break;
		case 1:
			// The settlement request is built here, because the caller passes only a type.
			return (EPSResult)newActionHandler(new EPSRequest(OPIRetailMessage.EOD_SETTLEMENT_ACTION)).getResult();
		default:
			break;
		}
		
		return new EPSResult(false);
	}

	/**
	 * Displays the admin menu to control the scheme.
	 */
	@Override
	public void maintenance() {
		LOG.debug(this.getClass().getSimpleName() + ".maintenance(): displaying admin menu");
		OPIRetailPosHandler posHandler = getPosHandler();
		// The admin menu appears only when the handler is a PosHandler; for any other handler this
		// method does nothing. The AdminMenu instance is not kept.
		if (posHandler instanceof PosHandler) {
			((PosHandler)posHandler).new AdminMenu(0);
		}
	}

	/**
	 * This method is called from the Cashier solution when an
	 * event occurs at the Point of Sale that would indicate that 
	 * a transaction is either about to begin or has completed.
	 * 
	 * @param transactionInProgress - true if a transaction is about to start or false if it has just completed.
	 */	
	public void posTransactionInProgress(boolean transactionInProgress) {
		LOG.debug(this.getClass().getSimpleName() + ".posTransactionInProgress(boolean transactionInProgress): transaction in progress: " + transactionInProgress);
		// With line display disabled nothing is sent, and a completed transaction does not trigger
		// the abort either.
		if (lineDisplayEnabled) {
			EPSRequest lineDisplayRequest = null;
			if (transactionInProgress) {
				lineDisplayRequest = new EPSRequest(OPIRetailMessage.LINE_ITEM_ADVICE_ACTION);
			} else {
				// Interaction is aborted before the sale-end request is issued. The handler's
				// result is not read here.
				abort(true);
				lineDisplayRequest = new EPSRequest(OPIRetailMessage.SALE_END_ACTION);
			}
			newActionHandler(lineDisplayRequest);
		}
	}

	/**
	 * This method is called from the Cashier solution when an
	 * event occurs at the Point of Sale that would indicate that 
	 * a transaction is in progress. This call back is passed the
	 * current transaction number.
	 * 
	 * @param transactionNumber the POS transaction number.
	 */	
	public void posTransactionInProgress(long transactionNumber) {
		LOG.debug(this.getClass().getSimpleName() + ".posTransactionInProgress(long transactionNumber): transaction number: " + transactionNumber);
		// Transaction number 0 sends nothing. With quick chip enabled, a card acquisition request
		// replaces the line item advice.
		if (lineDisplayEnabled && transactionNumber != 0) {
			if (quickChipEnabled) {
				newActionHandler(new EPSRequest(OPIRetailMessage.CARD_ACQUISITION_ACTION, OPIRetailMessage.CARD_ACQUISITION_QUICK_CHIP_ACTION_QUALIFIER));
			} else {
				newActionHandler(new EPSRequest(OPIRetailMessage.LINE_ITEM_ADVICE_ACTION));
			}
		}
	}

	/**
	 * Shuts down the core and aborts any user interaction.
	 */
	public void shutdown() {
		LOG.debug(this.getClass().getSimpleName() + ".shutdown(): called shutdown()");
		LOG.info(Version.BUILD_VERSION + " core - shutdown");
		abort();
	}

	/**
	 * Aborts user interaction.
	 */
	public void abort() {
		// Passes false, unlike the abort(true) used before each new request.
		abort(false);
	}

	/**
	 * Allows POS to initiate device interaction.
	 * 
	 * @param request - the DeviceRequest.
	 * @return response - the DeviceResponse.
	 */
	public DeviceResponse deviceAccess(DeviceRequest request) {
		LOG.debug(this.getClass().getSimpleName() + ".deviceAccess(DeviceRequest request): request action ID: " + request.getAction());
		abort(true);
		return (DeviceResponse)newActionHandler((request)).getResult();
	}

	/**
	 * Gets the CapReversal
	 *
	 * @return the CapReversal
	 */
	public boolean getCapReversal() {
		LOG.debug(this.getClass().getSimpleName() + ".getCapReversal(): called getCapReversal()");
		// A new EPSFileProperties is built on every call. A missing CapReversal key yields true.
		final EPSFileProperties properties = new EPSFileProperties(CONFIG_FILE);
		
		return properties.getBoolean("CapReversal", true);
	}

	/**
	 * Gets the CapCancellation
	 *
	 * @return the CapCancellation
	 */
	public boolean getCapCancellation() {
		LOG.debug(this.getClass().getSimpleName() + ".getCapCancellation(): called getCapCancellation()");
		// A missing CapCancellation key yields true.
		final EPSFileProperties properties = new EPSFileProperties(CONFIG_FILE);
		
		return properties.getBoolean("CapCancellation", true);
	}

	/**
	 * Unimplemented CAP method
	 *
	 * @return true if loyalty is supported, false if not
	 */
	public boolean getCapLoyalty() {
		return false;
	}

	/**
	 * Unimplemented CAP method
	 *
	 * @return true if manual PAN entry is supported, false if not
	 */
	public boolean getCapManualPAN() {
		return false;
	}
	
	@Override
	public EPSProperties getProperties() {
		// Language entries are copied into configProperties, overwriting keys of the same name.
		// The shared object itself is returned, so copied entries persist across calls. A null or
		// empty result adds nothing.
		final EPSProperties langProperties = Text.getLangProperty(coreId);
		if (langProperties != null && !langProperties.isEmpty()) {
			langProperties.forEach((k, v) -> configProperties.setProperty(k.toString(), v.toString()));
		}

		return configProperties;
	}
}
