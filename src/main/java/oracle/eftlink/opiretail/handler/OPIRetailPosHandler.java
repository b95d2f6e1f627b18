package oracle.eftlink.opiretail.handler;

import java.awt.Point;

import oracle.eftlink.opiretail.message.ValidationException;
import oracle.eftlink.opiretail.types.TenderDiscount;

/**
 * A POS handler implements whatever method is required for
 * interacting with the POS application to retrieve and send data
 * and perform actions on the POS.
 * 
 */
public interface OPIRetailPosHandler
{
	/**
	 * Applies the tender details to the return tenderDiscount
	 * object, to ensure this operation occurs at the correct time in
	 * the sequence, for example after line item entry, but before
	 * tender entry.
	 * 
	 * @param pan
	 * @param expiryYYMM
	 * @param cardIssCountry
	 * @throws ValidationException
	 */
	TenderDiscount applyTenderDiscount(String pan, String expiryYYMM, String cardIssCountry) throws ValidationException;

	/**
	 * Show a confirmation to the operator, allowing him or her to make a choice (for example accept or reject).
	 * 
	 * If <code>signature</code> is null or empty, signature capture is not required.
	 *
	 * @param prompt Text to display to ask the operator a question
	 * @param labels Labels to display above yes and no buttons
	 * @param timeout Timeout for the user response
	 * @param signature Signature rectangle to capture (can be null - the coordinates are relative to the rectangle provided), optional
	 * @return 0=user cancelled or request failed, 1=yes/true, 2=no/false
	 */
	int getOperatorConfirmation(final String prompt, String[] labels, int timeout, Point[] signature);

	/**
	 * Prompt the operator for input.
	 *
	 * @param prompt Text to display to prompt the operator for entry
	 * @param inputType specifies the type of input to capture
	 * @param minLength Minimum length to accept
	 * @param maxLength Maximum length to accept
	 * @param timeout Inactivity timeout
	 * @param cancelAllowed Whether the operator may cancel the entry
	 * @return The entered response as a string, empty if the entry was cancelled or failed.
	 * @throws ValidationException if the request timed out.
	 */
	String getOperatorInput(String prompt, int inputType, int minLength, int maxLength, int timeout, boolean cancelAllowed)  throws ValidationException;

	/**
	 * Shows a menu with the labels specified to the user and returns the index of the label
	 * selected. For example, if the third option is selected, then return 3.
	 * 
	 * If the operator presses cancel, return 0.
	 * If the request times out, a ValidationException is thrown.
	 * For any other failure, return -2.
	 *
	 * @param title Menu title
	 * @param labels Array of menu options.
	 * @param timeout Inactivity timeout, only applied if positive
	 * @return The selected index, 0 if cancelled or -2 on failure.
	 */
	int getOperatorMenuSelection(String title, String[] labels, int timeout) throws ValidationException;

}
