/*
 * Runs gift card and check jobs end to end. Each test opens its own CoreFixture in a
 * try-with-resources block and passes an EPSRequest, built from action and qualifier codes, to
 * core.authorise. It then checks the EPSResult and the OPI messages the fixture's server recorded,
 * looked up by transaction type code. Gift balances sit in the server ledger in minor units, so a
 * card at 25.00 reads 2500 there. Host prompts are scripted by queueing answers on fixture.host
 * before authorise is called, and the host consumes them in order.
 */
package oracle.eftlink.opiretail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.EPSCard;
import manito.eft.interfaces.EPSCheque;
import manito.eft.interfaces.EPSOriginalTransaction;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import opi.standin.Request;

/**
 * Gift cards (issue, top-up, redeem, close, void, balance, PIN and provider) and checks (authorisation and its void)
 * through {@link OPIRetailCore#authorise} against the OPI server stand-in, which holds the stand-in gift card
 * {@value #CARD} with a balance of 25.00.
 */
class GiftCardsAndChecksTest {

	/**
	 * The only card whose starting balance the tests rely on; other numbers are used for a card
	 * being issued or for one the server declines on reload.
	 */
	private static final String CARD = "6006491234567890123";

	/** A host gift card request for the given card number. */
	private static EPSRequest gift(int action, int qualifier, String value, String pan) {
		// The qualifier and value go to CoreFixture.request as given, and only the PAN is set on
		// the card, so any PIN or provider has to come from host prompts or configuration.
		EPSRequest request = CoreFixture.request(action, qualifier, value);
		EPSCard card = new EPSCard();
		card.setPan(pan);
		request.setCard(card);
		return request;
	}

	/** A reversal (action 3) of the given result of the original action and qualifier. */
	private static EPSRequest reversal(EPSResult result, int action, int qualifier, String value) {
		// The original is built from the earlier result and then given that job's action and
		// qualifier explicitly: 16/1 when a redeem is reversed, 1/2 when a check is.
		EPSRequest request = CoreFixture.request(3, 0, value);
		EPSOriginalTransaction original = new EPSOriginalTransaction(result);
		original.setAction(action);
		original.setActionQualifier(qualifier);
		request.setOriginalTransaction(original);
		return request;
	}

	/**
	 * Reads the ledger directly rather than running a balance inquiry, so it shows what the server
	 * holds even after a void or a decline.
	 */
	private static long balance(CoreFixture fixture, String card) {
		return fixture.server.ledger().giftBalance(card);
	}

	@Test
	void issueGivesBalanceAndProvider() {
		try (CoreFixture fixture = new CoreFixture("GiftCardProviders=SVS")) {
			// Issue is action 24, which the server records as type 29; the provider id in the
			// result comes from the GiftCardProviders setting.
			EPSResult result = fixture.core.authorise(gift(24, 0, "30.00", "6006490000000000001"));

			assertTrue(result.isSuccessful());
			assertEquals(new BigDecimal("30.00"), result.getBalance());
			assertEquals("SVS", result.getGiftCardProviderId());
			Request sent = fixture.server.lastReceived("29");
			// Amounts travel in minor units without a decimal point: 30.00 is sent as 3000.
			assertEquals("3000", sent.get("TransAmount"));
			assertEquals("6006490000000000001", sent.get("GiftCardNo"));
		}
	}

	@Test
	void topUpAddsToTheBalanceAndADeclineSaysReloadRejected() {
		try (CoreFixture fixture = new CoreFixture()) {
			// Top-up is action 15, sent as type 28; the balance becomes 25.00 + 10.00 = 35.00.
			EPSResult result = fixture.core.authorise(gift(15, 0, "10.00", CARD));

			assertTrue(result.isSuccessful());
			assertEquals(new BigDecimal("35.00"), result.getBalance());
			assertEquals("1000", fixture.server.lastReceived("28").get("TransAmount"));

			// The server declines this card, which maps to error code 2 and the reload message.
			EPSResult declined = fixture.core.authorise(gift(15, 0, "10.00", "6006490000000000999"));

			assertFalse(declined.isSuccessful());
			assertEquals(2, declined.getErrorCode());
			assertEquals("Gift card reload rejected", declined.getOperatorMessage());
		}
	}

	@Test
	void redeemGivesTheBalanceAfterIt() {
		try (CoreFixture fixture = new CoreFixture()) {
			// Redeem is action 16 with qualifier 1, sent as type 30; the tender is the redeemed
			// 5.00 and the balance becomes 25.00 - 5.00 = 20.00.
			EPSResult result = fixture.core.authorise(gift(16, 1, "5.00", CARD));

			assertTrue(result.isSuccessful());
			assertEquals(new BigDecimal("5.00"), result.getTender());
			assertEquals(new BigDecimal("20.00"), result.getBalance());
			assertEquals("500", fixture.server.lastReceived("30").get("TransAmount"));
		}
	}

	@Test
	void closeSendsAmountZeroAndEmptiesTheCard() {
		try (CoreFixture fixture = new CoreFixture()) {
			// Close is qualifier 3 of action 16, sent as type 32 with amount 0 even though the
			// request value is 25.00.
			EPSResult result = fixture.core.authorise(gift(16, 3, "25.00", CARD));

			assertTrue(result.isSuccessful());
			assertEquals(new BigDecimal("0.00"), result.getBalance());
			assertEquals("0", fixture.server.lastReceived("32").get("TransAmount"));
			assertEquals("closed", fixture.server.ledger().giftCard(CARD).state);
		}
	}

	@Test
	void voidOfATopUpAndReversalOfARedeemSendGiftVoids() {
		try (CoreFixture fixture = new CoreFixture()) {
			EPSResult topUp = fixture.core.authorise(gift(15, 0, "10.00", CARD));
			// Action 22 voids the top-up and is linked to it through an original transaction
			// copied from the top-up result.
			EPSRequest voidTopUp = gift(22, 0, "10.00", CARD);
			voidTopUp.setOriginalTransaction(new EPSOriginalTransaction(topUp));

			assertTrue(fixture.core.authorise(voidTopUp).isSuccessful());
			// The void goes as type 31 and carries the top-up's RRN and its type 28, taking the
			// balance from 3500 back to 2500.
			Request sent = fixture.server.lastReceived("31");
			assertEquals(topUp.getAcquirerTransactionReference(), sent.get("OriginalRRN"));
			assertEquals("28", sent.get("OriginalTransType"));
			assertEquals(2500, balance(fixture, CARD));

			EPSResult redeem = fixture.core.authorise(gift(16, 1, "5.00", CARD));

			// The reversal of the redeem also goes as type 31, so two type 31 messages are
			// recorded; the balance returns from 2000 to 2500.
			assertTrue(fixture.core.authorise(reversal(redeem, 16, 1, "5.00")).isSuccessful());
			assertEquals(redeem.getAcquirerTransactionReference(), fixture.server.lastReceived("31").get("OriginalRRN"));
			assertEquals(2, fixture.server.received("31").size());
			assertEquals(2500, balance(fixture, CARD));
		}
	}

	@Test
	void balanceInquiryGivesTheBalance() {
		try (CoreFixture fixture = new CoreFixture()) {
			// Balance inquiry is action 17 with no value; it is sent as type 27 with amount 0.
			EPSResult result = fixture.core.authorise(gift(17, 0, null, CARD));

			assertTrue(result.isSuccessful());
			assertEquals(new BigDecimal("25.00"), result.getBalance());
			assertEquals(CARD, fixture.server.lastReceived("27").get("GiftCardNo"));
			assertEquals("0", fixture.server.lastReceived("27").get("TransAmount"));
		}
	}

	@Test
	void pinIsTypedAtThePosOrTakenOnThePedAndTheProviderPickedFromAMenu() {
		try (CoreFixture fixture = new CoreFixture("GiftCardPinEntryTypes=30", "GiftCardPinEntryOnPOSEnabled=true",
				"GiftCardProviders=SVS,Givex")) {
			// Answers are consumed in order: the short "12" is not the PIN that gets sent, "1234"
			// is, and menu choice 2 picks the second configured provider.
			fixture.host.answers.add("12");
			fixture.host.answers.add("1234");
			fixture.host.answers.add("2");

			EPSResult result = fixture.core.authorise(gift(16, 1, "5.00", CARD));

			assertTrue(result.isSuccessful());
			assertEquals("Givex", result.getGiftCardProviderId());
			Request sent = fixture.server.lastReceived("30");
			assertEquals("1234", sent.get("PIN"));
			assertEquals("Givex", sent.get("ProviderID"));
		}
		// Here PIN entry is set for issue (type 29) on the PED, so no POS answers are queued; the
		// server records the PIN field as "PIN".
		try (CoreFixture fixture = new CoreFixture("GiftCardPinEntryTypes=29", "GiftCardPinEntryOnPEDEnabled=true")) {
			assertTrue(fixture.core.authorise(gift(24, 0, "10.00", "6006490000000000002")).isSuccessful());
			assertEquals("PIN", fixture.server.lastReceived("29").get("PIN"));
		}
	}

	@Test
	void checkIsAuthorisedWithTheChequeReadByTheHost() {
		try (CoreFixture fixture = new CoreFixture()) {
			// The host's readCheque answer supplies the cheque; action 1 with qualifier 2 is a
			// check authorisation, sent as type 51.
			fixture.host.chequeResponse = chequeRead();

			EPSResult result = fixture.core.authorise(CoreFixture.request(1, 2, "40.00"));

			assertTrue(result.isSuccessful());
			assertEquals("A00101", result.getAuthorisationCode());
			Request sent = fixture.server.lastReceived("51");
			// The JSON id details are split into separate fields: id, state and dob each become
			// their own element.
			assertEquals("D1234567", sent.get("CheckIDDetails"));
			assertEquals("CA", sent.get("DriversLicenseState"));
			assertEquals("1990-05-17", sent.get("DateOfBirth"));
			assertEquals("1001", sent.get("CheckNumber"));
		}
	}

	@Test
	void reversalOfACheckSendsOnlyTheCheckVoid() {
		try (CoreFixture fixture = new CoreFixture()) {
			fixture.host.chequeResponse = chequeRead();
			EPSResult check = fixture.core.authorise(CoreFixture.request(1, 2, "40.00"));

			// Reversing the check goes as type 52 with the check's RRN. Nothing recorded under
			// type 08 shows that no second reversal message is sent with it.
			EPSResult result = fixture.core.authorise(reversal(check, 1, 2, "40.00"));

			assertTrue(result.isSuccessful());
			assertEquals(0, result.getErrorCode());
			assertEquals(check.getAcquirerTransactionReference(), fixture.server.lastReceived("52").get("OriginalRRN"));
			assertTrue(fixture.server.received("08").isEmpty());
		}
	}

	@Test
	void redeemIsDeclinedForAShortBalance() {
		// With partial authorisation off, 30.00 against a 25.00 balance is declined outright, and
		// the ledger stays at 2500.
		try (CoreFixture fixture = new CoreFixture("PartialAuthEnabled=false")) {
			EPSResult result = fixture.core.authorise(gift(16, 1, "30.00", CARD));

			assertFalse(result.isSuccessful());
			assertEquals(2, result.getErrorCode());
			assertEquals("INSUFFICIENT FUNDS", result.getOperatorMessage());
			assertEquals(2500, balance(fixture, CARD));
		}
	}

	@Test
	void pinRetriesRunOut() {
		try (CoreFixture fixture = new CoreFixture("GiftCardPinEntryTypes=30", "GiftCardPinEntryOnPOSEnabled=true")) {
			// Three answers, each shorter than the accepted "1234". After the third, the job ends
			// with error 6 and no type 30 message is ever sent.
			fixture.host.answers.add("1");
			fixture.host.answers.add("12");
			fixture.host.answers.add("123");

			EPSResult result = fixture.core.authorise(gift(16, 1, "5.00", CARD));

			assertFalse(result.isSuccessful());
			assertEquals(6, result.getErrorCode());
			assertEquals("Gift card PIN retries exceeded", result.getOperatorMessage());
			assertTrue(fixture.server.received("30").isEmpty());
		}
	}

	@Test
	void giftJobIsRefusedWhenGiftProcessingIsDisabled() {
		try (CoreFixture fixture = new CoreFixture("GiftCardProcessingEnabled=false")) {
			// The job is refused with error 8 before any message reaches the server.
			EPSResult result = fixture.core.authorise(gift(16, 1, "5.00", CARD));

			assertFalse(result.isSuccessful());
			assertEquals(8, result.getErrorCode());
			assertEquals("Function not supported", result.getOperatorMessage());
			assertTrue(fixture.server.received().isEmpty());
		}
	}

	@Test
	void checkIsRefusedWhenCheckProcessingIsDisabled() {
		try (CoreFixture fixture = new CoreFixture("PersonalCheckProcessingEnabled=false")) {
			// The host has a cheque ready, so the refusal comes only from the disabled setting.
			fixture.host.chequeResponse = chequeRead();

			EPSResult result = fixture.core.authorise(CoreFixture.request(1, 2, "40.00"));

			assertFalse(result.isSuccessful());
			assertEquals(8, result.getErrorCode());
			assertEquals("Function not supported", result.getOperatorMessage());
			assertTrue(fixture.server.received().isEmpty());
		}
	}

	/** The host's answer to readCheque(): a cheque read by MICR with the customer's driving licence. */
	private static DeviceResponse chequeRead() {
		EPSCheque cheque = new EPSCheque();
		cheque.setNumber("1001");
		cheque.setAccount("123456789");
		cheque.setRouting("021000021");
		cheque.setIdType("DRIVER_LICENSE");
		// The id, state and dob keys of this JSON reappear as CheckIDDetails, DriversLicenseState
		// and DateOfBirth in the type 51 message.
		cheque.setIdDetails("{\"id\":\"D1234567\",\"state\":\"CA\",\"dob\":\"1990-05-17\"}");
		DeviceResponse response = new DeviceResponse(true);
		response.setCheque(cheque);
		return response;
	}
}
