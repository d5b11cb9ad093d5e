/*
 * Kinds of ERPException; ERROR is the only constant.
 */
package dravedor.erp.framework.exception;

public enum ERPExceptionType {
	ERROR
}
