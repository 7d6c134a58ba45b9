/*
 * Replacement for the maker's IDoBackGround (not served): work off the main thread, then a
 * completion on it.
 */
package facebook.libs.myinterface;

public interface IDoBackGround {
	void onDoBackGround(boolean isCancelled);

	void onComplelted();
}
