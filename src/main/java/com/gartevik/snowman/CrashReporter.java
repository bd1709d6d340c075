/*
 * Records each uncaught exception as a stack-trace report, written to a file in a log directory
 * and posted as a form to a report URL, then hands the exception to the handler that was default
 * when the reporter was built. Either destination is skipped when its setting is null. Both the
 * save and the post catch and print their own failures, so the hand-off to the earlier handler
 * still runs after either one fails.
 */
package com.gartevik.snowman;

import android.os.Build;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
	private String reportUrl;
	private String logDir;
	/**
	 * Receives every crash after it is reported; the constructor unwraps a CrashReporter found
	 * here to the handler it held.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	private int appVersion;

	public CrashReporter(String logDir, String reportUrl, int appVersion) {
		this.logDir = logDir;
		this.reportUrl = reportUrl;
		this.appVersion = appVersion;
		// Captured at construction, so this object must be built before it replaces the default
		// handler. A reporter already installed is replaced, not chained, so a crash is reported once.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		if (defaultHandler instanceof CrashReporter)
			defaultHandler = ((CrashReporter) defaultHandler).defaultHandler;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {

		// The report name is the current time in Timestamp text form plus ".stacktrace", so each
		// crash gets its own name unless two fall in the same millisecond.
		String filename = new Timestamp(new Date().getTime()).toString();

		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		e.printStackTrace(printWriter);
		String stacktrace = result.toString();
		printWriter.close();
		filename += (".stacktrace");

		if (logDir != null)
			saveToFile(stacktrace, filename);

		if (reportUrl != null)
			postToServer(stacktrace, filename);

		// Runs last, so the earlier handler's usual handling starts only after the report is saved
		// and sent.
		defaultHandler.uncaughtException(t, e);
	}

	private void saveToFile(String report, String filename) {
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(logDir
					+ "/" + filename))) {
			writer.write(report);
			writer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends filename, stacktrace, model and version as a UTF-8 URL-encoded form; the response is
	 * not read.
	 */
	private void postToServer(String report, String filename) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost post = new HttpPost(reportUrl);

		String model = Build.MODEL; // Get model info

		List<NameValuePair> formFields = new ArrayList<NameValuePair>();
		formFields.add(new BasicNameValuePair("filename", filename));
		formFields.add(new BasicNameValuePair("stacktrace", report));
		formFields.add(new BasicNameValuePair("model", model));
		formFields.add(new BasicNameValuePair("version", Integer
				.toString(appVersion)));

		try {
			post.setEntity(new UrlEncodedFormEntity(formFields, HTTP.UTF_8));

			httpClient.execute(post);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
