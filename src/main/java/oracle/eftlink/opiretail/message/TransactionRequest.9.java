package oracle.eftlink.opiretail.message;

import oracle.eftlink.opiretail.util.GeneralUtils;

public abstract class TransactionRequest extends BaseRequest implements OPIRetailTransactionRequest
{
  public enum DataName
  {
    SSN,AGE,PHONE,EMAIL,DRIVERS_LICENSE,CARD,DOB,OTHER
  }

  protected String promptText = "";
  protected String promptText2 = "";
  protected String promptText3 = "";
  protected String promptText4 = "";
  protected String promptText5 = "";
  protected String buttonLabel = "";
  protected String buttonLabel1 = "";
  protected String buttonLabel2 = "";
  protected String buttonLabel3 = "";
  protected String buttonLabel4 = "";
  protected String buttonLabel5 = "";
  protected String buttonLabel6 = "";
  protected String buttonLabel7 = "";
  protected String buttonLabel8 = "";
  protected String buttonLabel9 = "";
  protected String buttonLabel10 = "";
  protected String title5 = "";
  protected String trailerText1 = "";
  protected String trailerText2 = "";
  protected String dataName = "";
  protected String guidanceText = "";
  protected String maxLength = "";
  protected String regex = "";
  protected String submitLabel = "";
  protected String skipLabel = "";
  protected String timeout = "";
  protected String qrCodeData = "";
  protected String miscellaneousData = "";
  protected String pin = "";
  protected String paymentMethod = "";

  /**
   * Request data parameter.
   *
   * Optional; displayed on the 5th line of text.
   *
   * @param title Title text for LCD. Maximum length is 512 characters.
   */
  @Override
  public void setTitle5(String title) throws ValidationException
  {
    if(title == null)
      throw new ValidationException(getClass().getSimpleName(), "setTitle5(String title)", "Value cannot be null");
    if(title.length() > 512)
      throw new ValidationException(getClass().getSimpleName(), "setTitle5(String title5)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(title.length()), String.valueOf(512)));
    title5 = title;
  }

  /**
   * Parameter indicating what type of data is requested by the host.
   *
   * @return The dataName indicating what data is desired.
   */
  @Override
  public String getDataName()
  {
    return dataName;
  }

  /**
   * Request data parameter indication what kind of data is required.
   *
   * Choose the value that best aligns to the data sought.
   *
   * @param dataName The dataName indicating what data is desired.
   */
  @Override
  public void setDataName(String dataName) throws ValidationException
  {
    if(dataName == null)
      throw new ValidationException(getClass().getSimpleName(), "setDataName(String dataName)", "Value cannot be null");
    if(!dataName.equals(DataName.SSN.name()) && !dataName.equals(DataName.AGE.name()) && !dataName.equals(DataName.PHONE.name())
       && !dataName.equals(DataName.EMAIL.name()) && !dataName.equals(DataName.DRIVERS_LICENSE.name()) && !dataName.equals(DataName.CARD.name())
       && !dataName.equals(DataName.DOB.name()) && !dataName.equals(DataName.OTHER.name()) )
      throw new ValidationException(getClass().getSimpleName(), "setDataName(String dataName)", 1, GeneralUtils.getTextReplaceParams("Unsupported DataName {0}", String.valueOf(dataName)));
    this.dataName = dataName;
  }

  /**
   * Request data parameter.
   *
   * The text which is displayed to prompt for the data which is requested.  For a data input screen,
   * it is suggested that the text be enough to describe the content requirements.
   * For example, entering a 9 digit ZIP Code - "Enter Required 9-digit ZIP"
   *
   * Maximum length allowed for this field is 512 characters.
   *
   * @return promptText Prompt text for data entry.
   */
  @Override
  public String getPromptText()
  {
    return promptText;
  }

  /**
   * Request data parameter.
   *
   * The text which is displayed to prompt for the data which is requested.  For a data input screen,
   * it is suggested that the text be enough to describe the content requirements.
   * For example, entering a 9 digit ZIP Code - "Enter Required 9-digit ZIP"
   *
   * Maximum length allowed for this field is 512 characters.

   * @param promptText Prompt text for data entry.
   */
  @Override
  public void setPromptText(String promptText) throws ValidationException
  {
    if(promptText == null)
      throw new ValidationException(getClass().getSimpleName(), "setPromptText(String promptText)", "Value cannot be null");
    if(promptText.length() > 512)
      throw new ValidationException(getClass().getSimpleName(), "setPromptText(String promptText)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(promptText.length()), String.valueOf(512)));
    this.promptText = promptText;
  }

  /**
   * Request data parameter.
   *
   * Optional prompt text displayed on the 2nd line of text.
   *
   * @return promptText2 Prompt text for data entry.
   */
  @Override
  public String getPromptText2()
  {
    return promptText2;
  }

  /**
   * Request data parameter.
   *
   * The text which is displayed to prompt for the data which is requested.  For a data input screen,
   * it is suggested that the text be enough to describe the content requirements.
   * For example, entering a 9 digit ZIP Code - "Enter Required 9-digit ZIP"
   *
   * Maximum length allowed for this field is 512 characters. Optional; displayed on the 2nd line of text.

   * @param argPromptText Prompt text for data entry.
   */
  @Override
  public void setPromptText2(String argPromptText) throws ValidationException
  {
    if (argPromptText != null) {
      if (argPromptText.length() > 512)
        throw new ValidationException(getClass().getSimpleName(), "setPromptText2(String argPromptText)",GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(argPromptText.length()), String.valueOf(512)));
      promptText2 = argPromptText;
    }
  }

  /**
   * Request data parameter.
   *
   * Optional prompt text displayed on the 3rd line of text.
   *
   * @return promptText3 Prompt text for data entry.
   */
  @Override
  public String getPromptText3()
  {
    return promptText3;
  }

  /**
   * Request data parameter.
   *
   * The text which is displayed to prompt for the data which is requested.  For a data input screen,
   * it is suggested that the text be enough to describe the content requirements.
   * For example, entering a 9 digit ZIP Code - "Enter Required 9-digit ZIP"
   *
   * Maximum length allowed for this field is 512 characters. Optional; displayed on the 3rd line of text.

   * @param argPromptText Prompt text for data entry.
   */
  @Override
  public void setPromptText3(String argPromptText) throws ValidationException
  {
    if (argPromptText != null) {
      if (argPromptText.length() > 512)
        throw new ValidationException(getClass().getSimpleName(), "setPromptText3(String argPromptText)",GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(argPromptText.length()), String.valueOf(512)));
      promptText3 = argPromptText;
    }
  }

  /**
   * Request data parameter.
   *
   * Optional prompt text displayed on the 4th line of text.
   *
   * @return promptText4 Prompt text for data entry.
   */
  @Override
  public String getPromptText4()
  {
    return promptText4;
  }

  /**
   * Request data parameter.
   *
   * The text which is displayed to prompt for the data which is requested.  For a data input screen,
   * it is suggested that the text be enough to describe the content requirements.
   * For example, entering a 9 digit ZIP Code - "Enter Required 9-digit ZIP"
   *
   * Maximum length allowed for this field is 512 characters. Optional; displayed on the 4th line of text.

   * @param argPromptText Prompt text for data entry.
   */
  @Override
  public void setPromptText4(String argPromptText) throws ValidationException
  {
    if (argPromptText != null) {
      if (argPromptText.length() > 512)
        throw new ValidationException(getClass().getSimpleName(), "setPromptText4(String argPromptText)",GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(argPromptText.length()), String.valueOf(512)));
      promptText4 = argPromptText;
    }
  }

  /**
   * Request data parameter.
   *
   * Optional prompt text displayed on the 5th line of text.
   *
   * @return promptText5 Prompt text for data entry.
   */
  @Override
  public String getPromptText5()
  {
    return promptText5;
  }

  /**
   * Request data parameter.
   *
   * The text which is displayed to prompt for the data which is requested.  For a data input screen,
   * it is suggested that the text be enough to describe the content requirements.
   * For example, entering a 9 digit ZIP Code - "Enter Required 9-digit ZIP"
   *
   * Maximum length allowed for this field is 512 characters. Optional; displayed on the 5th line of text.

   * @param argPromptText Prompt text for data entry.
   */
  @Override
  public void setPromptText5(String argPromptText) throws ValidationException
  {
    if (argPromptText != null) {
      if (argPromptText.length() > 512)
        throw new ValidationException(getClass().getSimpleName(), "setPromptText5(String argPromptText)",GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(argPromptText.length()), String.valueOf(512)));
      promptText5 = argPromptText;
    }
  }

  /**
   * Response data parameter.
   *
   * Maximum length allowed for this field is 512 characters.
   *
   * @return trailerText1  Specified trailer text to display. Request data parameter.
   */
  @Override
  public String getTrailerText1()
  {
    return trailerText1;
  }

  /**
   * Response data parameter.
   *
   * Maximum length allowed for this field is 512 characters.
   *
   * @param trailerText1  Specified trailer text to display. Request data parameter.
   */
  @Override
  public void setTrailerText1(String trailerText1) throws ValidationException
  {
    if(trailerText1 == null)
      throw new ValidationException(getClass().getSimpleName(), "setTrailerText1(String promptText)", "Value cannot be null");
    if(trailerText1.length() > 512)
      throw new ValidationException(getClass().getSimpleName(), "setTrailerText1(String trailerText1)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(trailerText1.length()), String.valueOf(512)));
    this.trailerText1 = trailerText1;
  }
  /**
   * Response data parameter.
   *
   * Maximum length allowed for this field is 512 characters.
   *
   * @return trailerText2  Specified trailer text to display. Request data parameter.
   */
  @Override
  public String getTrailerText2()
  {
    return trailerText2;
  }

  /**
   * Response data parameter.
   *
   * Maximum length allowed for this field is 512 characters.
   *
   * @param trailerText2 Specified trailer text to display.
   */
  @Override
  public void setTrailerText2(String trailerText2) throws ValidationException
  {
    if(trailerText2 == null)
      throw new ValidationException(getClass().getSimpleName(), "setTrailerText2(String promptText)", "Value cannot be null");
    if(trailerText2.length() > 512)
      throw new ValidationException(getClass().getSimpleName(), "setTrailerText2(String trailerText2)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(trailerText2.length()), String.valueOf(512)));
    this.trailerText2 = trailerText2;
  }

  /**
   * Response data parameter.
   *
   * Maximum length allowed for this field is 512 characters.
   *
   * @return guidanceText Specified guidance text to display for data entry.
   */

  @Override
  public String getGuidanceText()
  {
    return guidanceText;
  }

  @Override
  public void setGuidanceText(String guidanceText) throws ValidationException
  {
    if(guidanceText == null)
      throw new ValidationException(getClass().getSimpleName(), "setGuidanceText(String guidanceText)", "Value cannot be null");
    if(guidanceText.length() > 512)
      throw new ValidationException(getClass().getSimpleName(), "setGuidanceText(String guidanceText)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(guidanceText.length()), String.valueOf(512)));
    this.guidanceText = guidanceText;
  }

  /**
   * Request data parameter.
   *
   * The maximum length allowed for the value entered for the request.  This can be used to override
   * any internal maximum appendedData length.  Valid values: 0-999
   *
   * @return The maximum number of characters allowed.
   */

  @Override
  public String getMaxLength()
  {
    return maxLength;
  }

  /**
   * Request data parameter.
   *
   * The maximum length allowed for the value entered for the request.  This can be used to override
   * any internal maximum appendedData length.  Valid values: 0-999
   *
   * @param maxLength The maximum number of characters allowed.
   */
  @Override
  public void setMaxLength(String maxLength) throws ValidationException
  {
    if(maxLength == null)
      throw new ValidationException(getClass().getSimpleName(), "setMaxLength(String maxLength)", "Value cannot be null");
    if(maxLength.length() > 3)
      throw new ValidationException(getClass().getSimpleName(), "setMaxLength(String maxLength)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(maxLength.length()), String.valueOf(3)));
    try
    {
      Integer.parseInt(maxLength);
    }
    catch(NumberFormatException nfe)
    {
      throw new ValidationException(getClass().getSimpleName(), "setMaxLength(String maxLength)", GeneralUtils.getTextReplaceParams("Numeric characters only expected, found: {0}", maxLength));
    }
    this.maxLength = maxLength;
  }

  /**
   * Request data parameter indicates the format of the data to be entered by the user.
   *
   * @return The intended format of the data to be entered by the user.
   */

  @Override
  public String getRegex()
  {
    return regex;
  }

  /**
   * Request data parameter indicates the format of the data to be entered by the user.
   *
   * @param regex the intended format of the data to be entered by the user.
   */
  @Override
  public void setRegex(String regex) throws ValidationException
  {
    if(regex == null)
      throw new ValidationException(getClass().getSimpleName(), "setRegex(String regex)", "Value cannot be null");
    if(regex.length() > 128)
      throw new ValidationException(getClass().getSimpleName(), "setRegex(String regex)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(regex.length()), String.valueOf(128)));

    this.regex = regex;
  }

  /**
   * Request data parameter.
   *
   * If the POI caused a button to be displayed on the customer facing screen
   * then this is what was used to label the button.
   *
   * Maximum length allowed for this field is 32 characters.
   *
   * @return buttonLabel1 the text to display on the key when putting up a button.
   */
  @Override
  public String getButtonLabel1()
  {
    return buttonLabel1;
  }

  /**
   * Request data parameter.
   *
   * If the POI caused a button to be displayed on the customer facing screen
   * then this is what was used to label the button.
   *
   * Maximum length allowed for this field is 32 characters.
   *
   * @param buttonLabel1 the text to display on the key when putting up a button.
   */
  @Override
  public void setButtonLabel1(String buttonLabel1) throws ValidationException
  {
    if(buttonLabel1 == null)
      throw new ValidationException(getClass().getSimpleName(), "setButtonLabel1(String buttonLabel1)", "Value cannot be null");
    if(buttonLabel1.length() > 32)
      throw new ValidationException(getClass().getSimpleName(), "setButtonLabel1(String buttonLabel1)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel1.length()), String.valueOf(32)));
    this.buttonLabel1 = buttonLabel1;
  }
/**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel2 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel2()
 {
   return buttonLabel2;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel2 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel2(String buttonLabel2) throws ValidationException
 {
   if(buttonLabel2 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel2(String buttonLabel2)", "Value cannot be null");
   if(buttonLabel2.length() > 32)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel2(String buttonLabel2)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel2.length()), String.valueOf(32)));
   this.buttonLabel2 = buttonLabel2;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel3 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel3()
 {
   return buttonLabel3;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel3 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel3(String buttonLabel3) throws ValidationException
 {
   if(buttonLabel3 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel3(String buttonLabel3)", "Value cannot be null");
   if(buttonLabel3.length() > 32)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel3(String buttonLabel3)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel3.length()), String.valueOf(32)));
   this.buttonLabel3 = buttonLabel3;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel4 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel4()
 {
   return buttonLabel4;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel4 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel4(String buttonLabel4) throws ValidationException
 {
   if(buttonLabel4 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel4(String buttonLabel4)", "Value cannot be null");
   if(buttonLabel4.length() > 32)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel4(String buttonLabel4)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel4.length()), String.valueOf(32)));
   this.buttonLabel4 = buttonLabel4;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel5 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel5()
 {
   return buttonLabel5;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel5 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel5(String buttonLabel5) throws ValidationException
 {
   if(buttonLabel5 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel5(String buttonLabel5)", "Value cannot be null");
   if(buttonLabel5.length() > 32)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel5(String buttonLabel5)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel5.length()), String.valueOf(32)));
   this.buttonLabel5 = buttonLabel5;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel6 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel6()
 {
   return buttonLabel6;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel6 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel6(String buttonLabel6) throws ValidationException
 {
   if(buttonLabel6 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel6(String buttonLabel6)", "Value cannot be null");
   if(buttonLabel6.length() > 32)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel6(String buttonLabel6)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel6.length()), String.valueOf(32)));
   this.buttonLabel6 = buttonLabel6;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel7 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel7()
 {
   return buttonLabel7;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel7 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel7(String buttonLabel7) throws ValidationException
 {
   if(buttonLabel7 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel7(String buttonLabel7)", "Value cannot be null");
   if(buttonLabel7.length() > 32)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel7(String buttonLabel7)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel7.length()), String.valueOf(32)));
   this.buttonLabel7 = buttonLabel7;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel8 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel8()
 {
   return buttonLabel8;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel8 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel8(String buttonLabel8) throws ValidationException
 {
   if(buttonLabel8 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel8(String buttonLabel8)", "Value cannot be null");
   if(buttonLabel8.length() > 32)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel8(String buttonLabel8)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel8.length()), String.valueOf(32)));
   this.buttonLabel8 = buttonLabel8;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel9 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel9()
 {
   return buttonLabel9;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel9 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel9(String buttonLabel9) throws ValidationException
 {
   if(buttonLabel9 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel9(String buttonLabel9)", "Value cannot be null");
   if(buttonLabel9.length() > 32)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel9(String buttonLabel9)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel9.length()), String.valueOf(32)));
   this.buttonLabel9 = buttonLabel9;
 }
 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return buttonLabel10 the text to display on the key when putting up a button.
  */
 @Override
 public String getButtonLabel10()
 {
   return buttonLabel10;
 }

 /**
  * Request data parameter.
  *
  * If the POI caused a button to be displayed on the customer facing screen
  * then this is what was used to label the button.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @param buttonLabel10 the text to display on the key when putting up a button.
  */
 @Override
 public void setButtonLabel10(String buttonLabel10) throws ValidationException
 {
   if(buttonLabel10 == null)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel10(String buttonLabel10)", "Value cannot be null");
   if(buttonLabel10.length() > 32)
     throw new ValidationException(getClass().getSimpleName(), "setButtonLabel10(String buttonLabel10)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel10.length()), String.valueOf(32)));
   this.buttonLabel10 = buttonLabel10;
 }

 /**
  * Response data parameter.
  *
  * Maximum length allowed for this field is 32 characters.
  *
  * @return submitLabel The text to display on the key as a 'Submit' button.
  */

  @Override
  public String getSubmitLabel() {
    return submitLabel;
  }

  /**
   * Response data parameter.
   *
   * The text to display on the key as a 'Submit' button.
   *
   * Maximum length allowed for this field is 32 characters.
   *
   * @param submitLabel The text to display on the key as a 'Submit' button.
   */
  @Override
  public void setSubmitLabel(String submitLabel) throws ValidationException
  {
    if(submitLabel == null)
      throw new ValidationException(getClass().getSimpleName(), "setSubmitLabel(String submitLabel)", "Value cannot be null");
    if(submitLabel.length() > 32)
      throw new ValidationException(getClass().getSimpleName(), "setSubmitLabel(String submitLabel)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(submitLabel.length()), String.valueOf(32)));
    this.submitLabel = submitLabel;
  }

  /**
   * Request data parameter.
   *
   * The text to be display on the key if it is allowed to 'Skip' the information requested.
   *
   * @return The label to display for the skip key, allowing the user to bypass collection.
   */

  @Override
  public String getSkipLabel() {
    return skipLabel;
  }

  /**
   * Request data parameter.
   *
   * The text to be display on the key if it is allowed to 'Skip' the information requested.
   *
   * @param skipLabel The label to display for the skip key, allowing the user to bypass collection.
   */
  @Override
  public void setSkipLabel(String skipLabel) throws ValidationException
  {
    if(skipLabel == null)
      throw new ValidationException(getClass().getSimpleName(), "setSkipLabel(String skipLabel)", "Value cannot be null");
    if(skipLabel.length() > 32)
      throw new ValidationException(getClass().getSimpleName(), "setSkipLabel(String skipLabel)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(skipLabel.length()), String.valueOf(32)));
    this.skipLabel = skipLabel;
  }

  /**
   * Request data parameter.
   *
   * Normally a parameter on which the issuer of the request can request a timeout value for the operation.
   *
   * @return The timeout value for the operation.
   */

  @Override
  public String getTimeout() {
    return timeout;
  }

  /**
   * Request data parameter.
   *
   * Normally a parameter on which the issuer of the request can request a timeout value for the operation.
   *
   * @param timeout The timeout value for the operation.
   */
  @Override
  public void setTimeout(String timeout) throws ValidationException
  {
    if(timeout == null)
      throw new ValidationException(getClass().getSimpleName(), "setTimeout(String timeout)", "Value cannot be null");
    this.timeout = timeout;
  }

  @Override
  public String getQRCodeData() {
    return qrCodeData;
  }

  /**
   * Set optional data to be included in a QR code as barcode data.
   *
   * Maximum length allowed for this field is 4096 characters.
   *
   * @param qrCodeData data for QR code.
   */
  @Override
  public void setQRCodeData(String qrCodeData) throws ValidationException
  {
    if(qrCodeData == null) {
      throw new ValidationException(getClass().getSimpleName(), "setQRCodeData(String qrCodeData)", "Value cannot be null");
    }
    if(qrCodeData.length() > 4096) {
      throw new ValidationException(getClass().getSimpleName(), "setQrCodeData(String qrCodeData)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",String.valueOf(qrCodeData.length()), String.valueOf(4096)));
    }

    this.qrCodeData = qrCodeData;
  }

  /**
   * Request data parameter.
   *
   * If the POI caused a button to be displayed on the customer facing screen
   * then this is what was used to label the button.
   *
   * Maximum length allowed for this field is 32 characters.
   *
   * @return The text to be displayed on the key when putting up a custom button.
   */
  @Override
  public String getButtonLabel()
  {
    return buttonLabel;
  }

  /**
   * Request data parameter.
   *
   * If the POI caused a button to be displayed on the customer facing screen
   * then this is what was used to label the button.
   *
   * Maximum length allowed for this field is 32 characters.
   *
   * @param buttonLabel The text to be displayed on the key when putting up a custom button.
   */
  @Override
  public void setButtonLabel(String buttonLabel) throws ValidationException
  {
    if(buttonLabel == null)
      throw new ValidationException(getClass().getSimpleName(), "setButtonLabel(String buttonLabel)", "Value cannot be null");
    if(buttonLabel.length() > 32)
      throw new ValidationException(getClass().getSimpleName(), "setButtonLabel(String buttonLabel)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(buttonLabel.length()), String.valueOf(32)));
    this.buttonLabel = buttonLabel;
  }

  /**
   * Request data parameter.
   *
   * Optional data to be included.
   *
   * Maximum length allowed for this field is 4096 characters.
   *
   * @return data included
   */
  @Override
  public String getMiscellaneousData() {
    return miscellaneousData;
  }

  /**
   * Set optional data to be included in request.
   *
   * Maximum length allowed for this field is 4096 characters.
   *
   * @param miscellaneousData optional data to include in request.
   *
   */
  @Override
  public void setMiscellaneousData(String miscellaneousData) throws ValidationException
  {
    if(miscellaneousData == null) {
      throw new ValidationException(getClass().getSimpleName(), "setMiscellaneousData(String miscellaneousData)", "Value cannot be null");
    }
    if(miscellaneousData.length() > 4096) {
      throw new ValidationException(getClass().getSimpleName(), "setMiscellaneousData(String miscellaneousData)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}",String.valueOf(miscellaneousData.length()), String.valueOf(4096)));
    }

    this.miscellaneousData = miscellaneousData;
  }

  @Override
  public String getPin() {
    return pin;
  }

  @Override
  public void setPin(String pin) throws ValidationException
  {
    if(pin == null)
      throw new ValidationException(getClass().getSimpleName(), "setPin(String pin)", "Value cannot be null");
    if(pin.length() > 16)
      throw new ValidationException(getClass().getSimpleName(), "setPin(String pin)", GeneralUtils.getTextReplaceParams("Value too large: found length: {0}, expected length {1}", String.valueOf(pin.length()), String.valueOf(16)));
    this.pin = pin;
  }

  /**
   * Request data parameter.
   *
   * Specify the payment method, such as EBT_FOODSTAMP or EBT_CASH

   * @return The requested payment method
   */
  @Override
  public String getPaymentMethod() {
    return paymentMethod;
  }
}
