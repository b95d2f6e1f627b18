/*
 * Drives the work around a sale through OPIRetailCore on a CoreFixture: basket advices from
 * posTransactionInProgress, cancelling with abort and shutdown, reconciliation, the maintenance
 * menu, and logon and capability checks. Several requests go out on other threads, so tests wait
 * with awaitReceived or awaitHeld rather than reading the server at once. The basket helper fills
 * the host's session, whose products, tenders and totals show up in the line item advice.
 */
package oracle.eftlink.opiretail;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import manito.eft.common.EFTLink;
import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.EPSProduct;
import manito.eft.interfaces.EPSProperties;
import manito.eft.interfaces.EPSResult;
import manito.eft.interfaces.EPSTender;
import opi.standin.Request;

/**
 * The jobs around a sale, run through OPIRetailCore against the OPI server stand-in: line item display, sale end,
 * cancelling the current transaction, end of day, the admin menu, and the core's life cycle.
 */
class SessionAndLifeCycleTest {

	/** Puts a basket of two products, a cash tender and the totals into the host's session. */
	private static EPSProduct basket(CoreFixture fixture) {
		EPSProduct tea = new EPSProduct();
		tea.setId("SKU1");
		tea.setDescription("Tea");
		tea.setValue(new BigDecimal("2.50"));
		tea.setQuantity(new BigDecimal("2"));
		// Cake has no quantity set, and the advice reports it as Quantity 1.
		EPSProduct cake = new EPSProduct();
		cake.setId("SKU2");
		cake.setDescription("Cake");
		cake.setValue(new BigDecimal("3.00"));
		EPSTender cash = new EPSTender("CASH", new BigDecimal("1.00"), "GBP", null);
		// Line item 3 becomes TenderSeqId 3 in the advice.
		cash.setLineItem(3);
		fixture.host.session.getProducts().addAll(List.of(tea, cake));
		fixture.host.session.getTenders().add(cash);
		// Totals of 8.00 and 1.33 are sent as TotalDue 800 and TaxAmount 133.
		fixture.host.session.setRunningTotal(new BigDecimal("8.00"));
		fixture.host.session.setRunningTotalTax(new BigDecimal("1.33"));
		fixture.host.session.setTransactionNumber(1234);
		fixture.host.session.setTimestamp(new Date());
		// Returns cake so a test can change its price after the basket is in place.
		return cake;
	}

	@Test
	void lineItemAdviceCarriesTheBasket() throws InterruptedException {
		try (CoreFixture fixture = new CoreFixture("LineDisplayEnabled=true")) {
			basket(fixture);

			fixture.core.posTransactionInProgress(true);

			// The 43 advice is sent on another thread, so this waits up to 5 seconds for it.
			assertTrue(fixture.server.awaitReceived("43", 1, 5000));
			Request advice = fixture.server.lineItemAdvices().get(0);
			assertEquals("1234", advice.get("GuestNo"));
			assertEquals("800", advice.get("TotalDue"));
			assertEquals("133", advice.get("TaxAmount"));
			assertEquals(List.of(Map.of("SKU", "SKU1", "Quantity", "2", "SubTotal", "250", "ItemName", "Tea"),
					Map.of("SKU", "SKU2", "Quantity", "1", "SubTotal", "300", "ItemName", "Cake")), advice.group("LineItem"));
			assertEquals(List.of(Map.of("TenderSeqId", "3", "TenderName", "CASH", "TenderAmount", "100")), advice.group("TenderItem"));
		}
	}

	@Test
	void repeatedAdviceIsNotSentAgain() throws InterruptedException {
		try (CoreFixture fixture = new CoreFixture("LineDisplayEnabled=true")) {
			EPSProduct cake = basket(fixture);

			fixture.core.posTransactionInProgress(true);
			// The second call sees the same basket with a newer timestamp and sends nothing; the
			// third, after cake goes to 3.50, sends again, giving two advices with cake subtotals
			// 300 and 350.
			fixture.host.session.setTimestamp(new Date(System.currentTimeMillis() + 5000));
			fixture.core.posTransactionInProgress(1234L);
			cake.setValue(new BigDecimal("3.50"));
			fixture.core.posTransactionInProgress(1234L);

			assertTrue(fixture.server.awaitReceived("43", 2, 5000));
			assertFalse(fixture.server.awaitReceived("43", 3, 500));
			assertEquals(Set.of("300", "350"), fixture.server.lineItemAdvices().stream()
					.map(advice -> advice.group("LineItem").get(1).get("SubTotal")).collect(Collectors.toSet()));
		}
	}

	@Test
	void saleEndIsSentOnlyWithLineDisplay() {
		try (CoreFixture fixture = new CoreFixture("LineDisplayEnabled=true")) {
			// With line display on, ending the sale sends one 45.
			fixture.core.posTransactionInProgress(false);

			assertEquals(1, fixture.server.received("45").size());
		}
		// With it off, neither the basket advice nor the sale end reaches the server.
		try (CoreFixture fixture = new CoreFixture("LineDisplayEnabled=false")) {
			basket(fixture);
			fixture.core.posTransactionInProgress(true);
			fixture.core.posTransactionInProgress(1234L);
			fixture.core.posTransactionInProgress(false);

			assertTrue(fixture.server.received().isEmpty());
		}
	}

	@Test
	void abortAndShutdownCancelTheRequestInFlight() {
		try (CoreFixture fixture = new CoreFixture()) {
			// Each pass holds a sale, cancels it once the server holds it, and expects error 6
			// "Transaction cancelled"; each cancel sends one 53, so two in all.
			for (Runnable cancel : List.<Runnable>of(fixture.core::abort, fixture.core::shutdown)) {
				fixture.server.hold("01", 20000);
				CompletableFuture<Void> cancelled = CompletableFuture.runAsync(() -> {
					try {
						// Waiting until the 01 is held makes the cancel land while authorise is in
						// flight, not before it starts.
						fixture.server.awaitHeld("01", 5000);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
					cancel.run();
				});

				EPSResult result = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));
				cancelled.join();

				assertFalse(result.isSuccessful());
				assertEquals(6, result.getErrorCode());
				assertEquals("Transaction cancelled", result.getOperatorMessage());
			}
			assertEquals(2, fixture.server.received("53").size());
		}
	}

	@Test
	void abortWithNothingInFlightSendsNothing() throws InterruptedException {
		try (CoreFixture fixture = new CoreFixture("RequestResponseTimeout=2")) {
			// Abort with no request in flight sends nothing and leaves the next sale free to
			// succeed.
			fixture.core.abort();

			assertTrue(fixture.server.received().isEmpty());
			assertTrue(fixture.core.authorise(CoreFixture.request(1, 0, "12.50")).isSuccessful());

			// A cancelled flag set between requests does not fail the following sale.
			fixture.core.getMessageHandler().setCancelled(true);
			Thread.sleep(1000);
			assertTrue(fixture.core.authorise(CoreFixture.request(1, 0, "12.50")).isSuccessful());
		}
	}

	@Test
	void endOfDayPrintsTheSettlementOfTheDay() {
		try (CoreFixture fixture = new CoreFixture()) {
			fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));
			fixture.core.authorise(CoreFixture.request(1, 0, "7.25"));
			fixture.core.authorise(CoreFixture.request(2, 0, "2.00"));
			// Clearing drops the sale receipts so only the end-of-day lines are checked.
			fixture.host.printed.clear();

			EPSResult result = fixture.core.reconciliation(1);

			assertTrue(result.isSuccessful());
			assertEquals(1, fixture.server.received("10").size());
			assertEquals("END OF DAY", fixture.host.printed.get(0));
			// Sales 12.50 and 7.25 give 2 for 19.75, the type 2 request is one refund of 2.00, and
			// 19.75 minus 2.00 totals 17.75.
			assertTrue(fixture.host.printed.containsAll(List.of("SALES 2 GBP 19.75", "REFUNDS 1 GBP 2.00", "TOTAL GBP 17.75")),
					fixture.host.printed.toString());
		}
	}

	@Test
	void shiftReconciliationSendsNothing() {
		try (CoreFixture fixture = new CoreFixture()) {
			// Reconciliation type 0 fails and sends nothing.
			assertFalse(fixture.core.reconciliation(0).isSuccessful());
			assertTrue(fixture.server.received().isEmpty());
		}
	}

	@Test
	void adminMenuRunsEndOfDayOpensSubMenusAndCancels() {
		// The two settings add a third entry More to the main menu, opening Menu1, whose only
		// entry Settle runs a reconciliation.
		try (CoreFixture fixture = new CoreFixture("AdminMenu0.3=More,Menu1", "AdminMenu1.1=Settle,Reconciliation")) {
			// Answer 1 runs end of day, 3 opens More and 1 picks Settle, then 2 cancels; so four
			// menus appear, the third being More, and two 10 requests are sent.
			fixture.host.answers.addAll(List.of("1", "3", "1", "2"));

			fixture.core.maintenance();
			fixture.core.maintenance();
			fixture.core.maintenance();

			List<DeviceRequest> menus = fixture.host.requests.stream().filter(r -> r.getAction() == 4).toList();
			assertEquals(4, menus.size());
			// The main menu's title holds the host version and the core id on separate lines.
			assertEquals("EftLink " + EFTLink.VERSION + "\n" + fixture.core.getId(), menus.get(0).getTextAsString());
			assertArrayEquals(new String[] { "End of day", "Cancel", "More" }, menus.get(0).getLabels());
			assertEquals("More", menus.get(2).getTextAsString());
			assertArrayEquals(new String[] { "Settle" }, menus.get(2).getLabels());
			assertEquals(2, fixture.server.received("10").size());
			assertTrue(fixture.host.printed.contains("END OF DAY"));
		}
	}

	@Test
	void lifeCycle() throws Exception {
		try (CoreFixture fixture = new CoreFixture()) {
			OPIRetailCore core = fixture.core;

			assertTrue(core.getId().startsWith("OPIRetailCore "), core.getId());
			assertTrue(core.getId().endsWith("OPI Version 23.1"), core.getId());
			// Both logon forms succeed; the three-argument one sets SiteId STORE01, which the
			// properties still hold after logoff.
			assertTrue(core.logon("POS1", "operator").isSuccessful());
			assertTrue(core.logon("POS1", "STORE01", "operator").isSuccessful());
			assertTrue(core.logoff().isSuccessful());
			EPSProperties properties = core.getProperties();
			assertEquals("STORE01", properties.getProperty("SiteId"));
			assertEquals("Cancel", properties.getProperty("TXT_INSTALLMENTS_CANCEL"));

			assertTrue(core.getCapReversal());
			assertTrue(core.getCapCancellation());
			Path settings = Path.of(BaseCore.CONFIG_FILE);
			// The check keeps the test from overwriting a real settings file that it would then
			// delete.
			assertFalse(Files.exists(settings), "a settings file in the working directory");
			Files.writeString(settings, "CapReversal=false\nCapCancellation=false\n");
			try {
				// The capabilities change without a new init, so they are read from the settings
				// file on each call; finally removes the file so later tests see the defaults.
				assertFalse(core.getCapReversal());
				assertFalse(core.getCapCancellation());
			} finally {
				Files.delete(settings);
			}
		}
	}
}
