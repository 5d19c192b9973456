package com.welnorex.englishprotest.util;

import java.io.File;

/**
 * File system helpers.
 */
public class FileUtils {

	/**
	 * Makes the folder with its missing parents; an existing folder is left as it is.
	 */
	public static void makeDirectory(String path) {
		new File(path).mkdirs();
	}
}
