package priritec.system.utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Class consisting only of static methods for
  * copying object graphs.
  */
public class CloneUtility {
  /** Prevents creation of CloneUtility instance. Static methods only.
    */
  private CloneUtility() {
  }

  /** Returns a deep copy of a serializable object, made by serializing it
    * into memory and reading it back.
    */
  public static Object deepClone(final Object object) throws IOException, ClassNotFoundException {
    // The size is only a starting capacity, and the stream grows as needed.
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream(4096);
    final ObjectOutputStream out = new ObjectOutputStream(bytes);

    // Every object reached must be Serializable, or NotSerializableException is thrown. Objects
    // shared within the graph stay shared in the copy.
    out.writeObject(object);
    // Closing flushes the buffered data before the bytes are taken.
    out.close();
    final ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    try {
      return in.readObject();
    } finally {
      in.close();
    }
  } // deepClone
}
