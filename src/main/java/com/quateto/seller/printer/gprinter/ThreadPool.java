package com.quateto.seller.printer.gprinter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 打印机连接、发送数据用的线程池（单例）
 */
public class ThreadPool {

	private static ThreadPool threadPool;

	private final ExecutorService executorService = Executors.newCachedThreadPool();

	private ThreadPool() {
	}

	public static synchronized ThreadPool getInstantiation() {
		if (threadPool == null) {
			threadPool = new ThreadPool();
		}
		return threadPool;
	}

	public void addTask(Runnable runnable) {
		executorService.execute(runnable);
	}
}
