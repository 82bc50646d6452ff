// Stand-in for the configuration of a download library that no registry serves: it keeps the thread
// counts it is given.
package b;

public class b_2 {

	int maxThreadNum;
	int threadNum;

	/** Sets the most download threads that may run. */
	public void setMaxThreadNum(int maxThreadNum) {
		this.maxThreadNum = maxThreadNum;
	}

	/** Sets the download threads that run at once. */
	public void setThreadNum(int threadNum) {
		this.threadNum = threadNum;
	}
}
