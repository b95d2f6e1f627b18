/*
 * Tests the OPI message classes directly through a SalePurchaseMessageProcessor, with no server
 * involved. A request is filled from an EPSRequest and serialised with getData. A response string
 * is parsed with setData and then applied to the EPSResult by setResponse, so parsing must come
 * before applying. setUp gives every test a newly initialised core, request, result and processor.
 */
package oracle.eftlink.opiretail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.standin.StandInHost;
import manito.eft.interfaces.EPSProperties;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.messageprocessor.SalePurchaseMessageProcessor;

/**
 * The message layer the jobs rest on: a sale request written by SalePurchaseTransactionRequest, and a response
 * parsed by SalePurchaseTransactionResponse into the host's result.
 */
class MessageLayerTest {

	private OPIRetailCore core;
	private EPSRequest request;
	private EPSResult result;
	private SalePurchaseMessageProcessor processor;

	@BeforeEach
	void setUp() {
		core = new OPIRetailCore();
		// The core starts with no arguments and empty properties. Nothing else in these tests sets
		// the SiteId, WSNo, ProxyInfo or POSInfo values asserted later.
		core.init(new StandInHost(null, System.out), new String[0], new EPSProperties());
		request = new EPSRequest(1);
		request.setValue(new BigDecimal("12.50"));
		request.setCurrency("GBP");
		// The full transaction number is what the request writes as GuestNo.
		request.setFullTransactionNumber("1234");
		result = new EPSResult(false);
		processor = new SalePurchaseMessageProcessor(core, null, request, result);
	}

	@Test
	void saleRequestCarriesHeaderAndAmountInMinorUnits() throws ValidationException {
		processor.getOPIRetailRequest().setRequestDetails(processor, request);
		// The sequence number is set after setRequestDetails, so the asserted value is the one set
		// here.
		processor.getOPIRetailRequest().setSequenceNo("123401");

		String xml = processor.getOPIRetailRequest().getData(false);

		assertTrue(xml.startsWith("<TransactionRequest><SequenceNo>123401</SequenceNo><TransType>01</TransType><TransDateTime>"), xml);
		assertTrue(xml.contains("<SiteId>STORE01</SiteId><WSNo>POS1</WSNo><ProxyInfo>OPI Version 23.1</ProxyInfo><POSInfo>EFTLink POS</POSInfo>"), xml);
		// 12.50 is written as 1250 in minor units, and GBP as its ISO 4217 numeric code 826.
		assertTrue(xml.contains("<GuestNo>1234</GuestNo><TransAmount>1250</TransAmount><TransCurrency>826</TransCurrency>"), xml);
		assertTrue(xml.endsWith("</TransactionRequest>"), xml);
	}

	@Test
	void responseFillsTheResult() throws ValidationException {
		parse("<TransactionResponse><SequenceNo>123401</SequenceNo><TransType>01</TransType><RespCode>00</RespCode>"
				+ "<RespText>APPROVED</RespText><TransAmount>1250</TransAmount><RRN>000000000101</RRN><OfflineFlag>N</OfflineFlag>"
				+ "<AuthCode>A12345</AuthCode><IssuerId>01</IssuerId><PAN>476173XXXXXX0119</PAN></TransactionResponse>");
		// Response code 00 counts as success. The tender comes back from the minor units, 1250
		// becoming 12.50, and the RRN becomes the acquirer reference.
		assertTrue(result.isSuccessful());
		assertEquals(new BigDecimal("12.50"), result.getTender());
		assertEquals("A12345", result.getAuthorisationCode());
		assertEquals("000000000101", result.getAcquirerTransactionReference());

		// A new result and processor keep the approved fields out of the decline check that
		// follows.
		result = new EPSResult(false);
		processor = new SalePurchaseMessageProcessor(core, null, request, result);
		parse("<TransactionResponse><SequenceNo>123401</SequenceNo><TransType>01</TransType><RespCode>05</RespCode>"
				+ "<RespText>DECLINED</RespText><RRN>000000000102</RRN><OfflineFlag>N</OfflineFlag></TransactionResponse>");
		// Response code 05 gives error code 2, with RespText passed through as the operator
		// message.
		assertFalse(result.isSuccessful());
		assertEquals(2, result.getErrorCode());
		assertEquals("DECLINED", result.getOperatorMessage());
	}

	@Test
	void dccResponseWithoutIssuerIdIsADccTender() throws ValidationException {
		parse("<TransactionResponse><SequenceNo>123401</SequenceNo><TransType>01</TransType><RespCode>00</RespCode>"
				+ "<RespText>APPROVED</RespText><TransAmount>1250</TransAmount><RRN>000000000101</RRN><OfflineFlag>N</OfflineFlag>"
				+ "<DCCIndicator>1</DCCIndicator><BillingCurrency>978</BillingCurrency><BillingAmount>1450</BillingAmount>"
				+ "<DCCExchangeRate>41160</DCCExchangeRate></TransactionResponse>");
		// With a DCC indicator and no IssuerId, no wallet is set, and BillingAmount 1450 becomes a
		// DCC tender of 14.50.
		assertNull(result.getWallet());
		assertEquals(new BigDecimal("14.50"), result.getDCCTender().getValue());
	}

	@Test
	void responseWithoutMandatoryRrnFails() {
		// A response without an RRN fails as mandatory data missing rather than as an ordinary
		// decline.
		ValidationException ve = assertThrows(ValidationException.class, () -> parse("<TransactionResponse><SequenceNo>123401</SequenceNo>"
				+ "<TransType>01</TransType><RespCode>00</RespCode><RespText>APPROVED</RespText></TransactionResponse>"));
		assertEquals(ValidationException.E_OPI_RESPONSE_MANDATORY_DATA_ERROR, ve.getErrorCode());
	}

	@Test
	void unparsableResponseCarriesTheResponse() {
		// An unknown TransType fails inside setData itself, and the exception keeps the response
		// object that was being filled.
		ValidationException ve = assertThrows(ValidationException.class,
				() -> processor.getOPIRetailResponse().setData("<TransactionResponse><TransType>99</TransType></TransactionResponse>", false));
		assertEquals(processor.getOPIRetailResponse(), ve.getOPIRetailResponse());
	}

	private void parse(String xml) throws ValidationException {
		processor.getOPIRetailResponse().setData(xml, false);
		processor.setResponse(request, processor.getOPIRetailResponse());
	}
}
