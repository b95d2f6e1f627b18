package oracle.eftlink.opiretail.message;

import java.util.List;

import oracle.eftlink.opiretail.message.types.LineItem;
import oracle.eftlink.opiretail.message.types.LoyaltyBrands;
import oracle.eftlink.opiretail.message.types.TenderItem;

/**
 * Top level interface extending OPIRetailRequest which deals with the transaction payload that will be sent to the EPS
 *
 */
public interface OPIRetailTransactionRequest extends OPIRetailRequest {

	/**
	 * 
	 *
	 * @return the TransAmount
	 */
	public String getTransAmount();
	
	/**
	 * 
	 * @param transAmount the Transaction Amount to set
	 * @throws ValidationException
	 */
	public void setTransAmount(String transAmount) throws ValidationException;
	
	/**
	 * 
	 * @return the Other Amount
	 */
	public String getOtherAmount();
	
	/**
	 * 
	 * @param otherAmount the Other Amount to set
	 * @throws ValidationException
	 */
	public void setOtherAmount(String otherAmount) throws ValidationException;
	
	/**
	 * 
	 * @return the DsctAmount
	 */
	public String getDsctAmount();
	
	/**
	 * 
	 * @param dsctAmount the DsctAmount to set
	 * @throws ValidationException
	 */
	public void setDsctAmount(String dsctAmount) throws ValidationException;
	
	/**
	 * 
	 * @return the SvcAmount
	 */
	public String getSvcAmount();
	
	/**
	 * 
	 * @param svcAmount the SvcAmount to set
	 * @throws ValidationException
	 */
	public void setSvcAmount(String svcAmount) throws ValidationException;
	
	/**
	 * 
	 * @return the PrepaidAmount
	 */
	public String getPrepaidAmount();
	
	/**
	 * 
	 * @param prepaidAmount the Prepaid Amount to set
	 * @throws ValidationException
	 */
	public void setPrepaidAmount(String prepaidAmount) throws ValidationException;
	
	/**
	 * 
	 * @return the Payment CurrencyCode
	 */
	public String getTransCurrency();
	
	/**
	 * 
	 * @param transCurrency the Payment CurrencyCode to set
	 * @throws ValidationException
	 */
	public void setTransCurrency(String transCurrency) throws ValidationException;
	
	/**
	 * 
	 * @return the CardToken
	 */
	public String getTransToken();
	
	/**
	 * 
	 * @param transToken the Card Token to set
	 * @throws ValidationException
	 */
	public void setTransToken(String transToken) throws ValidationException;
	
	/**
	 * 
	 * @return the Issuer Id
	 */
	public String getIssuerId();
	
	/**
	 * 
	 * @param issuerId the Issuer Id to set
	 * @throws ValidationException
	 */
	public void setIssuerId(String issuerId) throws ValidationException;
	
	/**
	 * 
	 * @return the CardNumber
	 */
	public String getPan();
	
	/**
	 * 
	 * @param pan the Card Number to set
	 * @throws ValidationException
	 */
	public void setPan(String pan) throws ValidationException;
	
	/**
	 * 
	 * @return the CardExpiryDate
	 */
	public String getExpiryDate();
	
	/**
	 * 
	 * @param expiryDate the Card Expiry Date to set
	 * @throws ValidationException
	 */
	public void setExpiryDate(String expiryDate) throws ValidationException;
	
	/**
	 * @return the Approval Code
	 */
	public String getAuthCode();
	
	/**
	 * 
	 * @param authCode the ApprovalCode to set
	 * @throws ValidationException
	 */
	public void setAuthCode(String authCode) throws ValidationException;
	
	/**
	 * 
	 * @return the Tax Amount
	 */
	public String getTaxAmount();
	
	/**
	 * 
	 * @param taxAmount the Tax Amount to set
	 * @throws ValidationException
	 */
	public void setTaxAmount(String taxAmount) throws ValidationException;
	
	/**
	 * @return the transDateTime
	 */
	public String getTransDateTime();
	
	/**
	 * @param transDateTime the transDateTime to set
	 * @throws ValidationException
	 */
	public void setTransDateTime(String transDateTime) throws ValidationException;
	
	/**
	 * 
	 * @return the Original Transaction Type
	 */
	public String getOriginalType();
	
	/**
	 * 
	 * @param originalType the Original Transaction Type to set
	 * @throws ValidationException
	 */
	public void setOriginalType(String originalType) throws ValidationException;
	
	/**
	 * 
	 * @return the OriginalTime
	 */
	public String getOriginalTime();
	
	/**
	 * 
	 * @param originalTime the OriginalTime to set
	 * @throws ValidationException
	 */
	public void setOriginalTime(String originalTime) throws ValidationException;

	/**
	 * 
	 * @return the Card Present Flag
	 */
	public String getCardPresent();
	
	/**
	 * 
	 * @param cardPresent the Card Present Flag to Set
	 * @throws ValidationException
	 */
	public void setCardPresent(String cardPresent) throws ValidationException;
	
	/**
	 * 
	 * @return the DisableCashBackFlag
	 */
	public String getDisableCashBackFlag();
	
	/**
	 * 
	 * @param disableCashBackFlag the DisableCashBackFlag to Set
	 * @throws ValidationException
	 */
	public void setDisableCashBackFlag(String disableCashBackFlag) throws ValidationException;
	
	/**
	 * 
	 * @return the POS Entry Mode
	 */
	public String getPOSEntryMode();
	
	/**
	 * 
	 * @param posEntryMode the POS Entry Mode to set
	 * @throws ValidationException
	 */
	public void setPOSEntryMode(String posEntryMode) throws ValidationException;

	/**
	 * Returns the partial authorisation flag held on this request as a String, like the other
	 * flags here (card present, disable cash back), so callers must not assume a boolean. It is a
	 * per-request value, separate from the PARTIAL_AUTH_ENABLED configuration entity declared on
	 * OPIRetailMessage.
	 */
	public String getPartialAuthFlag();
	
	/**
	 * Sets the partial authorisation flag for this request. The value is passed as text and throws
	 * ValidationException, like every other setter here, so callers must handle a value the
	 * request refuses.
	 */
	public void setPartialAuthFlag(String partialAuthFlag) throws ValidationException;

	/**
	 * 
	 * @return the Site ID
	 */
	public String getSiteId();
	
	/**
	 * 
	 * @param siteId the Site Id to set
	 * @throws ValidationException
	 */
	public void setSiteId(String siteId) throws ValidationException;
	
	/**
	 * 
	 * @return the WorkStation No
	 */
	public String getWsNo();
	
	/**
	 * 
	 * @param wsNo the workstation no to set
	 * @throws ValidationException
	 */
	public void setWsNo(String wsNo) throws ValidationException;


	/**
	 * Returns the operator recorded on this request. It is separate from the DEFAULT_OPERATOR_ID
	 * configuration entity declared on OPIRetailMessage.
	 */
	public String getOperator();
	
	/**
	 * Sets the operator for this request and throws ValidationException, like the other setters,
	 * when the value cannot be assigned.
	 */
	public void setOperator(String operator) throws ValidationException;

	/**
	 * 
	 * @return the OriginalRRN
	 */
	public String getOriginalRRN();
	
	/**
	 * 
	 * @param originalRRN the original RRN to set
	 * @throws ValidationException
	 */
	public void setOriginalRRN(String originalRRN) throws ValidationException;
	
	/**
	 * 
	 * @return the GuestNo
	 */
	public String getGuestNo();
	
	/**
	 * 
	 * @param guestNo the Guest No to set
	 * @throws ValidationException
	 */
	public void setGuestNo(String guestNo) throws ValidationException;
	
	/**
	 * 
	 * @return the charge information
	 */
	public String getChargeInfo();
	
	/**
	 *
	 * @param chargeInfo the charge information to set
	 * @throws ValidationException
	 */
	public void setChargeInfo(String chargeInfo) throws ValidationException;
	
	/**
	 * 
	 * @return the IndustryCode
	 */
	public String getIndustryCode();
	
	/**
	 * 
	 * @param industryCode the Industry Code to set
	 * @throws ValidationException
	 */
	public void setIndustryCode(String industryCode) throws ValidationException;

	/**
	 * 
	 * @return the Proxy Information
	 */
	public String getProxyInfo();
	
	/**
	 * 
	 * @param proxyInfo the Proxy Information to set
	 * @throws ValidationException
	 */
	public void setProxyInfo(String proxyInfo) throws ValidationException;

	/**
	 * 
	 * @return the POS Information
	 */
	public String getPosInfo();
	
	/**
	 * 
	 * @param posInfo the POS Information to set
	 * @throws ValidationException
	 */
	public void setPosInfo(String posInfo) throws ValidationException;
	
	/**
	 * 
	 * @return the Total Due
	 */
	public String getTotalDue();
	
	/**
	 * 
	 * @param totalDue the Total Due to set
	 * @throws ValidationException
	 */
	public void setTotalDue(String totalDue) throws ValidationException;
		
	/**
	 * 
	 * @return the LineItem list
	 */
	public List<LineItem> getLineItem();
	
	/**
	 * 
	 * @param lineItems the LineItem list to set
	 * @throws ValidationException
	 */
	public void setLineItem(List<LineItem> lineItems) throws ValidationException;
	
	/**
	 * 
	 * @param lineItem the Line Item property to add
	 * @throws ValidationException
	 */
	public void addLineItem(LineItem lineItem) throws ValidationException;
	
	/**
	 * 
	 * @param lineItem the LineItem property object to remove from current properties
	 * @throws ValidationException
	 */
	public void removeLineItem(LineItem lineItem) throws ValidationException;
	
	/**
	 * 
	 * @param lineItem the LineItem property object to check if exists in the current properties
	 * @return true if lineItem is part of the currently configured properties, false otherwise
	 */
	public boolean containsLineItem(LineItem lineItem);
	
	/**
	 * 
	 * @return TenderItem list
	 */
	public List<TenderItem> getTenderItem();
	
	/**
	 * 
	 * @param tenderItems list of TenderItem to set
	 * @throws ValidationException
	 */
	public void setTenderItem(List<TenderItem> tenderItems) throws ValidationException;
	
	/**
	 * 
	 * @param tenderItem the TenderItem property to add
	 * @throws ValidationException
	 */
	public void addTenderItem(TenderItem tenderItem) throws ValidationException;
	
	/**
	 * 
	 * @param tenderItem the TenderItem property object to remove from current properties
	 * @throws ValidationException
	 */
	public void removeTenderItem(TenderItem tenderItem) throws ValidationException;
	
	/**
	 * 
	 * @param tenderItem the TenderItem property object to check if exists in the current properties
	 * @return true if tenderItem is part of the currently configured properties, false otherwise
	 */
	public boolean containsTenderItem(TenderItem tenderItem);
	
	/**
	 * 
	 * @return the type of personal check
	 */
	public String getCheckType();

	
	/**
	 * 
	 * @param checkType the type of personal check 
	 * @throws ValidationException
	 */
	public void setCheckType(String checkType) throws ValidationException;

	
	/**
	 * 
	 * @return the name on the check
	 */
	public String getCheckName();
	
	/**
	 * 
	 * @param checkName the name on the check 
	 * @throws ValidationException
	 */
	public void setCheckName(String checkName) throws ValidationException;
	
	/**
	 * 
	 * @return the check number 
	 */
	public String getCheckNumber();
	
	/**
	 * 
	 * @param checkNumber the check number 
	 * @throws ValidationException
	 */
	public void setCheckNumber(String checkNumber) throws ValidationException;

	
	/**
	 * 
	 * @return the bank account number of the check
	 */
	public String getCheckAccount();
	
	/**
	 * 
	 * @param checkAccount the bank account number of the check
	 * @throws ValidationException
	 */
	public void setCheckAccount(String checkAccount) throws ValidationException;
	
	/**
	 * 
	 * @return the routing number of the check 
	 */
	public String getCheckRouting();
	
	/**
	 * 
	 * @param checkRouting the routing number of the check 
	 * @throws ValidationException
	 */
	public void setCheckRouting(String checkRouting) throws ValidationException;
		
	/**
	 * 
	 * @return the check identification type 
	 */
	public String getCheckIdType();

	/**
	 * 
	 * @param checkIdType the check identification type 
	 * @throws ValidationException
	 */
	public void  setCheckIdType(String checkIdType) throws ValidationException;
	
	
	/**
	 * 
	 * @return the check identification details 
	 */
	public String getCheckIdDetails();
	
	/**
	 * 
	 * @param checkIdDetails the check identification details 
	 * @throws ValidationException
	 */
	public void setCheckIdDetails(String checkIdDetails) throws ValidationException;

		
	/**
	 * 
	 * @return the check raw data 
	 */
	public String getCheckRawData();
	
	/**
	 * 
	 * @param checkRawData the check raw data 
	 * @throws ValidationException
	 */
	public void setCheckRawData(String checkRawData) throws ValidationException;
		
	/**
	 * 
	 * @return the image data of the check
	 */
	public String getCheckImage();

	/**
	 * 
	 * @param checkImage the image data of the check 
	 * @throws ValidationException
	 */
	public void setCheckImage(String checkImage) throws ValidationException;

	
	/**
	 * 
	 * @return DriversLicenseState value 
	 */
	public String getDriversLicenseState();
	
	/**
	 * 
	 * @param driversLicenseState the DriversLicenseState value 
	 * @throws ValidationException
	 */
	public void  setDriversLicenseState(String driversLicenseState) throws ValidationException;

	
	/**
	 * 
	 * @return DateOfBirth value 
	 */
	public String getDateOfBirth();

	/**
	 * 
	 * @param dateOfBirth the DateOfBirth value 
	 * @throws ValidationException
	 */
	public void setDateOfBirth(String dateOfBirth) throws ValidationException;

	
	/**
	 * 
	 * @return name of the item being selected
	 */
	public String getSelectionName();
	/**
	 * 
	 * @param selectionName the name of the item being selected
	 * @throws ValidationException
	 */
	
	public void  setSelectionName(String selectionName) throws ValidationException;

	
	/**
	 * 
	 * @return label for the positive(OK)button
	 */
	public String getAcceptLabel();
	
	/**
	 * 
	 * @param acceptLabel label for the positive(OK)button
	 * @throws ValidationException
	 */
	public void setAcceptLabel(String acceptLabel) throws ValidationException;

	
	/**
	 * 
	 * @return label for the negative(Cancel)button
	 */
	public String getDeclineLabel();
	
	/**
	 * 
	 * @param declineLabel label for the negative(Cancel)button
	 * @throws ValidationException
	 */
	public void  setDeclineLabel(String declineLabel) throws ValidationException;

	
	/**
	 * 
	 * @return title of the ListPrompt
	 */
	public String getTitle();
	
	/**
	 * 
	 * @param title title of the ListPrompt
	 * @throws ValidationException
	 */
	public void setTitle(String title) throws ValidationException;

	
	/**
	 * 
	 * @return first line of help
	 */
	public String getTitle2();

	/**
	 * 
	 * @param title2 first line of help
	 * @throws ValidationException
	 */
	public void setTitle2(String title2) throws ValidationException;

	
	/**
	 * 
	 * @return second line of help
	 */
	public String getTitle3();

	/**
	 * 
	 * @param title3 second line of help
	 * @throws ValidationException
	 */
	public void setTitle3(String title3) throws ValidationException;

	
	/**
	 * 
	 * @return third line of help
	 */
	public String getTitle4();
	
	/**
	 * 
	 * @param title4 third line of help
	 * @throws ValidationException
	 */
	public void setTitle4(String title4) throws ValidationException;

	
	/**
	 * 
	 * @return fourth line of help
	 */
	public String getTitle5();
	
	/**
	 * 
	 * @param title5 fourth line of help
	 * @throws ValidationException
	 */
	public void setTitle5(String title5) throws ValidationException;

			
	/**
	 * 
	 * @return EFT Protocol Field name
	 */
	public String getDataName();
	
	/**
	 * 
	 * @param dataName EFT Protocol Field name
	 * @throws ValidationException
	 */
	public void setDataName(String dataName) throws ValidationException;

	
	/**
	 * 
	 * @return first line of text to display
	 */
	public String getPromptText();

	/**
	 * 
	 * @param promptText first line of text to display
	 * @throws ValidationException
	 */
	public void setPromptText(String promptText) throws ValidationException;

	
	/**
	 * 
	 * @return Second line of text to display
	 */
	public String getPromptText2();
	
	/**
	 * 
	 * @param promptText2 Second line of text to display
	 * @throws ValidationException
	 */
	public void  setPromptText2(String promptText2) throws ValidationException;

	
	/**
	 * 
	 * @return Third line of text to display
	 */
	public String getPromptText3();
	
	/**
	 * 
	 * @param promptText3 third line of text to display
	 * @throws ValidationException
	 */
	public void setPromptText3(String promptText3) throws ValidationException;

	
	/**
	 * 
	 * @return Fourth line of text to display
	 */
	public String getPromptText4();
	
	/**
	 * 
	 * @param promptText4 Fourth line of text to display
	 * @throws ValidationException
	 */
	public void setPromptText4(String promptText4) throws ValidationException;

	
	/**
	 * 
	 * @return fifth line of text to display
	 */
	public String getPromptText5();
	
	/**
	 * 
	 * @param promptText5 fifth line of text to display
	 * @throws ValidationException
	 */
	public void setPromptText5(String promptText5) throws ValidationException;

	
	/**
	 * 
	 * @return first line of text to display after they have entered data
	 */
	public String getTrailerText1();
	
	/**
	 * 
	 * @param trailerText1 first line of text to display after they have entered data
	 * @throws ValidationException
	 */
	public void setTrailerText1(String trailerText1) throws ValidationException;

	
	/**
	 * 
	 * @return second line of text to display after they have entered data
	 */
	public String getTrailerText2();
	
	/**
	 *  
	 * @param trailerText2 second line of text to display after they have entered data
	 * @throws ValidationException
	 */
	public void setTrailerText2(String trailerText2) throws ValidationException;

	
	/**
	 * 
	 * @return guidance text that is displayed on screen to assist customer
	 */
	public String getGuidanceText();
	
	/**
	 * 
	 * @param guidanceText guidance text that is displayed on screen to assist customer
	 * @throws ValidationException
	 */
	public void setGuidanceText(String guidanceText) throws ValidationException;

	
	/**
	 * 
	 * @return maximum entered characters length
	 */
	public String getMaxLength();
	
	/**
	 * 
	 * @param maxLength maximum entered characters length
	 * @throws ValidationException
	 */
	public void setMaxLength(String maxLength) throws ValidationException;

	
	/**
	 * 
	 * @return regular expression string that POS will apply to validate the data.
	 */
	public String getRegex();
	
	/**
	 * 
	 * @param regex regular expression string that POS will apply to validate the data.
	 * @throws ValidationException
	 */
	public void setRegex(String regex) throws ValidationException;

	
	/**
	 * 
	 * @return Label for the first option
	 */
	public String getButtonLabel1();
	
	/**
	 * 
	 * @param buttonLabel1 Label for the first option
	 * @throws ValidationException
	 */
	public void setButtonLabel1(String buttonLabel1) throws ValidationException;

	
	/**
	 * 
	 * @return Label for the second option
	 */
	public String getButtonLabel2();	
	
	/**
	 * 
	 * @param buttonLabel2 Label for the second option
	 * @throws ValidationException
	 */
	public void setButtonLabel2(String buttonLabel2) throws ValidationException;

	
	/**
	 * 
	 * @return third option
	 */
	public String getButtonLabel3();
	
	/**
	 * 
	 * @param buttonLabel3 Label for the third option
	 * @throws ValidationException
	 */
	public void setButtonLabel3(String buttonLabel3) throws ValidationException;

	
	/**
	 * 
	 * @return forth option
	 */
	public String getButtonLabel4();
	
	/**
	 * 
	 * @param buttonLabel4 Label for the forth option
	 * @throws ValidationException
	 */
	public void setButtonLabel4(String buttonLabel4) throws ValidationException;

	
	/**
	 * 
	 * @return fifth option
	 */
	public String getButtonLabel5();
	
	/**
	 * 
	 * @param buttonLabel5 Label for the fifth option
	 * @throws ValidationException
	 */
	public void setButtonLabel5(String buttonLabel5) throws ValidationException;

	
	/**
	 * 
	 * @return sixth option
	 */
	public String getButtonLabel6();
	
	/**
	 * 
	 * @param buttonLabel6 Label for the sixth option
	 * @throws ValidationException
	 */
	public void setButtonLabel6(String buttonLabel6) throws ValidationException;

	
	/**
	 * 
	 * @return seventh option
	 */
	public String getButtonLabel7();
	
	/**
	 * 
	 * @param buttonLabel7 Label for the seventh option
	 * @throws ValidationException
	 */
	public void setButtonLabel7(String buttonLabel7) throws ValidationException;

	
	/**
	 * 
	 * @return eight option
	 */
	public String getButtonLabel8();
	
	/**
	 * 
	 * @param buttonLabel8 Label for the eight option
	 * @throws ValidationException
	 */
	public void setButtonLabel8(String buttonLabel8) throws ValidationException;

	
	/**
	 * 
	 * @return ninth option
	 */
	public String getButtonLabel9();
	
	/**
	 * 
	 * @param buttonLabel9 Label for the ninth option
	 * @throws ValidationException
	 */
	public void setButtonLabel9(String buttonLabel9) throws ValidationException;

	
	/**
	 * 
	 * @return tenth option
	 */
	public String getButtonLabel10();
	
	/**
	 * 
	 * @param buttonLabel10 Label for the tenth option
	 * @throws ValidationException
	 */
	public void setButtonLabel10(String buttonLabel10) throws ValidationException;

	
	/**
	 * 
	 * @return label of the submit button
	 */
	public String getSubmitLabel();
	
	/**
	 * 
	 * @param submitLabel label of the submit button
	 * @throws ValidationException
	 */
	public void setSubmitLabel(String submitLabel) throws ValidationException;

	
	/**
	 * 
	 * @return label of the skip button
	 */
	public String getSkipLabel();
	
	/**
	 * 
	 * @param skipLabel  label of the skip button
	 * @throws ValidationException
	 */
	public void setSkipLabel(String skipLabel) throws ValidationException;

	
	/**
	 * 
	 * @return Timeout in seconds
	 */
	public String getTimeout();
	
	
	/**
	 * 
	 * @param timeout Timeout in seconds
	 * @throws ValidationException
	 */
	public void setTimeout(String timeout) throws ValidationException;

	
	/**
	 * 
	 *
	 * @return Actual QR Code Information
	 */
	public String getQRCodeData();
	
	/**
	 * 
	 * @param qrCodeData Actual QR Code Information
	 * @throws ValidationException
	 */
	public void setQRCodeData(String qrCodeData) throws ValidationException;

	
	/**
	 * 
	 *
	 * @return the text to be displayed on a specific button.
	 */
	public String getButtonLabel();
	
	
	/**
	 * 
	 * @param buttonLabel the text to be displayed on a specific button.
	 * @throws ValidationException
	 */
	public void setButtonLabel(String buttonLabel) throws ValidationException;

	
	/**
	 * 
	 *
	 * @return Customer identification related data
	 */
	public String getMiscellaneousData();
	/**
	 * 
	 * @param miscellaneousData Customer identification related data
	 * @throws ValidationException
	 */
	public void setMiscellaneousData(String miscellaneousData) throws ValidationException;

	
	/**
	 * 
	 *
	 * @return the PIN DATA
	 */
	public String getPin();
	
	/**
	 * 
	 * @param pin the Pin data to set
	 * @throws ValidationException
	 */
	public void setPin(String pin) throws ValidationException;

	
	/**
	 * 
	 * @return the gift card payment method type
	 */
	public String getPaymentMethod();
	
	/**
	 * 
	 * @param paymentMethod the gift card payment method type
	 * @throws ValidationException
	 */
	public void setPaymentMethod(String paymentMethod) throws ValidationException;

	
	/**
	 * 
	 * @return the eWallet ID
	 */
	public String getWalletId();
	
	
	/**
	 * 
	 * @param eWalletId eWallet ID
	 * @throws ValidationException
	 */
	public void setWalletId(String eWalletId) throws ValidationException;

	
	/**
	 * 
	 * @return the eWallet ID entry type
	 */
	public String getWalletIdEntryMode();
	
	/**
	 * 
	 * @param eWalletIdEntryMode the eWallet ID entry type
	 * @throws ValidationException
	 */
	public void setWalletIdEntryMode(String eWalletIdEntryMode) throws ValidationException;

	
	/**
	 * 
	 *
	 * @return whether the Debit card option must be preferred over Credit cards
	 */
	public String getDebitPreferredFlag();
	
	/**
	 * 
	 * @param debitPreferredFlag whether the Debit card option must be preferred over Credit cards
	 * @throws ValidationException
	 */
	public void setDebitPreferredFlag(String debitPreferredFlag) throws ValidationException;

	
	/**
	 * 
	 * @return no of installments that the customer want to pay
	 */
	public String getNoOfInstallments();
	
	/**
	 * 
	 * @param noOfInstallments the no of installments that the customer want to pay
	 * @throws ValidationException
	 */
	public void setNoOfInstallments(String noOfInstallments) throws ValidationException;

	
	/**
	 * 
	 *
	 * @return the customer Identifier
	 */
	public String getCustomerId();
	
	/**
	 * 
	 * @param customerId the customer Identifier
	 * @throws ValidationException
	 */
	public void setCustomerId(String customerId) throws ValidationException;

	
	/**
	 * 
	 * @return the e-mail address of the cardholder
	 */
	public String getCardholderEmail();
	
	/**
	 * 
	 * @param cardholderEmail the e-mail address of the cardholder
	 * @throws ValidationException
	 */
	public void setCardholderEmail(String cardholderEmail) throws ValidationException;
	
	
	/**
	 * 
	 * @return the Loyalty Brands
	 */
	public LoyaltyBrands getLoyaltyBrands();
	
	/**
	 * 
	 * @param loyaltyBrands the Loyalty Brands	 
	 * @throws ValidationException
	 */
	public void setLoyaltyBrands(LoyaltyBrands loyaltyBrands) throws ValidationException;

	
	/**
	 * 
	 * @return whether the Ewallet or the card that was read should be tokenised
	 */
	public String getTokenizeCardFlag();
	
	/**
	 * 
	 * @param tokenizeCardFlag whether the Ewallet or the card that was read should be tokenised
	 * @throws ValidationException
	 */
	public void setTokenizeCardFlag(String tokenizeCardFlag) throws ValidationException;

	
	/**
	 * 
	 *
	 * @return the TaxFreeFlag
	 */
	public String getTaxFreeFlag();
	
	/**
	 * 
	 * @param taxFreeFlag the TaxFreeFlag to set
	 * @throws ValidationException
	 */
	public void setTaxFreeFlag(String taxFreeFlag) throws ValidationException;

	
	/**
	 * 
	 * @return the TaxFreeDiscount
	 */
	public String getTaxFreeDiscount();
	
	/**
	 * 
	 * @param taxFreeDiscount the TaxFreeDiscount
	 * @throws ValidationException
	 */
	public void setTaxFreeDiscount(String taxFreeDiscount) throws ValidationException;

	
	/**
	 * 
	 * @return the Gift Card No
	 */
	public String getGiftCardNo();
	
	/**
	 * 
	 * @param giftCardNo the Gift Card No
	 * @throws ValidationException
	 */
	public void setGiftCardNo(String giftCardNo) throws ValidationException;
	
	/**
	 * 
	 *
	 * @return the Gift Card Provider Id
	 */
	public String getProviderID();
	
	/**
	 * 
	 * @param providerId the Gift Card Provider Id
	 * @throws ValidationException
	 */
	public void setProviderID(String providerId) throws ValidationException;
	/**
	 * 
	 *
	 * @return the OriginalTransDateTime
	 */
	public String getOriginalTransDateTime();
	
	/**
	 * 
	 * @param originalTransDateTime the OriginalTransDateTime to Set
	 * @throws ValidationException
	 */
	public void setOriginalTransDateTime(String originalTransDateTime) throws ValidationException;
	
	/**
	 * 
	 *
	 * @return the Flag that determine if card or cash is used for tender
	 */
	public String getCashPaymentFlag();
	
	 /**
	 * 
	 * @param cashPaymentFlag the Cash payment flag value to set
	 * @throws ValidationException
	 */
	public void setCashPaymentFlag(String cashPaymentFlag) throws ValidationException;

	/**
	 * 
	 * @return the InvoiceNumber
	 */
	public String getInvoiceNumber();
	
	 /**
	 * 
	 * @param invoiceNumber the InvoiceNumber to set
	 * @throws ValidationException
	 */
	public void setInvoiceNumber(String invoiceNumber) throws ValidationException;

	/**
	 * 
	 * @return the boolean flag value of whether the invoice number was scanned by a barcode scanner
	 */
	public String getBarcodeScannedFlag();

	/**
	 * 
	 * @param barcodeScannedFlag the boolean flag value of whether the invoice number was scanned by a barcode scanner
	 */
	public void setBarcodeScannedFlag(String barcodeScannedFlag) throws ValidationException;

	
	/**
	 * 
	 * @return OriginalAltTransRef on a reference refund transaction - ie original transaction id of which this refund is based on.)
	 */
	public String getOrigAltTransRef();
	
	/**
	 * 
	 * @param origAltTransRef the OriginalAltTransRef on a reference refund transaction 
	 * (original transaction id of which this refund is based on.)
	 * @throws ValidationException
	 */
	public void setOrigAltTransRef(String origAltTransRef) throws ValidationException;
		
	/**
	 * 
	 * @return AlternateTransRef is the X-Store's unique transaction id.
	 */
	public String getAlternateTransRef();

	/** 
	 * 
	 * @param alternateTransRef the AlternateTransRef. This is the X-Stores unique transaction ID.
	 */
	public void setAlternateTransRef(String alternateTransRef) throws ValidationException;

	/**
	 * 
	 * @return the Destination Postal Code
	 */
	public String getDestPostalCode();
	
	/**
	 * 
	 * @param destinationPostalCode the Destination Postal Code
	 */
	public void setDestPostalCode(String destinationPostalCode) throws ValidationException;
}
