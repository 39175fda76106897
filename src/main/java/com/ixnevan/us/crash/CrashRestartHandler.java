/*
 * Acts as a thread's uncaught-exception handler: it logs the crash's full stack trace, asks the
 * system to relaunch the app at LoadingActivity, and then kills its own process. The constructor
 * stores the context used to start that activity. The handler never returns normally, because the
 * process is terminated right after the launch request.
 */
package com.ixnevan.us.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.ixnevan.account.LoadingActivity;
import com.ixnevan.utils.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashRestartHandler implements
		Thread.UncaughtExceptionHandler {
	private final Context context;
	private Class<? extends Activity> fallbackActivity = null;

	public CrashRestartHandler(final Context context, final Class<? extends Activity> fallbackActivity) {
		this.context = context;
		this.fallbackActivity = fallbackActivity;
	}

	@Override
	public final void uncaughtException(final Thread thread, final Throwable exception) {
		final StringWriter stackTraceWriter = new StringWriter();
		// printStackTrace into a StringWriter captures the whole trace, including any causes, as
		// one string for the log line.
		exception.printStackTrace(new PrintWriter(stackTraceWriter));
		Logger.logWithTag(
                "ExceptionHandler",
                "handler exception: " + stackTraceWriter.toString());

		final Intent intent = new Intent(context, LoadingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.context.startActivity(intent);

		// The kill comes after startActivity, so the relaunch request has already been handed to
		// the system before this process dies.
		Process.killProcess(Process.myPid());
		System.exit(0);
	}

}
