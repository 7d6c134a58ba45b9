/*
 * Replacement for the maker's IHandler (not served): work to run on the main thread.
 */
package facebook.libs.myinterface;

public interface IHandler {
	void doWork();
}
