/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.chen.heifeng.ewuyou.download.init;

public class FileDownloaderHelper {}
