/*
 * Keeps one shared instance that init builds from a context. getInstance returns null until init
 * has run, and each later init call replaces the stored instance.
 */
package acr.browser.ritsbrowser;

import android.content.Context;

public final class Injector {

	private static Injector instance;

	private final Context context;
	private Scope scope;

	private Injector(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		instance = new Injector(context);
	}

	public static Injector getInstance() {
		return instance;
	}

	public void setScope(Scope scope) {
		this.scope = scope;
	}
}
