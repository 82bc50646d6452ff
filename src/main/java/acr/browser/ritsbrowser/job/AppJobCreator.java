/*
 * Job creator for the Android job library that returns null for every tag.
 */
package acr.browser.ritsbrowser.job;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class AppJobCreator implements JobCreator {

	@Override
	public Job create(String tag) {
		return null;
	}
}
