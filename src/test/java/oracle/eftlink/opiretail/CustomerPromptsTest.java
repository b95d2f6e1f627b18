package oracle.eftlink.opiretail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import manito.eft.interfaces.DeviceRequest;
import manito.eft.interfaces.DeviceResponse;
import manito.eft.interfaces.PinpadInput;
import opi.standin.Request;

/**
 * Customer prompts on the terminal through {@code OPIRetailCore.deviceAccess}: signature, verification, fields,
 * selections, display message, QR code and its cancel, against the OPI server stand-in.
 */
class CustomerPromptsTest {

	/** A DeviceRequest of the given action and text, with one pinpad input of the given id and choices (id 0: none). */
	private static DeviceRequest prompt(int action, String text, int inputId, String... choices) {
		DeviceRequest request = new DeviceRequest(action);
		request.setText(text);
		// Input id 0 leaves the request without a pinpad input list, as actions 40 and 42 are
		// sent.
		if (inputId != 0) {
			PinpadInput input = new PinpadInput(inputId);
			input.setChoices(List.of(choices));
			request.setPinpadInputList(new PinpadInput[] { input });
		}
		return request;
	}

	/**
	 * Reads the first pinpad input, so it is only used where the response is expected to hand back
	 * a list.
	 */
	private static String value(DeviceResponse response) {
		return response.getPinpadInputList()[0].getValue();
	}

	@Test
	void signatureComesBackAsTheInputValueUnlessDisabled() {
		try (CoreFixture fixture = new CoreFixture()) {
			DeviceResponse response = fixture.core.deviceAccess(prompt(44, "Please sign", 6));

			assertTrue(response.isSuccessful());
			assertEquals(6, response.getPinpadInputList()[0].getId());
			assertEquals("MTAsMjA7MzAsNDA7NTAsNDU=", value(response));
			assertEquals("Please sign", fixture.server.lastReceived("61").get("Title"));
		}
		// With electronic signatures switched off the prompt still succeeds but hands back no
		// input list.
		try (CoreFixture fixture = new CoreFixture("ElectronicSignatureEnabled=false")) {
			DeviceResponse response = fixture.core.deviceAccess(prompt(44, "Please sign", 6));

			assertTrue(response.isSuccessful());
			assertNull(response.getPinpadInputList());
		}
	}

	@Test
	void customerVerificationGivesYesOrNo() {
		try (CoreFixture fixture = new CoreFixture("GetCustomerVerificationAcceptLabel=Agree", "GetCustomerVerificationDeclineLabel=Refuse")) {
			DeviceResponse yes = fixture.core.deviceAccess(prompt(42, "Is your e-mail jo@example.com?", 0));
			fixture.server.customerAnswers.add("Refuse");
			DeviceResponse no = fixture.core.deviceAccess(prompt(42, "Is your e-mail jo@example.com?", 0));

			assertTrue(yes.isSuccessful());
			assertEquals("Y", yes.getOperatorInput());
			assertTrue(no.isSuccessful());
			assertEquals("N", no.getOperatorInput());
			Request sent = fixture.server.lastReceived("60");
			assertEquals("Is your e-mail jo@example.com?", sent.get("PromptText"));
			assertEquals("Agree", sent.get("AcceptLabel"));
			assertEquals("Refuse", sent.get("DeclineLabel"));
		}
	}

	@Test
	void numericFieldGivesTheDigitsAndRefusesOtherCharacters() {
		try (CoreFixture fixture = new CoreFixture()) {
			fixture.server.customerAnswers.add("4711");
			DeviceResponse digits = fixture.core.deviceAccess(prompt(44, "Enter your number", 12));
			// One letter among digits makes the numeric answer fail; the first prompt shows the
			// default MaxLength of 50.
			fixture.server.customerAnswers.add("47a1");
			DeviceResponse letters = fixture.core.deviceAccess(prompt(44, "Enter your number", 12));

			assertTrue(digits.isSuccessful());
			assertEquals(12, digits.getPinpadInputList()[0].getId());
			assertEquals("4711", value(digits));
			assertEquals("Enter your number", fixture.server.lastReceived("62").get("PromptText"));
			assertEquals("50", fixture.server.lastReceived("62").get("MaxLength"));
			assertFalse(letters.isSuccessful());
		}
	}

	@Test
	void phoneNumberIsANumericOrAlphanumericField() {
		try (CoreFixture fixture = new CoreFixture("GetPhoneNumberMaxLength=11")) {
			DeviceResponse response = fixture.core.deviceAccess(prompt(44, "Enter phone", 4));

			assertTrue(response.isSuccessful());
			assertEquals("5551234567", value(response));
			Request sent = fixture.server.lastReceived("62");
			assertEquals("PHONE", sent.get("DataName"));
			assertEquals("11", sent.get("MaxLength"));
		}
		// These settings move the phone prompt to a 63 message that carries the regex and, with
		// the maximum length switched off, no MaxLength element.
		try (CoreFixture fixture = new CoreFixture("GetPhoneUseType63=true", "GetPhoneNumberUseMaxLength=false",
				"GetPhoneNumberRegex=[0-9+]{6,16}")) {
			fixture.server.customerAnswers.add("+445551234");
			DeviceResponse response = fixture.core.deviceAccess(prompt(44, "Enter phone", 4));

			assertTrue(response.isSuccessful());
			assertEquals("+445551234", value(response));
			Request sent = fixture.server.lastReceived("63");
			assertEquals("PHONE", sent.get("DataName"));
			assertEquals("[0-9+]{6,16}", sent.get("Regex"));
			assertFalse(sent.has("MaxLength"));
		}
	}

	@Test
	void alphanumericFieldAndEmail() {
		try (CoreFixture fixture = new CoreFixture()) {
			fixture.server.customerAnswers.add("AB-12 x");
			DeviceResponse text = fixture.core.deviceAccess(prompt(44, "Enter your code", 13));
			DeviceResponse email = fixture.core.deviceAccess(prompt(44, "Enter e-mail", 5));

			assertTrue(text.isSuccessful());
			assertEquals("AB-12 x", value(text));
			assertTrue(email.isSuccessful());
			assertEquals(5, email.getPinpadInputList()[0].getId());
			assertEquals("jo@example.com", value(email));
			// received keeps messages in the order sent: the code prompt first, then the e-mail
			// prompt with its default answer and MaxLength of 50.
			List<Request> sent = fixture.server.received("63");
			assertEquals("Enter your code", sent.get(0).get("PromptText"));
			assertEquals("EMAIL", sent.get(1).get("DataName"));
			assertEquals("50", sent.get(1).get("MaxLength"));
		}
	}

	@Test
	void dateFieldComesBackAsIsoDate() {
		try (CoreFixture fixture = new CoreFixture()) {
			// Worked example: the answer 19900517, in yyyyMMdd form, is expected back as
			// 1990-05-17.
			fixture.server.customerAnswers.add("19900517");
			DeviceResponse response = fixture.core.deviceAccess(prompt(44, "Date of birth", 14));

			assertTrue(response.isSuccessful());
			assertEquals("1990-05-17", value(response));
			assertEquals("DOB", fixture.server.lastReceived("64").get("DataName"));
		}
	}

	@Test
	void buttonSelectionGivesTheChosenLabel() {
		try (CoreFixture fixture = new CoreFixture()) {
			// The answer is a one-based button number: 2 picks Green; three choices fill
			// ButtonLabel1 to ButtonLabel3 and no fourth.
			fixture.server.customerAnswers.add("2");
			DeviceResponse response = fixture.core.deviceAccess(prompt(44, "Pick one", 9, "Red", "Green", "Blue"));

			assertTrue(response.isSuccessful());
			assertEquals("Green", value(response));
			Request sent = fixture.server.lastReceived("65");
			assertEquals("Pick one", sent.get("PromptText"));
			assertEquals("Red", sent.get("ButtonLabel1"));
			assertEquals("Blue", sent.get("ButtonLabel3"));
			assertFalse(sent.has("ButtonLabel4"));
		}
	}

	@Test
	void selectionCancelledOrOutOfRange() {
		try (CoreFixture fixture = new CoreFixture()) {
			// 0 is taken as a cancel and 3 lies beyond the two choices; neither hands back an
			// input list.
			fixture.server.customerAnswers.add("0");
			DeviceResponse cancelled = fixture.core.deviceAccess(prompt(44, "Pick one", 9, "Red", "Green"));
			fixture.server.customerAnswers.add("3");
			DeviceResponse tooFar = fixture.core.deviceAccess(prompt(44, "Pick one", 9, "Red", "Green"));

			assertTrue(cancelled.isCancelled());
			assertNull(cancelled.getPinpadInputList());
			assertFalse(tooFar.isSuccessful());
			assertNull(tooFar.getPinpadInputList());
		}
	}

	@Test
	void radioButtonSelectionSendsItsNameAndLabels() {
		try (CoreFixture fixture = new CoreFixture("GetRadioButtonSelectionSubmitLabel=Send", "GetRadioButtonSelectionSkipLabel=Not now")) {
			fixture.server.customerAnswers.add("1");
			DeviceResponse survey = fixture.core.deviceAccess(prompt(44, "How was it?", 7, "Good", "Bad"));
			fixture.server.customerAnswers.add("2");
			DeviceResponse donation = fixture.core.deviceAccess(prompt(44, "Give?", 8, "1.00", "2.00"));
			// Nothing is queued here, and with one choice A is expected back; each input id sends
			// its own SelectionName, and the submit and skip labels come from the settings.
			DeviceResponse other = fixture.core.deviceAccess(prompt(44, "Other?", 10, "A"));

			assertEquals("Good", value(survey));
			assertEquals("2.00", value(donation));
			assertEquals("A", value(other));
			List<Request> sent = fixture.server.received("66");
			assertEquals("SURVEY", sent.get(0).get("SelectionName"));
			assertEquals("DONATION", sent.get(1).get("SelectionName"));
			assertEquals("OTHER", sent.get(2).get("SelectionName"));
			assertEquals("Send", sent.get(0).get("SubmitLabel"));
			assertEquals("Not now", sent.get(0).get("SkipLabel"));
			assertEquals("Good", sent.get(0).get("ButtonLabel1"));
		}
	}

	@Test
	void displayMessageSendsTheTextAndDuration() {
		// DisplayMessageDuration is sent as the Timeout of the 67 message.
		try (CoreFixture fixture = new CoreFixture("DisplayMessageDuration=15")) {
			DeviceResponse response = fixture.core.deviceAccess(prompt(40, "Thank you", 0));

			assertTrue(response.isSuccessful());
			Request sent = fixture.server.lastReceived("67");
			assertEquals("Thank you", sent.get("PromptText"));
			assertEquals("15", sent.get("Timeout"));
		}
	}

	@Test
	void qrCodeIsShownUntilItsButtonIsPressed() {
		try (CoreFixture fixture = new CoreFixture("DisplayQRCodeButtonLabel=Paid")) {
			DeviceRequest request = prompt(44, "Scan to pay", 17);
			// The input's value is sent as the QR code data, with the button label taken from
			// DisplayQRCodeButtonLabel.
			request.getPinpadInputList()[0].setValue("https://example.com/pay/1");
			DeviceResponse response = fixture.core.deviceAccess(request);

			assertTrue(response.isSuccessful());
			Request sent = fixture.server.lastReceived("68");
			assertEquals("https://example.com/pay/1", sent.get("QRCodeData"));
			assertEquals("Paid", sent.get("ButtonLabel"));
		}
	}

	@Test
	void abortCancelsTheQrCode() throws Exception {
		try (CoreFixture fixture = new CoreFixture()) {
			fixture.server.hold("68", 60_000);
			DeviceRequest request = prompt(44, "Scan to pay", 17);
			request.getPinpadInputList()[0].setValue("https://example.com/pay/1");
			// deviceAccess blocks until the answer, so it runs on the common pool while this
			// thread aborts.
			CompletableFuture<DeviceResponse> shown = CompletableFuture.supplyAsync(() -> fixture.core.deviceAccess(request));
			assertTrue(fixture.server.awaitHeld("68", 10_000));

			fixture.core.abort();

			// The aborted prompt is expected to fail within 30 s and to send exactly one 69
			// message, the TransType of CancelQRCodeTransactionRequest.
			assertFalse(shown.get(30, TimeUnit.SECONDS).isSuccessful());
			assertEquals(1, fixture.server.received("69").size());
		}
	}

	@Test
	void unroutedActionOrInputIdFails() {
		try (CoreFixture fixture = new CoreFixture()) {
			assertFalse(fixture.core.deviceAccess(prompt(44, "Nothing", 0)).isSuccessful());
			assertFalse(fixture.core.deviceAccess(prompt(44, "Nothing", 99)).isSuccessful());
			assertFalse(fixture.core.deviceAccess(prompt(41, "Nothing", 0)).isSuccessful());
			assertTrue(fixture.server.received().isEmpty());
		}
	}
}
