/*
 * Unchecked exception that carries an ERPExceptionType along with its message.
 */
package dravedor.erp.framework.exception;

public class ERPException extends RuntimeException {

	private final ERPExceptionType type;

	public ERPException(ERPExceptionType type, String message) {
		super(message);
		this.type = type;
	}

}
