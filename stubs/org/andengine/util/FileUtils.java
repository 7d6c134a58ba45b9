/*
 * Stand-in for AndEngine's FileUtils: paths under the app's external files folder, and copying.
 */
package org.andengine.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {
	public static String getAbsolutePathOnExternalStorage(Context pContext, String pFilePath) {
		return new File(pContext.getExternalFilesDir(null), pFilePath).getAbsolutePath();
	}

	public static void copyFile(File pSource, File pDestination) throws IOException {
		Files.copy(pSource.toPath(), pDestination.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
