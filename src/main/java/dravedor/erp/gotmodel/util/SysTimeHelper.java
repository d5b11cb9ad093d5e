/*
 * Returns a new anonymous java.sql.Time subclass set to the shared 1900 instant.
 */
package dravedor.erp.gotmodel.util;

import java.sql.Time;

public class SysTimeHelper {

	/**
	 * 空时间，类型为Time的子类
	 */
	public static Time timeNull() {
		return new Time(SysDateTimeHelper.NULL_MILLIS) {};
	}

}
