/*
 * Returns a new anonymous java.sql.Date subclass set to SysDateTimeHelper's shared 1900 instant.
 */
package dravedor.erp.gotmodel.util;

import java.sql.Date;

public class SysDateHelper {

	/**
	 * 空日期，类型为Date的子类
	 */
	public static Date dateNull() {
		return new Date(SysDateTimeHelper.NULL_MILLIS) {};
	}

}
