/*
 * Defines the shared empty-value instant, 1900-01-01 00:00:00 in the JVM's default time zone, and
 * returns it as a new anonymous Timestamp subclass.
 */
package dravedor.erp.gotmodel.util;

import java.sql.Timestamp;

public class SysDateTimeHelper {

	static final long NULL_MILLIS = Timestamp.valueOf("1900-01-01 00:00:00").getTime();

	/**
	 * 空日期时间，类型为Timestamp的子类
	 */
	public static Timestamp dateTimeNull() {
		return new Timestamp(NULL_MILLIS) {};
	}

}
