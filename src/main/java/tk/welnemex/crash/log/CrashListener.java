/*
 * Callback for crash handling that hands over the crash log file and closes the app.
 */
package tk.welnemex.crash.log;

import java.io.File;

public interface CrashListener {
	/**
	 * @param crashLogFile : Crash日志文件
	 */
	void sendFile(File crashLogFile);
	
	/**
	 * 程序终止退出
	 */
	void closeApp(Thread mThread, Throwable crashExcp);
}
