/*
 * Shared executors: dbIO runs one task at a time in submission order, while networkIO runs up to
 * three at once.
 */
package com.solneto.xbqcore.base

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 后台线程池：数据库一个线程，网络/文件三个线程
 */
object AppExecutors {
    val dbIO: ExecutorService = Executors.newSingleThreadExecutor()
    val networkIO: ExecutorService = Executors.newFixedThreadPool(3)

    fun runDbIO(runnable: Runnable) {
        dbIO.execute(runnable)
    }

    fun runNetworkIO(runnable: Runnable) {
        networkIO.execute(runnable)
    }
}
