/*
 * Runs jobs other than card sales through core.authorise. Each test checks the result and the
 * messages the fixture's server recorded under type codes 50, 54 to 58 and 01. POS prompts are
 * scripted through fixture.host.answers, prompts answered on the server side through
 * fixture.server.customerAnswers, and server.set seeds data the server returns. The pay-by-link
 * tests share createLink, whose RRN 000000000101 the later payment, query and expire requests
 * reference through EPSOriginalTransaction. The server ledger records the link's state as active,
 * paid or expired.
 */
package oracle.eftlink.opiretail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.OffsetDateTime;

import org.junit.jupiter.api.Test;

import manito.eft.interfaces.EPSCard;
import manito.eft.interfaces.EPSOriginalTransaction;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import opi.standin.Request;

/**
 * Other payments through OPIRetailCore.authorise against the OPI server stand-in: read non-PCI card (50), cell phone
 * recharge (54), invoice payment (55) and pay-by-link URL (56), payment (01), query (57) and expire (58).
 */
class OtherPaymentsTest {

	@Test
	void readNonPciCardGivesTheCardTheTerminalRead() {
		try (CoreFixture fixture = new CoreFixture()) {
			// Only track 3 is seeded; the PAN, the other tracks, the dates and the entry mode
			// asserted below come back in the server's type 50 reply to action 9.
			fixture.server.set("nonPci.track3", ";019826000012345678=2912?");

			EPSResult result = fixture.core.authorise(CoreFixture.request(9, 0, null));

			assertTrue(result.isSuccessful());
			EPSCard card = result.getCard();
			assertEquals("9826000012345678", card.getPan());
			assertEquals("%B9826000012345678^LOYALTY/TEST MEMBER^29121010000000000000?", card.getTrack1());
			assertEquals(";9826000012345678=29121010000000000?", card.getTrack2());
			assertEquals(";019826000012345678=2912?", card.getTrack3());
			assertEquals("2401", card.getStartYYMM());
			assertEquals("2912", card.getExpiryYYMM());
			assertEquals(2, card.getEntryMode());
			assertEquals("123401", fixture.server.lastReceived("50").get("SequenceNo"));
		}
	}

	@Test
	void cellPhoneRechargePaidInCashGivesTheRechargeFields() {
		try (CoreFixture fixture = new CoreFixture("CellPhoneRechargePromptForCardOrCashEnabled=true")) {
			// Answer 1 picks the first of the three offered labels, cash, so CashPaymentFlag is Y.
			// The phone number is answered through the server's customer queue.
			fixture.host.answers.add("1"); // cash, card, cancel
			fixture.server.customerAnswers.add("447700900123");

			EPSResult result = fixture.core.authorise(CoreFixture.request(31, 0, null));

			assertEquals(3, fixture.host.requests.get(0).getLabels().length);
			assertEquals("Y", fixture.server.lastReceived("54").get("CashPaymentFlag"));
			assertTrue(result.isSuccessful());
			assertEquals(new BigDecimal("10.00"), result.getTender());
			assertEquals("000000000101", result.getAcquirerTransactionReference());
			// The misc data is semicolon-separated key=value pairs; RechargeAmount 1000 in minor
			// units matches the 10.00 tender.
			assertEquals("CashPaymentFlag=Y;ServiceProviderCode=TOPUP01;ServiceProviderName=Stand-in Mobile;RechargeAmount=1000;"
					+ "RechargeTransRef=RC000000000101;RechargeAuthCode=000101;PhoneNumberRecharged=447700900123", result.getMiscellaneousData());
			assertTrue(fixture.host.printed.contains("PAID IN CASH"));
		}
	}

	@Test
	void invoicePaidByCardWithTheScannedBarcode() {
		try (CoreFixture fixture = new CoreFixture("InvoicePaymentPromptForCardOrCashEnabled=true")) {
			// Answer 2 picks card, so CashPaymentFlag is N, and the next answer is taken as the
			// scanned barcode and sent as InvoiceNumber.
			fixture.host.answers.add("2"); // cash, card, cancel
			fixture.host.answers.add("INV-2026-0042");

			EPSResult result = fixture.core.authorise(CoreFixture.request(36, 0, null));

			Request sent = fixture.server.lastReceived("55");
			assertEquals("N", sent.get("CashPaymentFlag"));
			assertEquals("INV-2026-0042", sent.get("InvoiceNumber"));
			assertTrue(result.isSuccessful());
			assertEquals(new BigDecimal("45.99"), result.getTender());
			assertEquals("476173XXXXXX0119", result.getCard().getPan());
			// OriginalAmount 4599 in minor units matches the 45.99 tender.
			assertTrue(result.getMiscellaneousData().startsWith("InvoiceNumber=INV-2026-0042;CashPaymentFlag=N;"
					+ "InstitutionName=Stand-in Utility Co;BeneficiaryName=Jo Example;OriginalAmount=4599;"), result.getMiscellaneousData());
		}
	}

	@Test
	void invoiceBarcodeRetriesRunOut() {
		try (CoreFixture fixture = new CoreFixture("InvoicePaymentPromptScanBarcodeRetries=3")) {
			// Each 65-character answer is refused, one prompt per allowed retry. After three
			// prompts the job ends with error 10 and no type 55 message.
			for (int i = 0; i < 3; i++)
				fixture.host.answers.add("9".repeat(65));

			EPSResult result = fixture.core.authorise(CoreFixture.request(36, 0, null));

			assertEquals(3, fixture.host.requests.size());
			assertFalse(result.isSuccessful());
			assertEquals(10, result.getErrorCode());
			assertTrue(fixture.server.received("55").isEmpty());
		}
	}

	@Test
	void payByLinkUrlForACustomerNotPresent() {
		try (CoreFixture fixture = new CoreFixture("PayByLinkExpiresAtHours=2")) {
			EPSResult result = createLink(fixture);

			String expiresAt = fixture.server.lastReceived("56").get("ExpiresAt");
			// ExpiresAt should lie two hours ahead; the 119 to 121 minute window allows for time
			// passing during the test.
			Duration ahead = Duration.between(OffsetDateTime.now(), OffsetDateTime.parse(expiresAt));
			assertTrue(ahead.compareTo(Duration.ofMinutes(119)) > 0 && ahead.compareTo(Duration.ofMinutes(121)) < 0, expiresAt);
			assertTrue(result.isSuccessful());
			assertEquals("000000000101", result.getAcquirerTransactionReference());
			// The URL is built from the server's port and the link's RRN.
			assertEquals("https://localhost:" + fixture.server.getPort() + "/pay/000000000101", result.getPayByLink().getUrl());
			assertEquals(expiresAt, result.getPayByLink().getExpiresAt());
			assertEquals("active", fixture.server.ledger().get("000000000101").state);
		}
	}

	@Test
	void payByLinkPaymentWithTheCustomerPresent() {
		try (CoreFixture fixture = new CoreFixture()) {
			EPSResult link = createLink(fixture);
			// Qualifier 6 with the link as original, and no customer-not-present flag, is sent as
			// a type 01 payment with PaymentMethod 45 and the link's RRN; the ledger then marks
			// the link paid.
			EPSRequest payment = CoreFixture.request(1, 6, "25.00");
			payment.setOriginalTransaction(new EPSOriginalTransaction(link));

			EPSResult result = fixture.core.authorise(payment);

			Request sent = fixture.server.lastReceived("01");
			assertEquals("45", sent.get("PaymentMethod"));
			assertEquals("000000000101", sent.get("OriginalRRN"));
			assertTrue(result.isSuccessful());
			assertEquals(new BigDecimal("25.00"), result.getTender());
			assertEquals("A00102", result.getAuthorisationCode());
			assertEquals("paid", fixture.server.ledger().get("000000000101").state);
		}
	}

	@Test
	void payByLinkQueryGivesTheLinkState() {
		try (CoreFixture fixture = new CoreFixture()) {
			EPSResult link = createLink(fixture);
			EPSRequest query = CoreFixture.request(35, 6, null);
			query.setOriginalTransaction(new EPSOriginalTransaction(link));

			EPSResult active = fixture.core.authorise(query);
			// The same query is sent twice: before payLink the link is active and has no tender,
			// after it the tender and card are filled.
			fixture.server.payLink("000000000101");
			EPSResult paid = fixture.core.authorise(query);

			assertEquals("000000000101", fixture.server.lastReceived("57").get("OriginalRRN"));
			assertTrue(active.isSuccessful());
			assertNull(active.getTender());
			assertTrue(paid.isSuccessful());
			assertEquals(new BigDecimal("25.00"), paid.getTender());
			assertEquals("476173XXXXXX0119", paid.getCard().getPan());
		}
	}

	@Test
	void payByLinkExpireThenAQuerySaysExpired() {
		try (CoreFixture fixture = new CoreFixture()) {
			EPSResult link = createLink(fixture);
			EPSOriginalTransaction original = new EPSOriginalTransaction(link);
			// The original is marked as the customer-not-present link payment 1/6. With it, action
			// 3 goes as an expire, type 58, instead of an ordinary reversal.
			original.setAction(1);
			original.setActionQualifier(6);
			original.setCustomerNotPresent(true);
			EPSRequest expire = CoreFixture.request(3, 6, "25.00");
			expire.setOriginalTransaction(original);

			EPSResult expired = fixture.core.authorise(expire);

			assertEquals("000000000101", fixture.server.lastReceived("58").get("OriginalRRN"));
			assertTrue(expired.isSuccessful());
			// The expire has its own RRN, 000000000102, which is also set as the card's
			// transaction reference.
			assertEquals("000000000102", expired.getAcquirerTransactionReference());
			assertEquals("000000000102", expired.getCard().getTransactionReference());
			assertEquals("expired", fixture.server.ledger().get("000000000101").state);

			EPSRequest query = CoreFixture.request(35, 6, null);
			query.setOriginalTransaction(original);
			// Querying the expired link is a decline with error 2 and the server's LINK EXPIRED
			// text.
			EPSResult result = fixture.core.authorise(query);

			assertFalse(result.isSuccessful());
			assertEquals(2, result.getErrorCode());
			assertEquals("LINK EXPIRED", result.getOperatorMessage());
		}
	}

	@Test
	void queryWithAnotherQualifierIsRefused() {
		try (CoreFixture fixture = new CoreFixture()) {
			// Query with qualifier 0 is refused with error 8 before anything is sent.
			EPSResult result = fixture.core.authorise(CoreFixture.request(35, 0, null));

			assertFalse(result.isSuccessful());
			assertEquals(8, result.getErrorCode());
			assertTrue(fixture.server.received().isEmpty());
		}
	}

	/** A pay-by-link URL of 25.00 for a customer not present. */
	private static EPSResult createLink(CoreFixture fixture) {
		// Qualifier 6 with the customer-not-present flag creates a link, sent as type 56, rather
		// than taking a payment.
		EPSRequest request = CoreFixture.request(1, 6, "25.00");
		request.setCustomerNotPresent(true);
		return fixture.core.authorise(request);
	}
}
