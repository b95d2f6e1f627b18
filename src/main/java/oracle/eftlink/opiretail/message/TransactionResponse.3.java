package oracle.eftlink.opiretail.message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import manito.eft.common.EFTLink;
import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.common.properties.Text;
import manito.eft.interfaces.AttributedText;
import manito.eft.interfaces.EPSCard;
import manito.eft.interfaces.EPSHost;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import manito.eft.interfaces.EPSTender;
import manito.eft.interfaces.EPSWallet;

import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.types.IssuerIdType;
import oracle.eftlink.opiretail.util.GeneralUtils;
import oracle.eftlink.opiretail.util.MessageUtils;

public abstract class TransactionResponse extends BaseResponse implements OPIRetailTransactionResponse {

	private static final EPSLogger LOG = EPSLogger.getEPSLogger(TransactionResponse.class);

	protected String printData = "";

	protected boolean setResultRrn(EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (getRrn() == null || getRrn().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "rrn", "setResultRrn", "EPSResult result, Map<String, Object> values, boolean mandatory", 12, "Value cannot be null");
		}

		try
		{
			if ( result.getCard() == null )
				result.setCard( new EPSCard() );
			result.getCard().setTransactionReference(getRrn());
			result.setAcquirerTransactionReference(getRrn());
			if((Boolean)values.get("UseLegacyTokenLogicEnabled"))
			{
				result.getCard().setToken(getRrn());
			}
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "rrn", "setResultRrn");
		}
		return true;
	}

	protected boolean setResultAlternateTransRef(EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (getAlternateTransRef() == null || getAlternateTransRef().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "alternateTransRef", "setResultAlternateTransRef", "EPSResult result, Map<String, Object> values, boolean mandatory", 12, "Value cannot be null");
		}

		try
		{
			if ( result.getCard() == null )
				result.setCard( new EPSCard() );
			result.getCard().setTransactionReference(getAlternateTransRef());
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "alternateTransRef", "setResultAlternateTransRef");
		}
		return true;
	}

	protected boolean setResultMiscellaneousData(EPSResult result, boolean mandatory) throws ValidationException {
		if (getMiscellaneousData() == null || getMiscellaneousData().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "miscellaneousData", "setResultMiscellaneousData", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try
		{
			result.setMiscellaneousData(getMiscellaneousData());
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "miscellaneousData", "setResultMiscellaneousData");
		}
		return true;
	}

	protected boolean setResultProviderID(EPSResult result, boolean mandatory) throws ValidationException {
		if (getProviderID() == null || getProviderID().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "providerID", "setResultProviderID", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try
		{
			result.setGiftCardProviderId(getProviderID());
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "providerID", "setResultProviderID");
		}
		return true;
	}

	protected boolean setResultOfflineFlag(boolean mandatory) throws ValidationException {
		return true;
	}

	protected boolean setResultTransToken(EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (getTransToken() == null || getTransToken().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "transToken", "setResultTransToken", "EPSResult result, Map<String, Object> values, boolean mandatory", 12, "Value cannot be null");
		}

		try
		{
			if ( result.getCard() == null )
				result.setCard( new EPSCard() );
			if((Boolean)values.get("UseLegacyTokenLogicEnabled"))
			{
				result.getCard().setToken(getRrn());
			}
			else
			{
				result.getCard().setVaultCardToken(getTransToken());
				result.getCard().setToken(getTransToken());
			}
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "transToken", "setResultTransToken");
		}
		return true;
	}

	protected boolean setResultAuthCode(EPSResult result, boolean mandatory) throws ValidationException {
		if (getAuthCode() == null || getAuthCode().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "authCode", "setResultAuthCode", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try
		{
			result.setAuthorisationCode(getAuthCode());
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "authCode", "setResultAuthCode");
		}
		return true;
	}

	protected boolean setResultIssuerId(EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (getIssuerId() == null || getIssuerId().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "issuerId", "setResultIssuerId", "EPSResult result, Map<String, Object> values, boolean mandatory", 12, "Value cannot be null");
		}

		try
		{
			String cardName = IssuerIdType.getIssuerName( getIssuerId() );
			if (cardName == null)
			{
				mandatory = true;
				throw new ValidationException(	getClass().getSimpleName(),
												"setResultIssuerId(EPSResult result, Map<String, Object> values, boolean mandatory)",
												GeneralUtils.getTextReplaceParams("Unsupported issuer id, found {0}", getIssuerId()));
			}
			String eWalletIssuerIds = values.get("EWalletIssuerIds").toString();
			if ( eWalletIssuerIds != null && eWalletIssuerIds.contains(getIssuerId()) )
			{
				if (result.getWallet() == null)
					result.setWallet(new EPSWallet());
				result.getWallet().setName(cardName.replace(" ","_"));
				result.getWallet().setWalletType(cardName.replace(" ","_"));
			}
			if ( result.getCard() == null )
				result.setCard( new EPSCard() );
			result.getCard().setName(cardName);
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "issuerId", "setResultIssuerId");
		}
		return true;
	}

	protected boolean setResultPAN(EPSResult result, boolean mandatory) throws ValidationException {
		if ( getPan() == null || getPan().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "pan", "setResultPAN", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try
		{
			if (result.getCard() == null)
				result.setCard(new EPSCard());
			result.getCard().setPan(getPan());
			if ( getPan().length() > 4 )
			{
				if (Character.isDigit(getPan().charAt(0)) == true)
				{
					int binRangeLength = getPan().indexOf("X");
					if (binRangeLength != -1)
					{
						result.getCard().setCardBin(getPan().substring(0, binRangeLength));
					}
				}
				result.getCard().setCardLast4(getPan().substring(getPan().length() - 4));
			}
			else
			{
				result.getCard().setCardLast4(getPan());
			}
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "pan", "setResultPAN");
		}
		return true;
	}

	protected boolean setResultExpiryDate(EPSResult result, boolean mandatory) throws ValidationException {
		if (getExpiryDate() == null || getExpiryDate().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "expiryDate", "setResultExpiryDate", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try
		{
			if ( result.getCard() == null )
				result.setCard( new EPSCard() );
			if ( !getExpiryDate().equals("XXXX"))
			{
				result.getCard().setExpiryYYMM(getExpiryDate());
			}
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "expiryDate", "setResultExpiryDate");
		}
		return true;
	}

	protected boolean setResultEntryMode(EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (Utils.isNullOrEmpty(getEntryMode()))
		{
			String eWalletIssuerIds = values.get("EWalletIssuerIds").toString();
			if ( eWalletIssuerIds != null &&
					!Utils.isNullOrEmpty( getIssuerId() ) &&
					eWalletIssuerIds.contains(getIssuerId()) &&
					(request.getWallet() != null) &&
					(request.getWallet().getWalletAccountEntryMode() != null) &&
					(request.getWallet().getWalletAccountEntryMode() != EPSWallet.EntryMode.UNKNOWN) &&
					(result.getWallet() == null) )
			{
				result.setWallet(new EPSWallet());
				result.getWallet().setWalletAccountEntryMode(request.getWallet().getWalletAccountEntryMode());
			}
			else
			{
				return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "entryMode", "setResultEntryMode", "EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory", 12, "Value cannot be null");
			}
		}
		else
		{
			try
			{
				String eWalletIssuerIds = values.get("EWalletIssuerIds").toString();
				if ( eWalletIssuerIds != null &&
						!Utils.isNullOrEmpty( getIssuerId() ) &&
						eWalletIssuerIds.contains(getIssuerId()) )
				{
					if (result.getWallet() == null)
						result.setWallet(new EPSWallet());
					if ((request.getOriginalTransaction() != null) && (!Utils.isNullOrEmpty(request.getOriginalTransaction().getAcquirerTransactionReference())))
					{
						// eWallet needs to use entry mode STORED, because the operator is referencing a previous transaction
						result.getWallet().setWalletAccountEntryMode(EPSWallet.EntryMode.STORED);
					}
					else
					{
						// otherwise the wallet account was scanned
						result.getWallet().setWalletAccountEntryMode(EPSWallet.EntryMode.SCAN);
					}
				}
				else
				{
					int responseEntryMode = MessageUtils.convertToEFTLinkEntryMode( getEntryMode() );
					if ( result.getCard() == null )
						result.setCard( new EPSCard() );
					result.getCard().setEntryMode( responseEntryMode );
				}
			}
			catch (Exception e)
			{
				postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "entryMode", "setResultEntryMode");
			}
		}
		return true;
	}

	protected boolean setResultBalance(EPSResult result, boolean mandatory) throws ValidationException {
		if( getBalance() == null || getBalance().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "balance", "setResultBalance", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}
		try
		{
			result.setBalance( new BigDecimal(getBalance()).movePointLeft(EFTLink.getMonetaryDP()) );
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "balance", "setResultBalance");
		}
		return true;
	}

	protected boolean setResultDCCIndicator(EPSResult result, boolean mandatory) throws ValidationException {
		if (getDCCIndicator() == null || getDCCIndicator().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "dccIndicator", "setResultDCCIndicator", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}
		return true;
	}

	protected boolean setResultBillingCurrency(EPSResult result, boolean mandatory) throws ValidationException {
		if (!mandatory && getDCCIndicator() != null && getDCCIndicator().length() != 0) {
			BigDecimal d = new BigDecimal(getDCCIndicator());
			mandatory = (d.intValue() == 1);
		}
		if (getBillingCurrency() == null || getBillingCurrency().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "billingCurrency", "setResultBillingCurrency", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}
		return true;
	}

	protected boolean setResultBillingAmount(EPSResult result, boolean mandatory) throws ValidationException {
		if (!mandatory && getDCCIndicator() != null && getDCCIndicator().length() != 0) {
			BigDecimal d = new BigDecimal(getDCCIndicator());
			mandatory = (d.intValue() == 1);
		}
		if (getBillingAmount() == null || getBillingAmount().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "billingAmount", "setResultBillingAmount", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}
		return true;
	}

	protected boolean setResultDCCExchangeRate(EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (!mandatory && getDCCIndicator() != null && getDCCIndicator().length() != 0) {
			BigDecimal d = new BigDecimal(getDCCIndicator());
			mandatory = (d.intValue() == 1);
		}
		if (getDCCExchangeRate() == null || getDCCExchangeRate().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "dccExchangeRate", "setResultDCCExchangeRate", "EPSResult result, Map<String, Object> values, boolean mandatory", 12, "Value cannot be null");
		}
		else
		{
			try
			{
				// let's handle DCC things here...
				String eWalletIssuerIds = values.get("EWalletIssuerIds").toString();
				if ( eWalletIssuerIds != null && eWalletIssuerIds.contains(getIssuerId()) )
				{
					if ( !((Boolean) values.get("EWalletProcessingEnabled")).booleanValue() )
					{
						mandatory = true;
						throw new ValidationException(getClass().getSimpleName(), "setResultDCCExchangeRate(EPSResult result, Map<String, Object> values, boolean mandatory)", 15, "Unsupported operation; eWallet processing is disabled");
					}
					if (result.getWallet() == null)
						result.setWallet(new EPSWallet());

					result.getWallet().setForeignCurrencyCode(getBillingCurrency());
					result.getWallet().setForeignCurrencyRate(new BigDecimal(getDCCExchangeRate().substring(1)).movePointLeft(Integer.parseInt(getDCCExchangeRate().substring(0, 1))));
					result.getWallet().setForeignCurrencyAmount(new BigDecimal(getBillingAmount()).movePointLeft(EFTLink.getMonetaryDP()));
				}
				else
				{
					result.setDCCTender( new EPSTender( "DCC", new BigDecimal(getBillingAmount()).movePointLeft(EFTLink.getMonetaryDP()), getBillingCurrency(), new BigDecimal(getDCCExchangeRate().substring(1)).movePointLeft(Integer.parseInt(getDCCExchangeRate().substring(0, 1))) ) );
				}
			}
			catch (Exception e)
			{
				postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "dccExchangeRate", "setResultDCCExchangeRate");
			}
		}
		return true;
	}

	protected boolean setResultMerchantId(EPSResult result, boolean mandatory) throws ValidationException {
		if (getMerchantId() == null || getMerchantId().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "merchantId", "setResultMerchantId", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}

		try
		{
			result.setMerchantID(getMerchantId());
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "merchantId", "setResultMerchantId");
		}
		return true;
	}

	protected boolean setResultTerminalId(EPSResult result, boolean mandatory) throws ValidationException {
		if (Utils.isNullOrEmpty(getExtTerminalId()))
		{
			preProcessValidationFailure(mandatory, getClass().getSimpleName(), "ExtTerminalId", "setResultTerminalId", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}
		if (Utils.isNullOrEmpty(getTerminalId()))
		{
			preProcessValidationFailure(mandatory, getClass().getSimpleName(), "TerminalId", "setResultTerminalId", "EPSResult result, boolean mandatory", 12, "Value cannot be null");
		}
		else if (!Utils.isNullOrEmpty(getExtTerminalId()))
		{
			LOG.info("ExtTerminalId has precedence over TerminalId.");
		}
		try
		{
			if (!Utils.isNullOrEmpty(getExtTerminalId()))
			{
				result.setTerminalID(getExtTerminalId());
			}
			else if (!Utils.isNullOrEmpty(getTerminalId()))
			{
				result.setTerminalID(getTerminalId());
			}
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "TerminalId", "setResultTerminalId");
		}
		return true;
	}

	protected boolean setResultPrintData(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory) throws ValidationException {
		if (getPrintData() == null || getPrintData().length() == 0)
		{
			return preProcessValidationFailure(mandatory, getClass().getSimpleName(), "printData", "setResultPrintData", "OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory", 12, "Value cannot be null");
		}

		try
		{
			int coreID = ((Integer) processor.getMessageValues().get("CoreId")).intValue();
			EPSHost host = null;
			if ( ( host = (EPSHost)values.get("Host") ) == null )
			{
				mandatory = true;
				throw new ValidationException(	getClass().getSimpleName(),
												"setResultPrintData(OPIRetailActionHandler handler, EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory)",
												4,
												"A server error occurred");
			}

			boolean signatureRequired = ( printData.indexOf((String)values.get("DetectReceiptSignatureString")) != -1 && !request.isCustomerNotPresent() );

			String[] printLines = printData.split("@");
			String[] merchantLines = null;
			String[] customerLines = null;
			boolean printDataLogMasking = (Boolean) values.get("PrintDataLogMasking");

			if ( printLines != null && printLines.length > 1)
			{
				merchantLines = printLines[0].split("#");
				customerLines = printLines[1].split("#");

				boolean approvedTrans = MessageUtils.isApprovedTransaction(getRespCode());
				if ( merchantLines != null && merchantLines.length > 0 )
				{
					boolean suppressMerchant = ((Boolean)values.get("SuppressMerchantCopyForDecline")).booleanValue();
					if ( approvedTrans || !suppressMerchant )
					{
						boolean electronicJournal = ((Boolean)values.get("ElectronicJournal")).booleanValue();
						if (electronicJournal && !signatureRequired)
						{
							result.setText(merchantLines, "Journal");
						}
						else
						{
							print(host, merchantLines, printDataLogMasking);
							if (request.getAction() != 102 && signatureRequired)
							{
								if (
									    request.getAction() == 1 ||
										request.getAction() == 5 ||
										( (request.getAction() == 106) && ((request.getOriginalTransaction() != null) &&  ( (request.getOriginalTransaction().getAction() == 1) || (request.getOriginalTransaction().getAction() == 5) ) ) )
									)
								{
									// ask whether we have a signature
									if (processor.getPosHandler().getOperatorConfirmation(Text.translate("TXT_SIGNATURE_OK", coreID), null, ((Integer)values.get("SignatureCheckTimeout")).intValue(), null) == 1)
									{
										LOG.info("Signature confirmed");
									}
									else
									{
										mandatory = true;
										throw new ValidationException(	getClass().getSimpleName(),
																		"setResultPrintData(OPIRetailActionHandler handler, EPSRequest request, EPSResult result, Map<String, Object> values, boolean mandatory)",
																		7,
																		"Signature declined. Reversing transaction if possible",
																		this);
									}
								}
								else
								{
									// for everything else, remind the operator that a signature is needed
									host.display(Text.translate("TXT_SIGNATURE_NEEDED", coreID), true);
								}
							}
						}
					}
				}
				if ( customerLines != null && customerLines.length > 0 )
				{
					boolean combinedReceipt = ((Boolean)values.get("CombinedReceipt")).booleanValue();
					boolean doNotCombineForDecline = ((Boolean)values.get("DoNotCombineCustomerReceiptForDecline")).booleanValue();
					if ( combinedReceipt && (approvedTrans || !doNotCombineForDecline) )
					{
						List<String> customerLinesList = new ArrayList<String>();
						List<String> combinedReceiptFilterList = (ArrayList<String>)values.get("CombinedReceiptFilterList");
						if ( combinedReceiptFilterList != null && !combinedReceiptFilterList.isEmpty() )
						{
		    					for (int i = 0; i < customerLines.length; i++)
		    					{
		    					    String line = customerLines[i].trim();
		    					    for (String filter : combinedReceiptFilterList)
		    					    {
								    if ( line.startsWith(filter) || (line.equals("") && filter.equals("<blank")) )
								    {
									    line = null;
									    break;
								    }
		    					    }
							    if (line != null)
							    {
								    customerLinesList.add(customerLines[i]);
							    }
		    					}
						}
						if ( !customerLinesList.isEmpty() )
						{
							result.appendText(customerLinesList.toArray(new String[customerLinesList.size()]), null);
						}
						else
						{
							result.appendText(customerLines, null);
						}
					}
					else
					{
						print(host, customerLines, printDataLogMasking);
					}
				}
			}
			else
			{
				printLines = printData.split("#");
				print(host, printLines, printDataLogMasking);
			}
			// mark the result text for masking in logs
			if ( printDataLogMasking )
			{
				maskTextLine(result);
			}
		}
		catch (Exception e)
		{
			postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "printData", "setResultPrintData");
		}
		return true;
	}

	// adds the "MaskLog" attribute to every text line of the result
	private void maskTextLine(EPSResult result){
		AttributedText[] text =  result.getAttributedText();
	    	if (text != null)
	    	{
			for (AttributedText attr : text){
		    		List<String> attrList = new ArrayList<String>();
				attrList.addAll(Arrays.asList(attr.getAttributes()));
				attrList.add("MaskLog");
				attr.setAttributes(attrList.toArray(new String [attrList.size()]));
			}
	    	}
	}

}
