package tk.welnemex.encrypt;

public class MD5Client {
	static {
		// If the native library is absent, class initialization throws UnsatisfiedLinkError.
		System.loadLibrary("md5encrypt");
	}

	/**
	 * @param context : Android的Context
	 * @param pwd : 需要加密的Password
	 * @param salt : 加密盐值
	 */
	public native static String MD5Encrypt(Object context, String pwd, String salt);
}
