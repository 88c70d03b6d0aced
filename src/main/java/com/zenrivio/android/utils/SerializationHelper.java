/*
 * Turns objects into byte arrays with Java serialization and back, as the OBJECT column type uses.
 * The Migration variant lets a caller supply the class for a stored class descriptor before the
 * default lookup by name.
 */
package com.zenrivio.android.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public final class SerializationHelper {
	private SerializationHelper() {}

	/**
	 * Checked exceptions such as NotSerializableException escape unchanged through sneakyThrow, so
	 * no throws clause is needed. The bytes are taken only after the object stream is closed,
	 * which flushes its buffered data.
	 */
	public static byte[] serialize(Object object) {
		try {
			final ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				final ObjectOutputStream os = new ObjectOutputStream(bos);
				try {
					os.writeObject(object);
				}
				finally {
					os.close();
				}
				return bos.toByteArray();
			}
			finally {
				bos.close();
			}
		}
		catch ( Throwable e ) {
			// sneakyThrow never returns; the throw keyword only satisfies the compiler.
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without declaring or wrapping it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T)thrown;
	}

	public static <T> T deserialize(byte[] impl) throws IOException, ClassNotFoundException {
		final ByteArrayInputStream bis = new ByteArrayInputStream(impl);
		try {
			final ObjectInputStream is = new ObjectInputStream(bis);
			try {
				return (T)is.readObject();
			}
			finally {
				is.close();
			}
		}
		finally {
			bis.close();
		}
	}

	/**
	 * With a null migration, this reads like the plain deserialize.
	 */
	public static <T> T deserialize(byte[] impl,Migration migration) throws IOException, ClassNotFoundException {
		final ByteArrayInputStream bis = new ByteArrayInputStream(impl);
		try {
			final ObjectInputStream is = new MigratingInputStream(bis,migration);
			try {
				return (T)is.readObject();
			}
			finally {
				is.close();
			}
		}
		finally {
			bis.close();
		}
	}

	public interface Migration {
		Class<?> resolveClass(ObjectStreamClass desc);
	}

	public static final class MigratingInputStream extends ObjectInputStream {
		private final Migration migration;

		public MigratingInputStream(ByteArrayInputStream input,Migration migration) throws IOException {
			super(input);
			this.migration = migration;
		}

		@Override
		public final Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			if ( migration != null ) {
				final Class<?> result = migration.resolveClass(desc);
				if ( result != null ) {
					return result;
				}
			}
			return super.resolveClass(desc);
		}
	}
}
