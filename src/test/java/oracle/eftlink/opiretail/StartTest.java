package oracle.eftlink.opiretail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import host.standin.StandInHost;
import manito.eft.interfaces.EPSProperties;
import manito.eft.interfaces.EPSResult;

/**
 * The core started by a host: a sale over HTTPS against the OPI server stand-in, and a sale with no server.
 */
class StartTest {

	@Test
	void saleIsApprovedByTheServer() {
		try (CoreFixture fixture = new CoreFixture()) {
			EPSResult result = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));

			assertTrue(result.isSuccessful());
			assertEquals(new BigDecimal("12.50"), result.getTender());
			assertEquals("000000000101", result.getAcquirerTransactionReference());
			assertEquals("A00101", result.getAuthorisationCode());
			assertEquals("476173XXXXXX0119", result.getCard().getPan());
			// 12.50 goes out as 1250 in minor units and the currency as ISO numeric code 826.
			assertEquals("1250", fixture.server.lastReceived("01").get("TransAmount"));
			assertEquals("826", fixture.server.lastReceived("01").get("TransCurrency"));
		}
	}

	@Test
	void saleWithNoServerFails() {
		OPIRetailCore core = new OPIRetailCore();
		// Port 1 has no server and the host has no input, so any prompt would be answered as
		// cancelled; the sale fails with error code 2.
		core.init(new StandInHost(null, System.out), new String[] { "EPSPort=1" }, new EPSProperties());

		EPSResult result = core.authorise(CoreFixture.request(1, 0, "12.50"));

		assertFalse(result.isSuccessful());
		assertEquals(2, result.getErrorCode());
		assertEquals("POS or payment server error", result.getOperatorMessage());
	}
}
