package oracle.eftlink.opiretail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

import manito.eft.interfaces.EPSCard;
import manito.eft.interfaces.EPSOriginalTransaction;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import opi.standin.Request;

/**
 * Card payments through the core as the host calls them, against the OPI server stand-in: sale, refund, void, void
 * of refund, reversal, sales completion and finalize EFT, and the decline, partial approval and unknown original.
 */
class CardPaymentsTest {

	@Test
	void saleHandsBackTheCardAndPrintsTheReceipts() {
		try (CoreFixture fixture = new CoreFixture()) {
			EPSResult result = fixture.core.authorise(CoreFixture.request(5, 0, "12.50"));

			assertTrue(result.isSuccessful());
			assertEquals("VISA", result.getCard().getName());
			assertEquals("2812", result.getCard().getExpiryYYMM());
			assertEquals(3, result.getCard().getEntryMode());
			assertEquals(fixture.server.lastReceived("01").answer().get("TransToken"), result.getCard().getToken());
			// The first request the core made of the host during the sale is expected to carry
			// action 30.
			assertEquals(30, fixture.host.requests.get(0).getAction());
			assertTrue(fixture.host.printed.containsAll(List.of("MERCHANT COPY", "CUSTOMER COPY", "SALE GBP 12.50", "AUTH A00101")),
					fixture.host.printed.toString());

			// Worked example: 12.506 is sent as TransAmount 1251, the value in minor units rounded
			// to the nearest unit, and card name 1 is sent as IssuerId 01.
			EPSRequest request = CoreFixture.request(1, 0, "12.506");
			request.setCard(new EPSCard());
			request.getCard().setName("1");
			assertTrue(fixture.core.authorise(request).isSuccessful());
			assertEquals("1251", fixture.server.lastReceived("01").get("TransAmount"));
			assertEquals("01", fixture.server.lastReceived("01").get("IssuerId"));
		}
	}

	@Test
	void answerWithoutSequenceNoIsAFailure() {
		try (CoreFixture fixture = new CoreFixture()) {
			fixture.server.omit("01", "SequenceNo");

			EPSResult result = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));

			assertFalse(result.isSuccessful());
		}
	}

	@Test
	void saleDeclinedOrPartlyApproved() {
		try (CoreFixture fixture = new CoreFixture()) {
			// With partialAbove 1000, a sale of 12.50 (1250 minor units) is expected to be
			// approved for 10.00 only, which comes back as the tender.
			fixture.server.set("partialAbove", "1000");
			EPSResult partial = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));

			assertTrue(partial.isSuccessful());
			assertEquals(new BigDecimal("10.00"), partial.getTender());

			// Both settings stay in force for this sale; the decline above 500 is expected to win,
			// with RespCode 05 reported as error code 2 and declineText as the operator message.
			fixture.server.set("declineAbove", "500");
			fixture.server.set("declineText", "NOT AUTHORISED");
			EPSResult declined = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));

			assertEquals("05", fixture.server.lastReceived("01").answer().get("RespCode"));
			assertFalse(declined.isSuccessful());
			assertEquals(2, declined.getErrorCode());
			assertEquals("NOT AUTHORISED", declined.getOperatorMessage());
		}
	}

	@Test
	void refundNamesTheOriginalSale() {
		try (CoreFixture fixture = new CoreFixture()) {
			EPSResult sale = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));
			// The sale took reference 101, so the refund's is 102; its 03 message carries 500 for
			// 5.00 and the sale's reference as OriginalRRN.
			EPSResult refund = fixture.core.authorise(referring(CoreFixture.request(2, 0, "5.00"), sale, 1));

			assertTrue(refund.isSuccessful());
			assertEquals("000000000102", refund.getAcquirerTransactionReference());
			assertEquals("A00102", refund.getAuthorisationCode());
			Request sent = fixture.server.lastReceived("03");
			assertEquals("500", sent.get("TransAmount"));
			assertEquals(sale.getAcquirerTransactionReference(), sent.get("OriginalRRN"));
		}
	}

	@Test
	void voidOfSale() {
		try (CoreFixture fixture = new CoreFixture()) {
			EPSResult sale = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));
			fixture.host.printed.clear();
			// Naming the card on the sale's result lets the void send IssuerId 01.
			sale.getCard().setName("1");
			// Action 102 on an original sale is sent as an 08 message with OriginalTransType 01.
			EPSResult voided = fixture.core.authorise(referring(CoreFixture.request(102, 0, "12.50"), sale, 1));

			assertTrue(voided.isSuccessful());
			assertEquals("000000000102", voided.getAcquirerTransactionReference());
			Request sent = fixture.server.lastReceived("08");
			assertEquals(sale.getAcquirerTransactionReference(), sent.get("OriginalRRN"));
			assertEquals("01", sent.get("OriginalTransType"));
			assertEquals("01", sent.get("IssuerId"));
			assertTrue(fixture.host.printed.contains("VOID GBP 12.50"), fixture.host.printed.toString());
		}
	}

	@Test
	void voidOfAnRrnTheServerDoesNotHoldFails() {
		try (CoreFixture fixture = new CoreFixture()) {
			// Reference 999 was never issued by this fixture's server, so the void is expected to
			// be declined with UNKNOWN ORIGINAL.
			EPSOriginalTransaction original = new EPSOriginalTransaction();
			original.setAction(1);
			original.setAcquirerTransactionReference("000000000999");
			EPSRequest request = CoreFixture.request(32, 0, "12.50");
			request.setOriginalTransaction(original);

			EPSResult result = fixture.core.authorise(request);

			assertFalse(result.isSuccessful());
			assertEquals(2, result.getErrorCode());
			assertEquals("UNKNOWN ORIGINAL", result.getOperatorMessage());
		}
	}

	@Test
	void voidOfRefund() {
		try (CoreFixture fixture = new CoreFixture()) {
			EPSResult refund = fixture.core.authorise(CoreFixture.request(2, 0, "5.00"));
			refund.getCard().setName("1");
			// Action 103 refers to the refund as an original of action 2 and goes out as a 39
			// message.
			EPSResult voided = fixture.core.authorise(referring(CoreFixture.request(103, 0, "5.00"), refund, 2));

			assertTrue(voided.isSuccessful());
			assertEquals("000000000102", voided.getAcquirerTransactionReference());
			assertEquals(refund.getAcquirerTransactionReference(), fixture.server.lastReceived("39").get("OriginalRRN"));
			assertEquals("01", fixture.server.lastReceived("39").get("IssuerId"));
		}
	}

	@Test
	void reversalVoidsTheOriginalAndKeepsTheCardReference() {
		try (CoreFixture fixture = new CoreFixture()) {
			EPSResult sale = fixture.core.authorise(CoreFixture.request(1, 0, "12.50"));
			// Action 3 is routed by the original's action: an original sale (1) goes out as 08 and
			// an original refund (2) as 39, and no 04 message is ever sent. Each reversal's card
			// keeps its own reference: 102 after the sale's 101, and 104 after the refund's 103.
			EPSResult saleReversed = fixture.core.authorise(referring(CoreFixture.request(3, 0, "12.50"), sale, 1));

			assertTrue(saleReversed.isSuccessful());
			assertEquals("VISA", saleReversed.getCard().getName());
			assertEquals("000000000102", saleReversed.getCard().getTransactionReference());
			assertEquals("000000000101", fixture.server.lastReceived("08").get("OriginalRRN"));

			EPSResult refund = fixture.core.authorise(CoreFixture.request(2, 0, "5.00"));
			EPSResult refundReversed = fixture.core.authorise(referring(CoreFixture.request(3, 0, "5.00"), refund, 2));

			assertTrue(refundReversed.isSuccessful());
			assertEquals("000000000104", refundReversed.getCard().getTransactionReference());
			assertEquals("000000000103", fixture.server.lastReceived("39").get("OriginalRRN"));
			assertTrue(fixture.server.received("04").isEmpty());
		}
	}

	@Test
	void salesCompletionSendsValuePlusGratuity() {
		try (CoreFixture fixture = new CoreFixture()) {
			// The pre-authorisation is an ordinary sale; its code A00101 and reference 101 are
			// carried into the 07 message.
			EPSResult preAuthorisation = fixture.core.authorise(CoreFixture.request(1, 0, "40.00"));
			preAuthorisation.getCard().setName("1");
			EPSRequest request = referring(CoreFixture.request(8, 0, "40.00"), preAuthorisation, 1);
			// Worked example: value 40.00 plus gratuity 2.00 is sent as TransAmount 4200.
			request.setGratuity(new BigDecimal("2.00"));

			EPSResult completion = fixture.core.authorise(request);

			assertTrue(completion.isSuccessful());
			assertEquals("000000000102", completion.getAcquirerTransactionReference());
			Request sent = fixture.server.lastReceived("07");
			assertEquals("4200", sent.get("TransAmount"));
			assertEquals("A00101", sent.get("AuthCode"));
			assertEquals("000000000101", sent.get("OriginalRRN"));
			assertEquals("01", sent.get("IssuerId"));
		}
	}

	@Test
	void finalizeEftListsTheOriginals() {
		try (CoreFixture fixture = new CoreFixture()) {
			// Action 110 with qualifier 1 and no value; the two sales below take references 101
			// and 102, so the finalize is answered with 103.
			EPSRequest request = CoreFixture.request(110, 1, null);
			request.setDestinationPostalCode("SW1A 1AA");
			for (String value : List.of("12.50", "20.00")) {
				// Originals are added in sale order, and the repeated OriginalRRN elements of the
				// 59 message are expected in that same order.
				EPSOriginalTransaction original = new EPSOriginalTransaction(fixture.core.authorise(CoreFixture.request(1, 0, value)));
				original.setAction(1);
				request.getOriginalTransactions().add(original);
			}

			EPSResult result = fixture.core.authorise(request);

			assertTrue(result.isSuccessful());
			assertEquals("000000000103", result.getAcquirerTransactionReference());
			assertEquals(List.of("000000000101", "000000000102"), fixture.server.lastReceived("59").all("OriginalRRN"));
			assertEquals("SW1A 1AA", fixture.server.lastReceived("59").get("DestPostalCode"));
		}
	}

	/** The request, referring to the result of an earlier transaction of the given action. */
	private static EPSRequest referring(EPSRequest request, EPSResult earlier, int action) {
		EPSOriginalTransaction original = new EPSOriginalTransaction(earlier);
		// Tests pass 1 for an earlier sale and 2 for an earlier refund, and the reversal test
		// shows the core routing on this value.
		original.setAction(action);
		request.setOriginalTransaction(original);
		return request;
	}
}
