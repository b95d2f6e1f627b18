package oracle.eftlink.opiretail.message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import manito.eft.common.log.EPSLogger;

import oracle.eftlink.opiretail.message.types.LineItem;
import oracle.eftlink.opiretail.message.types.TenderItem;
import oracle.eftlink.opiretail.util.GeneralUtils;

/**
 * Base transaction request holding validated transaction data such as the
 * original reference number, guest and charge details, line and tender item
 * lists, check and licence details, and display labels and titles.
 */
public abstract class TransactionRequest extends BaseRequest
    implements OPIRetailTransactionRequest {

    /**
     * Debug logger.
     */
    private static final EPSLogger LOG = EPSLogger.getEPSLogger(TransactionRequest.class);

    protected String originalRRN = "";
    protected String guestNo = "";
    protected String chargeInfo = "";
    protected String industryCode = "";
    protected String proxyInfo = "";
    protected String posInfo = "";
    protected String totalDue = "";
    private List<LineItem> lineItem = new ArrayList<LineItem>();
    private List<TenderItem> tenderItem = new ArrayList<TenderItem>();
    protected String checkType = "";
    protected String checkName = "";
    protected String checkNumber = "";
    protected String checkAccount = "";
    protected String checkRouting = "";
    protected String checkIdType = "";
    protected String checkIdDetails = "";
    protected String checkRawData = "";
    protected String checkImage = "";
    protected String driversLicenseState = "";
    protected String dateOfBirth = "";
    protected String selectionName = "";
    protected String acceptLabel = "";
    protected String declineLabel = "";
    protected String title = "";
    protected String title2 = "";
    protected String title3 = "";
    protected String title4 = "";
    protected String title5 = "";

    /**
     * @see OPIRetailTransactionRequest#setOriginalRRN(String originalRRN)
     */
    public void setOriginalRRN(String argOriginalRRN)
        throws ValidationException {
        if (argOriginalRRN == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setOriginalRRN(String argOriginalRRN)",
                "Value cannot be null");
        }
        if (argOriginalRRN.length() > 12) {
            // Too long: send a dummy value instead of failing
            this.originalRRN = "999999999999";
            LOG.info("OriginalRRN, " +
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(argOriginalRRN.length()), String.valueOf(12)) +
                ", using dummy value");
        } else {
            this.originalRRN = argOriginalRRN;
        }
    }

    /**
     * @see oracle.eftlink.opiretail.message.OPIRetailTransactionRequest#getGuestNo()
     */
    public String getGuestNo() {
        return guestNo;
    }

    /**
     * @see oracle.eftlink.opiretail.message.OPIRetailTransactionRequest#setGuestNo(String
     *      guestNo)
     */
    public void setGuestNo(String guestNo)
        throws ValidationException {
        if (guestNo == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setGuestNo(String guestNo)", "Value cannot be null");
        }
        if (guestNo.length() > 20) {
            throw new ValidationException(getClass().getSimpleName(),
                "setGuestNo(String guestNo)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(guestNo.length()), String.valueOf(20)));
        }
        this.guestNo = guestNo;
    }

    /**
     * @see oracle.eftlink.opiretail.message.OPIRetailTransactionRequest#getChargeInfo()
     */
    public String getChargeInfo() {
        return chargeInfo;
    }

    /**
     * @see oracle.eftlink.opiretail.message.OPIRetailTransactionRequest#setChargeInfo(String
     *      chargeInfo)
     */
    public void setChargeInfo(String chargeInfo)
        throws ValidationException {
        if (chargeInfo == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setChargeInfo(String chargeInfo)", "Value cannot be null");
        }
        if (chargeInfo.length() > 20) {
            throw new ValidationException(getClass().getSimpleName(),
                "setChargeInfo(String chargeInfo)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(chargeInfo.length()), String.valueOf(20)));
        }
        this.chargeInfo = chargeInfo;
    }

    /**
     * @see OPIRetailTransactionRequest#getIndustryCode()
     */
    public String getIndustryCode() {
        return industryCode;
    }

    /**
     * @see OPIRetailTransactionRequest#setIndustryCode(String industryCode)
     */
    public void setIndustryCode(String industryCode)
        throws ValidationException {

        if (industryCode == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setIndustryCode(String industryCode)",
                "Value cannot be null");
        }

        try {
            new BigDecimal(industryCode);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(),
                "setIndustryCode(String industryCode)",
                GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}",
                    industryCode));
        }

        if (industryCode.length() != 1) {
            throw new ValidationException(getClass().getSimpleName(),
                "setIndustryCode(String industryCode)",
                GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
                    String.valueOf(industryCode.length()), String.valueOf(1)));
        }
        this.industryCode = industryCode;
    }

    /**
     * @see oracle.eftlink.opiretail.message.OPIRetailTransactionRequest#getProxyInfo()
     */
    public String getProxyInfo() {
        return proxyInfo;
    }

    /**
     * @see oracle.eftlink.opiretail.message.OPIRetailTransactionRequest#setProxyInfo(String
     *      proxyInfo)
     */
    public void setProxyInfo(String proxyInfo)
        throws ValidationException {
        if (proxyInfo == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setProxyInfo(String proxyInfo)", "Value cannot be null");
        }
        if (proxyInfo.length() > 40) {
            throw new ValidationException(getClass().getSimpleName(),
                "setProxyInfo(String proxyInfo)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(proxyInfo.length()), String.valueOf(40)));
        }
        this.proxyInfo = proxyInfo;
    }

    /**
     * @see OPIRetailTransactionRequest#getPosInfo()
     */
    public String getPosInfo() {
        return posInfo;
    }

    /**
     * @see OPIRetailTransactionRequest#setPosInfo(String posInfo)
     */
    public void setPosInfo(String posInfo)
        throws ValidationException {
        if (posInfo == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setPosInfo(String posInfo)", "Value cannot be null");
        }
        if (posInfo.length() > 40) {
            throw new ValidationException(getClass().getSimpleName(),
                "setPosInfo(String posInfo)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(posInfo.length()), String.valueOf(40)));
        }
        this.posInfo = posInfo;
    }

    /**
     * @see OPIRetailTransactionRequest#getTotalDue()
     */
    public String getTotalDue() {
        return totalDue;
    }

    /**
     * @see OPIRetailTransactionRequest#setTotalDue(String totalDue)
     */
    public void setTotalDue(String totalDue)
        throws ValidationException {

        if (totalDue == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTotalDue(String totalDue)", "Value cannot be null");
        }

        try {
            new BigDecimal(totalDue);
        } catch (NumberFormatException nfe) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTotalDue(String totalDue)",
                GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}",
                    totalDue));
        }

        if (totalDue.length() > 12) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTotalDue(String totalDue)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(totalDue.length()), String.valueOf(12)));
        }
        this.totalDue = totalDue;
    }

    /**
     * @see OPIRetailTransactionRequest#getLineItem()
     */
    public List<LineItem> getLineItem() {
        return this.lineItem;
    }

    /**
     * @see OPIRetailTransactionRequest#setLineItem(List<LineItem> lineItem)
     */
    public void setLineItem(List<LineItem> lineItem)
        throws ValidationException {
        if (lineItem == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setLineItem(List<LineItem> lineItem)", "Value cannot be null");
        }
        this.lineItem = lineItem;
    }

    /**
     * @see OPIRetailTransactionRequest#addLineItem(LineItem lineItem)
     */
    public void addLineItem(LineItem lineItem)
        throws ValidationException {
        if (lineItem == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "addLineItem(LineItem lineItem)", "Value cannot be null");
        }
        this.lineItem.add(lineItem);
    }

    /**
     * @see OPIRetailTransactionRequest#removeLineItem(LineItem lineItem)
     */
    public void removeLineItem(LineItem lineItem)
        throws ValidationException {
        if (lineItem == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "removeLineItem(LineItem lineItem)", "Value cannot be null");
        }
        this.lineItem.remove(lineItem);
    }

    /**
     * @see OPIRetailTransactionRequest#containsLineItem(LineItem lineItem)
     */
    public boolean containsLineItem(LineItem lineItem) {
        return this.lineItem.contains(lineItem);
    }

    /**
     * @see OPIRetailTransactionRequest#getTenderItem()
     */
    public List<TenderItem> getTenderItem() {
        return this.tenderItem;
    }

    /**
     * @see OPIRetailTransactionRequest#setTenderItem(List<TenderItem>
     *      tenderItem)
     */
    public void setTenderItem(List<TenderItem> tenderItem)
        throws ValidationException {
        if (tenderItem == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTenderItem(List<TenderItem> tenderItem)",
                "Value cannot be null");
        }
        this.tenderItem = tenderItem;
    }

    /**
     * @see OPIRetailTransactionRequest#addTenderItem(TenderItem tenderItem)
     */
    public void addTenderItem(TenderItem tenderItem)
        throws ValidationException {
        if (tenderItem == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "addTenderItem(TenderItem tenderItem)",
                "Value cannot be null");
        }
        this.tenderItem.add(tenderItem);
    }

    /**
     * @see OPIRetailTransactionRequest#removeTenderItem(TenderItem tenderItem)
     */
    public void removeTenderItem(TenderItem tenderItem)
        throws ValidationException {
        if (tenderItem == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "removeTenderItem(TenderItem tenderItem)",
                "Value cannot be null");
        }
        this.tenderItem.remove(tenderItem);
    }

    /**
     * @see OPIRetailTransactionRequest#containsTenderItem(TenderItem
     *      tenderItem)
     */
    public boolean containsTenderItem(TenderItem tenderItem) {
        return this.tenderItem.contains(tenderItem);
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckType()
     */
    public String getCheckType() {
        return checkType;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckType(String checkType)
     */
    public void setCheckType(String checkType)
        throws ValidationException {
        if (checkType == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckType(String checkType)", "Value cannot be null");
        }
        if (checkType.length() != 2) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckType(String checkType)",
                GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
                    String.valueOf(checkType.length()), String.valueOf(2)));
        }
        this.checkType = checkType;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckName()
     */
    public String getCheckName() {
        return checkName;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckName(String checkName)
     */
    public void setCheckName(String checkName)
        throws ValidationException {
        if (checkName == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckName(String checkName)", "Value cannot be null");
        }
        if (checkName.length() > 32) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckName(String checkName)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(checkName.length()), String.valueOf(32)));
        }
        this.checkName = checkName;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckNumber()
     */
    public String getCheckNumber() {
        return checkNumber;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckNumber(String checkNumber)
     */
    public void setCheckNumber(String checkNumber)
        throws ValidationException {
        if (checkNumber == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckNumber(String checkNumber)",
                "Value cannot be null");
        }
        if (checkNumber.length() > 32) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckNumber(String checkNumber)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(checkNumber.length()), String.valueOf(32)));
        }
        this.checkNumber = checkNumber;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckAccount()
     */
    public String getCheckAccount() {
        return checkAccount;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckAccount(String checkAccount)
     */
    public void setCheckAccount(String checkAccount)
        throws ValidationException {
        if (checkAccount == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckAccount(String checkAccount)",
                "Value cannot be null");
        }
        if (checkAccount.length() > 32) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckAccount(String checkAccount)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(checkAccount.length()), String.valueOf(32)));
        }
        this.checkAccount = checkAccount;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckRouting()
     */
    public String getCheckRouting() {
        return checkRouting;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckRouting(String checkRouting)
     */
    public void setCheckRouting(String checkRouting)
        throws ValidationException {
        if (checkRouting == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckRouting(String checkRouting)",
                "Value cannot be null");
        }
        if (checkRouting.length() > 32) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckRouting(String checkRouting)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(checkRouting.length()), String.valueOf(32)));
        }
        this.checkRouting = checkRouting;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckIdType()
     */
    public String getCheckIdType() {
        return checkIdType;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckIdType(String checkIdType)
     */
    public void setCheckIdType(String checkIdType)
        throws ValidationException {
        if (checkIdType == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckIdType(String checkIdType)",
                "Value cannot be null");
        }
        if (checkIdType.length() != 2) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckIdType(String checkIdType)",
                GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
                    String.valueOf(checkIdType.length()), String.valueOf(2)));
        }
        this.checkIdType = checkIdType;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckIdDetails()
     */
    public String getCheckIdDetails() {
        return checkIdDetails;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckIdDetails(String checkIdDetails)
     */
    public void setCheckIdDetails(String checkIdDetails)
        throws ValidationException {
        if (checkIdDetails == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckIdDetails(String checkIdDetails)",
                "Value cannot be null");
        }
        if (checkIdDetails.length() > 64) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckIdDetails(String checkIdDetails)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(checkIdDetails.length()), String.valueOf(64)));
        }
        this.checkIdDetails = checkIdDetails;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckRawData()
     */
    public String getCheckRawData() {
        return checkRawData;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckRawData(String checkRawData)
     */
    public void setCheckRawData(String checkRawData)
        throws ValidationException {
        if (checkRawData == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckRawData(String checkRawData)",
                "Value cannot be null");
        }
        if (checkRawData.length() > 128) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckRawData(String checkRawData)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(checkRawData.length()), String.valueOf(128)));
        }
        this.checkRawData = checkRawData;
    }

    /**
     * @see OPIRetailTransactionRequest#getCheckImage()
     */
    public String getCheckImage() {
        return checkImage;
    }

    /**
     * @see OPIRetailTransactionRequest#setCheckImage(String checkImage)
     */
    public void setCheckImage(String checkImage)
        throws ValidationException {
        if (checkImage == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setCheckImage(String checkImage)",
                "Value cannot be null");
        }
        
        if(checkImage.length() > 65536){
        	throw new ValidationException(getClass().getSimpleName(),
                    "setCheckImage(String checkImage)",
                    GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                        String.valueOf(checkImage.length()), "65536"));
        }
        
        this.checkImage = checkImage;
    }

    /**
     * @see OPIRetailTransactionRequest#getDriversLicenseState()
     */
    public String getDriversLicenseState() {
        return driversLicenseState;
    }

    /**
     * @see OPIRetailTransactionRequest#setDriversLicenseState(String
     *      driversLicenseState)
     */
    public void setDriversLicenseState(String driversLicenseState)
        throws ValidationException {
        if (driversLicenseState == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setDriversLicenseState(String driversLicenseState)",
                "Value cannot be null");
        }
        if (driversLicenseState.length() > 24) {
            throw new ValidationException(getClass().getSimpleName(),
                "setDriversLicenseState(String driversLicenseState)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(driversLicenseState.length()), String.valueOf(24)));
        }
        this.driversLicenseState = driversLicenseState;
    }

    /**
     * @see OPIRetailTransactionRequest#getDateOfBirth()
     */
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * @see OPIRetailTransactionRequest#setDateOfBirth(String dateOfBirth)
     */
    public void setDateOfBirth(String dateOfBirth)
        throws ValidationException {
        if (dateOfBirth == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setDateOfBirth(String dateOfBirth)", "Value cannot be null");
        }
        if (dateOfBirth.length() != 10) {
            throw new ValidationException(getClass().getSimpleName(),
                "setDateOfBirth(String dateOfBirth)",
                GeneralUtils.getTextReplaceParams("Value too small or large: found length: {0}, expected length {1}",
                    String.valueOf(dateOfBirth.length()), String.valueOf(10)));
        }
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * @see OPIRetailTransactionRequest#getSelectionName()
     */
    public String getSelectionName() {
        return selectionName;
    }

    /**
     * @see OPIRetailTransactionRequest#setSelectionName(String selectionName)
     */
    public void setSelectionName(String selectionName)
        throws ValidationException {
        if (selectionName == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setSelectionName(String selectionName)",
                "Value cannot be null");
        }
        if (selectionName.length() > 32) {
            throw new ValidationException(getClass().getSimpleName(),
                "setSelectionName(String selectionName): ",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(selectionName.length()), String.valueOf(32)));
        }
        this.selectionName = selectionName;
    }

    /**
     * @see OPIRetailTransactionRequest#getAcceptLabel()
     */
    public String getAcceptLabel() {
        return acceptLabel;
    }
    /**
     * @see OPIRetailTransactionRequest#setAcceptLabel(String acceptLabel)
     */
    public void setAcceptLabel(String acceptLabel)
        throws ValidationException {
        if (acceptLabel == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setAcceptLabel(String acceptLabel)", "Value cannot be null");
        }
        if (acceptLabel.length() > 32) {
            throw new ValidationException(getClass().getSimpleName(),
                "setAcceptLabel(String acceptLabel)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(acceptLabel.length()), String.valueOf(32)));
        }
        this.acceptLabel = acceptLabel;
    }

    /**
     * @see OPIRetailTransactionRequest#getDeclineLabel()
     */
    public String getDeclineLabel() {
        return declineLabel;
    }

    /**
     * @see OPIRetailTransactionRequest#setDeclineLabel(String declineLabel)
     */
    public void setDeclineLabel(String declineLabel)
        throws ValidationException {
        if (declineLabel == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setDeclineLabel(String declineLabel)",
                "Value cannot be null");
        }
        if (declineLabel.length() > 32) {
            throw new ValidationException(getClass().getSimpleName(),
                "setDeclineLabel(String declineLabel)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(declineLabel.length()), String.valueOf(32)));
        }
        this.declineLabel = declineLabel;
    }

    /**
     * @see OPIRetailTransactionRequest#getTitle()
     */
    public String getTitle() {
        return title;
    }

    /**
     * @see OPIRetailTransactionRequest#setTitle(String title)
     */
    public void setTitle(String title)
        throws ValidationException {
        if (title == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle(String title)", "Value cannot be null");
        }
        if (title.length() > 512) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle(String title)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(title.length()), String.valueOf(512)));
        }
        this.title = title;
    }

    /**
     * @see OPIRetailTransactionRequest#getTitle2()
     */
    public String getTitle2() {
        return title2;
    }

    /**
     * @see OPIRetailTransactionRequest#setTitle2(String title2)
     */
    public void setTitle2(String title2)
        throws ValidationException {
        if (title2 == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle2(String title)", "Value cannot be null");
        }
        if (title2.length() > 512) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle2(String title2)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(title2.length()), String.valueOf(512)));
        }
        this.title2 = title2;
    }

    /**
     * @see OPIRetailTransactionRequest#getTitle3()
     */
    public String getTitle3() {
        return title3;
    }

    /**
     * @see OPIRetailTransactionRequest#setTitle3(String title3)
     */
    public void setTitle3(String title3)
        throws ValidationException {
        if (title3 == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle3(String title)", "Value cannot be null");
        }
        if (title3.length() > 512) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle3(String title3)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(title3.length()), String.valueOf(512)));
        }
        this.title3 = title3;
    }

    /**
     * @see OPIRetailTransactionRequest#getTitle4()
     */
    public String getTitle4() {
        return title4;
    }

    /**
     * @see OPIRetailTransactionRequest#setTitle4(String title4)
     */
    public void setTitle4(String title4)
        throws ValidationException {
        if (title4 == null) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle4(String title)", "Value cannot be null");
        }
        if (title4.length() > 512) {
            throw new ValidationException(getClass().getSimpleName(),
                "setTitle4(String title4)",
                GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",
                    String.valueOf(title4.length()), String.valueOf(512)));
        }
        this.title4 = title4;
    }

    /**
     * @see OPIRetailTransactionRequest#getTitle5()
     */
    public String getTitle5() {
        return title5;
    }

}
