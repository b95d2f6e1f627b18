package oracle.eftlink.opiretail.message;

/**
 * Representing all values for an OPIRetailTransactionResponse.
 */
public interface OPIRetailTransactionResponse extends OPIRetailResponse {

	/**
	 * Get the transAmount value for this OPIRetailTransactionResponse.
	 * 
	 * @return the transAmount value for this OPIRetailTransactionResponse
	 */
	public String getTransAmount();
	
	/**
	 * Set the transAmount value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setTransAmount(String value) throws ValidationException;
	
	/**
	 * Get the otherAmount value for this OPIRetailTransactionResponse.
	 * 
	 * @return the otherAmount value for this OPIRetailTransactionResponse
	 */
	public String getOtherAmount();
	
	/**
	 * Set the otherAmount value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setOtherAmount(String value) throws ValidationException;
	
	/**
	 * Get the respCode value for this OPIRetailTransactionResponse.
	 * 
	 * @return the respCode value for this OPIRetailTransactionResponse
	 */
	public String getRespCode();
	
	/**
	 * Set the respCode value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setRespCode(String value) throws ValidationException;
	
	/**
	 * Get the respText value for this OPIRetailTransactionResponse.
	 * 
	 * @return the respText value for this OPIRetailTransactionResponse
	 */
	public String getRespText();
	
	/**
	 * Set the respText value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setRespText(String value) throws ValidationException;
	
	/**
	 * Get the rrn value for this OPIRetailTransactionResponse.
	 * 
	 * @return the rrn value for this OPIRetailTransactionResponse
	 */
	public String getRrn();
	
	/**
	 * Set the rrn value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setRrn(String value) throws ValidationException;
	
	/**
	 * Get the alternateTransRef value for this OPIRetailTransactionResponse.
	 * 
	 * @return the alternateTransRef value for this OPIRetailTransactionResponse
	 */
	public String getAlternateTransRef();
	
	/**
	 * Set the alternateTransRef value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setAlternateTransRef(String value) throws ValidationException;
	
	/**
	 * Get the miscellaneousData value for this OPIRetailTransactionResponse.
	 * 
	 * @return the miscellaneousData value for this OPIRetailTransactionResponse
	 */
	public String getMiscellaneousData();
	
	/**
	 * Set the miscellaneousData value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setMiscellaneousData(String value) throws ValidationException;
	
	/**
	 * Get the offlineFlag value for this OPIRetailTransactionResponse.
	 * 
	 * @return the offlineFlag value for this OPIRetailTransactionResponse
	 */
	public String getOfflineFlag();
	
	/**
	 * Set the offlineFlag value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setOfflineFlag(String value) throws ValidationException;
	
	/**
	 * Get the transToken value for this OPIRetailTransactionResponse.
	 * 
	 * @return the transToken value for this OPIRetailTransactionResponse
	 */
	public String getTransToken();
	
	/**
	 * Set the transToken value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setTransToken(String value) throws ValidationException;
	
	/**
	 * Get the authCode value for this OPIRetailTransactionResponse.
	 * 
	 * @return the authCode value for this OPIRetailTransactionResponse
	 */
	public String getAuthCode();
	
	/**
	 * Set the authCode value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setAuthCode(String value) throws ValidationException;
	
	/**
	 * Get the issuerId value for this OPIRetailTransactionResponse.
	 * 
	 * @return the issuerId value for this OPIRetailTransactionResponse
	 */
	public String getIssuerId();
	
	/**
	 * Set the issuerId value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setIssuerId(String value) throws ValidationException;
	
	/**
	 * Get the pan value for this OPIRetailTransactionResponse.
	 * 
	 * @return the pan value for this OPIRetailTransactionResponse
	 */
	public String getPan();
	
	/**
	 * Set the pan value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setPan(String value) throws ValidationException;
	
	/**
	 * Get the expiryDate value for this OPIRetailTransactionResponse.
	 * 
	 * @return the expiryDate value for this OPIRetailTransactionResponse
	 */
	public String getExpiryDate();
	
	/**
	 * Set the expiryDate value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setExpiryDate(String value) throws ValidationException;
	
	/**
	 * Get the entryMode value for this OPIRetailTransactionResponse.
	 * 
	 * @return the entryMode value for this OPIRetailTransactionResponse
	 */
	public String getEntryMode();
	
	/**
	 * Set the entryMode value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setEntryMode(String value) throws ValidationException;
	
	/**
	 * Get the balance value for this OPIRetailTransactionResponse.
	 * 
	 * @return the balance value for this OPIRetailTransactionResponse
	 */
	public String getBalance();
	
	/**
	 * Set the balance value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setBalance(String value) throws ValidationException;
	
	/**
	 * Get the DCCIndicator value for this OPIRetailTransactionResponse.
	 * 
	 * @return the DCCIndicator value for this OPIRetailTransactionResponse
	 */
	public String getDCCIndicator();
	
	/**
	 * Set the DCCIndicator value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setDCCIndicator(String value) throws ValidationException;
	
	/**
	 * Get the billingCurrency value for this OPIRetailTransactionResponse.
	 * 
	 * @return the billingCurrency value for this OPIRetailTransactionResponse
	 */
	public String getBillingCurrency();
	
	/**
	 * Set the billingCurrency value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setBillingCurrency(String value) throws ValidationException;
	
	/**
	 * Get the billingAmount value for this OPIRetailTransactionResponse.
	 * 
	 * @return the billingAmount value for this OPIRetailTransactionResponse
	 */
	public String getBillingAmount();
	
	/**
	 * Set the billingAmount value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setBillingAmount(String value) throws ValidationException;
	
	/**
	 * Get the DCCExchangeRate value for this OPIRetailTransactionResponse.
	 * 
	 * @return the DCCExchangeRate value for this OPIRetailTransactionResponse
	 */
	public String getDCCExchangeRate();
	
	/**
	 * Set the DCCExchangeRate value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setDCCExchangeRate(String value) throws ValidationException;
	
	/**
	 * Get the merchantId value for this OPIRetailTransactionResponse.
	 * 
	 * @return the merchantId value for this OPIRetailTransactionResponse
	 */
	public String getMerchantId();
	
	/**
	 * Set the merchantId value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setMerchantId(String value) throws ValidationException;
	
	/**
	 * Get the terminalId value for this OPIRetailTransactionResponse.
	 * 
	 * @return the terminalId value for this OPIRetailTransactionResponse
	 */
	public String getTerminalId();
	
	/**
	 * Set the terminalId value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setTerminalId(String value) throws ValidationException;
	
	/**
	 * Get the printData value for this OPIRetailTransactionResponse.
	 * 
	 * @return the printData value for this OPIRetailTransactionResponse
	 */
	public String getPrintData();
	
	/**
	 * Set the printData value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setPrintData(String value) throws ValidationException;
	
	/**
	 * Get the electronicSignature value for this OPIRetailTransactionResponse.
	 * 
	 * @return the electronicSignature value for this OPIRetailTransactionResponse
	 */
	public String getElectronicSignature();
	
	/**
	 * Set the electronicSignature value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setElectronicSignature(String value) throws ValidationException;
	
	/**
	 * Get the mimeType value for this OPIRetailTransactionResponse.
	 * 
	 * @return the mimeType value for this OPIRetailTransactionResponse
	 */
	public String getMimeType();
	
	/**
	 * Set the mimeType value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setMimeType(String value) throws ValidationException;
	
	/**
	 * Get the track1Data value for this OPIRetailTransactionResponse.
	 * 
	 * @return the track1Data value for this OPIRetailTransactionResponse
	 */
	public String getTrack1Data();
	
	/**
	 * Set the track1Data value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setTrack1Data(String value) throws ValidationException;
	
	/**
	 * Get the track2Data value for this OPIRetailTransactionResponse.
	 * 
	 * @return the track2Data value for this OPIRetailTransactionResponse
	 */
	public String getTrack2Data();
	
	/**
	 * Set the track2Data value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setTrack2Data(String value) throws ValidationException;
	
	/**
	 * Get the track3Data value for this OPIRetailTransactionResponse.
	 * 
	 * @return the track3Data value for this OPIRetailTransactionResponse
	 */
	public String getTrack3Data();
	
	/**
	 * Set the track3Data value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setTrack3Data(String value) throws ValidationException;
	
	/**
	 * Get the startDate value for this OPIRetailTransactionResponse.
	 * 
	 * @return the startDate value for this OPIRetailTransactionResponse
	 */
	public String getStartDate();
	
	/**
	 * Set the startDate value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setStartDate(String value) throws ValidationException;
	
	/**
	 * Get the customerSelection value for this OPIRetailTransactionResponse.
	 * 
	 * @return the customerSelection value for this OPIRetailTransactionResponse
	 */
	public String getCustomerSelection();
	
	/**
	 * Set the customerSelection value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setCustomerSelection(String value) throws ValidationException;
	
	/**
	 * Get the dataName value for this OPIRetailTransactionResponse.
	 * 
	 * @return the dataName value for this OPIRetailTransactionResponse
	 */
	public String getDataName();
	
	/**
	 * Set the dataName value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setDataName(String value) throws ValidationException;
	
	/**
	 * Get the value value for this OPIRetailTransactionResponse.
	 * 
	 * @return the value value for this OPIRetailTransactionResponse
	 */
	public String getValue();
	
	/**
	 * Set the value value for this OPIRetailTransactionResponse.
	 * 
	 * @param value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setValue(String value) throws ValidationException;
	
	/**
	 * Get the selectionName value for this OPIRetailTransactionResponse.
	 * 
	 * @return the selectionName value for this OPIRetailTransactionResponse
	 */
	public String getSelectionName();
	
	/**
	 * Set the selectionName value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setSelectionName(String value) throws ValidationException;
	
	/**
	 * Get the cashBackAmount value for this OPIRetailTransactionResponse.
	 * 
	 * @return the cashBackAmount value for this OPIRetailTransactionResponse
	 */
	public String getCashBackAmount();
	
	/**
	 * Set the cashBackAmount value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setCashBackAmount(String value) throws ValidationException;
	
	/**
	 * Get the walletRequestId value for this OPIRetailTransactionResponse.
	 * 
	 * @return the walletRequestId value for this OPIRetailTransactionResponse
	 */
	public String getWalletRequestId();
	
	/**
	 * Set the walletRequestId value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setWalletRequestId(String value) throws ValidationException;
	
	/**
	 * Get the walletProviderOrderId value for this OPIRetailTransactionResponse.
	 * 
	 * @return the walletProviderOrderId value for this OPIRetailTransactionResponse
	 */
	public String getWalletProviderOrderId();
	
	/**
	 * Set the walletProviderOrderId value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setWalletProviderOrderId(String value) throws ValidationException;
	
	/**
	 * Get the binRange value for this OPIRetailTransactionResponse.
	 * 
	 * @return the binRange value for this OPIRetailTransactionResponse
	 */
	public String getBinRange();
	
	/**
	 * Set the binRange value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setBinRange(String value) throws ValidationException;
	
	/**
	 * Get the countryCode value for this OPIRetailTransactionResponse.
	 * 
	 * @return the countryCode value for this OPIRetailTransactionResponse
	 */
	public String getCountryCode();
	
	/**
	 * Set the countryCode value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setCountryCode(String value) throws ValidationException;
	
	/**
	 * Get the noOfInstallments value for this OPIRetailTransactionResponse.
	 * 
	 * @return the noOfInstallments value for this OPIRetailTransactionResponse
	 */
	public String getNoOfInstallments();
	
	/**
	 * Set the noOfInstallments value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setNoOfInstallments(String value) throws ValidationException;
	
	/**
	 * Get the customerId value for this OPIRetailTransactionResponse.
	 * 
	 * @return the customerId value for this OPIRetailTransactionResponse
	 */
	public String getCustomerId();
	
	/**
	 * Set the customerId value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setCustomerId(String value) throws ValidationException;
	
	/**
	 * Get the cardAlias value for this OPIRetailTransactionResponse.
	 * 
	 * @return the cardAlias value for this OPIRetailTransactionResponse
	 */
	public String getCardAlias();
	
	/**
	 * Set the cardAlias value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setCardAlias(String value) throws ValidationException;
	
	/**
	 * Get the providerID value for this OPIRetailTransactionResponse.
	 * 
	 * @return the providerID value for this OPIRetailTransactionResponse
	 */
	public String getProviderID();
	
	/**
	 * Set the providerID value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setProviderID(String value) throws ValidationException;
	
	/**
	 * Get the loyaltyId value for this OPIRetailTransactionResponse.
	 * 
	 * @return the loyaltyId value for this OPIRetailTransactionResponse
	 */
	public String getLoyaltyId();
	
	/**
	 * Set the loyaltyId value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setLoyaltyId(String value) throws ValidationException;
	
	/**
	 * Get the loyaltyBrand value for this OPIRetailTransactionResponse.
	 * 
	 * @return the loyaltyBrand value for this OPIRetailTransactionResponse
	 */
	public String getLoyaltyBrand();
	
	/**
	 * Set the loyaltyBrand value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setLoyaltyBrand(String value) throws ValidationException;
	
	/**
	 * Get the cardholderName value for this OPIRetailTransactionResponse.
	 * 
	 * @return the cardholderName value for this OPIRetailTransactionResponse
	 */
	public String getCardholderName();
	
	/**
	 * Set the cardholderName value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setCardholderName(String value) throws ValidationException;
	
	/**
	 * Get the cardholderEmail value for this OPIRetailTransactionResponse.
	 * 
	 * @return the cardholderEmail value for this OPIRetailTransactionResponse
	 */
	public String getCardholderEmail();
	
	/**
	 * Set the cardholderEmail value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setCardholderEmail(String value) throws ValidationException;
	
	/**
	 * Get the walletAccountAlias value for this OPIRetailTransactionResponse.
	 * 
	 * @return the walletAccountAlias value for this OPIRetailTransactionResponse
	 */
	public String getWalletAccountAlias();
	
	/**
	 * Set the walletAccountAlias value for this OPIRetailTransactionResponse.
	 * 
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setWalletAccountAlias(String value) throws ValidationException;

	/**
	 * Get the debitPreferredFlag value for this OPIRetailTransactionResponse.
	 *
	 * @return the debitPreferredFlag value for this OPIRetailTransactionResponse
	 */
	public String getDebitPreferredFlag();

	/**
	 * Set the debitPreferredFlag value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setDebitPreferredFlag(String value) throws ValidationException;

	/**
	 * Get the installmentsPlan value for this OPIRetailTransactionResponse.
	 *
	 * @return the installmentsPlan value for this OPIRetailTransactionResponse
	 */
	public String getInstallmentsPlan();

	/**
	 * Set the installmentsPlan value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setInstallmentsPlan(String value) throws ValidationException;

	/**
	 * Get the donationsAmount value for this OPIRetailTransactionResponse.
	 *
	 * @return the donationsAmount value for this OPIRetailTransactionResponse
	 */
	public String getDonationsAmount();

	/**
	 * Set the donationsAmount value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setDonationsAmount(String value) throws ValidationException;

	/**
	 * Get the cashPaymentFlag value for this OPIRetailTransactionResponse.
	 *
	 * @return the cashPaymentFlag value for this OPIRetailTransactionResponse
	 */
	public String getCashPaymentFlag();

	/**
	 * Set the cashPaymentFlag value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setCashPaymentFlag(String value) throws ValidationException;

	/**
	 * Get the serviceProviderCode value for this OPIRetailTransactionResponse.
	 *
	 * @return the serviceProviderCode value for this OPIRetailTransactionResponse
	 */
	public String getServiceProviderCode();

	/**
	 * Set the serviceProviderCode value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setServiceProviderCode(String value) throws ValidationException;

	/**
	 * Get the serviceProviderName value for this OPIRetailTransactionResponse.
	 *
	 * @return the serviceProviderName value for this OPIRetailTransactionResponse
	 */
	public String getServiceProviderName();

	/**
	 * Set the serviceProviderName value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setServiceProviderName(String value) throws ValidationException;

	/**
	 * Get the rechargeAmount value for this OPIRetailTransactionResponse.
	 *
	 * @return the rechargeAmount value for this OPIRetailTransactionResponse
	 */
	public String getRechargeAmount();

	/**
	 * Set the rechargeAmount value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setRechargeAmount(String value) throws ValidationException;

	/**
	 * Get the rechargeTransRef value for this OPIRetailTransactionResponse.
	 *
	 * @return the rechargeTransRef value for this OPIRetailTransactionResponse
	 */
	public String getRechargeTransRef();

	/**
	 * Set the rechargeTransRef value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setRechargeTransRef(String value) throws ValidationException;

	/**
	 * Get the rechargeAuthCode value for this OPIRetailTransactionResponse.
	 *
	 * @return the rechargeAuthCode value for this OPIRetailTransactionResponse
	 */
	public String getRechargeAuthCode();

	/**
	 * Set the rechargeAuthCode value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setRechargeAuthCode(String value) throws ValidationException;

	/**
	 * Get the phoneNumberRecharged value for this OPIRetailTransactionResponse.
	 *
	 * @return the phoneNumberRecharged value for this OPIRetailTransactionResponse
	 */
	public String getPhoneNumberRecharged();

	/**
	 * Set the phoneNumberRecharged value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setPhoneNumberRecharged(String value) throws ValidationException;

	/**
	 * Get the invoiceNumber value for this OPIRetailTransactionResponse.
	 *
	 * @return the invoiceNumber value for this OPIRetailTransactionResponse
	 */
	public String getInvoiceNumber();

	/**
	 * Set the invoiceNumber value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setInvoiceNumber(String value) throws ValidationException;

	/**
	 * Get the institutionName value for this OPIRetailTransactionResponse.
	 *
	 * @return the institutionName value for this OPIRetailTransactionResponse
	 */
	public String getInstitutionName();

	/**
	 * Set the institutionName value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setInstitutionName(String value) throws ValidationException;

	/**
	 * Get the beneficiaryName value for this OPIRetailTransactionResponse.
	 *
	 * @return the beneficiaryName value for this OPIRetailTransactionResponse
	 */
	public String getBeneficiaryName();

	/**
	 * Set the beneficiaryName value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setBeneficiaryName(String value) throws ValidationException;

	/**
	 * Get the originalAmount value for this OPIRetailTransactionResponse.
	 *
	 * @return the originalAmount value for this OPIRetailTransactionResponse
	 */
	public String getOriginalAmount();

	/**
	 * Set the originalAmount value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setOriginalAmount(String value) throws ValidationException;

	/**
	 * Get the increaseAmount value for this OPIRetailTransactionResponse.
	 *
	 * @return the increaseAmount value for this OPIRetailTransactionResponse
	 */
	public String getIncreaseAmount();

	/**
	 * Set the increaseAmount value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setIncreaseAmount(String value) throws ValidationException;

	/**
	 * Get the discountAmount value for this OPIRetailTransactionResponse.
	 *
	 * @return the discountAmount value for this OPIRetailTransactionResponse
	 */
	public String getDiscountAmount();

	/**
	 * Set the discountAmount value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setDiscountAmount(String value) throws ValidationException;

	/**
	 * Get the dueDate value for this OPIRetailTransactionResponse.
	 *
	 * @return the dueDate value for this OPIRetailTransactionResponse
	 */
	public String getDueDate();

	/**
	 * Set the dueDate value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setDueDate(String value) throws ValidationException;

	/**
	 * Get the extraPaymentData value for this OPIRetailTransactionResponse.
	 *
	 * @return the extraPaymentData value for this OPIRetailTransactionResponse
	 */
	public String getExtraPaymentData();

	/**
	 * Set the extraPaymentData value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setExtraPaymentData(String value) throws ValidationException;

	/**
	 * Get the ExtTerminalId value for this OPIRetailTransactionResponse.
	 *
	 * @return the ExtTerminalId value for this OPIRetailTransactionResponse
	 */
	public String getExtTerminalId();

	/**
	 * Set the ExtTerminalId value for this OPIRetailTransactionResponse
	 *
	 * @param value value of this OPIRetailTransactionResponse
	 * @throws ValidationException
	 */
	public void setExtTerminalId(String value) throws ValidationException;

}
