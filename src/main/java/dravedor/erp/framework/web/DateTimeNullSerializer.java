/*
 * fastjson serializer that formats any java.util.Date, java.sql subclasses included, with the full
 * date-and-time pattern and writes it as a JSON string.
 */
package dravedor.erp.framework.web;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 空日期、空时间、空日期时间写为"yyyy-MM-dd HH:mm:ss"字符串
 */
public class DateTimeNullSerializer implements ObjectSerializer {

	@Override
	public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
		// A new SimpleDateFormat per call, since that class is not thread-safe; it formats in the
		// JVM's default time zone.
		serializer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) object));
	}

}
