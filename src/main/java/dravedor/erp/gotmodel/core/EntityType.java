/*
 * Enum with no constants; ApplicationGOTRefExceptionTest uses it as a map key type.
 */
package dravedor.erp.gotmodel.core;

public enum EntityType {
}
