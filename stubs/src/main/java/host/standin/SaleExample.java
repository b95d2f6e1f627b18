/*
 * Example start for the stand-ins: does the payment host's part, and no more, for one card sale.
 */
package host.standin;

import java.math.BigDecimal;

import manito.eft.interfaces.EPSProperties;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import opi.standin.OpiServer;
import oracle.eftlink.opiretail.OPIRetailCore;

/**
 * Starts the OPI server stand-in on a free port, starts the core with the host stand-in and the shipped settings,
 * runs a card sale for the amount given (in GBP) and prints the result. The receipts are printed by the host.
 * <p>
 * Usage: {@code SaleExample <amount>}, with the stand-in's key store as the JVM's trust store.
 */
public final class SaleExample {

	private SaleExample() {
	}

	public static void main(String[] args) throws Exception {
		try (OpiServer server = new OpiServer(0).start()) {
			OPIRetailCore core = new OPIRetailCore();
			core.init(new StandInHost(), new String[] { "EPSPort=" + server.getPort() }, new EPSProperties());

			EPSRequest sale = new EPSRequest(1);
			sale.setValue(new BigDecimal(args.length > 0 ? args[0] : "12.50"));
			sale.setCurrency("GBP");
			sale.setTransactionNumber(1);
			sale.setFullTransactionNumber("1");
			EPSResult result = core.authorise(sale);

			System.out.println("Sale " + sale.getValue() + " GBP: " + (result.isSuccessful() ? "APPROVED" : "NOT APPROVED"));
			System.out.println("Auth code: " + result.getAuthorisationCode());
			System.out.println("RRN: " + result.getAcquirerTransactionReference());
			System.out.println("Card: " + (result.getCard() == null ? null : result.getCard().getPan()));
			System.out.println("Operator message: " + result.getOperatorMessage());
		}
	}
}
