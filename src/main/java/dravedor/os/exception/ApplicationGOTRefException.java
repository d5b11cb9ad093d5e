/*
 * Unchecked exception with a fixed message that carries a nested map of reference errors, keyed by
 * a string, then an EntityType, then two string levels; getRefError returns that same map.
 */
package dravedor.os.exception;

import dravedor.erp.gotmodel.core.EntityType;

import java.util.HashMap;
import java.util.Map;

public class ApplicationGOTRefException extends RuntimeException {

	private Map<String, Map<EntityType, Map<String, Map<String, String>>>> solutionsRefError = new HashMap<>();

	public ApplicationGOTRefException(Map<String, Map<EntityType, Map<String, Map<String, String>>>> solutionsRefError) {
		super("GOT关联错误");
		this.solutionsRefError = solutionsRefError;
	}

	public Map<String, Map<EntityType, Map<String, Map<String, String>>>> getRefError() {
		return solutionsRefError;
	}
	
}
