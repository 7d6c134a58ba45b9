/*
 * Replacement for the maker's IClose (not served): told when something has closed or finished.
 */
package com.baselib.myinterface;

public interface IClose {
	void onClose();
}
