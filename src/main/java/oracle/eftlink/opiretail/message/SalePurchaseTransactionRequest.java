/*
 * Builds the purchase request, transaction type 01. setRequestDetails fills fields from the EPS
 * request in a fixed order, flagging which are mandatory, and rejects keyed card entry when the
 * customer is present. addEntityData later writes those fields out, skipping optional ones left
 * empty. Basket products become LineItem entries through setRequestLineItem, and loyalty brands
 * and line items are written as nested blocks straight into xmlBuilder.
 */
package oracle.eftlink.opiretail.message;

import java.util.ArrayList;
import java.util.List;

import manito.eft.interfaces.EPSProduct;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;

import oracle.eftlink.opiretail.message.types.LineItem;
import oracle.eftlink.opiretail.message.types.LoyaltyBrands;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;

/**
 * SalePurchaseTransactionRequest (TransType 01)
 */


public class SalePurchaseTransactionRequest extends TransactionRequest  {

	private static final long serialVersionUID = 1L;

	/**
	 *  Constructor
	 */


public SalePurchaseTransactionRequest() throws ValidationException {
		this.setTransType("01");
	}

	/**
	 *  Add any entity request data elements
	 */

public void addEntityData() throws ValidationException {
		super.addEntityData();
		addData("Operator", getOperator());
		addData("GuestNo", getGuestNo());
		// Optional fields are written only when their value is non-empty; Operator, GuestNo,
		// TransAmount, TransCurrency, CardPresent and PartialAuthFlag are passed to addData
		// unconditionally.
		if (getChargeInfo().length() > 0) addData("ChargeInfo", getChargeInfo());
		addData("TransAmount", getTransAmount());
		if (getOtherAmount().length() > 0) addData("OtherAmount", getOtherAmount());
		addData("TransCurrency", getTransCurrency());
		if (getTransToken().length() > 0) addData("TransToken", getTransToken());
		if (getIssuerId().length() > 0) addData("IssuerId", getIssuerId());
		if (getPan().length() > 0) addData("PAN", getPan());
		if (getExpiryDate().length() > 0) addData("ExpiryDate", getExpiryDate());
		if (getTaxAmount().length() > 0) addData("TaxAmount", getTaxAmount());
		addData("CardPresent", getCardPresent());
		if (getDisableCashBackFlag().length() > 0) addData("DisableCashBackFlag", getDisableCashBackFlag());

		LoyaltyBrands loyaltyBrands  = getLoyaltyBrands();
		// The LoyaltyBrands wrapper is emitted only when the brands object exists and lists at
		// least one allowed brand, so an empty list produces no empty element.
		if(loyaltyBrands!= null) {
			if(loyaltyBrands.getAllowedLoyaltyBrand()!=null &&  loyaltyBrands.getAllowedLoyaltyBrand().size() >0) {
				GeneralUtils.addStartTag(xmlBuilder, "LoyaltyBrands");
				xmlBuilder.append(getLoyaltyBrands().getData(false));
				GeneralUtils.addEndTag(xmlBuilder, "LoyaltyBrands");
			}
		}
		addData("PartialAuthFlag", getPartialAuthFlag());
		if (getOriginalRRN().length() > 0) addData("OriginalRRN", getOriginalRRN());
		if (getPaymentMethod().length() > 0) addData("PaymentMethod", getPaymentMethod());
		if (getWalletId().length() > 0) addData("WalletId", getWalletId());
		if (getWalletIdEntryMode().length() > 0) addData("WalletIdEntryMode", getWalletIdEntryMode());
		if (getDebitPreferredFlag().length() > 0) addData("DebitPreferredFlag", getDebitPreferredFlag());
		if (getNoOfInstallments().length() > 0) addData("NoOfInstallments", getNoOfInstallments());
		if (getCustomerId().length() > 0) addData("CustomerId", getCustomerId());
		if (getCardholderEmail().length() > 0) addData("CardholderEmail", getCardholderEmail());
		if (getTokenizeCardFlag().length() > 0) addData("TokenizeCardFlag", getTokenizeCardFlag());
		if (getTaxFreeFlag().length() > 0) addData("TaxFreeFlag", getTaxFreeFlag());
		if (getTaxFreeDiscount().length() > 0) addData("TaxFreeDiscount" ,getTaxFreeDiscount());
		if (getOriginalTransDateTime().length() > 0) addData("OriginalTransDateTime" ,getOriginalTransDateTime());

		// One LineItem element per entry, in list order; an empty list writes nothing.
		for (LineItem lineItem : getLineItem()) {
			GeneralUtils.addStartTag(xmlBuilder, "LineItem");
			xmlBuilder.append(lineItem.getData(false));
			GeneralUtils.addEndTag(xmlBuilder, "LineItem");
		}
		if(!getDestPostalCode().isEmpty()){
			addData("DestPostalCode", getDestPostalCode());
		}
	}

public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> msgProc, EPSRequest request) throws ValidationException {   
		super.setRequestDetails(msgProc, request);

		// A card with a PAN but no track 2 data counts as keyed entry, which is refused unless the
		// request is marked customer-not-present; for example, a PAN-only card on a
		// present-customer sale throws here before any field below is set.
		if (request.getCard() != null && request.getCard().getTrack2() == null && request.getCard().getPan() != null && !request.isCustomerNotPresent()) 
			throw new ValidationException(this.getClass().getSimpleName(), "setRequestDetails(EPSRequest request, Map<String, Object> values)", "Manual card entry not allowed");

		// The boolean argument marks a field mandatory: true for operator, guest number, amount,
		// currency, card-present and partial-auth flag, false for the rest.
		setRequestOperator(request, msgProc, true);
		setRequestGuestNo(request, true);
		setRequestChargeInfo(false);
		setRequestTransAmount(request, msgProc, true);
		setRequestOtherAmount(request, false);
		setRequestTransCurrency(request, msgProc, true);
		setRequestTransToken(request, msgProc, false);
		setRequestIssuerId(request, msgProc, false);
		setRequestPan(request, false);
		setRequestExpiryDate(request, false);
		setRequestTaxAmount(request, msgProc, false);
		setRequestCardPresent(request, true);
		setRequestDisableCashBackFlag(request, false);
		setRequestLoyaltyBrands(msgProc, false);
		setRequestPartialAuthFlag(msgProc, true);
		setRequestOriginalRrn(request, msgProc, false);
		setRequestPaymentMethod(request, false);
		setRequestWalletId(request, false);
		setRequestWalletIdEntryMode(request, false);
		setRequestDebitPreferredFlag(msgProc, request, false);
		setRequestNoOfInstallments(msgProc, request, false);
		setRequestCustomerId(request, false);
		setRequestCardholderEmail(request, false);
		setRequestTokenizeCardFlag(request, msgProc, false);
		setRequestLineItem(request, msgProc, false);
		setRequestTaxFreeFlag(request,false);
		setRequestTaxFreeDiscount(request,false);
		setRequestOriginalTransDateTime(request,false);
		setRequestDestPostalCode(request, false);
	}

/**
 * Converts each basket product into a LineItem using the processor's message values and stores the
 * resulting list.
 */
protected void setRequestLineItem(EPSRequest request, OPIRetailMessageProcessor<?, ?> msgProc, boolean mandatory) throws ValidationException{
		List<EPSProduct> products = request.getProducts();

		// With no products, the failure is reported with the caller's mandatory flag and the
		// method returns without calling setLineItem, so any previous list stays.
		if (products.isEmpty()) {
			preProcessValidationFailure(mandatory, this.getClass().getSimpleName(), "lineItem", "setRequestLineItem", "EPSRequest request, OPIRetailMessageProcessor<?, ?> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null"); //$NON-NLS-1$ //$NON-NLS-2$ 
			return;
		}

		List<LineItem> lineItemList = new ArrayList<LineItem>();

		for (EPSProduct product : products) {
			LineItem  lineItem = new LineItem();
			try {
				lineItem.setProductDetails(product,  msgProc.getMessageValues());
				lineItemList.add(lineItem);
			} catch (Exception e) {
				// A product that fails conversion is left out; if postProcessValidationFailure
				// returns, the loop goes on, so three products with the second failing give a list
				// of two.
				postProcessValidationFailure(mandatory, e, this.getClass().getSimpleName(), "lineItem", "setRequestLineItem"); //$NON-NLS-1$ //$NON-NLS-2$
			}

		}
		// The list replaces the stored line items even when some products were dropped.
		setLineItem(lineItemList);
	}
}
