package oracle.eftlink.opiretail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSCard;
import manito.eft.interfaces.EPSOriginalTransaction;
import manito.eft.interfaces.EPSProperties;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import opi.standin.Ledger;
import opi.standin.Request;

/**
 * Card payment flows through the core as the host calls it, against the OPI server stand-in: card acquisition before
 * a sale, tender discount, quick chip, manual authorisation, recovery after no response, signature check and
 * installments.
 */
class PaymentFlowsTest {

	/** Recovery tests: the core gives up after 2 to 3 seconds (the timeout is counted in whole seconds). */
	private static final String SHORT_TIMEOUT = "RequestResponseTimeout=2";
	/** Longer than the timeout; the server ends its holds when it stops. */
	private static final long HOLD = 10_000;

	@Test
	void cardAcquisitionThenSale() {
		try (CoreFixture fixture = new CoreFixture("CardAcquisitionEnabled=true")) {
			// The card queued here is the one the result reports, masked to 541333XXXXXX0004 with
			// expiry 2907.
			fixture.server.presentedCards.add(new Ledger.Card("5413330089010004", "2907", "02", "05"));

			EPSResult result = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));

			// The 09 is answered first with RRN 000000000101, which the sale quotes as OriginalRRN
			// along with the 09's TransDateTime; the sale's own reference is 000000000102.
			Request acquisition = fixture.server.lastReceived("09");
			Request sale = fixture.server.lastReceived("01");
			assertEquals("1250", acquisition.get("TransAmount"));
			assertEquals("000000000101", sale.get("OriginalRRN"));
			assertEquals(acquisition.get("TransDateTime"), sale.get("OriginalTransDateTime"));
			assertTrue(result.isSuccessful());
			assertEquals("000000000102", result.getAcquirerTransactionReference());
			assertEquals("541333XXXXXX0004", result.getCard().getPan());
			assertEquals("2907", result.getCard().getExpiryYYMM());
		}
	}

	@Test
	void tenderDiscountChangesTheSaleValue() {
		try (CoreFixture fixture = new CoreFixture("CardAcquisitionEnabled=true", "DeviceEvents=true")) {
			EPSRequest discounted = new EPSRequest(1);
			discounted.setValue(new BigDecimal("10.00"));
			EPSProperties properties = new EPSProperties();
			properties.setProperty("TAXFREE_SHOPPING", "true");
			// The host's answer to the card event swaps in a 10.00 request and adds
			// TAXFREE_SHOPPING.
			fixture.host.deviceEventResponse = new DeviceResponse(true);
			fixture.host.deviceEventResponse.setModifiedRequest(discounted);
			fixture.host.deviceEventResponse.setDeviceProperties(properties);

			EPSResult result = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));

			assertEquals("CardInserted", fixture.host.events.get(0).getName());
			assertEquals("476173XXXXXX0119", fixture.host.events.get(0).getCard().getPan());
			Request sale = fixture.server.lastReceived("01");
			// The sale asked for 12.50 goes out as 1000 with TaxFreeFlag Y and TaxFreeDiscount
			// 250, the 2.50 difference in minor units.
			assertEquals("1000", sale.get("TransAmount"));
			assertEquals("Y", sale.get("TaxFreeFlag"));
			assertEquals("250", sale.get("TaxFreeDiscount"));
			assertTrue(result.isSuccessful());
			assertEquals(new BigDecimal("10.00"), result.getTender());
		}
	}

	@Test
	void quickChipReadsTheCardAheadOfTheSale() throws InterruptedException {
		try (CoreFixture fixture = new CoreFixture("LineDisplayEnabled=true", "QuickChipEnabled=true")) {
			fixture.core.posTransactionInProgress(1234L);
			// posTransactionInProgress(1234L) starts the card read before any sale; this waits at
			// most 100 times 50 ms, 5 seconds, for its result so authorise finds the card already
			// read.
			for (int i = 0; i < 100 && fixture.core.cardAcquisitionResult == null; i++)
				Thread.sleep(50);

			EPSResult result = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));

			// Only one 09 is sent, with 2000 rather than the sale's 1250, and the sale links to it
			// by RRN.
			assertEquals(1, fixture.server.received("09").size());
			assertEquals("2000", fixture.server.lastReceived("09").get("TransAmount"));
			assertEquals("000000000101", fixture.server.lastReceived("01").get("OriginalRRN"));
			assertTrue(result.isSuccessful());
			assertEquals("000000000102", result.getAcquirerTransactionReference());

			// After a type 111 request for 0.00 the last 09 still carries 2000.
			fixture.core.authorise(CoreFixture.request(111, 0, "0.00"));
			assertEquals("2000", fixture.server.lastReceived("09").get("TransAmount"));
		}
	}

	/** The stand-in refers a sale of 900.00 to 999.99 (its referralFrom/referralTo settings) with RespCode 02. */
	@Test
	void manualAuthorisation() {
		try (CoreFixture fixture = new CoreFixture()) {
			// The original transaction's auth code and card name "1" reach the server in a 37
			// request as AuthCode MA4321 and IssuerId "01".
			EPSRequest manual = CoreFixture.request(104, 0, "12.50");
			manual.setOriginalTransaction(new EPSOriginalTransaction());
			manual.getOriginalTransaction().setAuthorisationCode("MA4321");
			manual.getOriginalTransaction().setCard(new EPSCard());
			manual.getOriginalTransaction().getCard().setName("1");
			EPSResult result = fixture.core.authorise(manual);

			assertTrue(result.isSuccessful());
			assertEquals("MA4321", fixture.server.lastReceived("37").get("AuthCode"));
			assertEquals("01", fixture.server.lastReceived("37").get("IssuerId"));

			// 950.00 falls in the referral range, so the queued AB1234 is taken as the operator's
			// auth code, sent in a 37 quoting the referred sale's RRN and then in a 07 whose RRN
			// the result carries.
			fixture.host.answers.add("AB1234");
			result = fixture.core.authorise(CoreFixture.request(1, 0, "950.00"));

			String referredRrn = fixture.server.ledger().last("01").rrn;
			assertEquals("AB1234", fixture.server.lastReceived("37").get("AuthCode"));
			assertEquals(referredRrn, fixture.server.lastReceived("37").get("OriginalRRN"));
			assertEquals("AB1234", fixture.server.lastReceived("07").get("AuthCode"));
			assertTrue(result.isSuccessful());
			assertEquals("AB1234", result.getAuthorisationCode());
			assertEquals(fixture.server.ledger().last("07").rrn, result.getAcquirerTransactionReference());
			assertEquals(new BigDecimal("950.00"), result.getTender());
		}
	}

	@Test
	void saleWithNoResponseIsRecoveredByInquiry() {
		try (CoreFixture fixture = new CoreFixture(SHORT_TIMEOUT)) {
			// The server stays silent for HOLD, far past the 2-second timeout, yet books the sale,
			// so the 20 inquiry finds it approved.
			fixture.server.hold("01", HOLD);

			EPSResult result = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));

			Request inquiry = fixture.server.lastReceived("20");
			// The inquiry names the lost sale by sequence number 123401 and OriginalType 01.
			assertEquals("123401", inquiry.sequenceNo);
			assertEquals("01", inquiry.get("OriginalType"));
			assertTrue(result.isSuccessful());
			assertEquals("000000000101", result.getAcquirerTransactionReference());
			assertEquals("A00101", result.getAuthorisationCode());
			assertTrue(fixture.host.displayed.contains("Recovered transaction approved"));
		}
	}

	@Test
	void recoveryOfAnUnknownSaleEndsInReversal() {
		try (CoreFixture fixture = new CoreFixture(SHORT_TIMEOUT)) {
			// drop leaves the sale unbooked, as the null ledger entry shows, so the inquiry finds
			// nothing and a 04 reversal follows for the same sequence number.
			fixture.server.drop("01", HOLD);

			EPSResult result = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));

			assertEquals("123401", fixture.server.lastReceived("20").sequenceNo);
			assertNull(fixture.server.ledger().last("01"));
			Request reversal = fixture.server.lastReceived("04");
			assertEquals("123401", reversal.sequenceNo);
			assertEquals("01", reversal.get("OriginalType"));
			assertFalse(result.isSuccessful());
			assertEquals(6, result.getErrorCode());
		}
	}

	@Test
	void inquiryWithNoResponseAsksTheOperatorWhoDeclines() {
		try (CoreFixture fixture = new CoreFixture(SHORT_TIMEOUT)) {
			fixture.server.hold("01", HOLD);
			fixture.server.hold("20", HOLD);
			// With sale and inquiry both held, the operator is asked and the queued N ends in a
			// reversal of the booked sale.
			fixture.host.answers.add("N");

			EPSResult result = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));

			// Recorded requests keep the untranslated TXT_ key; only the host's printout
			// translates it.
			assertEquals("TXT_NO_RESPONSE", fixture.host.requests.get(0).getText()[0]);
			assertEquals("123401", fixture.server.lastReceived("04").sequenceNo);
			assertEquals(Ledger.REVERSED, fixture.server.ledger().last("01").state);
			assertFalse(result.isSuccessful());
			assertEquals(6, result.getErrorCode());
		}
	}

	@Test
	void inquiryFromThePosWithNoResponseIsSentAgainOnRetry() {
		try (CoreFixture fixture = new CoreFixture(SHORT_TIMEOUT)) {
			EPSRequest saleRequest = CoreFixture.request(1, 0, "12.50");
			EPSResult sale = fixture.core.authorise(saleRequest);
			fixture.server.hold("20", HOLD);
			fixture.host.answers.add("Y");
			// The POS inquiry is type 106 with action 1 and the sale's timestamp; the queued Y
			// answers the no-response prompt, so a second 20 is sent and its answer brings back
			// the sale's reference.
			EPSRequest inquiry = CoreFixture.request(106, 0, "12.50");
			inquiry.setOriginalTransaction(new EPSOriginalTransaction(sale));
			inquiry.getOriginalTransaction().setAction(1);
			inquiry.getOriginalTransaction().setAcquirerTimestamp(saleRequest.getTimestamp());

			EPSResult result = fixture.core.authorise(inquiry);

			// Action 3 marks confirmations, so the filter skips receipt prints in the request
			// list.
			assertEquals("TXT_NO_RESPONSE", fixture.host.requests.stream().filter(r -> r.getAction() == 3).findFirst().get().getText()[0]);
			assertEquals(2, fixture.server.received("20").size());
			assertTrue(result.isSuccessful());
			assertEquals(sale.getAcquirerTransactionReference(), result.getAcquirerTransactionReference());
		}
	}

	@Test
	void signatureOnTheReceiptIsConfirmedByTheOperator() {
		try (CoreFixture fixture = new CoreFixture()) {
			// With signatureLine set the operator confirms the signature; Y keeps the sale, so no
			// 08 is sent.
			fixture.server.set("signatureLine", true);
			fixture.host.answers.add("Y");
			EPSResult result = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));

			assertTrue(result.isSuccessful());
			assertNull(fixture.server.lastReceived("08"));

			fixture.host.answers.add("N");
			result = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));

			// After N, an 08 quotes the sale's RRN and the ledger marks that sale VOIDED.
			String saleRrn = fixture.server.ledger().last("01").rrn;
			assertEquals("Signature OK?", fixture.host.requests.stream().filter(r -> r.getAction() == 3).findFirst().get().getText()[0]);
			assertEquals(saleRrn, fixture.server.lastReceived("08").get("OriginalRRN"));
			assertEquals(Ledger.VOIDED, fixture.server.ledger().get(saleRrn).state);
			assertFalse(result.isSuccessful());
			assertEquals(6, result.getErrorCode());
			assertEquals("Signature declined, transaction reversed", result.getOperatorMessage());
		}
	}

	@Test
	void installmentsAreAskedForACreditSale() {
		try (CoreFixture fixture = new CoreFixture("InstallmentsEnabled=true")) {
			// The first answer 2 is the choice that sends DebitPreferredFlag N; the second sets
			// NoOfInstallments to 6.
			fixture.host.answers.add("2");
			fixture.host.answers.add("6");

			EPSResult result = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));

			Request sale = fixture.server.lastReceived("01");
			assertEquals("N", sale.get("DebitPreferredFlag"));
			assertEquals("6", sale.get("NoOfInstallments"));
			assertTrue(result.isSuccessful());
		}
	}

	@Test
	void installmentRetriesRunOut() {
		try (CoreFixture fixture = new CoreFixture("InstallmentsEnabled=true")) {
			fixture.host.answers.add("2");
			// Counts 99, 0 and 25 are each refused; after these four prompts the core gives up
			// without sending a 01 sale.
			fixture.host.answers.add("99");
			fixture.host.answers.add("0");
			fixture.host.answers.add("25");

			EPSResult result = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));

			assertEquals(4, fixture.host.requests.size());
			assertNull(fixture.server.lastReceived("01"));
			assertFalse(result.isSuccessful());
			assertEquals(6, result.getErrorCode());
			assertEquals("Installment retries exceeded", result.getOperatorMessage());
		}
	}
}
