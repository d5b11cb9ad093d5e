/*
 * Checks that ApplicationGOTRefException is a RuntimeException with the fixed message GOT关联错误, and
 * that getRefError returns the very map passed in, compared by identity rather than by contents.
 */
package dravedor.os.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ApplicationGOTRefExceptionTest {

	@Test
	public void keepsTheRefErrorMap() {
		Map<String, Map<dravedor.erp.gotmodel.core.EntityType, Map<String, Map<String, String>>>> refError = new HashMap<>();
		RuntimeException e = new ApplicationGOTRefException(refError);
		assertEquals("GOT关联错误", e.getMessage());
		assertSame(refError, ((ApplicationGOTRefException) e).getRefError());
	}

}
