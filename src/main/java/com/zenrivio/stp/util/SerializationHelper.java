package com.zenrivio.stp.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This is the helper class to assist object serialization and de-serialization.
 *
 */
public final class SerializationHelper {
	private SerializationHelper() {
	}

	/**
	 * This is used to convert an object into byte array. Note that this can only convert a
	 * <code>Serializable</code> object into byte array.
	 *
	 * @param object            An object to be converted into byte array
	 * @return The byte array converted.
	 * @throws IOException      When failed to convert due to some IO error
	 */
	public static byte[] serialize(final Object object) throws IOException {
		// Closing the object stream first flushes its buffer, so toByteArray returns the complete
		// data.
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			final ObjectOutputStream out = new ObjectOutputStream(baos);
			try {
				out.writeObject(object);
			} finally {
				out.close();
			}
			return baos.toByteArray();
		} finally {
			baos.close();
		}
	}

	/**
	 * The opposite of serialize() - This is used to convert a byte array into object.
	 *
	 * @param byteArray        The byte array to be converted into an object
	 * @param <T>              Automatic generic type
	 * @return The object de-serialized from the byte array
	 * @throws IOException            When failed to de-serialize due to some IO error
	 * @throws ClassNotFoundException When failed to de-serialize when class has been modified or
	 *                                   removed from the application
	 */
	public static <T> T deserialize(final byte[] byteArray) throws IOException, ClassNotFoundException {
		@SuppressWarnings("unchecked")
		final T ret;
		final ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);
		try {
			final ObjectInputStream in = new ObjectInputStream(bais);
			try {
				ret = (T) in.readObject();
			} finally {
				in.close();
			}
		} finally {
			bais.close();
		}
		return ret;
	}
}
