/*
 * Keeps one UserSession per thread in a ThreadLocal: bind sets it for the calling thread, and
 * current returns it, or null where that thread never bound one.
 */
package dravedor.erp.framework.security;

/**
 * 当前线程的用户会话，由登录方绑定
 */
public class UserSession {

	private static final ThreadLocal<UserSession> CURRENT = new ThreadLocal<>();

	private final String userId;

	public UserSession(String userId) {
		this.userId = userId;
	}

	public static void bind(UserSession session) {
		CURRENT.set(session);
	}

	public static UserSession current() {
		return CURRENT.get();
	}

	public String getUserId() {
		return userId;
	}

}
