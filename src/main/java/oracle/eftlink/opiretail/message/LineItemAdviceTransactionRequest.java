/*
 * Builds the line item advice request with transaction type "43". setRequestDetails collects the
 * header, totals, line items and tender items from the processor and the request. addEntityData
 * then writes them to xmlBuilder after the superclass elements, in a fixed order. Line items come
 * from the products of the sale state notification session held by the processor's "Host" message
 * value, one item per product.
 */
package oracle.eftlink.opiretail.message;

import java.util.ArrayList;
import java.util.List;

import manito.eft.interfaces.EPSHost;
import manito.eft.interfaces.EPSProduct;
import manito.eft.interfaces.EPSRequest;
import manito.eft.interfaces.EPSResult;
import manito.eft.opi.messages.OPISaleStateNotificationSession;

import oracle.eftlink.opiretail.message.types.LineItem;
import oracle.eftlink.opiretail.message.types.TenderItem;
import oracle.eftlink.opiretail.messageprocessor.OPIRetailMessageProcessor;
import oracle.eftlink.opiretail.util.GeneralUtils;

/**
 * Line item advice transaction request message generator.
 */
public class LineItemAdviceTransactionRequest extends TransactionRequest {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	public LineItemAdviceTransactionRequest() throws ValidationException {
		setTransType("43");
	}

	@Override
	public void addEntityData() throws ValidationException {
		super.addEntityData();
		
		// GuestNo, TaxAmount and TotalDue are always written. The three optional amounts are
		// written only when their getter returns a non-empty string.
		addData("GuestNo", getGuestNo());
		addData("TaxAmount", getTaxAmount());
		addData("TotalDue", getTotalDue());
		if (getDsctAmount().length() > 0) addData("DsctAmount", getDsctAmount());
		if (getSvcAmount().length() > 0) addData("SvcAmount", getSvcAmount());
		if (getPrepaidAmount().length() > 0) addData("PrepaidAmount", getPrepaidAmount());

		// Each item's own data is wrapped in LineItem tags and appended straight to xmlBuilder
		// after the scalar fields, followed by all tender items. An empty list writes no tags.
		for (LineItem item : getLineItem()) {
			GeneralUtils.addStartTag(xmlBuilder, "LineItem");
			xmlBuilder.append(item.getData(false));
			GeneralUtils.addEndTag(xmlBuilder, "LineItem");
		}

		for (TenderItem item : getTenderItem()) {
			GeneralUtils.addStartTag(xmlBuilder, "TenderItem");
			xmlBuilder.append(item.getData(false));
			GeneralUtils.addEndTag(xmlBuilder, "TenderItem");
		}	
	}

	@Override
	public void setRequestDetails(OPIRetailMessageProcessor<EPSRequest, EPSResult> processor, EPSRequest request) throws ValidationException {
		// Does not call the superclass version. The final argument is the mandatory flag, so only
		// the discount, service and prepaid amounts and the tender items may be absent.
		setRequestTransDateTime(request.getTimestamp(), true);
		setRequestSiteId(processor, true);
		setRequestWSNo(processor, true);
		setRequestProxyInfo(processor, true);	
		setRequestPOSInfo(processor, true);
		setRequestGuestNo(request, true);
		setRequestTaxAmount(request, processor, true);
		setRequestTotalDue(processor, true);
		setRequestDsctAmount(processor, false);
		setRequestSvcAmount(processor, false);
		setRequestPrepaidAmount(processor, false);
		setRequestLineItem(processor, true);
		setRequestTenderItem(processor, false);
	}		

	protected void setRequestLineItem(OPIRetailMessageProcessor<?, ?> processor, boolean mandatory) throws ValidationException {
		// The "Host" value must be an EPSHost whose session is an OPISaleStateNotificationSession.
		// A missing host or any other session type is reported as a validation failure under the
		// caller's mandatory flag.
		EPSHost host = (EPSHost) processor.getMessageValues().get("Host");
		
		if (host == null || !(host.getSession() instanceof OPISaleStateNotificationSession)) {
			preProcessValidationFailure(mandatory, getClass().getSimpleName(), "lineItem", "setRequestLineItem", "OPIRetailMessageProcessor<?, ?> processor, boolean mandatory", ValidationException.E_GENERAL_VALIDATION_ERROR, "Value cannot be null");
		} else {
			OPISaleStateNotificationSession saleStateNotificationSession = (OPISaleStateNotificationSession) host.getSession();
			List<LineItem> lineItems = new ArrayList<>();
			List<EPSProduct> products = saleStateNotificationSession.getProducts();

			for(EPSProduct product: products) {
				LineItem lineItem = new LineItem();
		        // A product that fails conversion is reported and left out. If that report returns
		        // instead of throwing, the loop goes on, so the list can hold fewer items than
		        // there are products.
		        try {
		            lineItem.setProductDetails(product, processor.getMessageValues());
		            lineItems.add(lineItem);
		        } catch (Exception e){
		            postProcessValidationFailure(mandatory, e, getClass().getSimpleName(), "lineItem", "setRequestLineItem");
		        }
			}
			// Replaces the line items with the new list, which is empty when the session has no
			// products.
			setLineItem(lineItems);
		}
	}
}
