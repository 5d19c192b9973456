/*
 * Static store of upgrade SQL keyed by target version, read by DatabaseOpenHelper.onUpgrade and
 * emptied by it after a create or upgrade.
 */
package com.welnorex.englishprotest.dao.db;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * 此类提供数据升级时执行的SQL脚本
 */
public class UpgradeScripts {
	private static SparseArray<ArrayList<String>> scripts = new SparseArray<ArrayList<String>>();

	/**
	 * 获取指定版本的脚本，此处的版本指升级时的目标版本。
	 * 即，如果按顺序所执行的版本升级到了此版本，则应该执行此处指定的脚本。
	 * 
	 * @param version
	 * @return
	 */
	public static ArrayList<String> getScripts(int version) {
		// Returns null when the store is empty or has no entry for that version.
		if (scripts.size() > 0) {
			return scripts.get(version);
		}
		return null;
	}

	/**
	 * 清空脚本。
	 */
	public static void clearScripts() {
		scripts.clear();
	}
}
