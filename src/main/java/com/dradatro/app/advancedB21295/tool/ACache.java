/*
 * Keeps values as files in a folder under the app's cache dir, each named after its URL-encoded
 * key. Objects are stored through Java serialization and strings as UTF-8 bytes, and a key written
 * as one kind can be overwritten as the other. A failed write deletes the file so no partial value
 * is left behind, and reads return null instead of throwing.
 */
package com.dradatro.app.advancedB21295.tool;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** A file cache by key in the app's cache dir: Serializable objects or text. */
public class ACache {
	private final File dir;

	ACache(Context context) {
		dir = new File(context.getCacheDir(), "ACache");
		dir.mkdirs();
	}

	private File file(String key) {
		try {
			// Encoding turns any key into a single valid file name; for example, "a/b" becomes
			// "a%2Fb".
			return new File(dir, URLEncoder.encode(key, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public void put(String key, Serializable value) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
			out.writeObject(value);
		} catch (Exception e) {
			file(key).delete();
		}
	}

	public void put(String key, String value) {
		try (FileOutputStream out = new FileOutputStream(file(key))) {
			out.write(value.getBytes("UTF-8"));
		} catch (Exception e) {
			file(key).delete();
		}
	}

	/** The stored object, or null when missing or not an object. */
	public Object getAsObject(String key) {
		File f = file(key);
		if (!f.exists()) return null;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	/** The stored text, or null when missing. */
	public String getAsString(String key) {
		File f = file(key);
		if (!f.exists()) return null;
		try (FileInputStream in = new FileInputStream(f)) {
			// The loop keeps reading until the buffer sized to the file length is full or the
			// stream ends, because one read may return fewer bytes.
			byte[] data = new byte[(int) f.length()];
			int n = 0, r;
			while (n < data.length && (r = in.read(data, n, data.length - n)) > 0) n += r;
			return new String(data, 0, n, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	public void remove(String key) {
		file(key).delete();
	}
}
