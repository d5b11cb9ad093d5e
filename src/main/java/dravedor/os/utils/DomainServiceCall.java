/*
 * Sends POST requests to a named domain's web endpoint through one shared RestTemplate and returns
 * the response body as the requested type. The static block configures that template once, when
 * the class loads: it sets HTTP client timeouts and adds a fastjson converter whose date, time,
 * decimal and null-date rules shape the JSON the template writes and reads. callService looks up
 * the domain's host, port and access token and builds the URL. It then posts the request as UTF-8
 * JSON and rejects any status other than 200.
 */
package dravedor.os.utils;

import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimpleDateFormatSerializer;
import com.alibaba.fastjson.support.config.FastJsonConfig;
import com.alibaba.fastjson.support.spring.FastJsonHttpMessageConverter;

import dravedor.erp.framework.exception.ERPException;
import dravedor.erp.framework.exception.ERPExceptionType;
import dravedor.erp.framework.web.DateTimeNullSerializer;
import dravedor.erp.framework.web.DecimalSerializer;
import dravedor.erp.gotmodel.util.SysDateHelper;
import dravedor.erp.gotmodel.util.SysDateTimeHelper;
import dravedor.erp.gotmodel.util.SysTimeHelper;
import dravedor.os.domain.DomainInfo;
import dravedor.os.web.model.Request;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * 域服务调用
 */
public class DomainServiceCall {

    /**
     * Shared by every call, so converter and timeout settings apply to all domain requests.
     */
    private static RestTemplate restTemplate;

    static {
        // Both the connect timeout and the wait for a pooled connection are 5000 ms.
        RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(5000).setConnectionRequestTimeout(5000).build();
        CloseableHttpClient httpClient  = HttpClientBuilder.create().setDefaultRequestConfig(requestConfig).build();
        HttpComponentsClientHttpRequestFactory httpRequestFactory  = new HttpComponentsClientHttpRequestFactory(httpClient);

        //超时设置
        restTemplate = new RestTemplate(httpRequestFactory);

        //日期处理为yyyy-MM-dd HH:mm:ss
        FastJsonConfig fastJsonConfig = new FastJsonConfig();
        SerializeConfig serializeConfig =  new SerializeConfig();
        serializeConfig.put(Date.class, new SimpleDateFormatSerializer("yyyy-MM-dd"));
        serializeConfig.put(Time.class, new SimpleDateFormatSerializer("HH:mm:ss"));
        serializeConfig.put(Timestamp.class, new SimpleDateFormatSerializer("yyyy-MM-dd HH:mm:ss"));

        //小数处理
        serializeConfig.put(BigDecimal.class, new DecimalSerializer());
        // fastjson's generated (ASM) serializers write BigDecimal fields themselves, past the entry above.
        serializeConfig.setAsmEnable(false);

        //"yyyy-MM-dd HH:mm:ss"，原来不是序列化成字符串的日期，通过这个配置进行序列化成字符串
        serializeConfig.put(SysDateHelper.dateNull().getClass(), new DateTimeNullSerializer());
        serializeConfig.put(SysTimeHelper.timeNull().getClass(), new DateTimeNullSerializer());
        serializeConfig.put(SysDateTimeHelper.dateTimeNull().getClass(), new DateTimeNullSerializer());

        fastJsonConfig.setSerializeConfig(serializeConfig);
        //对象循环引用检测取消
        fastJsonConfig.setSerializerFeatures(SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue);
        FastJsonHttpMessageConverter fastJsonHttpMessageConverter = new FastJsonHttpMessageConverter();
        fastJsonHttpMessageConverter.setFastJsonConfig(fastJsonConfig);
        // Appended after the default converters; RestTemplate uses the first converter that
        // accepts the type, so this one serves only types the earlier ones do not take.
        restTemplate.getMessageConverters().add(fastJsonHttpMessageConverter);
    }


    /**
     * 调用域服务
     * @param domainName 域名
     * @param uri 路由
     * @param request 请求
     * @param responseType 返回类型
     */
    public static  <T> T callService(String domainName,String uri,Request request,Class<T> responseType){
        DomainInfo domain = DomainUtils.getDomain(domainName);
        if(domain == null){
            throw new ERPException(ERPExceptionType.ERROR, String.format("数字域【%s】不存在",domainName));
        }
        String url = String.format("http://%s:%s/DravedorERP/web%s",domain.getIp(),domain.getPort(),uri);

        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.add("access_token", domain.getAccessToken());
        requestHeaders.setContentType(MediaType.APPLICATION_JSON_UTF8);

        HttpEntity<?> httpEntity = new HttpEntity(request, requestHeaders);
        ResponseEntity<T> responseEntity =
                restTemplate.postForEntity(url, httpEntity, responseType);

        // By default RestTemplate already throws on 4xx and 5xx, so this check mainly turns other
        // non-200 codes, such as 204 or 3xx, into an ERPException.
        if(responseEntity.getStatusCodeValue() != 200){
            throw new ERPException(ERPExceptionType.ERROR, String.format("域【%s】服务【%s】调用错误：httpStatusCode=%s",domainName,uri,responseEntity.getStatusCodeValue()));
        }
        return responseEntity.getBody();
    }


}
