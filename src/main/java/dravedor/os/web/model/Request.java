package dravedor.os.web.model;

/**
 * 域服务请求，调用方的请求继承此类
 */
public class Request {
}
