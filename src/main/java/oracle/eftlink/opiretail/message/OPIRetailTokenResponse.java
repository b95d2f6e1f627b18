package oracle.eftlink.opiretail.message;

/**
 * Response interface for "GetToken" operations sent via OPIRetail and processed via the EPS
 * 
 * This class is used to add additional data elements to the return payload. This is done using the 
 * Entity fields and its supported values.
 *
 */
public interface OPIRetailTokenResponse extends OPIRetailResponse {

}
