// Stand-in for the download manager of a download library that no registry serves: a singleton that
// keeps the context and the configuration it was initialised with.
package b;

import android.content.Context;

public class e_2 {

	private static final e_2 INSTANCE = new e_2();

	private Context context;
	private b_2 config;

	/** The one instance. */
	public static e_2 getInstance() {
		return INSTANCE;
	}

	/** Keeps the application context and the configuration. */
	public void init(Context context, b_2 config) {
		this.context = context;
		this.config = config;
	}
}
