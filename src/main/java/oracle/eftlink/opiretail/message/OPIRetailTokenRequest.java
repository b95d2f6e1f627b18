package oracle.eftlink.opiretail.message;

/**
 * Request interface for "GetToken" operations sent via OPIRetail and processed via the EPS
 * 
 * This class is used to add additional data elements to the token payload. This is done using the 
 * Entity fields and its supported values.
 *
 */
public interface OPIRetailTokenRequest extends OPIRetailRequest {

}
