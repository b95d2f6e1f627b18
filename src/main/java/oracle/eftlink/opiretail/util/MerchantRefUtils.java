/*
 * Builds the merchant reference string sent with a payment request, either by expanding a
 * configured format pattern or by falling back to a configured static reference. init loads the
 * static reference, the format and an optional special character into static fields, and must run
 * before getMerchantReferenceNo. getMerchantReferenceNo formats the request's timestamp and
 * transaction day and passes them, with the store, workstation and transaction number, to
 * updateDynamicMerchantReference. That method validates the format once through
 * validateDynamicMerchantReference, which caches the outcome in two flags, and then expands it in
 * implementDynamicMerchantReference. A rejected format, an empty expansion or any exception yields
 * the static reference instead.
 */
package oracle.eftlink.opiretail.util;

import java.text.SimpleDateFormat;

import manito.eft.common.Utils;
import manito.eft.common.log.EPSLogger;
import manito.eft.interfaces.EPSHost;
import manito.eft.interfaces.EPSProperties;
import manito.eft.interfaces.EPSRequest;

/**
 * Handles processing logic for substituting dynamic merchant reference format
 */
public class MerchantRefUtils {

    private static final EPSLogger LOG = EPSLogger.getEPSLogger(MerchantRefUtils.class);

    /**
     * Value read from MerchantReference; it is returned whenever no dynamic reference is produced,
     * and it is inserted verbatim for each R run in the format.
     */
    private static String staticMerchantReference;
    /**
     * Pattern whose runs of identical characters are each expanded into one field.
     */
    private static String dynamicMerchantReferenceFormat;
    /**
     * Only its first character is used during expansion, while validation blanks every occurrence
     * of the whole configured string.
     */
    private static String dynamicMerchantReferenceSpecialChar = "";
    /**
     * Cached result of validateDynamicMerchantReference, meaningful only after the next flag is
     * set.
     */
    private static boolean dynamicMerchantReferenceFormatValid = false;
    /**
     * Set on the first validation and never reset here, including by init, so a format loaded by a
     * later init call keeps the first verdict.
     */
    private static boolean dynamicMerchantReferenceFormatValidated = false;

    /**
     * Not instantiable; all state and behaviour are static.
     */
    private MerchantRefUtils() {
    }

    /**
     * Initialize merchant reference related parameters
     * @param configProperties EPSProperties
     */
    public static void init(EPSProperties configProperties) {
        // Each property defaults to an empty string, so the three fields are non-null after init;
        // until init runs they are null.
        staticMerchantReference = configProperties.getProperty("MerchantReference", "");
        dynamicMerchantReferenceFormat = configProperties.getProperty("MerchantReferenceFormat", "");
        dynamicMerchantReferenceSpecialChar = configProperties.getProperty("MerchantReferenceSpecialChar", "");
    }

    /**
     * Get dynamic merchant reference formatted string
     * @param host 
     * @param epsRequest 
     * @return dynamic merchant reference formatted string
     */
    public static String getMerchantReferenceNo(EPSHost host, EPSRequest epsRequest) {
        String merchantReferenceNo;
        try {
            // Nineteen blanks, the length of yyyy-MM-dd_HH:mm:ss, so a missing timestamp still
            // passes the length check and its date fields zero-fill to zeros, e.g. YYYY becomes
            // 0000.
            String dTimestamp = "                   ";
            if (epsRequest.getTimestamp() != null) {
                // Uses the JVM default time zone; e.g. 14:05:09 on 8 Sep 2018 becomes
                // 2018-09-08_14:05:09, whose fixed offsets the expansion slices.
                dTimestamp = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(epsRequest.getTimestamp());
            }
            // Ten blanks to match yyyy-MM-dd, so a missing transaction day still passes the length
            // check.
            String dTransactionDay = "          ";
            if (epsRequest.getTransactionDay() != null) {
                dTransactionDay = new SimpleDateFormat("yyyy-MM-dd").format(epsRequest.getTransactionDay());
            }
            // The sequence argument is fixed at 00, and the expansion does not read it.
            merchantReferenceNo = updateDynamicMerchantReference(epsRequest.getStoreID(), host.getSession().getWorkstationID(),
                    dTimestamp, dTransactionDay,
                    epsRequest.getFullTransactionNumber(), "00"); // sequence not supported
        } catch (Exception ex) {
            // Any exception, e.g. from a null request, session or workstation lookup, yields the
            // static reference; before init that value is null.
            merchantReferenceNo = staticMerchantReference;
        }
        return merchantReferenceNo;
    }

    /**
     * implement dynamic merchant reference
     * <ul>
     * <li>Y - year ex 2018</li>
     * <li>M - month 09</li>
     * <li>D - day 08</li>
     * <li>h - hour</li>
     * <li>m - minute</li>
     * <li>s - second</li>
     * <li>d - posdate format yyyy-mm-dd</li>
     * <li>S - storeid ex 00037</li>
     * <li>W - workstationid ex 26</li>
     * <li>T - tran no ex 10265</li>
     * <li>R - static merchant reference</li>
     * <li>_ - underscore</li>
     * <li>- - hyphen</li>
     * <li>. - dot</li>
     * <li>configured special character - itself</li>
     * </ul>
     * @param storeId
     * @param workstationId
     * @param transDateTime
     * @param posDate
     * @param transactionNo
     * @param sequence
     * @return the merchant reference string
     */
    private static String implementDynamicMerchantReference(String storeId, String workstationId, String transDateTime,
            String posDate, String transactionNo, String sequence) {

        LOG.trace(MerchantRefUtils.class.getSimpleName() + ".implementDynamicMerchantReference: Start ");
        StringBuilder returnVal = new StringBuilder();

        // Zero when no special character is configured, so the default branch then matches no
        // ordinary format character.
        char spcl = 0;

        if (dynamicMerchantReferenceSpecialChar.length() > 0) {
            spcl = dynamicMerchantReferenceSpecialChar.charAt(0);
        }

        boolean failed = false;

        int occurrences;
        // Walks the format one run at a time; each run of a repeated character becomes one field
        // whose width is the run length.
        for (int cnt = 0; cnt < dynamicMerchantReferenceFormat.length(); cnt++) {
            String replacement = "";
            char firstChar = dynamicMerchantReferenceFormat.charAt(cnt);

            // Counts how often firstChar repeats from cnt onward; e.g. for the format SSS-TT this
            // gives 3 at cnt 0 and 2 at cnt 4.
            occurrences = 1;
            if (dynamicMerchantReferenceFormat.length() > cnt) {
                for (int cnt2 = cnt + 1; cnt2 < dynamicMerchantReferenceFormat.length() && cnt2 < dynamicMerchantReferenceFormat.length(); cnt2++) {
                    if (firstChar == dynamicMerchantReferenceFormat.charAt(cnt2)) {
                        occurrences++;
                    } else {
                        break;
                    }
                }
            }

            // Set only for R, which bypasses both the zero-fill and the width check.
            boolean dontzerofill = false;

            // transdatetime string is yyyy-mm-dd_hh:mm:ss
            // posdate string is yyyy-mm-dd
            if (transDateTime.length() != 19) {
                // The fixed offsets in the switch below rely on these lengths; a wrong length
                // stops the expansion at the current run.
                LOG.error("transDateTime string is incorrect length");
                failed = true;
            }
            if (posDate.length() != 10) {
                LOG.error("posDate string is incorrect length");
                failed = true;
            }

            // Picks the raw value for the run; non-R values are then zero-filled on the left, or
            // cut from the left, to exactly the run width.
            switch (firstChar) {
                case 'Y':
                    // YYYY gives all four digits and any other run length gives the last two, e.g.
                    // 2018 becomes 18; YYY then pads that to 018.
                    if (occurrences == 4) {
                        replacement = transDateTime.substring(0, 4);
                    } else {
                        replacement = transDateTime.substring(2, 4);
                    }
                    break;
                case 'M':
                    replacement = transDateTime.substring(5, 7);
                    break;
                case 'D':
                    replacement = transDateTime.substring(8, 10);
                    break;
                case 'h':
                    replacement = transDateTime.substring(11, 13);
                    break;
                case 'm':
                    replacement = transDateTime.substring(14, 16);
                    break;
                case 's':
                    replacement = transDateTime.substring(17, 19);
                    break;
                case 'd':
                    replacement = posDate;
                    break;
                case 'S':
                    replacement = storeId;
                    break;
                case 'W':
                    replacement = workstationId;
                    break;
                case 'T':
                    replacement = transactionNo;
                    break;
                case '_':
                    // Builds as many underscores as the run has, e.g. ___ for three; the zero-fill
                    // keeps them because their length already equals the run.
                    replacement = String.format("%" + occurrences + "s", " ").replace(" ", "_");
                    break;
                case '-':
                    replacement = String.format("%" + occurrences + "s", " ").replace(" ", "-");
                    break;
                case '.':
                    replacement = String.format("%" + occurrences + "s", " ").replace(" ", ".");
                    break;
                case 'R':
                    // Inserted once per R run at its full length, without padding or cutting.
                    replacement = staticMerchantReference;
                    dontzerofill = true;
                    break;
                default:
                    // The special character is emitted once, so a run such as ## becomes 0# after
                    // the zero-fill.
                    if (firstChar == spcl) {
                        replacement = Character.toString(firstChar);
                    } else {
                        LOG.error("invalid replacement string");
                        failed = true;
                    }
                    break;
            }

            /*
             left zero fill
             */
            if ((!failed) && (!dontzerofill)) {
                LOG.trace("leftzerofill Start ");
                if (occurrences > 0) {

                    StringBuilder sbreplacement = new StringBuilder();

                    // Prefixes one zero for each run position and then appends the trimmed value;
                    // only the last occurrences characters are kept.
                    sbreplacement.append(String.format("%" + occurrences + "s", " ").replace(" ", "0"));

                    if (replacement != null) {
                        sbreplacement.append(replacement.trim());
                    }

                    String outputVal = sbreplacement.toString();

                    // E.g. store 00037 under SSS gives 00000037 and then 037; transaction 10265
                    // under TTTTTTT gives 000000010265 and then 0010265; a blank value gives all
                    // zeros.
                    replacement = outputVal.substring(outputVal.length() - occurrences);

                    LOG.trace("leftzerofill End ");
                } else {
                    LOG.error("invalid length for zero fill of dynamic merchant reference format");
                    replacement = "";
                }

            }

            if ((!failed) && (!dontzerofill) && (replacement.length() != occurrences)) {
                LOG.error("replacement string is incorrect length");
                failed = true;
            }

            // On failure the loop stops before appending this run; updateDynamicMerchantReference
            // uses the result only if it is non-empty.
            if (failed) {
                LOG.error("implementDynamicMerchantReference Aborted ");
                break;
            }

            returnVal.append(replacement);

            // Skips the rest of the run; together with the loop's own increment, cnt lands on the
            // next different character.
            cnt = cnt + occurrences - 1;
        }

        LOG.trace(MerchantRefUtils.class.getSimpleName() + ".implementDynamicMerchantReference: End ");
        return returnVal.toString();

    }

    /**
     *
     * @param storeId
     * @param workstationId
     * @param transDateTime
     * @param posDate
     * @param transactionNo
     * @param sequence
     * @return the merchant reference string either static or substituted
     */
    private static String updateDynamicMerchantReference(String storeId, String workstationId, String transDateTime, String posDate, String transactionNo, String sequence) {

        // Stays null when the format is rejected, which sends control to the static reference.
        String tempReference = null;
        if (validateDynamicMerchantReference()) {
            tempReference = implementDynamicMerchantReference(storeId, workstationId, transDateTime, posDate, transactionNo, sequence);
        }

        // An empty expansion, e.g. when the first run failed, also falls back to the static value.
        if (!Utils.isNullOrEmpty(tempReference)) {
            LOG.info("using merchant reference: " + tempReference);
            return tempReference;
        } else {
            // Logs only when the static value is non-empty, but returns it even when it is empty.
            if (!staticMerchantReference.isEmpty()) {
                LOG.info("using default merchant reference: " + staticMerchantReference);
            }

            return staticMerchantReference;
        }

    }

    /**
     *
     * @return TRUE if reference format is acceptable
     */
    private static boolean validateDynamicMerchantReference() {

        // Validation runs at most once; later calls return the cached verdict.
        if (dynamicMerchantReferenceFormatValidated) {
            return dynamicMerchantReferenceFormatValid;
        }

        LOG.debug(MerchantRefUtils.class.getSimpleName() + ".validateDynamicMerchantReference: Start " + dynamicMerchantReferenceFormat);

        // Both flags are set first, so each step below can test
        // dynamicMerchantReferenceFormatValid and be skipped once any step has failed.
        dynamicMerchantReferenceFormatValidated = true;
        dynamicMerchantReferenceFormatValid = true;

        // Working copy in which each accepted run is overwritten with spaces; the format is valid
        // only if nothing but spaces remains.
        String validating = dynamicMerchantReferenceFormat;

        if (dynamicMerchantReferenceFormatValid && validating.length() == 0) {
            LOG.debug("dynamic merchant reference format not set");
            dynamicMerchantReferenceFormatValid = false;
        }

        // Spaces are rejected up front because blanks mark characters that have already been
        // accepted.
        if (dynamicMerchantReferenceFormatValid && validating.contains(" ")) {
            LOG.error("dynamic merchant reference format contains spaces");
            dynamicMerchantReferenceFormatValid = false;
        }

        // static value for setup
        if (dynamicMerchantReferenceFormatValid && validating.contains("R")) {
            // R accepts runs of exactly one; because the replacement is global, RR also passes as
            // two one-character runs.
            validating = validateDynamicMerchantReferenceSubstitution("R", validating, 1, 1);
            if (validating.length() == 0) {
                LOG.error("dynamic merchant reference format invalid - R substitution");
                dynamicMerchantReferenceFormatValid = false;
            }
        }

        // StoreID
        if (dynamicMerchantReferenceFormatValid && validating.contains("S")) {
            // S allows runs of 3 to 10, W and T 3 to 20, Y 2 to 4, d exactly 10 and M, D, h, m and
            // s exactly 2; e.g. SS fails because no run of 3 or more is found and S remains.
            validating = validateDynamicMerchantReferenceSubstitution("S", validating, 3, 10);
            if (validating.length() == 0) {
                LOG.error("dynamic merchant reference format invalid - S substitution");
                dynamicMerchantReferenceFormatValid = false;
            }
        }

        // WorkstationID
        if (dynamicMerchantReferenceFormatValid && validating.contains("W")) {
            validating = validateDynamicMerchantReferenceSubstitution("W", validating, 3, 20);
            if (validating.length() == 0) {
                LOG.error("dynamic merchant reference format invalid - W substitution");
                dynamicMerchantReferenceFormatValid = false;
            }
        }

        // Year
        if (dynamicMerchantReferenceFormatValid && validating.contains("Y")) {
            validating = validateDynamicMerchantReferenceSubstitution("Y", validating, 2, 4);
            if (validating.length() == 0) {
                LOG.error("dynamic merchant reference format invalid - Y substitution");
                dynamicMerchantReferenceFormatValid = false;
            }
        }

        // Month
        if (dynamicMerchantReferenceFormatValid && validating.contains("M")) {
            validating = validateDynamicMerchantReferenceSubstitution("M", validating, 2, 2);
            if (validating.length() == 0) {
                LOG.error("dynamic merchant reference format invalid - M substitution");
                dynamicMerchantReferenceFormatValid = false;
            }
        }

        // Day
        if (dynamicMerchantReferenceFormatValid && validating.contains("D")) {
            validating = validateDynamicMerchantReferenceSubstitution("D", validating, 2, 2);
            if (validating.length() == 0) {
                LOG.error("dynamic merchant reference format invalid - D substitution");
                dynamicMerchantReferenceFormatValid = false;
            }
        }

        // Hour
        if (dynamicMerchantReferenceFormatValid && validating.contains("h")) {
            validating = validateDynamicMerchantReferenceSubstitution("h", validating, 2, 2);
            if (validating.length() == 0) {
                LOG.error("dynamic merchant reference format invalid - h substitution");
                dynamicMerchantReferenceFormatValid = false;
            }
        }

        // Minute
        if (dynamicMerchantReferenceFormatValid && validating.contains("m")) {
            validating = validateDynamicMerchantReferenceSubstitution("m", validating, 2, 2);
            if (validating.length() == 0) {
                LOG.error("dynamic merchant reference format invalid - m substitution");
                dynamicMerchantReferenceFormatValid = false;
            }
        }

        // Second
        if (dynamicMerchantReferenceFormatValid && validating.contains("s")) {
            validating = validateDynamicMerchantReferenceSubstitution("s", validating, 2, 2);
            if (validating.length() == 0) {
                LOG.error("dynamic merchant reference format invalid - s substitution");
                dynamicMerchantReferenceFormatValid = false;
            }
        }

        // TransactionNo
        if (dynamicMerchantReferenceFormatValid && validating.contains("T")) {
            validating = validateDynamicMerchantReferenceSubstitution("T", validating, 3, 20);
            if (validating.length() == 0) {
                LOG.error("dynamic merchant reference format invalid - T substitution");
                dynamicMerchantReferenceFormatValid = false;
            }
        }

        // Posdate
        if (dynamicMerchantReferenceFormatValid && validating.contains("d")) {
            validating = validateDynamicMerchantReferenceSubstitution("d", validating, 10, 10);
            if (validating.length() == 0) {
                LOG.error("dynamic merchant reference format invalid - d substitution");
                dynamicMerchantReferenceFormatValid = false;
            }
        }

        // -
        if (dynamicMerchantReferenceFormatValid && validating.contains("-")) {
            // Separators have no length limit and are blanked wherever they appear.
            validating = validating.replace("-", " ");
        }

        // _
        if (dynamicMerchantReferenceFormatValid && validating.contains("_")) {
            validating = validating.replace("_", " ");
        }

        // .
        if (dynamicMerchantReferenceFormatValid && validating.contains(".")) {
            validating = validating.replace(".", " ");
        }

        // special char
        if (dynamicMerchantReferenceFormatValid && validating.contains(dynamicMerchantReferenceSpecialChar)) {
            validating = validating.replace(dynamicMerchantReferenceSpecialChar, " ");
        }

        // After trimming, an all-blank copy becomes empty; any character left is one no step
        // accepted, e.g. X in SSS-X.
        validating = validating.trim();

        if (dynamicMerchantReferenceFormatValid && validating.length() == 0) {
            LOG.info("merchant reference format string is valid");
        } else {
            if (dynamicMerchantReferenceFormatValid) {
                LOG.error("dynamic merchant reference format invalid characters");
            }
            dynamicMerchantReferenceFormatValid = false;
        }
        LOG.debug(MerchantRefUtils.class.getSimpleName() + ".validateDynamicMerchantReference: End ");
        return dynamicMerchantReferenceFormatValid;
    }

    /**
     * Validate and do substitution
     * @param character substitution character
     * @param format 
     * @param min 
     * @param max 
     * @return validate string if invalid return ""
     */
    private static String validateDynamicMerchantReferenceSubstitution(String character, String format, int min, int max) {
        String returnString = format;

        if (character == null || character.length() != 1) {
            LOG.warn("invalid character validating merchant ref substitution");
            // An empty return is the failure signal, because the caller treats an empty result as
            // an invalid format.
            return "";
        } else if (format == null || format.length() == 0) {
            LOG.warn("invalid format validating merchant ref substitution");
            return "";
        } else if (min < 1) {
            LOG.warn("invalid min characters validating merchant ref substitution - char " + character + " min " + min);
            return "";
        } else if (max < min) {
            LOG.warn("invalid max characters validating merchant ref substitution - char " + character + " max " + max);
            return "";
        }

        // Tries run lengths from longest to shortest and blanks only the first length found,
        // replacing every occurrence of exactly that run; e.g. for S with 3 to 10, SSSS_SSSS is
        // fully blanked.
        for (int cnt = max; cnt >= min; cnt--) {
            StringBuilder search = new StringBuilder();
            StringBuilder replace = new StringBuilder();
            for (int cnt2 = 1; cnt2 <= cnt; cnt2++) {
                search.append(character);
                replace.append(" ");
            }
            if (returnString.contains(search.toString())) {
                returnString = returnString.replace(search.toString(), replace.toString());
                break;
            }
        }

        // A leftover letter means a run outside the range or a second run of a different length;
        // e.g. SSS_SSSS blanks SSSS first, leaves SSS and fails, and YYYYY leaves one Y.
        if (returnString.contains(character)) {
            LOG.warn("invalid character " + character + " detected in merchant reference format");
            return "";
        }

        return returnString;

    }

}
