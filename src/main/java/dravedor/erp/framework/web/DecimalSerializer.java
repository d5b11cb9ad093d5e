/*
 * fastjson serializer that writes a BigDecimal through toPlainString, so 1E+3 comes out as 1000
 * and 1.5E+3 as 1500.
 */
package dravedor.erp.framework.web;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 * 小数写为不带指数的数字
 */
public class DecimalSerializer implements ObjectSerializer {

	@Override
	public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
		// Written straight to the output without quotes, so the value stays a JSON number.
		serializer.out.write(((BigDecimal) object).toPlainString());
	}

}
