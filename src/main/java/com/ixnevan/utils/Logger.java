package com.ixnevan.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

/**
 * All output is gated by AppConfig.debugMode and then by the logcat or file flags.
 */
public final class Logger {
	/** Flag of write log to logcat. */
	public static boolean logcatEnabled = true;
	/** Flag of write log to file. */
	public static boolean fileLogEnabled = true;
	/** Log file name. */
	private static String logFileName = "voicelogMalaysia.txt";

	/**
	 * Logs out exception, mostly for debugging purpose.
	 * 
	 * @param tag
	 *            Class name for filtering on logcat.
	 * @param message
	 *            Logging message.
	 * @param e
	 *            Exception.
	 */
	public static void logException(String tag, String message, Exception e) {
		if (message == null) {
			message = "null";
		}
		// Print to LogCat
		if (AppConfig.debugMode && logcatEnabled) {
			Log.e(tag, message + "\n" + stackTraceToString(e));
		}
		// Print to log file
		if (AppConfig.debugMode && fileLogEnabled) {
			// The log file is written at the root of external storage and appended to across runs.
			File logFile = new File(Environment
					.getExternalStorageDirectory().getAbsolutePath(), logFileName);
			try {
				if (!logFile.exists()) {
					logFile.createNewFile();
				}
				// Each call opens and closes the file, so logging is costly but leaves nothing
				// open between calls.
				FileWriter fw = new FileWriter(logFile, true);
				fw.append(System.getProperty("line.separator"));
				fw.append(System.getProperty("line.separator"));

				Date date = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				String dateTimeString = sdf.format(date);

				fw.append("**************** " + dateTimeString
						+ " *******************");
				fw.append(System.getProperty("line.separator"));
				fw.append("TAG:" + tag);
				fw.append(System.getProperty("line.separator"));
				fw.append(message);
				fw.append(System.getProperty("line.separator"));

				if (e != null) {
					StringWriter stringWriter = new StringWriter();
					PrintWriter printWriter = new PrintWriter(stringWriter);
					e.printStackTrace(printWriter);
					fw.append(stringWriter.toString());
				}

				fw.flush();
				fw.close();
			} catch (IOException e1) {
				Log.e(tag, "Error@logToSdcard:" + e1.getMessage());
			}
		}
	}

	/**
	 * Logs message with common category
	 * 
	 * @param message
	 *            Logging message.
	 */
	public static void logCommon(String message) {
		logException("COMMON", message, null);
	}

	/**
	 * Logs message and write it on log file.
	 * 
	 * @param tag
	 *            Class name for filtering on logcat.
	 * @param message
	 *            Logging message.
	 */
	public static void logWithTag(String tag, String message) {
		logException(tag, message, null);
	}

	/**
	 * Logs message for debugging.
	 * 
	 * @param tag
	 *            Class name for filtering on logcat.
	 * @param message
	 *            Logging message.
	 */
	public static void logDebug(String tag, String message) {
		// Debug messages go to logcat only, never to the file.
		if (AppConfig.debugMode && logcatEnabled) {
			Log.d(tag, message);
		}
	}

	/**
	 * Extracts {@link Exception} to String.
	 * 
	 * @param e
	 *            Exception exception.
	 * @return Exception in string format.
	 */
	public static String stackTraceToString(Exception e) {
		// A null exception yields an empty string, so callers may pass null.
		if (e == null) {
			return "";
		}
		String newline = System.getProperty("line.separator");

		String lineSeperator = "************************";
		String msg = e.getMessage();
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		e.printStackTrace(printWriter);

		StringBuilder formattedException = new StringBuilder(lineSeperator);
		formattedException.append(newline);
		// The message appears twice: here, and again on the first line of the printed stack trace.
		formattedException.append(msg);
		formattedException.append(System.getProperty("line.separator"));
		formattedException.append(stringWriter.toString());
		formattedException.append(System.getProperty("line.separator"));
		formattedException.append(lineSeperator);

		return formattedException.toString();
	}

	/**
	 * Logs out Heap usage.
	 * 
	 * @param TAG
	 *            Identifier tag.
	 * @param clazz
	 *            Class which needs to log out its Heap usage.
	 * */
	public static void logHeapUsage(String TAG, Class<?> clazz) {
		if (TAG == null) {
			TAG = "HEAPLOG:";
		}
		// Native heap sizes are converted from bytes to megabytes with a fractional part.
		Double allocatedMb = Double.valueOf(Double.valueOf(Debug
				.getNativeHeapAllocatedSize()) / (1024.0 * 1024.0));
		// heap allocated
		Double maxMb = Double.valueOf(
				Double.valueOf(Debug.getNativeHeapSize()))
				/ (1024.0 * 1024.0);
		// max heap size
		Double freeMb = Double.valueOf(
				Double.valueOf(Debug.getNativeHeapFreeSize()))
				/ (1024.0 * 1024.0);

		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		df.setMinimumFractionDigits(2);

		Log.e(TAG, "");
		Log.e(TAG, "");
		Log.e(TAG, "");

		Log.e(TAG, "debug. =================================");
		Log.e(TAG, "debug.heap native: allocated " + 
		df.format(allocatedMb) + "MB of " + df.format(maxMb) + "MB (" + df.format(freeMb) +
				"MB free) in [" + clazz.getName().replaceAll("com.myTAG.android.", "") + "]");
		// These divisions are integer divisions, so the Java heap figures are whole megabytes and
		// always print ".00".
		Log.e(TAG,
				"debug.memory: allocated: "
						+ df.format(new Double(Runtime.getRuntime()
								.totalMemory() / 1048576)) + "MB of "
						+ df.format(new Double(Runtime.getRuntime().maxMemory() / 1048576))
						+ "MB (" +
						df.format(new Double(Runtime.getRuntime().freeMemory() / 1048576))
						+ "MB free)");

		Log.e(TAG, "");
		Log.e(TAG, "");
		Log.e(TAG, "");

		// Heap usage is logged before the collection is requested, not after.
		System.gc();
		System.gc();
	}

	public static String dumpIntent(Intent i) {
		StringBuilder bi = new StringBuilder();
		bi.append("================================================");
		bi.append(System.getProperty("line.separator"));
		bi.append("INTENT:");
		bi.append(System.getProperty("line.separator"));
		bi.append("Categories:");
		bi.append(System.getProperty("line.separator"));

		// "Data:" is written before the check, so an intent with data shows the label twice.
		bi.append("Data:");
		if (i.getData() != null) {
			bi.append("Data:" + i.getData());
			bi.append(System.getProperty("line.separator"));
		}

		// getCategories returns null when the intent has no categories, which the else branch
		// reports.
		Set<String> categories = i.getCategories();
		if (categories != null) {
			Object[] values = categories.toArray();
			for (int n = 0; n < values.length; n++) {
				bi.append((String) values[n]);
				bi.append(System.getProperty("line.separator"));
			}
		} else {
			bi.append("no cates");
			bi.append(System.getProperty("line.separator"));
		}

		bi.append(System.getProperty("line.separator"));
		bi.append("Extras:");
		bi.append(System.getProperty("line.separator"));

		// Extras values are written with their string form, so null values print as "null".
		Bundle b = i.getExtras();
		if (b != null) {
			Object[] extras = b.keySet().toArray();
			String key;
			for (int n = 0; n < extras.length; n++) {
				key = (String) extras[n];
				bi.append(key).append(":");
				bi.append(b.get(key));
				bi.append(System.getProperty("line.separator"));
			}

		} else {
			bi.append("no extras");
			bi.append(System.getProperty("line.separator"));
		}

		return bi.toString();
	}

	/** Deletes log file. */
	public static void deleteLogFile() {
		// Same path that logException writes to.
		File logFile = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath(), logFileName);
		if (logFile.exists()) {
			logFile.delete();
		}
	}
}
